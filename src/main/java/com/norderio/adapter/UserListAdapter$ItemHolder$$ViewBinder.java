/*
 * Fills the nine view fields of a UserListAdapter.ItemHolder from a row view, and clears them
 * again. ButterKnife.bind in the ItemHolder constructor runs bind once per holder, before bindItem
 * shows any data. Every lookup is required, so a row layout that lacks one of these ids, or holds
 * a view of another type there, makes bind throw and the holder is never built.
 */
package com.norderio.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.widget.CircleAvatarView;

public class UserListAdapter$ItemHolder$$ViewBinder<T extends UserListAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The finder resolves each id against source, which is the row view given to the holder. The
    // string only names the field in the error message.
    view = finder.findRequiredView(source, R.id.civ_search_user_by_name_head, "field 'mCivSearchUserByNameHead'");
    target.mCivSearchUserByNameHead = (CircleAvatarView) finder.castView(view, R.id.civ_search_user_by_name_head, "field 'mCivSearchUserByNameHead'");
    view = finder.findRequiredView(source, R.id.tv_search_user_by_name_nick_name, "field 'mTvSearchUserByNameNickName'");
    target.mTvSearchUserByNameNickName = (TextView) finder.castView(view, R.id.tv_search_user_by_name_nick_name, "field 'mTvSearchUserByNameNickName'");
    view = finder.findRequiredView(source, R.id.tv_search_user_by_name_fans_count, "field 'mTvSearchUserByNameFansCount'");
    target.mTvSearchUserByNameFansCount = (TextView) finder.castView(view, R.id.tv_search_user_by_name_fans_count, "field 'mTvSearchUserByNameFansCount'");
    view = finder.findRequiredView(source, R.id.iv_label_attention_flag, "field 'mIvLabelAttentionFlag'");
    target.mIvLabelAttentionFlag = (ImageView) finder.castView(view, R.id.iv_label_attention_flag, "field 'mIvLabelAttentionFlag'");
    // FollowBtnHolder binds these same three ids, so when bindItem wraps the same itemView in a
    // FollowBtnHolder, both holders point at the same button views.
    view = finder.findRequiredView(source, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
    target.mIvFollowFlag = (ImageView) finder.castView(view, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
    view = finder.findRequiredView(source, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
    target.mProgressBarFollow = (ProgressBar) finder.castView(view, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
    view = finder.findRequiredView(source, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
    target.mCvBtnFollow = (CardView) finder.castView(view, R.id.cv_btn_follow, "field 'mCvBtnFollow'");
    view = finder.findRequiredView(source, R.id.iv_icon_vip, "field 'mIvIconVip'");
    target.mIvIconVip = (ImageView) finder.castView(view, R.id.iv_icon_vip, "field 'mIvIconVip'");
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'mTvContactName'");
    target.mTvContactName = (TextView) finder.castView(view, R.id.tv_contact_name, "field 'mTvContactName'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference that bind set. A holder that has been unbound cannot go through
    // bindItem until it is bound again.
    target.mCivSearchUserByNameHead = null;
    target.mTvSearchUserByNameNickName = null;
    target.mTvSearchUserByNameFansCount = null;
    target.mIvLabelAttentionFlag = null;
    target.mIvFollowFlag = null;
    target.mProgressBarFollow = null;
    target.mCvBtnFollow = null;
    target.mIvIconVip = null;
    target.mTvContactName = null;
  }
}
