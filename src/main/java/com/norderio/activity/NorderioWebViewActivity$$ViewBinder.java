/*
 * Connects the activity's layout views to its fields. bind looks up each required view id in
 * source through the finder, casts it to the field's declared type and assigns it to the target.
 * unbind sets the same nine fields back to null. The activity calls ButterKnife.bind(this) right
 * after setContentView, so every id must exist in the inflated layout, or findRequiredView fails
 * instead of leaving a null field.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class NorderioWebViewActivity$$ViewBinder<T extends com.norderio.activity.NorderioWebViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the target field, so a lookup or cast failure reports which
   * field was involved. btn_back is declared as a plain View, so it is assigned without castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back_text, "field 'mTvBackText'");
    target.mTvBackText = finder.castView(view, R.id.tv_back_text, "field 'mTvBackText'");
    view = finder.findRequiredView(source, R.id.ll_btn_back_layout, "field 'mLlBtnBackLayout'");
    target.mLlBtnBackLayout = finder.castView(view, R.id.ll_btn_back_layout, "field 'mLlBtnBackLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.btn_option, "field 'mShareBtn'");
    view = finder.findRequiredView(source, R.id.web_header, "field 'web_header'");
    target.web_header = finder.castView(view, R.id.web_header, "field 'web_header'");
    view = finder.findRequiredView(source, R.id.ll_web_activity_root, "field 'll_web_activity_root'");
    target.ll_web_activity_root = finder.castView(view, R.id.ll_web_activity_root, "field 'll_web_activity_root'");
    view = finder.findRequiredView(source, R.id.web_bottom, "field 'web_bottom'");
    target.web_bottom = finder.castView(view, R.id.web_bottom, "field 'web_bottom'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = view;
  }

  /**
   * Clears only the references and leaves the views themselves alone. The target must not use
   * these fields again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.mTvBackText = null;
    target.mLlBtnBackLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mTvTitle = null;
    target.mShareBtn = null;
    target.web_header = null;
    target.ll_web_activity_root = null;
    target.web_bottom = null;
    target.btn_back = null;
  }
}
