/*
 * Binds the three header widgets of UltraPtrHeaderView to views in the inflated header layout and
 * releases them. bind finds each view by id and casts it into its field. unbind nulls the same
 * three fields.
 */
package com.norderio.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class UltraPtrHeaderView$$ViewBinder<T extends UltraPtrHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, using the quoted field name in its error.
    // castView converts to the declared field type.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_image, "field 'mPullToRefreshImage'");
    target.mPullToRefreshImage = finder.castView(view, R.id.pull_to_refresh_image, "field 'mPullToRefreshImage'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_image_rotate, "field 'mPullToRefreshImageRotate'");
    target.mPullToRefreshImageRotate = finder.castView(view, R.id.pull_to_refresh_image_rotate, "field 'mPullToRefreshImageRotate'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_text, "field 'mPullToRefreshText'");
    target.mPullToRefreshText = finder.castView(view, R.id.pull_to_refresh_text, "field 'mPullToRefreshText'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references only; the views remain in the layout.
    target.mPullToRefreshImage = null;
    target.mPullToRefreshImageRotate = null;
    target.mPullToRefreshText = null;
  }
}
