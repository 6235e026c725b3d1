/*
 * Connects the views of the user home menu popup to the popup's fields, and clears them again.
 * bind looks up each required view in the source by its resource id and casts it to the field's
 * type, so a missing view or a view of the wrong type fails at bind time rather than on first use.
 * unbind sets the same eight fields back to null.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norderio.activity.R;

public class UserHomeMenuPopup$$ViewBinder<T extends com.norderio.ui.popup.UserHomeMenuPopup> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view first, then casts it. The quoted field text only appears in the
    // exception raised when either step fails.
    view = finder.findRequiredView(source, R.id.tv_menu_title, "field 'mTvMenuTitle'");
    target.mTvMenuTitle = finder.castView(view, R.id.tv_menu_title, "field 'mTvMenuTitle'");
    view = finder.findRequiredView(source, R.id.rl_btn_menu_title, "field 'mRlBtnMenuTitle'");
    target.mRlBtnMenuTitle = finder.castView(view, R.id.rl_btn_menu_title, "field 'mRlBtnMenuTitle'");
    // The mRlBtnMenuCopy field takes the view whose id is rl_btn_menu_reply, so that layout row is
    // the one the copy field refers to.
    view = finder.findRequiredView(source, R.id.rl_btn_menu_reply, "field 'mRlBtnMenuCopy'");
    target.mRlBtnMenuCopy = finder.castView(view, R.id.rl_btn_menu_reply, "field 'mRlBtnMenuCopy'");
    view = finder.findRequiredView(source, R.id.rl_btn_menu_inform, "field 'mRlBtnMenuInform'");
    target.mRlBtnMenuInform = finder.castView(view, R.id.rl_btn_menu_inform, "field 'mRlBtnMenuInform'");
    view = finder.findRequiredView(source, R.id.rl_btn_menu_del, "field 'mRlBtnMenuDel'");
    target.mRlBtnMenuDel = finder.castView(view, R.id.rl_btn_menu_del, "field 'mRlBtnMenuDel'");
    view = finder.findRequiredView(source, R.id.rl_btn_menu_cancel, "field 'mRlBtnMenuCancel'");
    target.mRlBtnMenuCancel = finder.castView(view, R.id.rl_btn_menu_cancel, "field 'mRlBtnMenuCancel'");
    view = finder.findRequiredView(source, R.id.popup_anima, "field 'mPopupAnima'");
    target.mPopupAnima = finder.castView(view, R.id.popup_anima, "field 'mPopupAnima'");
    view = finder.findRequiredView(source, R.id.popup_window_background, "field 'mPopupWindowBackground'");
    target.mPopupWindowBackground = finder.castView(view, R.id.popup_window_background, "field 'mPopupWindowBackground'");
  }

  /**
   * Clears every field that bind set, so after this call the popup's view fields are null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvMenuTitle = null;
    target.mRlBtnMenuTitle = null;
    target.mRlBtnMenuCopy = null;
    target.mRlBtnMenuInform = null;
    target.mRlBtnMenuDel = null;
    target.mRlBtnMenuCancel = null;
    target.mPopupAnima = null;
    target.mPopupWindowBackground = null;
  }
}
