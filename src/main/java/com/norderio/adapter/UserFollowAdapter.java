/*
 * Shows a list of user info beans as rows, each with an avatar, a nickname and a signature, and
 * opens that user's home screen when a row is tapped. getItemViewType returns MSG_ITEM for every
 * position, so onCreateViewHolder inflates item_search_user_by_name into an ItemHolder.
 * onBindViewHolder then fills that holder from nickNameList at the same index, since HEADER_COUNT
 * is zero. Footer text and a FootHolder are stored in fields, and footerText reaches a footer's
 * view only when a FootHolder is bound.
 */
package com.norderio.adapter;

import android.app.Activity;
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
import com.norderio.activity.UserHomeActivity2;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.utils.ListUtils;

import java.util.List;

public class UserFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    private static final int MSG_ITEM = 0;

    private static final int FOOT = 1;
    private static final int HEADER = 2;

    /**
     * With HEADER_COUNT at zero, adapter positions map straight to list indices; both getItemCount
     * and onBindViewHolder add this value.
     */
    private final int HEADER_COUNT = 0;
    private final int FOOTER_COUNT = 1;
    /**
     * Stays empty until setFooterText is called, and is copied into a FootHolder's text view only
     * when that holder is bound.
     */
    private String footerText = "";
    private Activity mActivity;
    private FootHolder mFootHolder;
    private List<SquareMsgListBean.SquareListBean.UserInfoBean> nickNameList;

    public UserFollowAdapter(Activity activity, List<SquareMsgListBean.SquareListBean.UserInfoBean> list) {
        mActivity = activity;
        nickNameList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == MSG_ITEM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_search_user_by_name, parent, false);
            holder = new ItemHolder(view);
        } else if (viewType == HEADER) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.recycler_header2, parent, false);
            // The header height is replaced with the user_header_height dimension only when the
            // host is UserHomeActivity2. getLayoutParams has a value here because inflate was
            // given the parent.
            if (mActivity instanceof UserHomeActivity2) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) mActivity.getResources().getDimension(R.dimen.user_header_height);
                view.setLayoutParams(layoutParams);
            }
            holder = new RecyclerHeaderViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position_no_header) {
        // For example, adapter position 3 plus HEADER_COUNT 0 reads nickNameList.get(3).
        int position = position_no_header + HEADER_COUNT;
        if (holder instanceof UserFollowAdapter.ItemHolder) {
            final ItemHolder itemHolder = (UserFollowAdapter.ItemHolder) holder;
            // When ListUtils reports the list empty, the holder keeps whatever it showed before.
            if (ListUtils.isEmpty(nickNameList)) {
                return;
            }
            final SquareMsgListBean.SquareListBean.UserInfoBean nicknameBean = nickNameList.get(position);
            String headUrls = nicknameBean.getThumb_head();

            // Without a head URL, the nickname is handed to the avatar view as text. Otherwise
            // Glide loads the URL, shows the default icon until the image arrives and skips the
            // fade-in.
            if (TextUtils.isEmpty(headUrls)) {
                itemHolder.mCivSearchUserByNameHead.setText(nicknameBean.getNickname());
            } else {
                Glide.with(mActivity).load(headUrls).placeholder(R.drawable.login_user_default_icon).dontAnimate().into(itemHolder.mCivSearchUserByNameHead);
            }

            itemHolder.mTvSearchUserByNameNickName.setText(nicknameBean.getNickname());
            String signature = nicknameBean.getSignature();
            itemHolder.mTvSearchUserByNameFansCount.setText(signature);

            // Each bind replaces the listener, so a recycled row opens the user it currently
            // shows.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomeActivity2.openUserHomeByInfoBean(mActivity, nicknameBean);
                }
            });

            setFollowBtn(itemHolder, nicknameBean, nicknameBean.getAttention_flag());

        } else if (holder instanceof UserFollowAdapter.FootHolder) {
            ((FootHolder) holder).setFootText(footerText);
        }
    }

    private void setFollowBtn(ItemHolder itemHolder, final SquareMsgListBean.SquareListBean.UserInfoBean nicknameBean, int attention_flag) {
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus HEADER_COUNT, with no row added for a footer.
        return ListUtils.getSize(nickNameList) + HEADER_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports MSG_ITEM, so each row is created as an ItemHolder.
        return MSG_ITEM;
    }

    /**
     * RecycleView的头部
     */
    private static class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {

        public RecyclerHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_search_user_by_name_head)
        CircleAvatarView mCivSearchUserByNameHead; // 头像

        @Bind(R.id.tv_search_user_by_name_nick_name)
        TextView mTvSearchUserByNameNickName; // 昵称

        @Bind(R.id.tv_search_user_by_name_fans_count)
        TextView mTvSearchUserByNameFansCount; // 签名

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 底部
     */
    public static class FootHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_square_msg_foot_text)
        TextView mTvSquareMsgFootText;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public TextView getTvSquareMsgFootText() {
            return mTvSquareMsgFootText;
        }

        /**
         * The text view is null after unbind clears it, and in that case the call is skipped.
         */
        public void setFootText(String text) {
            if (mTvSquareMsgFootText != null) {
                mTvSquareMsgFootText.setText(text);
            }
        }
    }

    public FootHolder getFootHolder() {
        return mFootHolder;
    }

    public void setFootHolder(FootHolder mFootHolder) {
        this.mFootHolder = mFootHolder;
    }

    public String getFooterText() {
        return footerText;
    }

    /**
     * Only stores the text, so a footer already on screen keeps its old text until it is bound
     * again.
     */
    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

}
