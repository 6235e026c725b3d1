/*
 * Fills the two view fields of SquareCommentDeletePopup from its inflated layout and clears them
 * again. bind looks up each view by id, casts it to the field's type and stores it. unbind sets
 * both fields back to null.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareCommentDeletePopup$$ViewBinder<T extends SquareCommentDeletePopup> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name labels the error raised when an id is missing or its view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_btn_pop_set_as_first, "field 'mCvBtnPopSetAsFirst'");
    target.mCvBtnPopSetAsFirst = finder.castView(view, R.id.cv_btn_pop_set_as_first, "field 'mCvBtnPopSetAsFirst'");
    view = finder.findRequiredView(source, R.id.tv_btn_text, "field 'mTvBtnText'");
    target.mTvBtnText = finder.castView(view, R.id.tv_btn_text, "field 'mTvBtnText'");
  }

  @Override public void unbind(T target) {
    target.mCvBtnPopSetAsFirst = null;
    target.mTvBtnText = null;
  }
}
