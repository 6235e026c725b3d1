/*
 * Wires a TextCheckView's three fields to views found by id under source, and routes clicks on the
 * checkbox and on the root layout to the target's onClick. unbind sets the same three fields back
 * to null. Each lookup uses findRequiredView, and its quoted text names the field and method in
 * the error it reports.
 */
package com.norderio.ui.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;

public class TextCheckView$$ViewBinder<T extends TextCheckView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The title view is bound with no click handler, so it stays out of onClick.
        view = finder.findRequiredView(source, R.id.tv_text_check_title, "field 'mTvTextCheckTitle'");
        target.mTvTextCheckTitle = finder.castView(view, R.id.tv_text_check_title, "field 'mTvTextCheckTitle'");
        view = finder.findRequiredView(source, R.id.cb_text_check_box, "field 'mCbTextCheckBox' and method 'onClick'");
        target.mCbTextCheckBox = finder.castView(view, R.id.cb_text_check_box, "field 'mCbTextCheckBox'");
        // A DebouncingOnClickListener calls doClick instead of onClick, so rapid repeat taps can
        // be dropped before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Reusing view switches it to the root layout, so the next listener attaches to the root,
        // not to the checkbox.
        view = finder.findRequiredView(source, R.id.rv_text_check_root, "field 'mRvTextCheckRoot' and method 'onClick'");
        target.mRvTextCheckRoot = finder.castView(view, R.id.rv_text_check_root, "field 'mRvTextCheckRoot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields so the target no longer holds references to the views.
        target.mTvTextCheckTitle = null;
        target.mCbTextCheckBox = null;
        target.mRvTextCheckRoot = null;
    }
}
