/*
 * Fills the fragment's view fields from its inflated layout and clears them again. bind looks up
 * each of eight views by resource id and casts it to the type of its field. unbind sets the same
 * eight fields to null. ButterKnife.bind and ButterKnife.unbind in the fragment lead to these two
 * calls, so the fields hold views from view creation until view destruction.
 */
package com.norderio.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.widget.RecyclerViewUpRefresh;

public class PublishRecyclerViewFragment$$ViewBinder<T extends PublishRecyclerViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the message names the field.
    // castView then fails if the view found is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.rl_none_data, "field 'mRlNoneData'");
    target.mRlNoneData = finder.castView(view, R.id.rl_none_data, "field 'mRlNoneData'");
    view = finder.findRequiredView(source, R.id.network_refresh, "field 'mNetworkRefresh'");
    target.mNetworkRefresh = finder.castView(view, R.id.network_refresh, "field 'mNetworkRefresh'");
    view = finder.findRequiredView(source, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    target.mRlNetworkErrLayout = finder.castView(view, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.smrv_user_home_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.smrv_user_home_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiprefreshlayout, "field 'mSwipRefreshLayout'");
    target.mSwipRefreshLayout = finder.castView(view, R.id.swiprefreshlayout, "field 'mSwipRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fab_btn_goto_top, "field 'mFabBtnGotoTop'");
    target.mFabBtnGotoTop = finder.castView(view, R.id.fab_btn_goto_top, "field 'mFabBtnGotoTop'");
    view = finder.findRequiredView(source, R.id.ll_err_state_view, "field 'll_err_state_view'");
    target.ll_err_state_view = finder.castView(view, R.id.ll_err_state_view, "field 'll_err_state_view'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after view destruction is what the fragment's null checks on
    // mSwipRefreshLayout, mRecyclerView and the back-to-top button rely on when a reply or a
    // posted task arrives late.
    target.mRlNoneData = null;
    target.mNetworkRefresh = null;
    target.mRlNetworkErrLayout = null;
    target.mIvDefault = null;
    target.mRecyclerView = null;
    target.mSwipRefreshLayout = null;
    target.mFabBtnGotoTop = null;
    target.ll_err_state_view = null;
  }
}
