/*
 * Links an ItemHolder's mTvItemName to the tv_item_name view inside source, and clears that
 * reference again in unbind.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class AutomateKeywordAdapter$ItemHolder$$ViewBinder<T extends AutomateKeywordAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the error reported if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'");
    target.mTvItemName = finder.castView(view, R.id.tv_item_name, "field 'mTvItemName'");
  }

  @Override public void unbind(T target) {
    target.mTvItemName = null;
  }
}
