/*
 * Lets ButterKnife fill MoreParamsAdapter.ItemHolder. bind finds the item name text and the delete
 * control by id in source and casts each to its field's type, so mIvBtnDelete receives a
 * RelativeLayout. The quoted text names the field if the view is missing. unbind nulls both
 * fields.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class MoreParamsAdapter$ItemHolder$$ViewBinder<T extends MoreParamsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'");
    target.mTvItemName = finder.castView(view, R.id.tv_item_name, "field 'mTvItemName'");
    view = finder.findRequiredView(source, R.id.iv_btn_delete, "field 'mIvBtnDelete'");
    target.mIvBtnDelete = finder.castView(view, R.id.iv_btn_delete, "field 'mIvBtnDelete'");
  }

  @Override public void unbind(T target) {
    target.mTvItemName = null;
    target.mIvBtnDelete = null;
  }
}
