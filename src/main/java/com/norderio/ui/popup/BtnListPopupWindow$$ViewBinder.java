/*
 * Connects BtnListPopupWindow's cancel text and button container fields to their views by id,
 * failing with the field description if either id is missing. It attaches no click handlers, since
 * the popup sets the cancel listener itself.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class BtnListPopupWindow$$ViewBinder<T extends BtnListPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_btn_square_msg_cancel_close, "field 'mTvBtnSquareMsgCancelClose'");
    target.mTvBtnSquareMsgCancelClose = (TextView) finder.castView(view, R.id.tv_btn_square_msg_cancel_close, "field 'mTvBtnSquareMsgCancelClose'");
    view = finder.findRequiredView(source, R.id.ll_popup_btn_list, "field 'mLlPopupBtnList'");
    target.mLlPopupBtnList = (LinearLayout) finder.castView(view, R.id.ll_popup_btn_list, "field 'mLlPopupBtnList'");
  }

  @Override public void unbind(T target) {
    // Nulls both fields so they do not outlive the binding.
    target.mTvBtnSquareMsgCancelClose = null;
    target.mLlPopupBtnList = null;
  }
}
