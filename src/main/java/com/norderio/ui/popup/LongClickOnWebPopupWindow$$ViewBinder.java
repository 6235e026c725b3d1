/*
 * Connects the two action views of the web long-press popup to its fields and to its onClick
 * handler. Clicks are debounced, and unbinding clears the fields.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;

public class LongClickOnWebPopupWindow$$ViewBinder<T extends LongClickOnWebPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_btn_pop_save_img, "field 'mCvBtnPopSaveImg' and method 'onClick'");
    // The view is checked and cast to FrameLayout before it is stored in the popup's field.
    target.mCvBtnPopSaveImg = finder.<FrameLayout>castView(view, R.id.cv_btn_pop_save_img, "field 'mCvBtnPopSaveImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_btn_pop_view_on_new_tab, "field 'mCvBtnPopViewOnNewTab' and method 'onClick'");
    target.mCvBtnPopViewOnNewTab = finder.<FrameLayout>castView(view, R.id.cv_btn_pop_view_on_new_tab, "field 'mCvBtnPopViewOnNewTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing the fields drops the popup's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mCvBtnPopSaveImg = null;
    target.mCvBtnPopViewOnNewTab = null;
  }
}
