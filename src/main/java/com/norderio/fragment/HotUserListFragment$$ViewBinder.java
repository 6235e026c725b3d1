/*
 * Finds the user list and the swipe-refresh layout by id in the inflated view, casts each to its
 * field type and stores it on the fragment; unbind sets both back to null. Either lookup fails
 * with an error naming its field if the id is missing or the view has another type.
 */
package com.norderio.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class HotUserListFragment$$ViewBinder<T extends HotUserListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_user_list, "field 'mRvUserList'");
    target.mRvUserList = (RecyclerView) finder.castView(view, R.id.rv_user_list, "field 'mRvUserList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRvUserList = null;
    target.mSwipeRefreshLayout = null;
  }
}
