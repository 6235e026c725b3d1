/*
 * Binds a MoreHolder's single label to its view by id, failing with the field description if the
 * view is absent. unbind clears the field again.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class AdvSearchParamsAdapter$MoreHolder$$ViewBinder<T extends AdvSearchParamsAdapter.MoreHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvItemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_name, "field 'mTvItemName'"), R.id.tv_item_name, "field 'mTvItemName'");
    }

    @Override
    public void unbind(T target) {
        target.mTvItemName = null;
    }
}
