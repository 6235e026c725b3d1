/*
 * Binds SelectRetailearActivity's title text and expandable price list to their layout views by
 * id, failing with the quoted field description if either is missing; unbind clears both.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SelectRetailearActivity$$ViewBinder<T extends com.norderio.activity.SelectRetailearActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // castView must produce the MyExpandableListView type the field declares.
    view = finder.findRequiredView(source, R.id.wine_price_exListView, "field 'mWinePriceExListView'");
    target.mWinePriceExListView = finder.castView(view, R.id.wine_price_exListView, "field 'mWinePriceExListView'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mWinePriceExListView = null;
  }
}
