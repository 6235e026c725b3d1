/*
 * Binds the seven text and image views of one service description page into a
 * ServiceDescriptionActivity.ViewHolder, and clears them on unbind. The ViewHolder constructor
 * calls ButterKnife.bind on an inflated page, and this binder runs then. Every lookup is required,
 * so a page layout that lacks one of these ids fails at bind time. A field left unset is not
 * possible. Adding or removing a bound field means changing bind and unbind together.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ServiceDescriptionActivity$ViewHolder$$ViewBinder<T extends ServiceDescriptionActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Here the source is the inflated page view, not the activity. So each holder instance sees only
   * the widgets of its own page.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_desc1, "field 'mTvServiceDesc1'");
    target.mTvServiceDesc1 = finder.castView(view, R.id.tv_service_desc1, "field 'mTvServiceDesc1'");
    view = finder.findRequiredView(source, R.id.tv_service_finish_indicator1, "field 'mTvServiceFinishIndicator1'");
    target.mTvServiceFinishIndicator1 = finder.castView(view, R.id.tv_service_finish_indicator1, "field 'mTvServiceFinishIndicator1'");
    view = finder.findRequiredView(source, R.id.iv_service_img1, "field 'mIvServiceImg1'");
    target.mIvServiceImg1 = finder.castView(view, R.id.iv_service_img1, "field 'mIvServiceImg1'");
    view = finder.findRequiredView(source, R.id.tv_service_finish_indicator2, "field 'mTvServiceFinishIndicator2'");
    target.mTvServiceFinishIndicator2 = finder.castView(view, R.id.tv_service_finish_indicator2, "field 'mTvServiceFinishIndicator2'");
    view = finder.findRequiredView(source, R.id.iv_service_img2, "field 'mIvServiceImg2'");
    target.mIvServiceImg2 = finder.castView(view, R.id.iv_service_img2, "field 'mIvServiceImg2'");
    view = finder.findRequiredView(source, R.id.tv_service_time_desc, "field 'mTvServiceTimeDesc'");
    target.mTvServiceTimeDesc = finder.castView(view, R.id.tv_service_time_desc, "field 'mTvServiceTimeDesc'");
    view = finder.findRequiredView(source, R.id.tv_service_desc2, "field 'mTvServiceDesc2'");
    target.mTvServiceDesc2 = finder.castView(view, R.id.tv_service_desc2, "field 'mTvServiceDesc2'");
  }

  /**
   * Clears exactly the seven fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mTvServiceDesc1 = null;
    target.mTvServiceFinishIndicator1 = null;
    target.mIvServiceImg1 = null;
    target.mTvServiceFinishIndicator2 = null;
    target.mIvServiceImg2 = null;
    target.mTvServiceTimeDesc = null;
    target.mTvServiceDesc2 = null;
  }
}
