/*
 * Connects each view field of a WineCountEditPopup to its view in the inflated popup layout, and
 * clears those fields again. bind fetches each view by id through ButterKnife's Finder and casts
 * it to the field's type. unbind sets the same six fields back to null.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.norderio.activity.R;

public class WineCountEditPopup$$ViewBinder<T extends WineCountEditPopup> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder call is made for required views, so a layout that lacks any of these ids fails here
   * rather than leaving a null field. The quoted field text names the field in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
    target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
    view = finder.findRequiredView(source, R.id.fbl_cops, "field 'mFblCops'");
    target.mFblCops = finder.castView(view, R.id.fbl_cops, "field 'mFblCops'");
    view = finder.findRequiredView(source, R.id.btn_tv_cancel, "field 'mBtnTvCancel'");
    target.mBtnTvCancel = finder.castView(view, R.id.btn_tv_cancel, "field 'mBtnTvCancel'");
    view = finder.findRequiredView(source, R.id.btn_tv_ok, "field 'mBtnTvOk'");
    target.mBtnTvOk = finder.castView(view, R.id.btn_tv_ok, "field 'mBtnTvOk'");
    view = finder.findRequiredView(source, R.id.popup_anima, "field 'mPopupAnima'");
    target.mPopupAnima = finder.castView(view, R.id.popup_anima, "field 'mPopupAnima'");
    view = finder.findRequiredView(source, R.id.popup_window_background, "field 'mPopupWindowBackground'");
    target.mPopupWindowBackground = finder.castView(view, R.id.popup_window_background, "field 'mPopupWindowBackground'");
  }

  /**
   * Clears exactly the six fields that bind filled, so the popup no longer holds references to the
   * old views.
   */
  @Override public void unbind(T target) {
    target.mEtPrice = null;
    target.mFblCops = null;
    target.mBtnTvCancel = null;
    target.mBtnTvOk = null;
    target.mPopupAnima = null;
    target.mPopupWindowBackground = null;
  }
}
