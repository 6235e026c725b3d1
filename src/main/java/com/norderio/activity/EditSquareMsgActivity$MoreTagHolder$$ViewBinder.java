/*
 * Connects the three views of the extra tags section to the fields of its holder: bind finds each
 * by ID in the source and casts it, and unbind sets the same three fields back to null.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

public class EditSquareMsgActivity$MoreTagHolder$$ViewBinder<T extends EditSquareMsgActivity.MoreTagHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mFblEditOccasion = finder.castView((View) finder.findRequiredView(source, R.id.fbl_edit_occasion, "field 'mFblEditOccasion'"), R.id.fbl_edit_occasion, "field 'mFblEditOccasion'");
        // The field name and the layout ID differ here; the lookup goes by
        // ll_more_tag_content_layout, not by the field's name.
        target.mLlMoreTagLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_more_tag_content_layout, "field 'mLlMoreTagLayout'"), R.id.ll_more_tag_content_layout, "field 'mLlMoreTagLayout'");
        target.mTvOccasionTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_occasion_title, "field 'mTvOccasionTitle'"), R.id.tv_occasion_title, "field 'mTvOccasionTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mFblEditOccasion = null;
        target.mLlMoreTagLayout = null;
        target.mTvOccasionTitle = null;
    }
}
