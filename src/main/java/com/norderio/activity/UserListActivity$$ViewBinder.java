/*
 * Binds each Butter Knife field of UserListActivity to its view from the layout by resource id,
 * and clears those fields again on unbind.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class UserListActivity$$ViewBinder<T extends com.norderio.activity.UserListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView and then cast to the field's declared type with
   * castView. A required view that is absent makes binding fail, and the quoted field description
   * names the field in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reused for each lookup in turn; only the cast result is kept in
    // the target field.
    view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    target.mHeaderStautsBar = finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'");
    target.mHeaderCount = finder.castView(view, R.id.header_count, "field 'mHeaderCount'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view = finder.findRequiredView(source, R.id.iv_search_user_head_icon, "field 'mIvSearchUserHeadIcon'");
    target.mIvSearchUserHeadIcon = finder.castView(view, R.id.iv_search_user_head_icon, "field 'mIvSearchUserHeadIcon'");
    view = finder.findRequiredView(source, R.id.et_search_user, "field 'mEtSearchUser'");
    target.mEtSearchUser = finder.castView(view, R.id.et_search_user, "field 'mEtSearchUser'");
    view = finder.findRequiredView(source, R.id.tv_btn_search, "field 'mTvBtnSearch'");
    target.mTvBtnSearch = finder.castView(view, R.id.tv_btn_search, "field 'mTvBtnSearch'");
    view = finder.findRequiredView(source, R.id.rl_search_user_head_item, "field 'mRlSearchUserHeadItem'");
    target.mRlSearchUserHeadItem = finder.castView(view, R.id.rl_search_user_head_item, "field 'mRlSearchUserHeadItem'");
    view = finder.findRequiredView(source, R.id.rv_search_user_by_name_result_list, "field 'mRvSearchUserByNameResultList'");
    target.mRvSearchUserByNameResultList = finder.castView(view, R.id.rv_search_user_by_name_result_list, "field 'mRvSearchUserByNameResultList'");
    view = finder.findRequiredView(source, R.id.activity_search_user_by_name, "field 'mActivitySearchUserByName'");
    target.mActivitySearchUserByName = finder.castView(view, R.id.activity_search_user_by_name, "field 'mActivitySearchUserByName'");
  }

  /**
   * Sets the same ten fields back to null, so the activity no longer holds references to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mHeaderStautsBar = null;
    target.mTitle = null;
    target.mHeaderCount = null;
    target.mBtnOption = null;
    target.mIvSearchUserHeadIcon = null;
    target.mEtSearchUser = null;
    target.mTvBtnSearch = null;
    target.mRlSearchUserHeadItem = null;
    target.mRvSearchUserByNameResultList = null;
    target.mActivitySearchUserByName = null;
  }
}
