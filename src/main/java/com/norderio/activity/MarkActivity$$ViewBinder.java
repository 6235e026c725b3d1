/*
 * Connects MarkActivity's six @Bind view fields to its inflated layout. bind looks up each id in
 * the source, casts the view to the field's declared type and stores it on the target. The quoted
 * field name is used in the library's error message if a required view is absent. unbind sets the
 * same six fields back to null so the activity stops holding those views.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

public class MarkActivity$$ViewBinder<T extends MarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, so every field
        // is non-null once bind returns. Each lookup must come before its cast, because both use
        // the shared local view.
        view = finder.findRequiredView(source, R.id.ll_btn_goto_tag_editor, "field 'mLlBtnGotoTagEditor'");
        target.mLlBtnGotoTagEditor = finder.castView(view, R.id.ll_btn_goto_tag_editor, "field 'mLlBtnGotoTagEditor'");
        view = finder.findRequiredView(source, R.id.ll_btn_goto_text_editor, "field 'mLlBtnGotoTextEditor'");
        target.mLlBtnGotoTextEditor = finder.castView(view, R.id.ll_btn_goto_text_editor, "field 'mLlBtnGotoTextEditor'");
        view = finder.findRequiredView(source, R.id.fbl_wine_tags_layout, "field 'mFblWineTagsLayout'");
        target.mFblWineTagsLayout = finder.castView(view, R.id.fbl_wine_tags_layout, "field 'mFblWineTagsLayout'");
        view = finder.findRequiredView(source, R.id.ll_tags_layout, "field 'mLlTagsLayout'");
        target.mLlTagsLayout = finder.castView(view, R.id.ll_tags_layout, "field 'mLlTagsLayout'");
        view = finder.findRequiredView(source, R.id.tv_wine_tags_text, "field 'mTvWineTagsText'");
        target.mTvWineTagsText = finder.castView(view, R.id.tv_wine_tags_text, "field 'mTvWineTagsText'");
        view = finder.findRequiredView(source, R.id.ll_btn_wine_tags_text, "field 'mLlBtnWineTagsText'");
        target.mLlBtnWineTagsText = finder.castView(view, R.id.ll_btn_wine_tags_text, "field 'mLlBtnWineTagsText'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order as bind, so a field added to bind needs a matching
        // null here.
        target.mLlBtnGotoTagEditor = null;
        target.mLlBtnGotoTextEditor = null;
        target.mFblWineTagsLayout = null;
        target.mLlTagsLayout = null;
        target.mTvWineTagsText = null;
        target.mLlBtnWineTagsText = null;
    }
}
