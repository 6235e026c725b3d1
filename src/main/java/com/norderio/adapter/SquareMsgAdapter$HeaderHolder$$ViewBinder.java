/*
 * Connects the hot-users header holder to its views: bind finds each of the three required views
 * by resource id in the source view, casts it and stores it in the holder field, and unbind clears
 * the same three fields.
 */
package com.norderio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareMsgAdapter$HeaderHolder$$ViewBinder<T extends SquareMsgAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these ids breaks header creation.
    view = finder.findRequiredView(source, R.id.iv_btn_hide_hot_user, "field 'mIvBtnHideHotUser'");
    target.mIvBtnHideHotUser = finder.castView(view, R.id.iv_btn_hide_hot_user, "field 'mIvBtnHideHotUser'");
    view = finder.findRequiredView(source, R.id.rv_hot_users, "field 'mRvUserList'");
    target.mRvUserList = finder.castView(view, R.id.rv_hot_users, "field 'mRvUserList'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override public void unbind(T target) {
    target.mIvBtnHideHotUser = null;
    target.mRvUserList = null;
    target.mTvName = null;
  }
}
