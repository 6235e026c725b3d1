/*
 * Binds the three bottom-button views of a CellarCollectAdapter.BtnLayoutHolder by resource id,
 * and clears them again on unbind.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class CellarCollectAdapter$BtnLayoutHolder$$ViewBinder<T extends CellarCollectAdapter.BtnLayoutHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails on a missing id and castView on a wrong view type, so either all three
   * fields are set or binding stops; the quoted field names only label that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bottom_btn_layout, "field 'll_bottom_btn_layout'");
    target.ll_bottom_btn_layout = (LinearLayout) finder.castView(view, R.id.ll_bottom_btn_layout, "field 'll_bottom_btn_layout'");
    view = finder.findRequiredView(source, R.id.tv_btn_detail, "field 'tv_btn_detail'");
    target.tv_btn_detail = (TextView) finder.castView(view, R.id.tv_btn_detail, "field 'tv_btn_detail'");
    view = finder.findRequiredView(source, R.id.tv_btn_buy, "field 'tv_btn_buy'");
    target.tv_btn_buy = (TextView) finder.castView(view, R.id.tv_btn_buy, "field 'tv_btn_buy'");
  }

  /**
   * Dropping the references lets the holder outlive its views without keeping them alive.
   */
  @Override public void unbind(T target) {
    target.ll_bottom_btn_layout = null;
    target.tv_btn_detail = null;
    target.tv_btn_buy = null;
  }
}
