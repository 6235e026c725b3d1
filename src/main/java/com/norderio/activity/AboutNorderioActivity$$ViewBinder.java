/*
 * Wires the debug-utils button of AboutNorderioActivity for ButterKnife. bind finds the required
 * view in the source, casts it to Button and stores it in the target's field, and unbind clears
 * that field again.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

/**
 * ButterKnife binder for AboutNorderioActivity; findRequiredView throws if the layout lacks
 * btn_open_debug_utils.
 */
public class AboutNorderioActivity$$ViewBinder<T extends AboutNorderioActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_open_debug_utils, "field 'mBtnOpenDebugUtils'");
    target.mBtnOpenDebugUtils = (Button) finder.castView(view, R.id.btn_open_debug_utils, "field 'mBtnOpenDebugUtils'");
  }

  @Override public void unbind(T target) {
    // Clearing the field drops the view reference once the target is unbound.
    target.mBtnOpenDebugUtils = null;
  }
}
