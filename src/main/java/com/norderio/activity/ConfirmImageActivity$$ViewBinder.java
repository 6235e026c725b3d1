/*
 * Connects the nine view fields of ConfirmImageActivity to views in its inflated layout, and
 * releases them again. bind looks up each resource id in the source with findRequiredView, which
 * treats a missing view as an error, then casts it to the field's declared type before assigning
 * it. unbind sets the same fields back to null so the activity no longer holds its views. The two
 * methods must list the same fields.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ConfirmImageActivity$$ViewBinder<T extends com.norderio.activity.ConfirmImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // the cast.
    View view;
    // The quoted field description only appears in the error raised when the id is absent or the
    // view has another type.
    view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    target.mHeaderStautsBar = (TextView) finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_news_count, "field 'mTvNewsCount'");
    target.mTvNewsCount = (TextView) finder.castView(view, R.id.tv_news_count, "field 'mTvNewsCount'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'");
    target.mHeaderCount = (TextView) finder.castView(view, R.id.header_count, "field 'mHeaderCount'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = (ImageView) finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = (RelativeLayout) finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    target.mHeaderInActivityLayout = (LinearLayout) finder.castView(view, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'mIvImage'");
  }

  /**
   * Called after the views are no longer needed; the fields are null afterwards, so code that runs
   * later must not touch them.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here; a field added to bind needs a matching line.
    target.mHeaderStautsBar = null;
    target.mBtnBack = null;
    target.mTvNewsCount = null;
    target.mTitle = null;
    target.mHeaderCount = null;
    target.mBtnOption = null;
    target.mHeaderLayout = null;
    target.mHeaderInActivityLayout = null;
    target.mIvImage = null;
  }
}
