/*
 * Wires the ten header and pager fields of ServiceDescriptionActivity to views in the source by
 * resource id, then clears them again. Each field is found with findRequiredView and cast to the
 * field's declared type. Butter Knife throws when a required id is missing, so the quoted field
 * name only labels that error. The unbind method nulls exactly the fields that bind sets, so a new
 * bound field has to be added to both methods.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ServiceDescriptionActivity$$ViewBinder<T extends ServiceDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is searched for each id in turn. The single local view is reused for every lookup
   * and is only a holder until castView assigns the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    target.mHeaderStautsBar = finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_news_count, "field 'mTvNewsCount'");
    target.mTvNewsCount = finder.castView(view, R.id.tv_news_count, "field 'mTvNewsCount'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'");
    target.mHeaderCount = finder.castView(view, R.id.header_count, "field 'mHeaderCount'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    target.mHeaderInActivityLayout = finder.castView(view, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    view = finder.findRequiredView(source, R.id.smart_tab_service, "field 'mSmartTabService'");
    target.mSmartTabService = finder.castView(view, R.id.smart_tab_service, "field 'mSmartTabService'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Dropping these references lets the activity's views be collected once the binding is released.
   * The order does not matter.
   */
  @Override public void unbind(T target) {
    target.mHeaderStautsBar = null;
    target.mBtnBack = null;
    target.mTvNewsCount = null;
    target.mTitle = null;
    target.mHeaderCount = null;
    target.mBtnOption = null;
    target.mHeaderLayout = null;
    target.mHeaderInActivityLayout = null;
    target.mSmartTabService = null;
    target.mViewPager = null;
  }
}
