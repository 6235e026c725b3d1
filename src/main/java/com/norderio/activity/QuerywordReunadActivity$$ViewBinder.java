/*
 * Copies the button and title views into the activity's mBtnOption and mTitle fields on bind,
 * where findRequiredView fails if either id is absent from the layout, and nulls both fields on
 * unbind so the activity stops holding the views.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

public class QuerywordReunadActivity$$ViewBinder<T extends QuerywordReunadActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mBtnOption = finder.castView((View) finder.findRequiredView(
                source, R.id.btn_option, "field 'mBtnOption'"), R.id.btn_option, "field 'mBtnOption'");
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mBtnOption = null;
        target.mTitle = null;
    }
}
