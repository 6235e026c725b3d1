/*
 * Shows comment notices on square posts in a RecyclerView, one row per notice, and opens the
 * commented post's comment page when a row is tapped. The adapter keeps the activity for
 * inflation, Glide loading and navigation, and keeps the caller's list itself, so rows show what
 * that list holds at bind time. Each ViewHolder gets its views through ButterKnife when it is
 * created, and onBindViewHolder then fills them from the notice's user info, time and content.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.activity.SquareCommentActivity;
import com.norderio.bean.json.SquareCommentNewsBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;

import java.util.List;

public class SquareNewsCommentAdapter extends RecyclerView.Adapter<SquareNewsCommentAdapter.ViewHolder> {
    private Activity mActivity;

    /**
     * Notices in display order: position n binds element n, and the list's size is the item count.
     */
    private List<SquareCommentNewsBean.OpinionNoticelistBean> opinion_noticelist = null;

    public SquareNewsCommentAdapter(Activity activity, List<SquareCommentNewsBean.OpinionNoticelistBean> list) {
        mActivity = activity;

        opinion_noticelist = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.item_square_news_comment, parent, false);

        ViewHolder viewHolder = new ViewHolder(layout);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SquareCommentNewsBean.OpinionNoticelistBean msgbean = opinion_noticelist.get(position);

        SquareMsgListBean.SquareListBean.UserInfoBean userInfo = msgbean.getUserInfo();

        String nick_head = userInfo.getThumb_head();
        String nick_name = userInfo.getNickname();

        // With no avatar URL, the avatar view shows the nickname as text. Otherwise Glide loads
        // the URL into it.
        if (TextUtils.isEmpty(nick_head)) {
            holder.mCivSquareMsgUserHead.setText(nick_name);
        } else {
            Glide.with(mActivity).load(nick_head).into(holder.mCivSquareMsgUserHead);
        }

        holder.mTvSquareMsgNickName.setText(nick_name);
        holder.mTvSquareMsgSendTime.setText(msgbean.getCtime());
        holder.mTvSquareMsgContent.setText(StringUtils.utf8UrlDecode(msgbean.getContent()));

        // Declared final so the listener below can read it. A tap acts on the post captured by
        // this row's latest bind.
        final SquareMsgListBean.SquareListBean square_info = msgbean.getSquare_info();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing post, or a post without wine info, counts as deleted. The row then
                // shows a toast saying the publisher removed it instead of navigating.
                if (square_info == null || square_info.getWine_info() == null) {
                    ToastUtils.show(mActivity, "此发布信息已被发布者删除");
                } else {
                    Intent intent = new Intent(mActivity, SquareCommentActivity.class);
                    // The comment page gets the post itself, a flag telling it to request comment
                    // data, and a layout type. SquareMsgBaseAdapter.getItemTypeByImgUrlList
                    // derives that type from the notice's media URLs.
                    intent.putExtra("msg_bean", square_info);
                    intent.putExtra("reload_flag", true);// 是否请求评论数据标志
                    // 根据发布的图片情况判断评论页类型
                    int itemViewType = SquareMsgBaseAdapter.getItemTypeByImgUrlList(msgbean.getMedia_url());
                    intent.putExtra("msg_layout_type", itemViewType);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(opinion_noticelist);
    }

    /**
     * The fields are package-visible so that the ViewBinder can assign them when ButterKnife.bind
     * runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_square_msg_user_head)
        CircleAvatarView mCivSquareMsgUserHead;
        @Bind(R.id.tv_square_msg_nick_name)
        TextView mTvSquareMsgNickName;
        @Bind(R.id.tv_square_msg_send_time)
        TextView mTvSquareMsgSendTime;
        @Bind(R.id.tv_square_msg_content)
        TextView mTvSquareMsgContent;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
