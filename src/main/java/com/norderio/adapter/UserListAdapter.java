/*
 * Shows users in a RecyclerView, one row per user bean plus a trailing foot row whose text the
 * caller switches between loading, finished and no-more. onBindViewHolder hands each user row to
 * bindItem. bindItem sets the avatar, VIP badge, optional relationship label, nickname and
 * sign-after-certificate text, opens the user's home page on tap, and passes the follow button to
 * SquareMsgAdapter.initFollowBtn. The static initFollowBtn here draws a follow button from an
 * attention flag, then redraws it from its own request callback, so the button, the bean's flag
 * and the toast follow each server reply.
 */
package com.norderio.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.activity.LoginActivity;
import com.norderio.activity.R;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.bean.json.FollowOrUnBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.ListUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType in this class returns only MSG_ITEM and FOOT. onCreateViewHolder builds the
     * foot layout for any type other than MSG_ITEM, HEADER included.
     */
    private static final int MSG_ITEM = 0;
    private static final int FOOT = 1;
    protected static final int HEADER = 2;

    protected BaseActivity mActivity;

    /**
     * Decides whether bindItem touches the relationship label: only 55001008 and 55003003 do. The
     * two-argument constructor passes 0.
     */
    private int mApiInt = 0;

    /**
     * The caller's list is kept, not copied, so entries added by addData also appear in the
     * caller's list.
     */
    protected List<SquareMsgListBean.SquareListBean.UserInfoBean> nickNameList;

    /**
     * The most recently created foot holder. The setFoot* methods write to it and do nothing until
     * RecyclerView has asked for the foot row.
     */
    private SquareMsgBaseAdapter.FootHolder mFootHolder;

    public UserListAdapter(BaseActivity activity, List<SquareMsgListBean.SquareListBean.UserInfoBean> data, int apiInt) {
        mActivity = activity;
        nickNameList = data;
        mApiInt = apiInt;
    }

    public UserListAdapter(BaseActivity activity, List<SquareMsgListBean.SquareListBean.UserInfoBean> data) {
        this(activity, data, 0);
    }

    /**
     * Appends in place, then redraws the whole list rather than only the inserted range. This
     * throws if the constructor received a null list.
     */
    public void addData(List<SquareMsgListBean.SquareListBean.UserInfoBean> list) {
        nickNameList.addAll(list);
        notifyDataSetChanged();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MSG_ITEM) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_search_user_by_name, parent, false);
            return new ItemHolder(itemView);
        } else {
            View footView = LayoutInflater.from(mActivity).inflate(R.layout.foot_square_msg_foot, parent, false);
            // Each new foot holder replaces the stored one, so foot text always goes to the latest
            // one created.
            mFootHolder = new SquareMsgBaseAdapter.FootHolder(footView);
            return mFootHolder;
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // Keeps a stale or out-of-range position from reaching get. With a null list,
            // getItemViewType makes every position an item row, and this early return leaves that
            // row blank.
            if (nickNameList == null || position >= ListUtils.getSize(nickNameList)) {
                return;
            }


            final SquareMsgListBean.SquareListBean.UserInfoBean nicknameBean = getUserBean(position);
            if (nicknameBean == null) {
                return;
            }

            bindItem(itemHolder, nicknameBean);
        }
    }

    protected void bindItem(final ItemHolder holder, final SquareMsgListBean.SquareListBean.UserInfoBean nicknameBean) {
        // When there is no thumbnail URL, the avatar view shows the nickname as text. Otherwise
        // Glide loads the URL with the default icon as placeholder, and dontAnimate skips the
        // fade.
        if (TextUtils.isEmpty(nicknameBean.getThumb_head())) {
            holder.mCivSearchUserByNameHead.setText(nicknameBean.getNickname());
        } else {
            Glide.with(mActivity).load(nicknameBean.getThumb_head()).placeholder(R.drawable.login_user_default_icon).dontAnimate().into(holder.mCivSearchUserByNameHead);
        }

        holder.mIvIconVip.setVisibility(nicknameBean.isVip() ? View.VISIBLE : View.GONE);

        final int attention_flag = nicknameBean.getAttention_flag();
        // relationship label is only shown for these two API lists
        if (mApiInt == 55001008 || mApiInt == 55003003)
        switch (attention_flag) {
            // Flags 1 and 3 share the friend icon and 2 gets the fans icon. Every other value, 0
            // and -1 included, clears the image by setting resource 0.
            default:
                holder.mIvLabelAttentionFlag.setImageResource(0);
                break;
            case 1:
            case 3:
                holder.mIvLabelAttentionFlag.setImageResource(R.drawable.icon_friend);
                break;
            case 2:
                holder.mIvLabelAttentionFlag.setImageResource(R.drawable.icon_fans);
                break;
        }
        holder.mTvSearchUserByNameNickName.setText(nicknameBean.getNickname());
        final String signAfterCertificateContent = nicknameBean.getSignAfterCertificateContent();

        holder.mTvSearchUserByNameFansCount.setText(signAfterCertificateContent);

        // Setting the listener on every bind replaces the one from an earlier bind, so a recycled
        // row opens the profile of the user it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeActivity2.openUserHomeByInfoBean(mActivity, nicknameBean);
            }
        });

        // The button goes to SquareMsgAdapter.initFollowBtn, not the five-argument method below,
        // through a new FollowBtnHolder built over the same row view. The bean's current flag is
        // the starting state.
        SquareMsgAdapter.initFollowBtn(mActivity, new FollowBtnHolder(holder.itemView), nicknameBean, attention_flag, false, false);
    }

    protected SquareMsgListBean.SquareListBean.UserInfoBean getUserBean(int position) {
        return nickNameList.get(position);
    }

    /**
     * Draws the button for attention_flag and wires its click to a request whose callback calls
     * this method again with the new state. Writing the flag into mUserInfo first keeps the bean
     * and the button in step even before any request.
     */
    public static void initFollowBtn(final BaseActivity activity, final FollowBtnHolder itemHolder, final SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo, final int attention_flag, final boolean showToast) {
        // Every finished or failed request re-enters here, so the spinner shown during a request
        // is hidden on each redraw.
        itemHolder.mProgressBarFollow.setVisibility(View.GONE);
        mUserInfo.setAttention_flag(attention_flag);

        // Flags 1 and 3 animate toward followBgColor, while 0 and 2 animate toward
        // unFollowBgColor. changeCardViewBgColorBySpring receives the two colours as start and
        // end.
        int followBgColor = Color.parseColor("#66ffffff");// 66ffffff
        int unFollowBgColor = activity.getResources().getColor(R.color.login_red_c13b4d);

        // One callback serves whichever click listener fires. On failure it redraws with the flag
        // this render began from, making the button clickable again without a toast. On success it
        // posts REFRESH_FOLLOW_LIST, stores the flag returned in the FollowOrUnBean and redraws
        // with a toast.
        final SimpleCallback simpleCallback = new SimpleCallback() {
            @Override public void onFailure(HttpException error, String msg, int errorNo, Object errorObj, String functionType, String requestParam) {
                initFollowBtn(activity, itemHolder, mUserInfo, attention_flag, false);
            }

            @Override public void onSuccess(Object obj, int resultCode, Object responseParam) {
                EventBus.getDefault().post(AppMessageEvent.REFRESH_FOLLOW_LIST);
                FollowOrUnBean followOrUnBean = (FollowOrUnBean) obj;
                if (followOrUnBean != null) {
                    int resultAttentionFlag = followOrUnBean.getAttention_flag();
                    mUserInfo.setAttention_flag(resultAttentionFlag);
                    initFollowBtn(activity, itemHolder, mUserInfo, resultAttentionFlag, true);
                }
            }
        };

        // Toast text chosen by the case below: flags 1 and 3 share one text, and 0 and 2 share
        // another.
        String expand = "";
        switch (attention_flag) {
            // -1 hides the button and disables clicks, and no listener is set.
            case -1:
                itemHolder.mCvBtnFollow.setVisibility(View.GONE);
                itemHolder.mCvBtnFollow.setClickable(false);
                break;
            // Cases 1 and 3 differ only in the icon. Both tint it grey, animate the background
            // from the red colour to the translucent white one, and send 0 on click.
            case 1:
                expand = "\u5173\u6ce8\u6210\u529f";
                itemHolder.mIvFollowFlag.setImageResource(R.drawable.icon_followed);
                itemHolder.mIvFollowFlag.setColorFilter(Color.parseColor("#A0A0A0"));
                itemHolder.mCvBtnFollow.setVisibility(View.VISIBLE);
                ViewUtils.changeCardViewBgColorBySpring(itemHolder.mCvBtnFollow, unFollowBgColor, followBgColor);
                itemHolder.mCvBtnFollow.setClickable(true);
                itemHolder.mCvBtnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // An account whose login type is -1 is sent to LoginActivity instead, so
                        // no request is made and the button stays as it is.
                        if (activity.getAccountBean().getLoginType() == -1) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            // Disabling the button, clearing the icon and showing the spinner
                            // before the request stops repeated taps from sending a second one.
                            // The next initFollowBtn call reverses all three.
                            itemHolder.mCvBtnFollow.setClickable(false);
                            itemHolder.mIvFollowFlag.setImageDrawable(null);
                            itemHolder.mProgressBarFollow.setVisibility(View.VISIBLE);
                            NorderioApi.followOrUnFollow(simpleCallback, mUserInfo.getUser_id(), 0);
                        }
                    }
                });
                break;
            // Flags 0 and 2 draw the white-tinted follow icon, animate the background the other
            // way, from translucent white to red, and send 1 on click. For example, tapping at
            // flag 2 sends 1, and if the reply carries 3, the success callback redraws through
            // case 3 and shows that case's toast.
            case 0:
            case 2:
                expand = "\u5df2\u53d6\u6d88\u5173\u6ce8";
                itemHolder.mIvFollowFlag.setImageResource(R.drawable.icon_follow);
                itemHolder.mIvFollowFlag.setColorFilter(Color.WHITE);
                itemHolder.mCvBtnFollow.setVisibility(View.VISIBLE);
                ViewUtils.changeCardViewBgColorBySpring(itemHolder.mCvBtnFollow, followBgColor, unFollowBgColor);
                itemHolder.mCvBtnFollow.setClickable(true);
                itemHolder.mCvBtnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (activity.getAccountBean().getLoginType() == -1) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            itemHolder.mCvBtnFollow.setClickable(false);
                            itemHolder.mIvFollowFlag.setImageDrawable(null);
                            itemHolder.mProgressBarFollow.setVisibility(View.VISIBLE);
                            NorderioApi.followOrUnFollow(simpleCallback, mUserInfo.getUser_id(), 1);
                        }
                    }
                });
                break;
            case 3:
                expand = "\u5173\u6ce8\u6210\u529f";
                itemHolder.mIvFollowFlag.setImageResource(R.drawable.icon_follow_each);
                itemHolder.mIvFollowFlag.setColorFilter(Color.parseColor("#A0A0A0"));
                itemHolder.mCvBtnFollow.setVisibility(View.VISIBLE);
                ViewUtils.changeCardViewBgColorBySpring(itemHolder.mCvBtnFollow, unFollowBgColor, followBgColor);
                itemHolder.mCvBtnFollow.setClickable(true);
                itemHolder.mCvBtnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (activity.getAccountBean().getLoginType() == -1) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            itemHolder.mCvBtnFollow.setClickable(false);
                            itemHolder.mIvFollowFlag.setImageDrawable(null);
                            itemHolder.mProgressBarFollow.setVisibility(View.VISIBLE);
                            NorderioApi.followOrUnFollow(simpleCallback, mUserInfo.getUser_id(), 0);
                        }
                    }
                });
                break;
        }
        // Within this method only the success path passes true, so the first draw and the failure
        // recovery stay silent.
        if (showToast) {
            ToastUtils.showCenter(activity, expand, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Adds one row for the foot. Three users give four rows: positions 0 to 2 are items and 3 is
     * the foot. An empty list gives only the single extra row.
     */
    @Override public int getItemCount() {
        if (ListUtils.isEmpty(nickNameList)) {
            return 1;
        }
        return nickNameList == null ? 1 : nickNameList.size() + 1;
    }

    /**
     * The position equal to the list size is the foot. A null list makes every position an item.
     */
    @Override public int getItemViewType(int position) {
        if (nickNameList == null || position < nickNameList.size()) {
            return MSG_ITEM;
        } else {
            return FOOT;
        }
    }

    /**
     * Like the two setters below, this only changes the foot text and does nothing before the foot
     * row exists. Finishing clears the text, and no-more shows the cell_all string resource.
     */
    public void setFootLoading() {
        setFootText("\u52a0\u8f7d\u4e2d...");
    }

    public void setFootLoadFinish() {
        setFootText("");
    }

    public void setFootLoadNoMore() {
        setFootText(mActivity.getResources().getString(R.string.cell_all));
    }

    public void setFootText(String text) {
        if (mFootHolder != null) {
            mFootHolder.setTvSquareMsgFootText(text);
        }
    }

    public SquareMsgBaseAdapter.FootHolder getFootHolder() {
        return mFootHolder;
    }

    /**
     * Lets a caller install a foot holder. The next foot that onCreateViewHolder builds replaces
     * it again.
     */
    public void setFootHolder(SquareMsgBaseAdapter.FootHolder footHolder) {
        this.mFootHolder = footHolder;
    }

    /**
     * Views of one user row, filled by ButterKnife in the constructor. FollowBtnHolder binds the
     * three follow views again when bindItem wraps the same row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_search_user_by_name_head) CircleAvatarView mCivSearchUserByNameHead;
        @Bind(R.id.tv_search_user_by_name_nick_name) TextView mTvSearchUserByNameNickName;
        @Bind(R.id.tv_search_user_by_name_fans_count) TextView mTvSearchUserByNameFansCount;
        @Bind(R.id.iv_label_attention_flag) ImageView mIvLabelAttentionFlag;
        @Bind(R.id.iv_follow_flag) ImageView mIvFollowFlag;
        @Bind(R.id.progress_bar_follow) ProgressBar mProgressBarFollow;
        @Bind(R.id.cv_btn_follow) CardView mCvBtnFollow;
        @Bind(R.id.iv_icon_vip) ImageView mIvIconVip;
        @Bind(R.id.tv_contact_name) TextView mTvContactName;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Public and static, so initFollowBtn can take just the follow button from any row layout that
     * carries these three ids.
     */
    public static class FollowBtnHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_follow_flag) public ImageView mIvFollowFlag;
        @Bind(R.id.progress_bar_follow) public ProgressBar mProgressBarFollow;
        @Bind(R.id.cv_btn_follow) public CardView mCvBtnFollow;

        public FollowBtnHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
