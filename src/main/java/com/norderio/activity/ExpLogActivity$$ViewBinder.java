/*
 * Connects the title text and the refreshable list of the log screen to the activity's fields by
 * ID, and unbind clears both fields so the activity no longer holds those views.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.ui.widget.RecyclerViewUpRefresh;

public class ExpLogActivity$$ViewBinder<T extends ExpLogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mRvExpLogList = finder.castView((View) finder.findRequiredView(source, R.id.rv_exp_log_list, "field 'mRvExpLogList'"), R.id.rv_exp_log_list, "field 'mRvExpLogList'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mRvExpLogList = null;
    }
}
