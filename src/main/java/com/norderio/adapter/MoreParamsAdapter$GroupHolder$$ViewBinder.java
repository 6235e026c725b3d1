/*
 * Lets ButterKnife fill MoreParamsAdapter.GroupHolder. bind finds the group name text by id in
 * source, casts it to the field's type and stores it. unbind sets that field back to null.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class MoreParamsAdapter$GroupHolder$$ViewBinder<T extends MoreParamsAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'mTvGroupName'");
    target.mTvGroupName = finder.castView(view, R.id.tv_group_name, "field 'mTvGroupName'");
  }

  @Override public void unbind(T target) {
    target.mTvGroupName = null;
  }
}
