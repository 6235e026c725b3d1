/*
 * Binds the footer holder's single text view by id; the finder fails when that id is missing from
 * the row. unbind sets the reference back to null.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class UserFollowAdapter$FootHolder$$ViewBinder<T extends UserFollowAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_square_msg_foot_text, "field 'mTvSquareMsgFootText'");
    target.mTvSquareMsgFootText = finder.castView(view, R.id.tv_square_msg_foot_text, "field 'mTvSquareMsgFootText'");
  }

  @Override public void unbind(T target) {
    target.mTvSquareMsgFootText = null;
  }
}
