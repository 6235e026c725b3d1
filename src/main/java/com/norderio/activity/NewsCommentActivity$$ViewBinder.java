/*
 * Butter Knife binder for NewsCommentActivity: bind looks up seven views in source by id and casts
 * each into the matching field of the target, and unbind sets those same fields back to null.
 */
package com.norderio.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type parameter lets one binder fill any NewsCommentActivity subclass; the fields it assigns
 * directly cannot be private.
 */
public class NewsCommentActivity$$ViewBinder<T extends NewsCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the layout; the quoted field name only
        // labels that error.
        target.mTitle = finder.castView( (View) finder.findRequiredView(source, R.id.title, "field \'mTitle\'"), R.id.title, "field \'mTitle\'");
        target.mHeaderCount = finder.castView( (View) finder.findRequiredView(source, R.id.header_count, "field \'mHeaderCount\'"), R.id.header_count, "field \'mHeaderCount\'");
        target.mBtnOption = finder.castView( (View) finder.findRequiredView(source, R.id.btn_option, "field \'mBtnOption\'"), R.id.btn_option, "field \'mBtnOption\'");
        target.mRvNewsList = finder.castView( (View) finder.findRequiredView(source, R.id.rv_news_list, "field \'mRvNewsList\'"), R.id.rv_news_list, "field \'mRvNewsList\'");
        target.mPtrNewsRefresh = finder.castView( (View) finder.findRequiredView(source, R.id.ptr_news_refresh, "field \'mPtrNewsRefresh\'"), R.id.ptr_news_refresh, "field \'mPtrNewsRefresh\'");
        target.mActivityNewsComment = finder.castView( (View) finder.findRequiredView(source, R.id.activity_news_comment, "field \'mActivityNewsComment\'"), R.id.activity_news_comment, "field \'mActivityNewsComment\'");
        target.mRlNoneData = finder.castView( (View) finder.findRequiredView(source, R.id.rl_none_data, "field \'mRlNoneData\'"), R.id.rl_none_data, "field \'mRlNoneData\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference drops the views after unbinding; any field added to bind needs a
        // matching line here.
        target.mTitle = null;
        target.mHeaderCount = null;
        target.mBtnOption = null;
        target.mRvNewsList = null;
        target.mPtrNewsRefresh = null;
        target.mActivityNewsComment = null;
        target.mRlNoneData = null;
    }
}
