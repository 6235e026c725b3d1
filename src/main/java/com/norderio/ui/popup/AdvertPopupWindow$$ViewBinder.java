/*
 * Connects AdvertPopupWindow's two image fields to their views by id and routes clicks on both to
 * its onClick, which tells them apart by view id.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;

public class AdvertPopupWindow$$ViewBinder<T extends AdvertPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout.
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not run onClick twice.
    view = finder.findRequiredView(source, R.id.iv_popup_advert_img, "field 'mIvPopupAdvertImg' and method 'onClick'");
    target.mIvPopupAdvertImg = (ImageView) finder.castView(view, R.id.iv_popup_advert_img, "field 'mIvPopupAdvertImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_btn_popup_advert_close, "field 'mIvBtnPopupAdvertClose' and method 'onClick'");
    target.mIvBtnPopupAdvertClose = (ImageView) finder.castView(view, R.id.iv_btn_popup_advert_close, "field 'mIvBtnPopupAdvertClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulls both fields so the popup stops holding the views after unbinding.
    target.mIvPopupAdvertImg = null;
    target.mIvBtnPopupAdvertClose = null;
  }
}
