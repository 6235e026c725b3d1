/*
 * Connects the fragment's views to its fields once its layout has been inflated. bind looks up
 * each required view by id, casts it to the field's type and stores it on the target. It also
 * gives the network-refresh button a debounced listener that calls the fragment's onClick. unbind
 * sets the same seven fields back to null. bind must run before any of these fields is read.
 */
package com.norderio.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;
import com.norderio.ui.widget.RecyclerViewUpRefresh;

public class WishRecyclerViewFragment$$ViewBinder<T extends WishRecyclerViewFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, so every id bound here
        // must exist in the inflated layout. The string only names the field in that error
        // message.
        view = finder.findRequiredView(source, R.id.ll_cellar_clock_layout,"field 'mLlCellarClockLayout'");
        target.mLlCellarClockLayout = finder.castView(view,R.id.ll_cellar_clock_layout, "field 'mLlCellarClockLayout'");
        view = finder.findRequiredView(source, R.id.tv_btn_refresh,"field 'mTvBtnRefresh'");
        target.mTvBtnRefresh = finder.castView(view, R.id.tv_btn_refresh, "field 'mTvBtnRefresh'");
        view = finder.findRequiredView(source, R.id.rl_none_data,"field 'mRlNoneData'");
        target.mRlNoneData = finder.castView(view,R.id.rl_none_data, "field 'mRlNoneData'");
        view = finder.findRequiredView(source, R.id.network_refresh,"field 'mNetworkRefresh' and method 'onClick'");
        target.mNetworkRefresh = finder.castView(view, R.id.network_refresh, "field 'mNetworkRefresh'");
        // Debouncing drops a click that arrives before the previous one has been dispatched, so
        // rapid taps on the refresh button produce a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_network_err_layout,"field 'mRlNetworkErrLayout'");
        target.mRlNetworkErrLayout = finder.castView(view,R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
        view = finder.findRequiredView(source, R.id.ptrlv_userhome_wine_cellar_list,"field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view,R.id.ptrlv_userhome_wine_cellar_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swiprefreshlayout,"field 'mSwipRefreshLayout'");
        target.mSwipRefreshLayout = finder.castView(view,R.id.swiprefreshlayout, "field 'mSwipRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this, the fragment's wish-list callback sees a null mSwipRefreshLayout and ignores
        // late responses.
        target.mLlCellarClockLayout = null;
        target.mTvBtnRefresh = null;
        target.mRlNoneData = null;
        target.mNetworkRefresh = null;
        target.mRlNetworkErrLayout = null;
        target.mRecyclerView = null;
        target.mSwipRefreshLayout = null;

    }
}
