/*
 * Binds the five views of the verification question popup to its fields, and nulls them on unbind.
 * Each view is looked up by id in the source and cast to its field's type. The quoted field name
 * only appears in the error raised when a view is missing or has the wrong type. No listeners are
 * attached here; the popup wires its own clicks.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norderio.activity.R;

public class VerficationQuestionPopup$$ViewBinder<T extends com.norderio.ui.popup.VerficationQuestionPopup> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_question_img, "field 'mIvQuestionImg'");
    target.mIvQuestionImg = finder.castView(view, R.id.iv_question_img, "field 'mIvQuestionImg'");
    view = finder.findRequiredView(source, R.id.et_answer, "field 'mEtAnswer'");
    target.mEtAnswer = finder.castView(view, R.id.et_answer, "field 'mEtAnswer'");
    view = finder.findRequiredView(source, R.id.btn_submit_answer, "field 'mBtnSubmitAnswer'");
    target.mBtnSubmitAnswer = finder.castView(view, R.id.btn_submit_answer, "field 'mBtnSubmitAnswer'");
    view = finder.findRequiredView(source, R.id.popup_window_background, "field 'mPopupWindowBackground'");
    target.mPopupWindowBackground = finder.castView(view, R.id.popup_window_background, "field 'mPopupWindowBackground'");
    view = finder.findRequiredView(source, R.id.ll_btn_refresh_question, "field 'mLlBtnRefreshQuestion'");
    target.mLlBtnRefreshQuestion = finder.castView(view, R.id.ll_btn_refresh_question, "field 'mLlBtnRefreshQuestion'");
  }

  /**
   * Clears every field set in bind, leaving them null until the next bind.
   */
  @Override public void unbind(T target) {
    target.mIvQuestionImg = null;
    target.mEtAnswer = null;
    target.mBtnSubmitAnswer = null;
    target.mPopupWindowBackground = null;
    target.mLlBtnRefreshQuestion = null;
  }
}
