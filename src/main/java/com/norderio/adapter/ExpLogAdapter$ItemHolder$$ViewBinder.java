/*
 * Fills the three TextView fields of an ExpLogAdapter.ItemHolder from its record row view, and
 * clears them again. ButterKnife.bind in the holder's constructor is what runs bind.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class ExpLogAdapter$ItemHolder$$ViewBinder<T extends ExpLogAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so item_exp_log must hold all three ids or binding fails with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_log_name, "field 'mTvLogName'");
    target.mTvLogName = finder.castView(view, R.id.tv_log_name, "field 'mTvLogName'");
    view = finder.findRequiredView(source, R.id.tv_log_date, "field 'mTvLogDate'");
    target.mTvLogDate = finder.castView(view, R.id.tv_log_date, "field 'mTvLogDate'");
    view = finder.findRequiredView(source, R.id.tv_log_exp_add, "field 'mTvLogExpAdd'");
    target.mTvLogExpAdd = finder.castView(view, R.id.tv_log_exp_add, "field 'mTvLogExpAdd'");
  }

  public void unbind(T target) {
    target.mTvLogName = null;
    target.mTvLogDate = null;
    target.mTvLogExpAdd = null;
  }
}
