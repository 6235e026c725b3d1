/*
 * Connects the nine view fields of SquareCommentMenuPopup to the views in its popup layout. bind
 * resolves each id against source, casts the view to the field's declared type and assigns it, and
 * unbind nulls every one of those fields. The fields can only be used between the two calls.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareCommentMenuPopup$$ViewBinder<T extends SquareCommentMenuPopup> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all nine ids. The quoted field name
   * labels the error raised when an id is absent or when its view cannot be cast to the field's
   * type, for instance if rl_btn_menu_del were not a RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_menu_title, "field 'mTvMenuTitle'");
    target.mTvMenuTitle = finder.castView(view, R.id.tv_menu_title, "field 'mTvMenuTitle'");
    view = finder.findRequiredView(source, R.id.rl_btn_menu_title, "field 'mRlBtnMenuTitle'");
    target.mRlBtnMenuTitle = finder.castView(view, R.id.rl_btn_menu_title, "field 'mRlBtnMenuTitle'");
    view = finder.findRequiredView(source, R.id.rl_btn_menu_reply, "field 'mRlBtnMenuReply'");
    target.mRlBtnMenuReply = finder.castView(view, R.id.rl_btn_menu_reply, "field 'mRlBtnMenuReply'");
    view = finder.findRequiredView(source, R.id.rl_btn_menu_copy, "field 'mRlBtnMenuCopy'");
    target.mRlBtnMenuCopy = finder.castView(view, R.id.rl_btn_menu_copy, "field 'mRlBtnMenuCopy'");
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
   * Clearing all nine fields drops the popup's references to its views, so no view stays reachable
   * through the popup after unbind.
   */
  @Override public void unbind(T target) {
    target.mTvMenuTitle = null;
    target.mRlBtnMenuTitle = null;
    target.mRlBtnMenuReply = null;
    target.mRlBtnMenuCopy = null;
    target.mRlBtnMenuInform = null;
    target.mRlBtnMenuDel = null;
    target.mRlBtnMenuCancel = null;
    target.mPopupAnima = null;
    target.mPopupWindowBackground = null;
  }
}
