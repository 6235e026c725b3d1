/*
 * Fills the three tip-header fields of FollowNoneAdapter.ViewHolder from a view by id through
 * ButterKnife, and clears them again on unbind.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class FollowNoneAdapter$ViewHolder$$ViewBinder<T extends FollowNoneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is first looked up as required, then cast to its field type. The quoted field name
    // feeds ButterKnife's error message if the id is absent or the type differs.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_tips_1, "field 'mTvTips1'");
    target.mTvTips1 = (TextView) finder.castView(view, R.id.tv_tips_1, "field 'mTvTips1'");
    view = (View) finder.findRequiredView(source, R.id.tv_tips_2, "field 'mTvTips2'");
    target.mTvTips2 = (TextView) finder.castView(view, R.id.tv_tips_2, "field 'mTvTips2'");
    view = (View) finder.findRequiredView(source, R.id.cv_btn_goto_login, "field 'mCvBtnGotoLogin'");
    target.mCvBtnGotoLogin = (FrameLayout) finder.castView(view, R.id.cv_btn_goto_login, "field 'mCvBtnGotoLogin'");
  }

  /**
   * Nulls every bound field so the holder lets go of its views.
   */
  @Override
  public void unbind(T target) {
    target.mTvTips1 = null;
    target.mTvTips2 = null;
    target.mCvBtnGotoLogin = null;
  }
}
