/*
 * Binds nine view fields of SearchHistoryRecyclerViewFragment to views found under the given
 * source by resource id, and clears them again on unbind. ButterKnife.bind(this, mRootView) in the
 * fragment uses this class, and ButterKnife.unbind in onDestroyView calls unbind. The field names
 * and types here must match the @Bind fields in the fragment.
 */
package com.norderio.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.widget.RecyclerViewUpRefresh;

public class SearchHistoryRecyclerViewFragment$$ViewBinder<T extends com.norderio.fragment.SearchHistoryRecyclerViewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up with findRequiredView, so binding fails when the layout has no view
     * with that id. castView then converts it to the field's declared type, and the quoted field
     * text is used in the error message. The order of the pairs does not matter because each
     * lookup is independent.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_cellar_clock_layout, "field 'mLlCellarClockLayout'");
        target.mLlCellarClockLayout = (LinearLayout) finder.castView(view, R.id.ll_cellar_clock_layout, "field 'mLlCellarClockLayout'");
        view = finder.findRequiredView(source, R.id.tv_btn_refresh, "field 'mTvBtnRefresh'");
        target.mTvBtnRefresh = (TextView) finder.castView(view, R.id.tv_btn_refresh, "field 'mTvBtnRefresh'");
        view = finder.findRequiredView(source, R.id.rl_none_data, "field 'mRlNoneData'");
        target.mRlNoneData = (RelativeLayout) finder.castView(view, R.id.rl_none_data, "field 'mRlNoneData'");
        view = finder.findRequiredView(source, R.id.network_refresh, "field 'mNetworkRefresh'");
        target.mNetworkRefresh = (Button) finder.castView(view, R.id.network_refresh, "field 'mNetworkRefresh'");
        view = finder.findRequiredView(source, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
        target.mRlNetworkErrLayout = (RelativeLayout) finder.castView(view, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
        view = finder.findRequiredView(source, R.id.tv_none_data_tip_text, "field 'mTvNoneDataTipText'");
        target.mTvNoneDataTipText = (TextView) finder.castView(view, R.id.tv_none_data_tip_text, "field 'mTvNoneDataTipText'");
        view = finder.findRequiredView(source, R.id.ptrlv_userhome_wine_cellar_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerViewUpRefresh) finder.castView(view, R.id.ptrlv_userhome_wine_cellar_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swiprefreshlayout, "field 'mSwipRefreshLayout'");
        target.mSwipRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiprefreshlayout, "field 'mSwipRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fab_btn_goto_top, "field 'mFabBtnGotoTop'");
        target.mFabBtnGotoTop = (FloatingActionButton) finder.castView(view, R.id.fab_btn_goto_top, "field 'mFabBtnGotoTop'");
    }

    /**
     * Sets every bound field back to null so the fragment keeps no references to views after its
     * view is destroyed. Code that runs later, such as the HTTP callback, has to check for null
     * before using them.
     */
    @Override
    public void unbind(final T target) {
        target.mLlCellarClockLayout = null;
        target.mTvBtnRefresh = null;
        target.mRlNoneData = null;
        target.mNetworkRefresh = null;
        target.mRlNetworkErrLayout = null;
        target.mTvNoneDataTipText = null;
        target.mRecyclerView = null;
        target.mSwipRefreshLayout = null;
        target.mFabBtnGotoTop = null;
    }
}
