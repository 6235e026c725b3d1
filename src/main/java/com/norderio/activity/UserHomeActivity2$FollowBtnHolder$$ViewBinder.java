/*
 * Fills the four public fields of a FollowBtnHolder from its item view: the follow icon, the
 * progress spinner, the clickable container and the label text. Each id is required, so binding an
 * item view that lacks any of them fails. No listeners are attached; the activity's initFollowBtn
 * sets the container's click handler itself.
 */
package com.norderio.activity;

import android.view.View;

// Generated code from Butter Knife. Do not modify!
public class UserHomeActivity2$FollowBtnHolder$$ViewBinder<T extends com.norderio.activity.UserHomeActivity2.FollowBtnHolder> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
        target.mIvFollowFlag = finder.castView(view, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
        view = finder.findRequiredView(source, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
        target.mProgressBarFollow = finder.castView(view, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
        view = finder.findRequiredView(source, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
        target.mCvBtnFollow = finder.castView(view, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
        view = finder.findRequiredView(source, R.id.tv_follow_btn_text, "field 'mTvFollowBtnText'");
        target.mTvFollowBtnText = finder.castView(view, R.id.tv_follow_btn_text, "field 'mTvFollowBtnText'");
    }

    /**
     * Clears the four fields and touches nothing else in the holder.
     */
    @Override public void unbind(T target) {
        target.mIvFollowFlag = null;
        target.mProgressBarFollow = null;
        target.mCvBtnFollow = null;
        target.mTvFollowBtnText = null;

    }
}
