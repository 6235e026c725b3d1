/*
 * Binds UserInfoActivity's thirteen @Bind view fields to their layout ids and clears them again.
 * ButterKnife.bind(this) in onCreate runs bind, so the fields are set before initView reads them.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up in source by its id and cast to the field's declared type.
   * findRequiredView fails with the quoted field description if the inflated layout lacks that id,
   * so every id listed here must exist in activity_userinfo. The cast must also match the view's
   * real class, for example CircleImageView for avatar.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBtnUserInfoLogoOut = finder.castView((View) finder.findRequiredView(source, R.id.btn_user_info_logo_out, "field 'mBtnUserInfoLogoOut'"), R.id.btn_user_info_logo_out, "field 'mBtnUserInfoLogoOut'");
    target.mInfoSignText = finder.castView((View) finder.findRequiredView(source, R.id.info_sign_text, "field 'mInfoSignText'"), R.id.info_sign_text, "field 'mInfoSignText'");
    target.mTvAttestContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_attest_content, "field 'mTvAttestContent'"), R.id.tv_attest_content, "field 'mTvAttestContent'");
    target.mRlCerLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_cer_layout, "field 'mRlCerLayout'"), R.id.rl_cer_layout, "field 'mRlCerLayout'");
    target.mInfoLevelText = finder.castView((View) finder.findRequiredView(source, R.id.info_level_text, "field 'mInfoLevelText'"), R.id.info_level_text, "field 'mInfoLevelText'");
    target.mLlLevelLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_level_layout, "field 'mLlLevelLayout'"), R.id.ll_level_layout, "field 'mLlLevelLayout'");
    target.mIvRight1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_1, "field 'mIvRight1'"), R.id.iv_right_1, "field 'mIvRight1'");
    target.mIvRight2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_2, "field 'mIvRight2'"), R.id.iv_right_2, "field 'mIvRight2'");
    target.mIvRight3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_3, "field 'mIvRight3'"), R.id.iv_right_3, "field 'mIvRight3'");
    target.mIvRight4 = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_4, "field 'mIvRight4'"), R.id.iv_right_4, "field 'mIvRight4'");
    target.mIvRight5 = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_5, "field 'mIvRight5'"), R.id.iv_right_5, "field 'mIvRight5'");
    target.mIvRight6 = finder.castView((View) finder.findRequiredView(source, R.id.iv_right_6, "field 'mIvRight6'"), R.id.iv_right_6, "field 'mIvRight6'");
    target.avatar = finder.castView((View) finder.findRequiredView(source, R.id.account_avatar, "field 'avatar'"), R.id.account_avatar, "field 'avatar'");
  }

  /**
   * Nulling the fields drops the activity's references to the views. Any code that touches these
   * fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.mBtnUserInfoLogoOut = null;
    target.mInfoSignText = null;
    target.mTvAttestContent = null;
    target.mRlCerLayout = null;
    target.mInfoLevelText = null;
    target.mLlLevelLayout = null;
    target.mIvRight1 = null;
    target.mIvRight2 = null;
    target.mIvRight3 = null;
    target.mIvRight4 = null;
    target.mIvRight5 = null;
    target.mIvRight6 = null;
    target.avatar = null;
  }
}
