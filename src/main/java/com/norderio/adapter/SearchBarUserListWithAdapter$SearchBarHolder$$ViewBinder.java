/*
 * ButterKnife binder for SearchBarHolder: bind finds the search keyword view and the search bar
 * frame by id in the source, casts them and stores them in the holder's fields, failing if either
 * is absent. unbind sets both fields back to null.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SearchBarUserListWithAdapter$SearchBarHolder$$ViewBinder<T extends SearchBarUserListWithAdapter.SearchBarHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_key_word, "field 'mEtSearchKeyWord'");
    target.mEtSearchKeyWord = (TextView) finder.castView(view, R.id.et_search_key_word, "field 'mEtSearchKeyWord'");
    view = finder.findRequiredView(source, R.id.fl_search_bar, "field 'mFlSearchBar'");
    target.mFlSearchBar = (FrameLayout) finder.castView(view, R.id.fl_search_bar, "field 'mFlSearchBar'");
  }

  @Override
  public void unbind(T target) {
    target.mEtSearchKeyWord = null;
    target.mFlSearchBar = null;
  }
}
