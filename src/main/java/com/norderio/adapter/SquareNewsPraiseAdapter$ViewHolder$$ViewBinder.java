/*
 * Looks up the five views of a praise row by resource id, including the notice-type icon, and
 * assigns them to the fields of a SquareNewsPraiseAdapter.ViewHolder. It nulls those fields again
 * on unbind. ButterKnife.bind in the holder's constructor calls bind. Each required lookup and
 * cast fails with a message naming the field when the view is missing or has another type, so
 * item_square_news_praise must provide every id. The first four ids are the same ones the comment
 * row uses.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.widget.CircleAvatarView;

public class SquareNewsPraiseAdapter$ViewHolder$$ViewBinder<T extends SquareNewsPraiseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_square_msg_user_head, "field 'mCivSquareMsgUserHead'");
    target.mCivSquareMsgUserHead = finder.castView(view, R.id.civ_square_msg_user_head, "field 'mCivSquareMsgUserHead'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_nick_name, "field 'mTvSquareMsgNickName'");
    target.mTvSquareMsgNickName = finder.castView(view, R.id.tv_square_msg_nick_name, "field 'mTvSquareMsgNickName'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_send_time, "field 'mTvSquareMsgSendTime'");
    target.mTvSquareMsgSendTime = finder.castView(view, R.id.tv_square_msg_send_time, "field 'mTvSquareMsgSendTime'");
    view = finder.findRequiredView(source, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
    target.mTvSquareMsgContent = finder.castView(view, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
    view = finder.findRequiredView(source, R.id.iv_news_type_icon, "field 'mIvNewsTypeIcon'");
    target.mIvNewsTypeIcon = finder.castView(view, R.id.iv_news_type_icon, "field 'mIvNewsTypeIcon'");
  }

  /**
   * Clears all five fields so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mCivSquareMsgUserHead = null;
    target.mTvSquareMsgNickName = null;
    target.mTvSquareMsgSendTime = null;
    target.mTvSquareMsgContent = null;
    target.mIvNewsTypeIcon = null;
  }
}
