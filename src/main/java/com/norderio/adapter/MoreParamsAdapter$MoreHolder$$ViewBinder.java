/*
 * Lets ButterKnife fill MoreParamsAdapter.MoreHolder. bind finds the item name text by id in
 * source, casts it and stores it in mTvItemName. unbind clears that field.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class MoreParamsAdapter$MoreHolder$$ViewBinder<T extends MoreParamsAdapter.MoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'");
    target.mTvItemName = finder.castView(view, R.id.tv_item_name, "field 'mTvItemName'");
  }

  @Override public void unbind(T target) {
    target.mTvItemName = null;
  }
}
