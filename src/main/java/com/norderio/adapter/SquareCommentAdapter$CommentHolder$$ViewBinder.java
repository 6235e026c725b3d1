/*
 * Connects a comment row's views to the fields of a SquareCommentAdapter.CommentHolder, and later
 * releases them. bind finds each view by its resource id inside source through the finder and
 * casts it to the field's declared type. unbind clears the same eight fields so the holder no
 * longer refers to the row's views. bind must run before the adapter reads any of these fields.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.widget.CircleAvatarView;

/**
 * The class is generic on T, so it serves CommentHolder and any subclass of it. It sits in the
 * holder's package so it can assign the holder's package-private fields directly.
 */
public class SquareCommentAdapter$CommentHolder$$ViewBinder<T extends SquareCommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of lines works in two steps. First it requires the view to exist: a missing id
        // makes findRequiredView throw, with the quoted field description in the message. Then it
        // casts the view: a view of another class makes castView throw with the same description.
        View view;
        view = (View) finder.findRequiredView(source, R.id.civ_square_comment_user_head, "field 'mCivSquareCommentUserHead'");
        target.mCivSquareCommentUserHead = (CircleAvatarView) finder.castView(view, R.id.civ_square_comment_user_head, "field 'mCivSquareCommentUserHead'");
        view = (View) finder.findRequiredView(source, R.id.rl_btn_msg_comment_praise, "field 'rl_btn_msg_comment_praise'");
        target.rl_btn_msg_comment_praise = (RelativeLayout) finder.castView(view, R.id.rl_btn_msg_comment_praise, "field 'rl_btn_msg_comment_praise'");
        view = (View) finder.findRequiredView(source, R.id.tv_square_comment_nick_name, "field 'mTvSquareCommentNickName'");
        target.mTvSquareCommentNickName = (TextView) finder.castView(view, R.id.tv_square_comment_nick_name, "field 'mTvSquareCommentNickName'");
        view = (View) finder.findRequiredView(source, R.id.tv_square_comment_send_time, "field 'mTvSquareCommentSendTime'");
        target.mTvSquareCommentSendTime = (TextView) finder.castView(view, R.id.tv_square_comment_send_time, "field 'mTvSquareCommentSendTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_square_comment_like_count, "field 'mTvSquareCommentLikeCount'");
        target.mTvSquareCommentLikeCount = (TextView) finder.castView(view, R.id.tv_square_comment_like_count, "field 'mTvSquareCommentLikeCount'");
        view = (View) finder.findRequiredView(source, R.id.iv_btn_square_comment_praise, "field 'mIvBtnSquareCommentPraise'");
        target.mIvBtnSquareCommentPraise = (ImageView) finder.castView(view, R.id.iv_btn_square_comment_praise, "field 'mIvBtnSquareCommentPraise'");
        view = (View) finder.findRequiredView(source, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
        target.mTvSquareMsgContent = (TextView) finder.castView(view, R.id.tv_square_msg_content, "field 'mTvSquareMsgContent'");
        view = (View) finder.findRequiredView(source, R.id.iv_vip_icon, "field 'mIvVipIcon'");
        // The VIP icon is bound like the other fields, so the comment row layout must contain this
        // id even when the icon stays hidden.
        target.mIvVipIcon = (ImageView) finder.castView(view, R.id.iv_vip_icon, "field 'mIvVipIcon'");
    }

    @Override
    public void unbind(T target) {
        // These lines null exactly the fields that bind assigned, so a released holder keeps no
        // views alive. A field added to bind needs a matching line here.
        target.mCivSquareCommentUserHead = null;
        target.rl_btn_msg_comment_praise = null;
        target.mTvSquareCommentNickName = null;
        target.mTvSquareCommentSendTime = null;
        target.mTvSquareCommentLikeCount = null;
        target.mIvBtnSquareCommentPraise = null;
        target.mTvSquareMsgContent = null;
        target.mIvVipIcon = null;
    }
}
