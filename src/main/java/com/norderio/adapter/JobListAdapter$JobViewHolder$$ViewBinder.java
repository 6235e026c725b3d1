/*
 * Lets ButterKnife fill JobListAdapter.JobViewHolder. bind finds the job name text and the
 * check-state icon by id in source, casts each to its field's type and stores it. unbind sets both
 * fields back to null so the holder no longer keeps those views.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class JobListAdapter$JobViewHolder$$ViewBinder<T extends JobListAdapter.JobViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_job_name, "field 'mTvJobName'");
    target.mTvJobName = finder.castView(view, R.id.tv_job_name, "field 'mTvJobName'");
    view = finder.findRequiredView(source, R.id.iv_icon_check_state, "field 'mIvIconCheckState'");
    target.mIvIconCheckState = finder.castView(view, R.id.iv_icon_check_state, "field 'mIvIconCheckState'");
  }

  @Override public void unbind(T target) {
    target.mTvJobName = null;
    target.mIvIconCheckState = null;
  }
}
