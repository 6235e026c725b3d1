/*
 * Connects a FollowBtnHolder to the three follow-button views inside a row. bind finds each view
 * by id through the finder and casts it, and the quoted field name labels the error if the view is
 * missing or has the wrong type. unbind clears the same three fields.
 */
package com.norderio.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class UserListAdapter$FollowBtnHolder$$ViewBinder<T extends UserListAdapter.FollowBtnHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
    target.mIvFollowFlag = (ImageView) finder.castView(view, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
    view = finder.findRequiredView(source, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
    target.mProgressBarFollow = (ProgressBar) finder.castView(view, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
    view = finder.findRequiredView(source, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
    target.mCvBtnFollow = (CardView) finder.castView(view, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
  }

  /**
   * Nulls the three fields so the holder stops referring to the row's views until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mIvFollowFlag = null;
    target.mProgressBarFollow = null;
    target.mCvBtnFollow = null;
  }
}
