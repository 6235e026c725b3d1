/*
 * Connects SearchUserByNameActivity's annotated fields to views in its layout. For each of the ten
 * fields, bind looks up the view by id with findRequiredView, which fails with the quoted field
 * description if the id is absent. castView then converts the view to the field's declared type
 * before it is assigned. No listeners are attached here, because the activity sets its own in
 * initView. unbind nulls the same ten fields.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SearchUserByNameActivity$$ViewBinder<T extends com.norderio.activity.SearchUserByNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    target.mHeaderStautsBar = finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'");
    target.mHeaderCount = finder.castView(view, R.id.header_count, "field 'mHeaderCount'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view = finder.findRequiredView(source, R.id.iv_search_user_head_icon, "field 'mIvSearchUserHeadIcon'");
    target.mIvSearchUserHeadIcon = finder.castView(view, R.id.iv_search_user_head_icon, "field 'mIvSearchUserHeadIcon'");
    view = finder.findRequiredView(source, R.id.et_search_user, "field 'mEtSearchUser'");
    target.mEtSearchUser = finder.castView(view, R.id.et_search_user, "field 'mEtSearchUser'");
    view = finder.findRequiredView(source, R.id.tv_btn_search, "field 'mTvBtnSearch'");
    target.mTvBtnSearch = finder.castView(view, R.id.tv_btn_search, "field 'mTvBtnSearch'");
    // SearchUserActivity binds this id as a RelativeLayout. Here castView must yield the
    // LinearLayout this activity's field declares, or binding fails.
    view = finder.findRequiredView(source, R.id.rl_search_user_head_item, "field 'mRlSearchUserHeadItem'");
    target.mRlSearchUserHeadItem = finder.castView(view, R.id.rl_search_user_head_item, "field 'mRlSearchUserHeadItem'");
    view = finder.findRequiredView(source, R.id.rv_search_user_by_name_result_list, "field 'mRvSearchUserByNameResultList'");
    target.mRvSearchUserByNameResultList = finder.castView(view, R.id.rv_search_user_by_name_result_list, "field 'mRvSearchUserByNameResultList'");
    // Each field is found independently by id within source, so the lookup order does not matter.
    view = finder.findRequiredView(source, R.id.activity_search_user_by_name, "field 'mActivitySearchUserByName'");
    target.mActivitySearchUserByName = finder.castView(view, R.id.activity_search_user_by_name, "field 'mActivitySearchUserByName'");
  }

  /**
   * Any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mHeaderStautsBar = null;
    target.mTitle = null;
    target.mHeaderCount = null;
    target.mBtnOption = null;
    target.mIvSearchUserHeadIcon = null;
    target.mEtSearchUser = null;
    target.mTvBtnSearch = null;
    target.mRlSearchUserHeadItem = null;
    target.mRvSearchUserByNameResultList = null;
    target.mActivitySearchUserByName = null;
  }
}
