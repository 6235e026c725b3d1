/*
 * Connects the six views of an ExpertRecommendAdapter.ItemHolder to its fields: bind looks each id
 * up in the row view and casts it to the field's declared type, and unbind sets every field back
 * to null. ButterKnife.bind in the holder's constructor is what runs bind.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class ExpertRecommendAdapter$ItemHolder$$ViewBinder<T extends ExpertRecommendAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout lacking one of these ids fails at bind time with
    // the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.tv_recommend_title, "field 'mTvRecommendTitle'");
    target.mTvRecommendTitle = finder.castView(view, R.id.tv_recommend_title, "field 'mTvRecommendTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'mTvRmb'");
    target.mTvRmb = finder.castView(view, R.id.tv_rmb, "field 'mTvRmb'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'");
    target.mTvLabel = finder.castView(view, R.id.tv_label, "field 'mTvLabel'");
    view = finder.findRequiredView(source, R.id.tv_source_and_date, "field 'mTvSourceAndDate'");
    target.mTvSourceAndDate = finder.castView(view, R.id.tv_source_and_date, "field 'mTvSourceAndDate'");
  }

  public void unbind(T target) {
    target.mIvImg = null;
    target.mTvRecommendTitle = null;
    target.mTvPrice = null;
    target.mTvRmb = null;
    target.mTvLabel = null;
    target.mTvSourceAndDate = null;
  }
}
