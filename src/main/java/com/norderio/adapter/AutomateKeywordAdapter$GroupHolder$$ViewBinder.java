/*
 * Links a GroupHolder's mTvGroupName to the tv_group_name view inside source, and clears that
 * reference again in unbind.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class AutomateKeywordAdapter$GroupHolder$$ViewBinder<T extends AutomateKeywordAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the error reported if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'mTvGroupName'");
    target.mTvGroupName = finder.castView(view, R.id.tv_group_name, "field 'mTvGroupName'");
  }

  @Override public void unbind(T target) {
    target.mTvGroupName = null;
  }
}
