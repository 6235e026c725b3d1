/*
 * Binds the four ad views found under the view passed to AdViewHolder to the holder's fields. bind
 * finds each required id under source and casts it to the field type, throwing with the quoted
 * description if an id is missing or has the wrong type; unbind nulls those same fields.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SearchNoResultAndRetryActivity$AdViewHolder$$ViewBinder<T extends com.norderio.activity.SearchNoResultAndRetryActivity.AdViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * No click listeners are set here; the activity attaches the ad clicks itself after the ad
   * loads.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ad_small_img, "field 'mIvAdSmallImg'");
    target.mIvAdSmallImg = finder.castView(view, R.id.iv_ad_small_img, "field 'mIvAdSmallImg'");
    view = finder.findRequiredView(source, R.id.btn_tv_goto_url, "field 'mBtnTvGotoUrl'");
    target.mBtnTvGotoUrl = finder.castView(view, R.id.btn_tv_goto_url, "field 'mBtnTvGotoUrl'");
    view = finder.findRequiredView(source, R.id.tv_ad_content, "field 'mTvAdContent'");
    target.mTvAdContent = finder.castView(view, R.id.tv_ad_content, "field 'mTvAdContent'");
    view = finder.findRequiredView(source, R.id.iv_ad_big_img, "field 'mIvAdBigImg'");
    target.mIvAdBigImg = finder.castView(view, R.id.iv_ad_big_img, "field 'mIvAdBigImg'");
  }

  @Override
  public void unbind(T target) {
    target.mIvAdSmallImg = null;
    target.mBtnTvGotoUrl = null;
    target.mTvAdContent = null;
    target.mIvAdBigImg = null;
  }
}
