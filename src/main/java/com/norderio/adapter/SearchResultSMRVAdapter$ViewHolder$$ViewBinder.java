/*
 * Connects a search result row's twelve views to the matching ViewHolder fields. bind is reached
 * through ButterKnife.bind in the holder's constructor. It looks up each id in the source with
 * findRequiredView and casts the view to the field's declared type. unbind sets the same twelve
 * fields back to null. The ids and fields in both methods must stay in step with the holder's
 * @Bind annotations and with the row layout.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SearchResultSMRVAdapter$ViewHolder$$ViewBinder<T extends SearchResultSMRVAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the inflated layout makes findRequiredView
   * throw, with the quoted field description in the message. The lookups run in field order, so
   * the first missing id leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_results_list_img, "field 'search_results_list_img'");
    target.search_results_list_img = finder.castView(view, R.id.search_results_list_img, "field 'search_results_list_img'");
    // Here the field name differs from the id: the view with id iv_square_msg_country_flag goes
    // into iv_country_flag.
    view = finder.findRequiredView(source, R.id.iv_square_msg_country_flag, "field 'iv_country_flag'");
    target.iv_country_flag = finder.castView(view, R.id.iv_square_msg_country_flag, "field 'iv_country_flag'");
    view = finder.findRequiredView(source, R.id.search_results_list_name_ch, "field 'search_results_list_name_ch'");
    target.search_results_list_name_ch = finder.castView(view, R.id.search_results_list_name_ch, "field 'search_results_list_name_ch'");
    view = finder.findRequiredView(source, R.id.search_results_list_name_en, "field 'search_results_list_name_en'");
    target.search_results_list_name_en = finder.castView(view, R.id.search_results_list_name_en, "field 'search_results_list_name_en'");
    view = finder.findRequiredView(source, R.id.list_linearLayout, "field 'mListLinearLayout'");
    target.mListLinearLayout = finder.castView(view, R.id.list_linearLayout, "field 'mListLinearLayout'");
    view = finder.findRequiredView(source, R.id.ll_region_info_layout, "field 'll_region_info_layout'");
    target.ll_region_info_layout = finder.castView(view, R.id.ll_region_info_layout, "field 'll_region_info_layout'");
    view = finder.findRequiredView(source, R.id.search_results_list_image, "field 'search_results_list_image'");
    target.search_results_list_image = finder.castView(view, R.id.search_results_list_image, "field 'search_results_list_image'");
    view = finder.findRequiredView(source, R.id.search_results_yellow_icon, "field 'search_results_yellow_icon'");
    target.search_results_yellow_icon = finder.castView(view, R.id.search_results_yellow_icon, "field 'search_results_yellow_icon'");
    view = finder.findRequiredView(source, R.id.search_results_list_relative, "field 'search_results_list_relative'");
    target.search_results_list_relative = finder.castView(view, R.id.search_results_list_relative, "field 'search_results_list_relative'");
    view = finder.findRequiredView(source, R.id.tv_search_result_item_region_info, "field 'tv_search_result_item_region_info'");
    target.tv_search_result_item_region_info = finder.castView(view, R.id.tv_search_result_item_region_info, "field 'tv_search_result_item_region_info'");
    view = finder.findRequiredView(source, R.id.ll_wine_info_layout, "field 'll_wine_info_layout'");
    target.ll_wine_info_layout = finder.castView(view, R.id.ll_wine_info_layout, "field 'll_wine_info_layout'");
    view = finder.findRequiredView(source, R.id.rb_btn_set_as_right, "field 'mRbBtnSetAsRight'");
    target.mRbBtnSetAsRight = finder.castView(view, R.id.rb_btn_set_as_right, "field 'mRbBtnSetAsRight'");
  }

  /**
   * Clears each field that bind set, so the holder no longer references the row's views; any later
   * access through these fields sees null.
   */
  @Override public void unbind(T target) {
    target.search_results_list_img = null;
    target.iv_country_flag = null;
    target.search_results_list_name_ch = null;
    target.search_results_list_name_en = null;
    target.mListLinearLayout = null;
    target.ll_region_info_layout = null;
    target.search_results_list_image = null;
    target.search_results_yellow_icon = null;
    target.search_results_list_relative = null;
    target.tv_search_result_item_region_info = null;
    target.ll_wine_info_layout = null;
    target.mRbBtnSetAsRight = null;
  }
}
