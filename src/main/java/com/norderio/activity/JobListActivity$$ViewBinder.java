/*
 * Binds four views of a JobListActivity layout to the activity's package-visible fields, and
 * clears them again. bind looks each id up in the source and casts it to the field's type, and
 * unbind drops the references.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

public class JobListActivity$$ViewBinder<T extends JobListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every id here is required, so a layout missing any of them makes binding fail instead of
        // leaving a field null.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
        target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
        view = finder.findRequiredView(source, R.id.rv_job_list, "field 'mRvJobList'");
        target.mRvJobList = finder.castView(view, R.id.rv_job_list, "field 'mRvJobList'");
        view = finder.findRequiredView(source, R.id.srl_job_list, "field 'mSrlJobList'");
        target.mSrlJobList = finder.castView(view, R.id.srl_job_list, "field 'mSrlJobList'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released once the activity no longer needs them.
        target.mTitle = null;
        target.mBtnOption = null;
        target.mRvJobList = null;
        target.mSrlJobList = null;
    }
}
