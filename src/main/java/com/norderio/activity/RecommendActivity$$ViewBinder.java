/*
 * Binds three views of RecommendActivity by id through the ButterKnife finder and casts the two
 * image views. Clicks on the advanced-search icon go to onViewClicked through a debouncing
 * listener. findRequiredView fails when an id is absent from the layout, and unbind clears all
 * three fields.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = view;
    view = finder.findRequiredView(source, R.id.iv_btn_adv_search, "field 'mIvBtnAdvSearch' and method 'onViewClicked'");
    target.mIvBtnAdvSearch = finder.castView(view, R.id.iv_btn_adv_search, "field 'mIvBtnAdvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_popup, "field 'mIvPopup'");
    target.mIvPopup = finder.castView(view, R.id.iv_popup, "field 'mIvPopup'");
  }

  @Override public void unbind(T target) {
    target.mBtnOption = null;
    target.mIvBtnAdvSearch = null;
    target.mIvPopup = null;
  }
}
