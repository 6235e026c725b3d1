/*
 * Connects each view field of AttestationActivity to its view in the layout through ButterKnife,
 * and clears those fields again. bind looks up every id in source through the Finder, then casts
 * the view to the field's declared type before assigning it to target. unbind sets the same fields
 * back to null. The two methods cover the same set of fields, so a field added to the activity
 * needs both a lookup in bind and a null assignment in unbind.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.R;

public class AttestationActivity$$ViewBinder<T extends com.norderio.activity.AttestationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. In ButterKnife, findRequiredView throws if the id is missing from
   * source, and castView throws if the view is not of the field's type. Both exceptions name the
   * quoted field. A layout change that drops or retypes one of these ids therefore fails here at
   * bind time, not later as a null pointer in the activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup; only the cast result stored on target is kept.
    View view;
    // The first eight lookups cover the header: status bar spacer, back button, news counter,
    // title, header counter, option button and the two header containers.
    view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    target.mHeaderStautsBar = finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_news_count, "field 'mTvNewsCount'");
    target.mTvNewsCount = finder.castView(view, R.id.tv_news_count, "field 'mTvNewsCount'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'");
    target.mHeaderCount = finder.castView(view, R.id.header_count, "field 'mHeaderCount'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    target.mHeaderInActivityLayout = finder.castView(view, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    // The form comes next. It has the name, phone and text inputs, each with its title label,
    // which the activity marks as required. Then come the text length counter, the picture
    // counter, the flexbox that holds the picture tiles, the optional description with its
    // counter, the commit card and the scroll view wrapping the form.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'");
    target.mTvTitleName = finder.castView(view, R.id.tv_title_name, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.et_attest_name, "field 'mEtAttestName'");
    target.mEtAttestName = finder.castView(view, R.id.et_attest_name, "field 'mEtAttestName'");
    view = finder.findRequiredView(source, R.id.tv_title_phone, "field 'mTvTitlePhone'");
    target.mTvTitlePhone = finder.castView(view, R.id.tv_title_phone, "field 'mTvTitlePhone'");
    view = finder.findRequiredView(source, R.id.et_attest_phone, "field 'mEtAttestPhone'");
    target.mEtAttestPhone = finder.castView(view, R.id.et_attest_phone, "field 'mEtAttestPhone'");
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'mTvTitleText'");
    target.mTvTitleText = finder.castView(view, R.id.tv_title_text, "field 'mTvTitleText'");
    view = finder.findRequiredView(source, R.id.et_attest_text, "field 'mEtAttestText'");
    target.mEtAttestText = finder.castView(view, R.id.et_attest_text, "field 'mEtAttestText'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'mTvTextCount'");
    target.mTvTextCount = finder.castView(view, R.id.tv_text_count, "field 'mTvTextCount'");
    view = finder.findRequiredView(source, R.id.tv_pics_count, "field 'mTvPicsCount'");
    target.mTvPicsCount = finder.castView(view, R.id.tv_pics_count, "field 'mTvPicsCount'");
    view = finder.findRequiredView(source, R.id.fbl_pics, "field 'mFblPics'");
    target.mFblPics = finder.castView(view, R.id.fbl_pics, "field 'mFblPics'");
    view = finder.findRequiredView(source, R.id.et_attest_desc, "field 'mEtAttestDesc'");
    target.mEtAttestDesc = finder.castView(view, R.id.et_attest_desc, "field 'mEtAttestDesc'");
    view = finder.findRequiredView(source, R.id.tv_desc_count, "field 'mTvDescCount'");
    target.mTvDescCount = finder.castView(view, R.id.tv_desc_count, "field 'mTvDescCount'");
    view = finder.findRequiredView(source, R.id.cv_btn_commit, "field 'mCvBtnCommit'");
    target.mCvBtnCommit = finder.castView(view, R.id.cv_btn_commit, "field 'mCvBtnCommit'");
    view = finder.findRequiredView(source, R.id.sl_edit_layout, "field 'mSlEditLayout'");
    target.mSlEditLayout = finder.castView(view, R.id.sl_edit_layout, "field 'mSlEditLayout'");
    // The remaining lookups bind the status panel shown in place of the form, the second header
    // row and the user name label. The panel consists of its image, title, content, button text,
    // the confirm and cancel cards, and the panel layout itself.
    view = finder.findRequiredView(source, R.id.iv_status_img, "field 'mIvStatusImg'");
    target.mIvStatusImg = finder.castView(view, R.id.iv_status_img, "field 'mIvStatusImg'");
    view = finder.findRequiredView(source, R.id.tv_status_title, "field 'mTvStatusTitle'");
    target.mTvStatusTitle = finder.castView(view, R.id.tv_status_title, "field 'mTvStatusTitle'");
    view = finder.findRequiredView(source, R.id.tv_status_content, "field 'mTvStatusContent'");
    target.mTvStatusContent = finder.castView(view, R.id.tv_status_content, "field 'mTvStatusContent'");
    view = finder.findRequiredView(source, R.id.tv_status_btn_text, "field 'mTvStatusBtnText'");
    target.mTvStatusBtnText = finder.castView(view, R.id.tv_status_btn_text, "field 'mTvStatusBtnText'");
    view = finder.findRequiredView(source, R.id.cv_btn_status, "field 'mCvBtnStatus'");
    target.mCvBtnStatus = finder.castView(view, R.id.cv_btn_status, "field 'mCvBtnStatus'");
    view = finder.findRequiredView(source, R.id.cv_btn_status_cancel, "field 'mCvBtnStatusCancel'");
    target.mCvBtnStatusCancel = finder.castView(view, R.id.cv_btn_status_cancel, "field 'mCvBtnStatusCancel'");
    view = finder.findRequiredView(source, R.id.ll_status_layout, "field 'mLlStatusLayout'");
    target.mLlStatusLayout = finder.castView(view, R.id.ll_status_layout, "field 'mLlStatusLayout'");
    view = finder.findRequiredView(source, R.id.ll_header_2, "field 'mLlHeader2'");
    target.mLlHeader2 = finder.castView(view, R.id.ll_header_2, "field 'mLlHeader2'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity keeps no view
   * references after unbinding. The views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.mHeaderStautsBar = null;
    target.mBtnBack = null;
    target.mTvNewsCount = null;
    target.mTitle = null;
    target.mHeaderCount = null;
    target.mBtnOption = null;
    target.mHeaderLayout = null;
    target.mHeaderInActivityLayout = null;
    target.mTvTitleName = null;
    target.mEtAttestName = null;
    target.mTvTitlePhone = null;
    target.mEtAttestPhone = null;
    target.mTvTitleText = null;
    target.mEtAttestText = null;
    target.mTvTextCount = null;
    target.mTvPicsCount = null;
    target.mFblPics = null;
    target.mEtAttestDesc = null;
    target.mTvDescCount = null;
    target.mCvBtnCommit = null;
    target.mSlEditLayout = null;
    target.mIvStatusImg = null;
    target.mTvStatusTitle = null;
    target.mTvStatusContent = null;
    target.mTvStatusBtnText = null;
    target.mCvBtnStatus = null;
    target.mCvBtnStatusCancel = null;
    target.mLlStatusLayout = null;
    target.mLlHeader2 = null;
    target.mTvUserName = null;
  }
}
