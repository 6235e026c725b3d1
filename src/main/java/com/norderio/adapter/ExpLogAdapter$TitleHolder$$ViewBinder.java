/*
 * Fills the date and total TextViews of an ExpLogAdapter.TitleHolder from a month header row, run
 * through ButterKnife.bind in the holder's constructor; unbind drops both references.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class ExpLogAdapter$TitleHolder$$ViewBinder<T extends ExpLogAdapter.TitleHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the title layout, since each lookup is a required one.
    view = finder.findRequiredView(source, R.id.tv_title_date, "field 'mTvTitleDate'");
    target.mTvTitleDate = finder.castView(view, R.id.tv_title_date, "field 'mTvTitleDate'");
    view = finder.findRequiredView(source, R.id.tv_title_total, "field 'mTvTitleTotal'");
    target.mTvTitleTotal = finder.castView(view, R.id.tv_title_total, "field 'mTvTitleTotal'");
  }

  public void unbind(T target) {
    target.mTvTitleDate = null;
    target.mTvTitleTotal = null;
  }
}
