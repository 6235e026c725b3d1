/*
 * Wires the fragment's annotated view fields to views in its inflated layout and clears them
 * again. bind finds each view by resource id in the source, casts it to the field's type and
 * stores it on the target. It also gives the retry button a click listener that calls the target's
 * onClick. unbind sets the same six fields back to null, so the fragment holds no views once its
 * layout is gone.
 */
package com.norderio.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;
import com.norderio.ui.widget.RecyclerViewUpRefresh;

public class FollowRecyleViewFragment$$ViewBinder<T extends FollowRecyleViewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing, and castView
   * fails the same way on a type mismatch. Each id here must exist in the layout with the matching
   * widget class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_none_data, "field 'mRlNoneData'");
    target.mRlNoneData = (RelativeLayout) finder.castView(view, R.id.rl_none_data, "field 'mRlNoneData'");
    view = finder.findRequiredView(source, R.id.tv_none_data_tip_text, "field 'mTvNoneDataTipText'");
    target.mTvNoneDataTipText = (TextView) finder.castView(view, R.id.tv_none_data_tip_text, "field 'mTvNoneDataTipText'");
    view = finder.findRequiredView(source, R.id.network_refresh, "field 'mNetworkRefresh' and method 'onClick'");
    target.mNetworkRefresh = (Button) finder.castView(view, R.id.network_refresh, "field 'mNetworkRefresh'");
    // The debouncing listener ignores a click that follows too closely on the previous one, so
    // quick repeated taps do not start several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    target.mRlNetworkErrLayout = (RelativeLayout) finder.castView(view, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    view = finder.findRequiredView(source, R.id.smrv_user_home_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerViewUpRefresh) finder.castView(view, R.id.smrv_user_home_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiprefreshlayout, "field 'mSwipRefreshLayout'");
    target.mSwipRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiprefreshlayout, "field 'mSwipRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRlNoneData = null;
    target.mTvNoneDataTipText = null;
    target.mNetworkRefresh = null;
    target.mRlNetworkErrLayout = null;
    target.mRecyclerView = null;
    target.mSwipRefreshLayout = null;
  }
}
