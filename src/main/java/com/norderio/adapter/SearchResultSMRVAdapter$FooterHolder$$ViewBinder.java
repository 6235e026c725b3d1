/*
 * Binds a search result footer to its holder: bind finds the required view with id
 * tv_btn_view_more_result in the source and casts it into mTvBtnViewMoreResult, and unbind sets
 * that field back to null.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SearchResultSMRVAdapter$FooterHolder$$ViewBinder<T extends SearchResultSMRVAdapter.FooterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_btn_view_more_result, "field 'mTvBtnViewMoreResult'");
    target.mTvBtnViewMoreResult = finder.castView(view, R.id.tv_btn_view_more_result, "field 'mTvBtnViewMoreResult'");
  }

  @Override public void unbind(T target) {
    target.mTvBtnViewMoreResult = null;
  }
}
