/*
 * Builds a sectioned RecyclerView list of users. Position 0 is a search header and position 1 is
 * an empty spacer row; after that, each group in mJsonDataBeen gets a title row showing its rtype,
 * followed by one row per user. getItemCount walks the groups to count the rows and records each
 * title row's position in titlePosition. getItemViewType and onBindViewHolder read that list to
 * tell row kinds apart and to turn an adapter position back into a group index and an index inside
 * that group. The static bindUserItem fills user rows; tapping a row opens the user's home screen,
 * and tapping the header opens the name search screen.
 */
package com.norderio.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.activity.SearchUserByNameActivity;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.bean.json.SearchUserBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; SEARCH_USER_BY_CONTACTS marks the spacer at
     * position 1.
     */
    public static final int SEARCH_USER_BY_NAME = 0;
    public static final int SEARCH_USER_GROUP_TITLE = 1;
    public static final int SEARCH_USER_LIST_ITEM = 2;
    public static final int SEARCH_USER_BY_CONTACTS = 3;
    protected BaseActivity mActivity;
    protected List<SearchUserBean.JsonDataBean> mJsonDataBeen;
    /**
     * Adapter positions of the group title rows, one per group in ascending order; only
     * getItemCount fills it, so the other methods see the layout from its latest call.
     */
    private ArrayList<Integer> titlePosition = new ArrayList<>();
    /**
     * Maps each bound user row's adapter position to that user's index within its group; entries
     * are added as rows are bound and are not removed here.
     */
    private HashMap<Integer, Integer> positionList = new HashMap<>();

    public UserListRecyclerAdapter(BaseActivity activity, List<SearchUserBean.JsonDataBean> jsonDataBeen) {
        mActivity = activity;
        mJsonDataBeen = jsonDataBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SEARCH_USER_BY_NAME) {
            return onCreateHeaderHolder(parent);
        }else if (viewType == SEARCH_USER_BY_CONTACTS) {
            // Position 1 gets a bare View; onBindViewHolder matches none of its cases for this
            // holder, so nothing is ever bound to it.
            return new RecyclerView.ViewHolder(new View(mActivity)) {
            };
        } else if (viewType == SEARCH_USER_GROUP_TITLE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user_group_title, parent, false);
            return new GroupTitleHolder(inflate);
        } else {
            // Every other type, in practice SEARCH_USER_LIST_ITEM, gets a user row.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false);
            return new UserHolder(inflate);
        }
    }

    /**
     * Creates the position-0 holder; a subclass that overrides this must also override
     * onBindHeader, which casts the holder to HeadItemHolder.
     */
    @NonNull
    protected RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user_head_item, parent, false);
        return new HeadItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //0是头部
        if (position == 0) {
            onBindHeader(holder, position);
        } else if (holder instanceof GroupTitleHolder) {
            GroupTitleHolder holder1 = (GroupTitleHolder) holder;
            // indexOf yields the group index because titlePosition holds one entry per group in
            // order; with groups of 2 and 3, position 5 gives index 1.
            int i = titlePosition.indexOf(position);
            String rtype = mJsonDataBeen.get(i).getRtype();
            holder1.mGroupTitle.setText(rtype);
        } else if (holder instanceof UserHolder) {
            UserHolder outList = (UserHolder) holder;
            //减头部和一个分组头部 每次用position 减去分组头部数量
            int itemPosition = position - 2;
            // Scans the titles from last to first, so count ends as the number of title rows
            // before position, which is the 1-based group number. With titles at 2 and 5, position
            // 7 stops at i = 2 with count 2, while position 3 fails at 5, stops at 2 and gets
            // count 1.
            int count = titlePosition.size();
            for (int i = count; i > 0; i--){
                if (position > titlePosition.get(i - 1)){
                    count = i;
                    break;
                }
                count = 0;
            }
            // Taking away one row per title seen leaves the offset among all users; the loop below
            // then takes away the users of earlier groups. For position 7: 5 - 2 = 3, minus group
            // 0's 2 users gives 1, the second user of group 1 (rows 6, 7, 8).
            int i = itemPosition - count;
            if (count > 1) {
                for (int i1 = 0; i1 < count - 1; i1++) {
                    int size = mJsonDataBeen.get(i1).getUser().size();
                    i -= size;
                }
            }
            AppLogger.e("position:" + position + " titleCount:" +count+" dataPosition:"+i);
            //减去头部及每一个分组头部
            final SquareMsgListBean.SquareListBean.UserInfoBean userBean = mJsonDataBeen.get(count-1).getUser().get(i);
            // Stores the in-group index for this row so callers can read it through
            // getPositionList.
            positionList.put(position,i);
            bindUserItem(outList, userBean, mActivity);
        }
    }

    /**
     * Fills one user row from userBean and is public static so other adapters can reuse it with
     * their own holder and activity; every branch sets each view, so a recycled row keeps nothing
     * from its previous user.
     */
    public static void bindUserItem(UserHolder holder, SquareMsgListBean.SquareListBean.UserInfoBean userBean, BaseActivity activity) {
        String thumb_head = userBean.getThumb_head();
        String nickname = userBean.getNickname();
        // Avatar falls back in order: the image URL, then the nickname drawn as text by the avatar
        // view, then a default drawable.
        if (TextUtils.isEmpty(thumb_head)) {
            if (TextUtils.isEmpty(nickname)) {
                holder.mCivSearchUserHeadImg.setImageResource(R.drawable.feedback_user_default_icon);
            } else {
                holder.mCivSearchUserHeadImg.setText(nickname);
            }
        } else {
            //图片资源加载
            Glide.with(activity)
                    .load(thumb_head)
                    .placeholder(R.drawable.login_user_default_icon)
                    .dontAnimate()
                    .into(holder.mCivSearchUserHeadImg);
        }
        boolean isVip = userBean.isVip();
        holder.mIvIconVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        // With no nickname, a gray bar of full-width spaces stands in for the name; otherwise the
        // background is reset to transparent so a recycled row loses the gray.
        if (TextUtils.isEmpty(nickname)) {
            holder.mTvSearchUserNickName.setBackgroundColor(activity.getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
            holder.mTvSearchUserNickName.setText("　　　　");
        } else {
            holder.mTvSearchUserNickName.setBackgroundColor(Color.TRANSPARENT);
            holder.mTvSearchUserNickName.setText(nickname);
        }
        //个人简介
        String signAfterCertificateContent = userBean.getSignAfterCertificateContent();
        if (!TextUtils.isEmpty(signAfterCertificateContent)) {
            holder.mTvUserIntro.setText(signAfterCertificateContent);
        } else {
            holder.mTvUserIntro.setText("");
        }
        // Follow-button state comes from the user's attention flag; the row's itemView is wrapped
        // in a follow-button holder for this call.
        SquareMsgAdapter.initFollowBtn(activity,new UserListAdapter.FollowBtnHolder(holder.itemView),userBean, userBean.getAttention_flag(),false,false);
        //跳转到用户
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this userBean, so rebinding a recycled row replaces it
                // with a listener for the new user.
                Intent intent = UserHomeActivity2.createIntent(activity, userBean);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Binds the header with the search icon, the hint text in gray and a tap that opens the name
     * search screen; the holder must be a HeadItemHolder.
     */
    protected void onBindHeader(RecyclerView.ViewHolder holder, int position) {
        HeadItemHolder holder1 = (HeadItemHolder) holder;
        if (position == 0) {
            //搜索好友
            //搜索好友图标
            holder1.mHeadIcon.setImageResource(R.drawable.square_search_icon);
            //搜索好友标题
            holder1.mHeadTitle.setText(AppUtil.getRString(R.string.nick_name_phone_num));
            holder1.mHeadTitle.setTextColor(Color.parseColor("#9e9e9e"));
            //点击搜索好友，跳转好友搜索界面
            holder1.mHeadItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SearchUserByNameActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }

    }

    /**
     * Returns the live list itself, which the next getItemCount clears and refills.
     */
    public ArrayList<Integer> getTitlePosition() {
        return titlePosition;
    }

    /**
     * Returns the live map, so later binds keep adding to what the caller holds.
     */
    public HashMap<Integer, Integer> getPositionList() {
        return positionList;
    }

    @Override
    public int getItemCount() {
        // Cleared first so repeated calls don't stack title positions from earlier layouts.
        titlePosition.clear();
        // With no groups only the header row exists, so the spacer at position 1 is not shown.
        if (ListUtils.isEmpty(mJsonDataBeen)) {
            return 1;
        }
        // Starts at 1 for the header. Each group adds one title row plus its users. For groups of
        // 2 and 3 this gives titles at 2 and 5, the last user at 8, and returns 9.
        int position = 1;
        for (int i = 0; i < ListUtils.getSize(mJsonDataBeen); i++) {
            position += 1;
            if (!titlePosition.contains(position))
            titlePosition.add(position);
            position+=ListUtils.getSize(mJsonDataBeen.get(i).getUser());
        }
        return position + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads titlePosition as left by the latest getItemCount; position 1 is the spacer type
        // regardless of the data.
        if (position == 0) {
            return SEARCH_USER_BY_NAME;
        } else if (position == 1){
            return SEARCH_USER_BY_CONTACTS;
        }else if (titlePosition.contains(position)) {
            return SEARCH_USER_GROUP_TITLE;
        }
        return SEARCH_USER_LIST_ITEM;
    }

    /**
     * Looks up the user row's views once; it is public and static so bindUserItem can be called
     * with holders created outside this adapter.
     */
    public static class UserHolder extends RecyclerView.ViewHolder {
        CircleAvatarView mCivSearchUserHeadImg;
        ImageView mIvIconVip;
        TextView mTvSearchUserNickName;
        View mTvBtnFollowText;
        TextView mTvUserIntro;

        public UserHolder(View itemView) {
            super(itemView);
            mCivSearchUserHeadImg = (CircleAvatarView) itemView.findViewById(R.id.civ_search_user_head_img);
            mIvIconVip = (ImageView) itemView.findViewById(R.id.iv_icon_vip);
            mTvSearchUserNickName = (TextView) itemView.findViewById(R.id.tv_search_user_nick_name);
            mTvBtnFollowText = itemView.findViewById(R.id.tv_user_follow_text);
            mTvUserIntro = (TextView) itemView.findViewById(R.id.tv_search_user_intro);
        }

    }

    /**
     * Holder for the position-0 search header; its item view is what receives the click.
     */
    class HeadItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout mHeadItem;
        ImageView mHeadIcon;
        TextView mHeadTitle;

        public HeadItemHolder(View itemView) {
            super(itemView);
            mHeadItem = (RelativeLayout) itemView.findViewById(R.id.rl_search_user_head_item);
            mHeadIcon = (ImageView) itemView.findViewById(R.id.iv_search_user_head_icon);
            mHeadTitle = (TextView) itemView.findViewById(R.id.iv_search_user_head_title);
        }
    }

    /**
     * Holder for a group title row, which shows the group's rtype.
     */
    class GroupTitleHolder extends RecyclerView.ViewHolder {

        TextView mGroupTitle;

        public GroupTitleHolder(View itemView) {
            super(itemView);
            mGroupTitle = (TextView) itemView.findViewById(R.id.tv_search_user_group_title);
        }
    }

}
