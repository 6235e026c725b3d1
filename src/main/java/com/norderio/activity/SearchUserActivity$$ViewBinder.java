/*
 * Connects SearchUserActivity's annotated fields to views in its layout and wires the search row's
 * click handler. For each field, bind looks up the view by id in source with findRequiredView,
 * which fails with the quoted field description if the id is absent. castView then converts the
 * view to the field's declared type before it is assigned. unbind nulls every field that bind set,
 * so the activity keeps no view references afterward.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchUserActivity$$ViewBinder<T extends com.norderio.activity.SearchUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    target.mHeaderStautsBar = finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_news_count, "field 'mTvNewsCount'");
    target.mTvNewsCount = finder.castView(view, R.id.tv_news_count, "field 'mTvNewsCount'");
    view = finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'");
    target.mHeaderCount = finder.castView(view, R.id.header_count, "field 'mHeaderCount'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    // This description also names onViewClicked, so a missing view is reported against both the
    // field and the click method.
    view = finder.findRequiredView(source, R.id.rl_search_user_head_item, "field 'mRlSearchUserHeadItem' and method 'onViewClicked'");
    target.mRlSearchUserHeadItem = finder.castView(view, R.id.rl_search_user_head_item, "field 'mRlSearchUserHeadItem'");
    // DebouncingOnClickListener drops rapid repeat taps, and each accepted tap is forwarded to the
    // activity with the tapped view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_user_content, "field 'mLlSearchUserContent'");
    target.mLlSearchUserContent = finder.castView(view, R.id.ll_search_user_content, "field 'mLlSearchUserContent'");
    view = finder.findRequiredView(source, R.id.stl_user_group_tab, "field 'mStlUserGroupTab'");
    target.mStlUserGroupTab = finder.castView(view, R.id.stl_user_group_tab, "field 'mStlUserGroupTab'");
    view = finder.findRequiredView(source, R.id.vp_user_group, "field 'mVpUserGroup'");
    target.mVpUserGroup = finder.castView(view, R.id.vp_user_group, "field 'mVpUserGroup'");
  }

  /**
   * Must mirror bind: a field added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mHeaderStautsBar = null;
    target.mBtnBack = null;
    target.mTvNewsCount = null;
    target.mHeaderCount = null;
    target.mBtnOption = null;
    target.mRlSearchUserHeadItem = null;
    target.mLlSearchUserContent = null;
    target.mStlUserGroupTab = null;
    target.mVpUserGroup = null;
  }
}
