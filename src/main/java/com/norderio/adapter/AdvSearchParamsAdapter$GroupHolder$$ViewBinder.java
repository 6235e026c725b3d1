/*
 * Binds a GroupHolder's three view fields to the views with their ids in the row layout, casting
 * each view to its field's type. findRequiredView fails with the quoted field description if an id
 * is absent, and castView fails the same way on a type mismatch. unbind sets all three fields back
 * to null, so the holder stops referencing the views.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.norderio.activity.R;

public class AdvSearchParamsAdapter$GroupHolder$$ViewBinder<T extends AdvSearchParamsAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvGroupName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_name, "field 'mTvGroupName'"), R.id.tv_group_name, "field 'mTvGroupName'");
        target.mCbGrapeBlend = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_grape_blend, "field 'mCbGrapeBlend'"), R.id.cb_grape_blend, "field 'mCbGrapeBlend'");
        target.mFblAdvItem = (FlexboxLayout) finder.castView((View) finder.findRequiredView(source, R.id.fbl_adv_item, "field 'mFblAdvItem'"), R.id.fbl_adv_item, "field 'mFblAdvItem'");
    }

    @Override
    public void unbind(T target) {
        target.mTvGroupName = null;
        target.mCbGrapeBlend = null;
        target.mFblAdvItem = null;
    }
}
