/*
 * Binds an ItemHolder's name label and delete button to their views by id. Either lookup fails
 * with the quoted field description if the view is missing or has the wrong type. unbind nulls
 * both fields, so the holder drops the views.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class AdvSearchParamsAdapter$ItemHolder$$ViewBinder<T extends AdvSearchParamsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvItemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'"), R.id.tv_item_name, "field 'mTvItemName'");
        target.mIvBtnDelete = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_btn_delete, "field 'mIvBtnDelete'"), R.id.iv_btn_delete, "field 'mIvBtnDelete'");
    }

    @Override
    public void unbind(T target) {
        target.mTvItemName = null;
        target.mIvBtnDelete = null;
    }
}
