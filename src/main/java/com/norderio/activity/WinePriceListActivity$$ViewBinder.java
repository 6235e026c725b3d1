/*
 * Connects the price-list activity's eight view fields to the views in its inflated layout, and
 * releases them again. bind finds each view by its resource id in source through the finder, casts
 * it to the field's declared type and stores it on target. unbind sets the same eight fields back
 * to null, so the two methods must keep the same field list.
 */
package com.norderio.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class WinePriceListActivity$$ViewBinder<T extends com.norderio.activity.WinePriceListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: the finder reports an error naming the quoted field when a view id
   * is missing from source, so each of these ids must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    target.mHeaderStautsBar = finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    // No cast is needed here because the back button field is declared as a plain View.
    target.mBtnBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'");
    target.mHeaderCount = finder.castView(view, R.id.header_count, "field 'mHeaderCount'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view = finder.findRequiredView(source, R.id.activity_wine_price_list, "field 'mActivityWinePriceList'");
    target.mActivityWinePriceList = finder.castView(view, R.id.activity_wine_price_list, "field 'mActivityWinePriceList'");
    view = finder.findRequiredView(source, R.id.smart_tab_price, "field 'mSmartTabPrice'");
    target.mSmartTabPrice = finder.castView(view, R.id.smart_tab_price, "field 'mSmartTabPrice'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Nulls each field so the target no longer holds its views after unbinding; any field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mHeaderStautsBar = null;
    target.mBtnBack = null;
    target.mTitle = null;
    target.mHeaderCount = null;
    target.mBtnOption = null;
    target.mActivityWinePriceList = null;
    target.mSmartTabPrice = null;
    target.mViewPager = null;
  }
}
