/*
 * Connects the search result screen's views to the fields of a SearchResultActivity. bind finds
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. It also routes taps on the feedback icon to target.onClick() through a debouncing
 * listener. unbind sets the same eight fields back to null so the activity no longer holds those
 * views. bind must run before any of these fields are read, and findRequiredView fails when an id
 * is missing from the layout, naming the field from the quoted text.
 */
package com.norderio.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The feedback icon is looked up once and used both for the field and for the click
        // listener; DebouncingOnClickListener drops a click that follows too soon after the last
        // one, so a double tap does not open the dialog twice.
        view = finder.findRequiredView(source, R.id.iv_search_feedback, "field 'mIvSearchFeedback' and method 'onClick'");
        target.mIvSearchFeedback = finder.castView(view, R.id.iv_search_feedback, "field 'mIvSearchFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // The remaining seven views are bound field-only with no listeners; the cast fails if the
        // layout's view type differs from the declared field type.
        target.mSmrySearchResult = finder.castView(finder.findRequiredView(source, R.id.smry_search_result, "field 'mSmrySearchResult'"), R.id.smry_search_result, "field 'mSmrySearchResult'");
        target.mBtnOption = finder.castView(finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'"), R.id.btn_option, "field 'mBtnOption'");
        target.mLlSearchResultRoot = finder.castView(finder.findRequiredView(source, R.id.ll_search_result_root, "field 'mLlSearchResultRoot'"), R.id.ll_search_result_root, "field 'mLlSearchResultRoot'");
        target.mTvNetErrText = finder.castView(finder.findRequiredView(source, R.id.tv_net_err_text, "field 'mTvNetErrText'"), R.id.tv_net_err_text, "field 'mTvNetErrText'");
        target.mNetworkRefresh = finder.castView(finder.findRequiredView(source, R.id.network_refresh, "field 'mNetworkRefresh'"), R.id.network_refresh, "field 'mNetworkRefresh'");
        target.mRlNetworkErrLayout = finder.castView(finder.findRequiredView(source, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'"), R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
        target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so a field added to bind needs a matching null
        // assignment.
        target.mIvSearchFeedback = null;
        target.mSmrySearchResult = null;
        target.mBtnOption = null;
        target.mLlSearchResultRoot = null;
        target.mTvNetErrText = null;
        target.mNetworkRefresh = null;
        target.mRlNetworkErrLayout = null;
        target.mSwipeRefreshLayout = null;
    }
}
