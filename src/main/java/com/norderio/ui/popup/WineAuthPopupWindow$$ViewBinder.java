/*
 * Binds the auth list container and the close row of the wine auth popup. Clicks on the close row
 * go to the popup's onClick through a ButterKnife debouncing listener, which ignores rapid repeat
 * clicks. unbind nulls both fields.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;

public class WineAuthPopupWindow$$ViewBinder<T extends com.norderio.ui.popup.WineAuthPopupWindow> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_auth_list, "field 'mLlAuthList'");
    target.mLlAuthList = finder.castView(view, R.id.ll_auth_list, "field 'mLlAuthList'");
    // The lookup message names both the field and the method, because this one view serves both.
    view = finder.findRequiredView(source, R.id.ll_btn_close, "field 'mLlBtnClose' and method 'onClick'");
    target.mLlBtnClose = finder.castView(view, R.id.ll_btn_close, "field 'mLlBtnClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mLlAuthList = null;
    target.mLlBtnClose = null;
  }
}
