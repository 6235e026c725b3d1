/*
 * Fills the one tag-name TextView of a FavSearchTagAdapter.ViewHolder from its row view, and
 * unbind drops that reference. The lookup is required, so each of the adapter's three row layouts
 * needs this id.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class FavSearchTagAdapter$ViewHolder$$ViewBinder<T extends FavSearchTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fav_tag_name, "field 'mTvFavTagName'");
    target.mTvFavTagName = finder.castView(view, R.id.tv_fav_tag_name, "field 'mTvFavTagName'");
  }

  public void unbind(T target) {
    target.mTvFavTagName = null;
  }
}
