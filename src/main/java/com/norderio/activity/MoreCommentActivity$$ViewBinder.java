/*
 * Binds MoreCommentActivity's comment list and pull-to-refresh frame. bind looks up each view by
 * id in the source, fails with the field description when it is absent, and casts it into the
 * matching field. unbind clears both fields so the views are no longer referenced.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MoreCommentActivity$$ViewBinder<T extends MoreCommentActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_wine_comment_list, "field 'mRvWineCommentList'");
    target.mRvWineCommentList = finder.castView(view, R.id.rv_wine_comment_list, "field 'mRvWineCommentList'");
    view = finder.findRequiredView(source, R.id.ptr_wine_comment_refresh, "field 'mPtrWineCommentRefresh'");
    target.mPtrWineCommentRefresh = finder.castView(view, R.id.ptr_wine_comment_refresh, "field 'mPtrWineCommentRefresh'");
  }

  @Override public void unbind(T target) {
    target.mRvWineCommentList = null;
    target.mPtrWineCommentRefresh = null;
  }
}
