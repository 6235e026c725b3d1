/*
 * Finds three views in a user row (the avatar view, the nickname text view and the text view whose
 * id names a fans count) and assigns each one to the matching ItemHolder field. Each view goes
 * through findRequiredView and castView, so a missing id or a wrong view type fails at bind time.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.widget.CircleAvatarView;

public class UserFollowAdapter$ItemHolder$$ViewBinder<T extends UserFollowAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_search_user_by_name_head, "field 'mCivSearchUserByNameHead'");
    target.mCivSearchUserByNameHead = finder.castView(view, R.id.civ_search_user_by_name_head, "field 'mCivSearchUserByNameHead'");
    view = finder.findRequiredView(source, R.id.tv_search_user_by_name_nick_name, "field 'mTvSearchUserByNameNickName'");
    target.mTvSearchUserByNameNickName = finder.castView(view, R.id.tv_search_user_by_name_nick_name, "field 'mTvSearchUserByNameNickName'");
    view = finder.findRequiredView(source, R.id.tv_search_user_by_name_fans_count, "field 'mTvSearchUserByNameFansCount'");
    target.mTvSearchUserByNameFansCount = finder.castView(view, R.id.tv_search_user_by_name_fans_count, "field 'mTvSearchUserByNameFansCount'");
  }

  /**
   * Clears all three references, so adding a bound field means adding a lookup in bind and a null
   * assignment here.
   */
  @Override public void unbind(T target) {
    target.mCivSearchUserByNameHead = null;
    target.mTvSearchUserByNameNickName = null;
    target.mTvSearchUserByNameFansCount = null;
  }
}
