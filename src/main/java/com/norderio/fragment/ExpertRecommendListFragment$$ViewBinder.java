/*
 * Binds nine of the fragment's layout views to its fields by resource id, and routes clicks on the
 * network-refresh button to the fragment's onClick. unbind sets those same fields back to null.
 * bind must run on an inflated view hierarchy before the fragment touches any bound field.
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
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;
import com.norderio.ui.widget.RecyclerViewUpRefresh;

public class ExpertRecommendListFragment$$ViewBinder<T extends com.norderio.fragment.ExpertRecommendListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up with findRequiredView, so a layout lacking any of these ids fails
     * during binding instead of leaving a null field. castView then converts the view to the
     * field's declared type, and the quoted text names the field in the error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_cellar_clock_layout, "field 'mLlCellarClockLayout'");
        target.mLlCellarClockLayout = finder.castView(view, R.id.ll_cellar_clock_layout, "field 'mLlCellarClockLayout'");
        view = finder.findRequiredView(source, R.id.tv_btn_refresh, "field 'mTvBtnRefresh'");
        target.mTvBtnRefresh = finder.castView(view, R.id.tv_btn_refresh, "field 'mTvBtnRefresh'");
        view = finder.findRequiredView(source, R.id.rl_none_data, "field 'mRlNoneData'");
        target.mRlNoneData = finder.castView(view, R.id.rl_none_data, "field 'mRlNoneData'");
        // This single lookup feeds both the field and the click listener, so both use the same
        // view.
        view = finder.findRequiredView(source, R.id.network_refresh, "field 'mNetworkRefresh' and method 'onClick'");
        target.mNetworkRefresh = finder.castView(view, R.id.network_refresh, "field 'mNetworkRefresh'");
        // The debouncing listener forwards taps to the fragment's onClick and ignores back-to-back
        // taps in between.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClick();
            }
          });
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
   * Clears exactly the fields bind set. The fragment's callbacks check mRlNetworkErrLayout and
   * mFabBtnGotoTop for null to detect this unbound state.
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
