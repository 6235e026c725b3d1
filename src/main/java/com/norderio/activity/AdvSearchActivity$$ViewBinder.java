/*
 * Copies views from an inflated layout into the fields of an AdvSearchActivity, and clears those
 * fields again. bind finds each view by its resource id in source, casts it to the field's
 * declared type and assigns it to the target. unbind sets the same thirteen fields back to null,
 * so the activity no longer holds references to the views. bind must run after the layout has been
 * inflated, because every lookup is required and fails when its id cannot be found.
 */
package com.norderio.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * This class reads and writes the bound fields directly, so in AdvSearchActivity they cannot be
 * private.
 */
public class AdvSearchActivity$$ViewBinder<T extends AdvSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines handles one field. findRequiredView throws when the id is not present in
   * source, and the quoted text names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the view that was found to the cast on the next
    // line.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // The cast target is taken from the field's declared type, so a layout view of a different
    // class fails here instead of at its first use.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.stl_adv_search_pages, "field 'mStlAdvSearchPages'");
    target.mStlAdvSearchPages = finder.castView(view, R.id.stl_adv_search_pages, "field 'mStlAdvSearchPages'");
    view = finder.findRequiredView(source, R.id.tv_adv_search_count_indicator, "field 'mTvAdvSearchCountIndicator'");
    target.mTvAdvSearchCountIndicator = finder.castView(view, R.id.tv_adv_search_count_indicator, "field 'mTvAdvSearchCountIndicator'");
    view = finder.findRequiredView(source, R.id.btn_start_adv_search, "field 'mBtnStartAdvSearch'");
    target.mBtnStartAdvSearch = finder.castView(view, R.id.btn_start_adv_search, "field 'mBtnStartAdvSearch'");
    view = finder.findRequiredView(source, R.id.ll_btn_bar, "field 'mLlBtnBar'");
    target.mLlBtnBar = finder.castView(view, R.id.ll_btn_bar, "field 'mLlBtnBar'");
    view = finder.findRequiredView(source, R.id.iv_adv_screening, "field 'mIvAdvScreening'");
    target.mIvAdvScreening = finder.castView(view, R.id.iv_adv_screening, "field 'mIvAdvScreening'");
    view = finder.findRequiredView(source, R.id.tv_params_count, "field 'mTvParamsCount'");
    target.mTvParamsCount = finder.castView(view, R.id.tv_params_count, "field 'mTvParamsCount'");
    view = finder.findRequiredView(source, R.id.rl_btn_edit_adv_params, "field 'mRlBtnEditAdvParams'");
    target.mRlBtnEditAdvParams = finder.castView(view, R.id.rl_btn_edit_adv_params, "field 'mRlBtnEditAdvParams'");
    view = finder.findRequiredView(source, R.id.vp_adv_search_params, "field 'mVpAdvSearchParams'");
    target.mVpAdvSearchParams = finder.castView(view, R.id.vp_adv_search_params, "field 'mVpAdvSearchParams'");
    view = finder.findRequiredView(source, R.id.ll_btn_cleanup, "field 'mLlBtnCleanup'");
    target.mLlBtnCleanup = finder.castView(view, R.id.ll_btn_cleanup, "field 'mLlBtnCleanup'");
    view = finder.findRequiredView(source, R.id.fl_selected_params_layout, "field 'mFlSelectedParamsLayout'");
    target.mFlSelectedParamsLayout = finder.castView(view, R.id.fl_selected_params_layout, "field 'mFlSelectedParamsLayout'");
    view = finder.findRequiredView(source, R.id.rl_edit_params_layout, "field 'mRlEditParamsLayout'");
    target.mRlEditParamsLayout = finder.castView(view, R.id.rl_edit_params_layout, "field 'mRlEditParamsLayout'");
    view = finder.findRequiredView(source, R.id.rl_edit_params_bg_layout, "field 'mRlEditParamsBgLayout'");
    target.mRlEditParamsBgLayout = finder.castView(view, R.id.rl_edit_params_bg_layout, "field 'mRlEditParamsBgLayout'");
  }

  /**
   * Clears exactly the fields that bind sets, so any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mStlAdvSearchPages = null;
    target.mTvAdvSearchCountIndicator = null;
    target.mBtnStartAdvSearch = null;
    target.mLlBtnBar = null;
    target.mIvAdvScreening = null;
    target.mTvParamsCount = null;
    target.mRlBtnEditAdvParams = null;
    target.mVpAdvSearchParams = null;
    target.mLlBtnCleanup = null;
    target.mFlSelectedParamsLayout = null;
    target.mRlEditParamsLayout = null;
    target.mRlEditParamsBgLayout = null;
  }
}
