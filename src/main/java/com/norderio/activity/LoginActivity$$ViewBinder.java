/*
 * Binds five views of the LoginActivity layout into the activity's fields and releases them again.
 * bind looks up each id in source through the ButterKnife finder, which fails when a required view
 * is absent, casts the view to the field's type and assigns it. unbind clears the same five
 * fields. LoginActivity.onCreate triggers bind through ButterKnife.bind(this).
 */
package com.norderio.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.ui.custom.SmoothCheckBox;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing-view error says which field
    // needed it.
    view = finder.findRequiredView(source, R.id.cb_psw_text, "field 'mCbPswText'");
    target.mCbPswText = finder.castView(view, R.id.cb_psw_text, "field 'mCbPswText'");
    view = finder.findRequiredView(source, R.id.cb_agree_protocol, "field 'mCbAgreeProtocol'");
    target.mCbAgreeProtocol = finder.castView(view, R.id.cb_agree_protocol, "field 'mCbAgreeProtocol'");
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'mTvUserProtocol'");
    target.mTvUserProtocol = finder.castView(view, R.id.tv_user_protocol, "field 'mTvUserProtocol'");
    view = finder.findRequiredView(source, R.id.tv_user_privacy, "field 'mTvUserPrivacy'");
    target.mTvUserPrivacy = finder.castView(view, R.id.tv_user_privacy, "field 'mTvUserPrivacy'");
    view = finder.findRequiredView(source, R.id.ll_protocol_and_privacy, "field 'mLlProtocolAndPrivacy'");
    target.mLlProtocolAndPrivacy = finder.castView(view, R.id.ll_protocol_and_privacy, "field 'mLlProtocolAndPrivacy'");
  }

  /**
   * Clears exactly the fields bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCbPswText = null;
    target.mCbAgreeProtocol = null;
    target.mTvUserProtocol = null;
    target.mTvUserPrivacy = null;
    target.mLlProtocolAndPrivacy = null;
  }
}
