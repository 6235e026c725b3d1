/*
 * Wires the activity's layout views to its fields and click handler through ButterKnife. bind
 * looks up each required view id in source, casts it to the field's declared type and stores it on
 * target. Four of the views also get a click listener that routes to target.onViewClicked, where
 * the view id picks the action. unbind clears the same seventeen field references and is meant to
 * follow a bind on the same target.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchNoResultAndRetryActivity$$ViewBinder<T extends com.norderio.activity.SearchNoResultAndRetryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When ButterKnife.bind(activity) is used, source is the activity itself. Any id missing from
   * the inflated layout makes findRequiredView throw with the quoted description, so every id here
   * must exist in that layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView throws if the found view is not an instance of the field's declared type; for
    // example, header_stauts_bar must be a TextView.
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
    view = finder.findRequiredView(source, R.id.tv_tip_title, "field 'mTvTipTitle'");
    target.mTvTipTitle = finder.castView(view, R.id.tv_tip_title, "field 'mTvTipTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip_content, "field 'mTvTipContent'");
    target.mTvTipContent = finder.castView(view, R.id.tv_tip_content, "field 'mTvTipContent'");
    view = finder.findRequiredView(source, R.id.iv_icon_help, "field 'mIvIconHelp'");
    target.mIvIconHelp = finder.castView(view, R.id.iv_icon_help, "field 'mIvIconHelp'");
    // This view is both stored in a field and clickable, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.rl_btn_service_desc, "field 'mRlBtnServiceDesc' and method 'onViewClicked'");
    target.mRlBtnServiceDesc = finder.castView(view, R.id.rl_btn_service_desc, "field 'mRlBtnServiceDesc'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_choice, "field 'mTvOtherChoice'");
    target.mTvOtherChoice = finder.castView(view, R.id.tv_other_choice, "field 'mTvOtherChoice'");
    view = finder.findRequiredView(source, R.id.iv_photo_tip1, "field 'mIvPhotoTip1'");
    target.mIvPhotoTip1 = finder.castView(view, R.id.iv_photo_tip1, "field 'mIvPhotoTip1'");
    view = finder.findRequiredView(source, R.id.iv_photo_tip2, "field 'mIvPhotoTip2'");
    target.mIvPhotoTip2 = finder.castView(view, R.id.iv_photo_tip2, "field 'mIvPhotoTip2'");
    // The field is declared as plain View, so it is assigned without a cast and any view type
    // works for this id.
    view = finder.findRequiredView(source, R.id.iv_btn_text_search, "field 'mIvBtnTextSearch' and method 'onViewClicked'");
    target.mIvBtnTextSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_btn_text_feedback, "field 'mIvBtnTextFeedback' and method 'onViewClicked'");
    target.mIvBtnTextFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here. The activity keeps no field for this view and looks it up
    // by id when it needs to click it.
    view = finder.findRequiredView(source, R.id.btn_tv_take_photo_again, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners set in bind remain on the views and
   * still refer to target.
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
    target.mTvTipTitle = null;
    target.mTvTipContent = null;
    target.mIvIconHelp = null;
    target.mRlBtnServiceDesc = null;
    target.mTvOtherChoice = null;
    target.mIvPhotoTip1 = null;
    target.mIvPhotoTip2 = null;
    target.mIvBtnTextSearch = null;
    target.mIvBtnTextFeedback = null;
  }
}
