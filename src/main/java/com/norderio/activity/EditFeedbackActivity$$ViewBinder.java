/*
 * Connects EditFeedbackActivity's view fields to the inflated layout and wires its click handlers.
 * bind looks up each id through the Finder, casts the view to the field's declared type and
 * assigns it to the target. For the four clickable views (photo-description row, option button,
 * add-image button and commit button) it also installs a debouncing listener that forwards to
 * target.onClick. unbind sets the same twenty-one fields back to null, and leaves the listeners on
 * the views as they are.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EditFeedbackActivity$$ViewBinder<T extends com.norderio.activity.EditFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id makes the whole bind fail instead of
   * leaving a null field. The quoted text names the field, and the method where there is one, for
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mBtnBack is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = view;
    view = finder.findRequiredView(source, R.id.rl_btn_photograph_desc, "field 'mRlBtnPhotographDesc' and method 'onClick'");
    target.mRlBtnPhotographDesc = finder.castView(view, R.id.rl_btn_photograph_desc, "field 'mRlBtnPhotographDesc'");
    // The listener goes on the found view rather than the cast field; both refer to the same
    // object. DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Display-only views like this one get castView and no listener.
    view = finder.findRequiredView(source, R.id.tv_upload_count, "field 'mTvUploadCount'");
    target.mTvUploadCount = finder.castView(view, R.id.tv_upload_count, "field 'mTvUploadCount'");
    view = finder.findRequiredView(source, R.id.tcv_not_found_that_year, "field 'mTcvNotFoundThatYear'");
    target.mTcvNotFoundThatYear = finder.castView(view, R.id.tcv_not_found_that_year, "field 'mTcvNotFoundThatYear'");
    view = finder.findRequiredView(source, R.id.tcv_variety_err, "field 'mTcvVarietyErr'");
    target.mTcvVarietyErr = finder.castView(view, R.id.tcv_variety_err, "field 'mTcvVarietyErr'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption' and method 'onClick'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tcv_country_err, "field 'mTcvCountryErr'");
    target.mTcvCountryErr = finder.castView(view, R.id.tcv_country_err, "field 'mTcvCountryErr'");
    view = finder.findRequiredView(source, R.id.tcv_loc_err, "field 'mTcvLocErr'");
    target.mTcvLocErr = finder.castView(view, R.id.tcv_loc_err, "field 'mTcvLocErr'");
    view = finder.findRequiredView(source, R.id.tcv_lv_err, "field 'mTcvLvErr'");
    target.mTcvLvErr = finder.castView(view, R.id.tcv_lv_err, "field 'mTcvLvErr'");
    view = finder.findRequiredView(source, R.id.tcv_chateau_err, "field 'mTcvChateauErr'");
    target.mTcvChateauErr = finder.castView(view, R.id.tcv_chateau_err, "field 'mTcvChateauErr'");
    view = finder.findRequiredView(source, R.id.tcv_type_err, "field 'mTcvTypeErr'");
    target.mTcvTypeErr = finder.castView(view, R.id.tcv_type_err, "field 'mTcvTypeErr'");
    view = finder.findRequiredView(source, R.id.tcv_detail_err, "field 'mTcvDetailErr'");
    target.mTcvDetailErr = finder.castView(view, R.id.tcv_detail_err, "field 'mTcvDetailErr'");
    view = finder.findRequiredView(source, R.id.tcv_honor_err, "field 'mTcvHonorErr'");
    target.mTcvHonorErr = finder.castView(view, R.id.tcv_honor_err, "field 'mTcvHonorErr'");
    // mEplMoreErrGroup is the expandable section whose header icon the activity swaps on expand
    // and collapse.
    view = finder.findRequiredView(source, R.id.epl_more_err_group, "field 'mEplMoreErrGroup'");
    target.mEplMoreErrGroup = finder.castView(view, R.id.epl_more_err_group, "field 'mEplMoreErrGroup'");
    view = finder.findRequiredView(source, R.id.tv_feedback_write_count, "field 'mTvFeedbackWriteCount'");
    target.mTvFeedbackWriteCount = finder.castView(view, R.id.tv_feedback_write_count, "field 'mTvFeedbackWriteCount'");
    view = finder.findRequiredView(source, R.id.et_feedback_detail_text, "field 'mEtFeedbackDetailText'");
    target.mEtFeedbackDetailText = finder.castView(view, R.id.et_feedback_detail_text, "field 'mEtFeedbackDetailText'");
    view = finder.findRequiredView(source, R.id.iv_btn_add_upload_img, "field 'mIvBtnAddUploadImg' and method 'onClick'");
    target.mIvBtnAddUploadImg = finder.castView(view, R.id.iv_btn_add_upload_img, "field 'mIvBtnAddUploadImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_upload_img_group, "field 'mLlUploadImgGroup'");
    target.mLlUploadImgGroup = finder.castView(view, R.id.ll_upload_img_group, "field 'mLlUploadImgGroup'");
    view = finder.findRequiredView(source, R.id.scrollView_feedback_root, "field 'mScrollViewFeedbackRoot'");
    target.mScrollViewFeedbackRoot = finder.castView(view, R.id.scrollView_feedback_root, "field 'mScrollViewFeedbackRoot'");
    // Because ButterKnife.bind runs before initView, initView's later setOnClickListener on this
    // same button replaces this debouncing listener. Both paths end in mBtnOption.performClick.
    view = finder.findRequiredView(source, R.id.tv_btn_commit, "field 'mTvBtnCommit' and method 'onClick'");
    target.mTvBtnCommit = finder.castView(view, R.id.tv_btn_commit, "field 'mTvBtnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the view references so the target no longer holds the views after unbind. Order does
   * not matter, because no field here depends on another.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mRlBtnPhotographDesc = null;
    target.mTvUploadCount = null;
    target.mTcvNotFoundThatYear = null;
    target.mTcvVarietyErr = null;
    target.mTitle = null;
    target.mBtnOption = null;
    target.mTcvCountryErr = null;
    target.mTcvLocErr = null;
    target.mTcvLvErr = null;
    target.mTcvChateauErr = null;
    target.mTcvTypeErr = null;
    target.mTcvDetailErr = null;
    target.mTcvHonorErr = null;
    target.mEplMoreErrGroup = null;
    target.mTvFeedbackWriteCount = null;
    target.mEtFeedbackDetailText = null;
    target.mIvBtnAddUploadImg = null;
    target.mLlUploadImgGroup = null;
    target.mScrollViewFeedbackRoot = null;
    target.mTvBtnCommit = null;
  }
}
