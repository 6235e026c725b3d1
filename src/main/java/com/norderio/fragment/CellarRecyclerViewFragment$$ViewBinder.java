/*
 * Connects the nine annotated view fields of CellarRecyclerViewFragment to views in an inflated
 * layout, and clears those fields again. ButterKnife calls bind with a Finder and a source holding
 * the views. For each field, bind looks up the view by resource id and casts it to the field's
 * declared type before assigning it. unbind sets the same nine fields back to null, so it should
 * run only after a matching bind.
 */
package com.norderio.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class CellarRecyclerViewFragment$$ViewBinder<T extends com.norderio.fragment.CellarRecyclerViewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view by id, and castView converts it
   * to the field's type. The quoted description names the field in the error ButterKnife raises
   * when the id is missing or the view has the wrong type, so one bad id stops the binding at that
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_cellar_clock_layout, "field 'mLlCellarClockLayout'");
    target.mLlCellarClockLayout = finder.castView(view, R.id.ll_cellar_clock_layout, "field 'mLlCellarClockLayout'");
    view = finder.findRequiredView(source, R.id.tv_btn_refresh, "field 'mTvBtnRefresh'");
    target.mTvBtnRefresh = finder.castView(view, R.id.tv_btn_refresh, "field 'mTvBtnRefresh'");
    view = finder.findRequiredView(source, R.id.rl_none_data, "field 'mRlNoneData'");
    target.mRlNoneData = finder.castView(view, R.id.rl_none_data, "field 'mRlNoneData'");
    view = finder.findRequiredView(source, R.id.network_refresh, "field 'mNetworkRefresh'");
    target.mNetworkRefresh = finder.castView(view, R.id.network_refresh, "field 'mNetworkRefresh'");
    view = finder.findRequiredView(source, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    target.mRlNetworkErrLayout = finder.castView(view, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    view = finder.findRequiredView(source, R.id.tv_none_data_tip_text, "field 'mTvNoneDataTipText'");
    target.mTvNoneDataTipText = finder.castView(view, R.id.tv_none_data_tip_text, "field 'mTvNoneDataTipText'");
    view = finder.findRequiredView(source, R.id.ptrlv_userhome_wine_cellar_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.ptrlv_userhome_wine_cellar_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiprefreshlayout, "field 'mSwipRefreshLayout'");
    target.mSwipRefreshLayout = finder.castView(view, R.id.swiprefreshlayout, "field 'mSwipRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fab_btn_goto_top, "field 'mFabBtnGotoTop'");
    target.mFabBtnGotoTop = finder.castView(view, R.id.fab_btn_goto_top, "field 'mFabBtnGotoTop'");
  }

  /**
   * Nulls the same fields that bind fills, so the fragment stops holding views after its view is
   * destroyed. Code that touches these fields afterwards must check for null first.
   */
  @Override public void unbind(T target) {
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
