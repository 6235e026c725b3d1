/*
 * Binds the view fields of NewsPraiseActivity for ButterKnife. bind looks up each of the four
 * views by resource id and assigns it to the matching field, and unbind clears the same fields.
 * NewsPraiseActivity runs this through ButterKnife.bind in onCreate, before any of the fields are
 * used.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.R;

public class NewsPraiseActivity$$ViewBinder<T extends NewsPraiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout. castView then converts the found View to the field's declared type.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.rv_news_list, "field 'mRvNewsList'");
        target.mRvNewsList = finder.castView(view, R.id.rv_news_list, "field 'mRvNewsList'");
        view = finder.findRequiredView(source, R.id.ptr_news_refresh, "field 'mPtrNewsRefresh'");
        target.mPtrNewsRefresh = finder.castView(view, R.id.ptr_news_refresh, "field 'mPtrNewsRefresh'");
        view = finder.findRequiredView(source, R.id.rl_none_data, "field 'mRlNoneData'");
        target.mRlNoneData = finder.castView(view, R.id.rl_none_data, "field 'mRlNoneData'");
    }

    /**
     * Clearing the fields stops the target from holding views once they are no longer needed.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mRvNewsList = null;
        target.mPtrNewsRefresh = null;
        target.mRlNoneData = null;
    }
}
