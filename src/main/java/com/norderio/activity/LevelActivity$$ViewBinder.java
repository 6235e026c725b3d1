/*
 * Connects LevelActivity's annotated view fields to its inflated layout. bind looks up each view
 * by id through the Finder, casts it into the matching target field, and gives the back button and
 * the experience-log row a debouncing click listener that forwards to onViewClicked. unbind clears
 * the same nine fields so the activity stops holding its views. findRequiredView fails with the
 * description string when an id is absent, so the layout must contain all nine ids.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.R;

public class LevelActivity$$ViewBinder<T extends com.norderio.activity.LevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_progress_bar, "field 'mStateProgressBar'");
    target.mStateProgressBar = finder.castView(view, R.id.state_progress_bar, "field 'mStateProgressBar'");
    // The description names both the field and the click method, so an error for this missing id
    // points at both uses.
    view = finder.findRequiredView(source, R.id.iv_btn_back, "field 'mIvBtnBack' and method 'onViewClicked'");
    target.mIvBtnBack = finder.castView(view, R.id.iv_btn_back, "field 'mIvBtnBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_user_home_head, "field 'mCivUserHomeHead'");
    target.mCivUserHomeHead = finder.castView(view, R.id.civ_user_home_head, "field 'mCivUserHomeHead'");
    view = finder.findRequiredView(source, R.id.tv_lv, "field 'mTvLv'");
    target.mTvLv = finder.castView(view, R.id.tv_lv, "field 'mTvLv'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_exp, "field 'mTvUserExp'");
    target.mTvUserExp = finder.castView(view, R.id.tv_user_exp, "field 'mTvUserExp'");
    view = finder.findRequiredView(source, R.id.vp_power_detail, "field 'mVpPowerDetail'");
    target.mVpPowerDetail = finder.castView(view, R.id.vp_power_detail, "field 'mVpPowerDetail'");
    view = finder.findRequiredView(source, R.id.ll_btn_exp_log, "field 'mLlBtnExpLog' and method 'onViewClicked'");
    target.mLlBtnExpLog = finder.castView(view, R.id.ll_btn_exp_log, "field 'mLlBtnExpLog'");
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_premium, "field 'mTvPremium'");
    target.mTvPremium = finder.castView(view, R.id.tv_premium, "field 'mTvPremium'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views themselves.
    target.mStateProgressBar = null;
    target.mIvBtnBack = null;
    target.mCivUserHomeHead = null;
    target.mTvLv = null;
    target.mTvUserName = null;
    target.mTvUserExp = null;
    target.mVpPowerDetail = null;
    target.mLlBtnExpLog = null;
    target.mTvPremium = null;
  }
}
