/*
 * Looks up the required swipe_refresh_layout view in the given source and stores it, cast, in the
 * activity's mSwipeRefreshLayout field on bind, then sets that field back to null on unbind.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.ui.widget.SwipeRefreshForWebView;

public class HCIWebViewActivity$$ViewBinder<T extends HCIWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
  }
}
