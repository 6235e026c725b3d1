/*
 * Finds the footer's text view in the bound source by its id, casts it to the field's type and
 * stores it in the FootHolder; unbind clears that field again.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareMsgBaseAdapter2$FootHolder$$ViewBinder<T extends SquareMsgBaseAdapter2.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_square_msg_foot_text, "field 'mTvSquareMsgFootText'");
    target.mTvSquareMsgFootText = finder.castView(view, R.id.tv_square_msg_foot_text, "field 'mTvSquareMsgFootText'");
  }

  /**
   * Releases the holder's reference to the footer view; bind must run again before the field is
   * used.
   */
  @Override public void unbind(T target) {
    target.mTvSquareMsgFootText = null;
  }
}
