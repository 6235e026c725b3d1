/*
 * Binds MoreItemsActivity's title text view and item list by id, failing with the field
 * description when a view is absent, and casts each into its field. unbind clears both fields.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MoreItemsActivity$$ViewBinder<T extends MoreItemsActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rv_item_list, "field 'mRvItemList'");
    target.mRvItemList = finder.castView(view, R.id.rv_item_list, "field 'mRvItemList'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRvItemList = null;
  }
}
