/*
 * Connects the seven view fields of SquareMsgListFragment to the views with matching ids in the
 * inflated layout, using ButterKnife's Finder; bind fills them and unbind clears them.
 */
package com.norderio.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareMsgListFragment$$ViewBinder<T extends SquareMsgListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails at once if the layout has no view with the given id, and castView
    // converts the view to the field's declared type; the quoted text names the field in the error
    // raised by either call.
    View view;
    view = finder.findRequiredView(source, R.id.rv_square_msg_list, "field 'mRvSquareMsgList'");
    target.mRvSquareMsgList = finder.castView(view, R.id.rv_square_msg_list, "field 'mRvSquareMsgList'");
    view = finder.findRequiredView(source, R.id.ptr_square_refresh, "field 'mPtrSquareRefresh'");
    target.mPtrSquareRefresh = finder.castView(view, R.id.ptr_square_refresh, "field 'mPtrSquareRefresh'");
    view = finder.findRequiredView(source, R.id.tv_net_err_text, "field 'mTvNetErrText'");
    target.mTvNetErrText = finder.castView(view, R.id.tv_net_err_text, "field 'mTvNetErrText'");
    view = finder.findRequiredView(source, R.id.network_refresh, "field 'mNetworkRefresh'");
    target.mNetworkRefresh = finder.castView(view, R.id.network_refresh, "field 'mNetworkRefresh'");
    view = finder.findRequiredView(source, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    target.mRlNetworkErrLayout = finder.castView(view, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    view = finder.findRequiredView(source, R.id.rl_none_data, "field 'mRlNoneData'");
    target.mRlNoneData = finder.castView(view, R.id.rl_none_data, "field 'mRlNoneData'");
    view = finder.findRequiredView(source, R.id.fab_btn_goto_top, "field 'mFabBtnGotoTop'");
    target.mFabBtnGotoTop = finder.castView(view, R.id.fab_btn_goto_top, "field 'mFabBtnGotoTop'");
  }

  /**
   * Runs when the fragment calls ButterKnife.unbind in onDestroyView; setting each field to null
   * means any code touching these views after that point sees null rather than a view from the old
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.mRvSquareMsgList = null;
    target.mPtrSquareRefresh = null;
    target.mTvNetErrText = null;
    target.mNetworkRefresh = null;
    target.mRlNetworkErrLayout = null;
    target.mRlNoneData = null;
    target.mFabBtnGotoTop = null;
  }
}
