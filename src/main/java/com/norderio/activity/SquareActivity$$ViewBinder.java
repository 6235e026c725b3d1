/*
 * Binds the views of a SquareActivity by resource id into its fields and routes clicks on four of
 * them to its single onClick method. The bind method looks up each required view, casts it to the
 * field's type and, for clickable ones, attaches a debouncing listener. The unbind method later
 * clears the same fields. Each view is looked up and, where needed, given its listener before the
 * shared local variable is reused for the next id.
 */
package com.norderio.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The generic bound lets one binder write the package-visible fields of SquareActivity or any
 * subclass of it.
 */
public class SquareActivity$$ViewBinder<T extends com.norderio.activity.SquareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves nine views from source through the finder. A missing id makes findRequiredView fail
   * with the quoted description, so a layout that lacks any of these ids cannot bind at all.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The listener has to be attached on the next lines, before view is reassigned, because it is
    // the only reference to this button.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener drops rapid repeat taps and then forwards the tap to
    // target.onClick, which tells buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption' and method 'onClick'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ptr_square_refresh, "field 'mPtrSquareRefresh'");
    target.mPtrSquareRefresh = finder.castView(view, R.id.ptr_square_refresh, "field 'mPtrSquareRefresh'");
    view = finder.findRequiredView(source, R.id.rv_square_msg_list, "field 'mRvSquareMsgList'");
    target.mRvSquareMsgList = finder.castView(view, R.id.rv_square_msg_list, "field 'mRvSquareMsgList'");
    view = finder.findRequiredView(source, R.id.tv_news_count, "field 'mTvNewsCount'");
    target.mTvNewsCount = finder.castView(view, R.id.tv_news_count, "field 'mTvNewsCount'");
    view = finder.findRequiredView(source, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    target.mRlNetworkErrLayout = finder.castView(view, R.id.rl_network_err_layout, "field 'mRlNetworkErrLayout'");
    // The retry button is both stored in a field and wired to onClick, like the back, option and
    // exit buttons.
    view = finder.findRequiredView(source, R.id.network_refresh, "field 'mNetworkRefresh' and method 'onClick'");
    target.mNetworkRefresh = finder.castView(view, R.id.network_refresh, "field 'mNetworkRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onClick'");
    target.mBtnExit = finder.castView(view, R.id.btn_exit, "field 'mBtnExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls the nine fields set in bind. The click listeners attached there stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mBtnBack = null;
    target.mBtnOption = null;
    target.mPtrSquareRefresh = null;
    target.mRvSquareMsgList = null;
    target.mTvNewsCount = null;
    target.mRlNetworkErrLayout = null;
    target.mNetworkRefresh = null;
    target.mBtnExit = null;
  }
}
