/*
 * Shows praise and like notices on square posts in a RecyclerView and opens the post's comment
 * page on tap. It mirrors the comment-notice adapter and adds one icon per row that tells the
 * notice kinds apart. The adapter holds the caller's list and the activity. onCreateViewHolder
 * inflates the praise row, whose views ButterKnife binds in the holder's constructor, and
 * onBindViewHolder fills them from the notice at that position and attaches the click handler.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.activity.SquareCommentActivity;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.SquareNewsPraiseBean;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;

import java.util.List;

public class SquareNewsPraiseAdapter extends RecyclerView.Adapter<SquareNewsPraiseAdapter.ViewHolder> {
    private Activity mActivity;

    /**
     * Read at every bind and count, so changes to the caller's list show after the adapter is
     * notified.
     */
    private List<SquareNewsPraiseBean.OpinionNoticelistBean> opinion_noticelist = null;

    public SquareNewsPraiseAdapter(Activity activity, List<SquareNewsPraiseBean.OpinionNoticelistBean> list) {
        mActivity = activity;

        opinion_noticelist = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.item_square_news_praise, parent, false);

        ViewHolder viewHolder = new ViewHolder(layout);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SquareNewsPraiseBean.OpinionNoticelistBean msgbean = opinion_noticelist.get(position);

        SquareMsgListBean.SquareListBean.UserInfoBean userInfo = msgbean.getUserInfo();

        String nick_head = userInfo.getThumb_head();

        // An empty thumbnail URL makes the avatar display the nickname text. A non-empty one is
        // loaded by Glide.
        if (TextUtils.isEmpty(nick_head)) {
            holder.mCivSquareMsgUserHead.setText(userInfo.getNickname());
        } else {
            Glide.with(mActivity).load(nick_head).into(holder.mCivSquareMsgUserHead);
        }

        holder.mTvSquareMsgNickName.setText(userInfo.getNickname());
        holder.mTvSquareMsgSendTime.setText(msgbean.getCtime());
        holder.mTvSquareMsgContent.setText(StringUtils.utf8UrlDecode(msgbean.getContent()));
        // A notice with no opinion source gets the like icon, and any non-null source gets the
        // praise icon. For example, a notice with opinionsource null shows square_like_selected.
        int resId = msgbean.getOpinionsource() == null ? R.drawable.square_like_selected :
                R.drawable.square_praise_selected;
        holder.mIvNewsTypeIcon.setImageResource(resId);

        // Final so the click listener can capture it; the tap uses the post from this row's latest
        // bind.
        final SquareMsgListBean.SquareListBean square_info = msgbean.getSquare_info();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null post, or one whose wine info is null, is treated as removed by its
                // publisher, and only a toast says so.
                if (square_info == null || square_info.getWine_info() == null) {
                    ToastUtils.show(mActivity, "此发布信息已被发布者删除");
                } else {
                    Intent intent = new Intent(mActivity, SquareCommentActivity.class);
                    // The comment page receives the post, a flag asking it to request comment
                    // data, and a layout type. That type is chosen from the notice's media URLs by
                    // SquareMsgBaseAdapter.getItemTypeByImgUrlList.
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
     * Package-visible fields let the ViewBinder fill them during ButterKnife.bind in the
     * constructor.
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
        @Bind(R.id.iv_news_type_icon)
        ImageView mIvNewsTypeIcon;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
