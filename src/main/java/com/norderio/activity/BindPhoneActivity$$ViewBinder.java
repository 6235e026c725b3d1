/*
 * Wires seven view fields of the bind-phone screen to their layout views for ButterKnife and
 * clears them again. bind looks up each id in the given source and casts it to the field's
 * declared type, and unbind nulls the same seven fields.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.R;
import com.norderio.ui.widget.LoginEditText;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one id and assigns it. findRequiredView throws when the id is
   * absent, and castView throws when the view's type does not match the field, naming the quoted
   * field in the message. The lookups do not depend on each other, so their order does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_phone_number, "field 'mLlPhoneNumber'");
    target.mLlPhoneNumber = finder.castView(view, R.id.ll_phone_number, "field 'mLlPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.cb_psw_text, "field 'mCbPswText'");
    target.mCbPswText = finder.castView(view, R.id.cb_psw_text, "field 'mCbPswText'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone_tips, "field 'mTvBindPhoneTips'");
    target.mTvBindPhoneTips = finder.castView(view, R.id.tv_bind_phone_tips, "field 'mTvBindPhoneTips'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mEtPhoneNumber = null;
    target.mLlPhoneNumber = null;
    target.mBtnBack = null;
    target.mCbPswText = null;
    target.mBtnOption = null;
    target.mTvBindPhoneTips = null;
  }
}
