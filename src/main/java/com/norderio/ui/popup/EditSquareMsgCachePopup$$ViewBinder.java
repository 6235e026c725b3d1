/*
 * Binds the five views of the discard-edit prompt by id and clears them on unbind. It attaches no
 * click listeners; the popup's setOnclickListener does that.
 */
package com.norderio.ui.popup;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class EditSquareMsgCachePopup$$ViewBinder<T extends com.norderio.ui.popup.EditSquareMsgCachePopup>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the field, when its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_publish_tips, "field 'mTvPublishTips'");
    target.mTvPublishTips = finder.castView(view, R.id.tv_publish_tips, "field 'mTvPublishTips'");
    view = finder.findRequiredView(source, R.id.ll_btn_save, "field 'mLlBtnSave'");
    target.mLlBtnSave = finder.castView(view, R.id.ll_btn_save, "field 'mLlBtnSave'");
    view = finder.findRequiredView(source, R.id.ll_btn_abort_save, "field 'mLlBtnAbortSave'");
    target.mLlBtnAbortSave = finder.castView(view, R.id.ll_btn_abort_save, "field 'mLlBtnAbortSave'");
    view = finder.findRequiredView(source, R.id.rl_btn_cancel, "field 'mRlBtnCancel'");
    target.mRlBtnCancel = finder.castView(view, R.id.rl_btn_cancel, "field 'mRlBtnCancel'");
    view = finder.findRequiredView(source, R.id.popup_window_background, "field 'mPopupWindowBackground'");
    target.mPopupWindowBackground = finder.castView(view, R.id.popup_window_background, "field 'mPopupWindowBackground'");
  }

  @Override
  public void unbind(T target) {
    target.mTvPublishTips = null;
    target.mLlBtnSave = null;
    target.mLlBtnAbortSave = null;
    target.mRlBtnCancel = null;
    target.mPopupWindowBackground = null;
  }
}
