/*
 * Binds the three header widgets of UltraPtrHeaderForFragment to views in its inflated layout, and
 * releases them again. bind looks up each view by id and casts it into the matching field. unbind
 * sets those same three fields back to null.
 */
package com.norderio.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class UltraPtrHeaderForFragment$$ViewBinder<T extends com.norderio.ui.widget.UltraPtrHeaderForFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, naming the quoted field in its error. castView
    // then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_image, "field 'mPullToRefreshImage'");
    target.mPullToRefreshImage = finder.castView(view, R.id.pull_to_refresh_image, "field 'mPullToRefreshImage'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_image_rotate, "field 'mPullToRefreshImageRotate'");
    target.mPullToRefreshImageRotate = finder.castView(view, R.id.pull_to_refresh_image_rotate, "field 'mPullToRefreshImageRotate'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_text, "field 'mPullToRefreshText'");
    target.mPullToRefreshText = finder.castView(view, R.id.pull_to_refresh_text, "field 'mPullToRefreshText'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped here; the views themselves stay in the layout.
    target.mPullToRefreshImage = null;
    target.mPullToRefreshImageRotate = null;
    target.mPullToRefreshText = null;
  }
}
