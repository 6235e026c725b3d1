/*
 * Generated ButterKnife binder that assigns the popup's set-as-first button frame to its field on
 * bind and sets the field back to null on unbind.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SearchResultLongClickPopupWindow$$ViewBinder<T extends com.norderio.ui.popup.SearchResultLongClickPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with a message naming mCvBtnPopSetAsFirst when the inflated layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.cv_btn_pop_set_as_first, "field 'mCvBtnPopSetAsFirst'");
    target.mCvBtnPopSetAsFirst = finder.<FrameLayout>castView(view, R.id.cv_btn_pop_set_as_first, "field 'mCvBtnPopSetAsFirst'");
  }

  @Override
  public void unbind(T target) {
    target.mCvBtnPopSetAsFirst = null;
  }
}
