/*
 * Connects the four views of a custom rating tag row to the fields of its holder: bind looks each
 * one up by ID in the source and casts it to the field's type, and unbind clears the same four
 * fields.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.ui.widget.CustomRatingBar;

public class EditSquareMsgActivity$CustomRatingTagHolder$$ViewBinder<T extends EditSquareMsgActivity.CustomRatingTagHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the ID is not found in
        // source, so every ID here must exist in the row layout.
        target.mTvTagTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_title, "field 'mTvTagTitle'"), R.id.tv_tag_title, "field 'mTvTagTitle'");
        target.mRatingTag = finder.castView((View) finder.findRequiredView(source, R.id.rating_tag, "field 'mRatingTag'"), R.id.rating_tag, "field 'mRatingTag'");
        target.mTvTagDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_desc, "field 'mTvTagDesc'"), R.id.tv_tag_desc, "field 'mTvTagDesc'");
        target.mLlCustomTagItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_custom_tag_item, "field 'mLlCustomTagItem'"), R.id.ll_custom_tag_item, "field 'mLlCustomTagItem'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTagTitle = null;
        target.mRatingTag = null;
        target.mTvTagDesc = null;
        target.mLlCustomTagItem = null;
    }
}
