/*
 * Feeds a RecyclerView of square messages with an optional hot-users header at position 0, one row
 * per message, and a trailing footer row. Adapter positions are shifted by the header count (1
 * when the hot-user list is non-empty, else 0) before message data is read. The footer holder is
 * kept so its text can be changed later. Message rows get their binding from the base adapter plus
 * a follow button driven by initFollowBtn, which redraws itself from each follow or unfollow
 * response. Clicks send a log record built by getNorderioLoggerBean before opening the comment
 * screen.
 */
package com.norderio.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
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

import com.norderio.activity.LoginActivity;
import com.norderio.activity.R;
import com.norderio.activity.SearchUserActivity;
import com.norderio.activity.SquareCommentActivity;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.FollowOrUnBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户消息广场adapter（应用）
 */
public class SquareMsgAdapter extends SquareMsgBaseAdapter {

    private  boolean hideWineInfo = false;//是否隐藏酒的信息，默认显示
    private  boolean hideBtnLayout = false;//是否隐藏按钮层布局，默认不隐藏

    /**
     * Header label text, applied to the header only when non-empty.
     */
    private String mRtype;
    /**
     * Value returned by getHeaderCount. It is set only through setHeaderCount and does not depend
     * on whether the hot-user header row is actually shown.
     */
    private int mHeaderCount;
    /**
     * Created lazily when the header row is first bound. Until then it stays null and
     * setHeadHotUsers skips refreshing it.
     */
    private HotUsersAdapter mHotUsersAdapter;
    /**
     * A non-empty list makes the header row appear; null or empty leaves it out of the row count.
     */
    private List<SquareMsgListBean.SquareListBean.UserInfoBean> mHeadHotUsers;
    /**
     * Last footer holder created in onCreateViewHolder, used by setFooterText.
     */
    private FootHolder mFootHolder;
    /**
     * When false, message rows skip the follow-button setup.
     */
    private boolean mShowFollowBtn = true;

    public SquareMsgAdapter(BaseActivity activity, List<SquareMsgListBean.SquareListBean> list) {
        // Defaults to showing the follow button.
        this(activity, list, true);
    }

    public SquareMsgAdapter(BaseActivity activity, List<SquareMsgListBean.SquareListBean> list, boolean showFollowBtn) {
        mActivity = activity;
        mMsglist = list;
        mShowFollowBtn=showFollowBtn;
    }

    public HotUsersAdapter getHotUsersAdapter() {
        return mHotUsersAdapter;
    }

    public void setHotUsersAdapter(HotUsersAdapter hotUsersAdapter) {
        mHotUsersAdapter = hotUsersAdapter;
    }

    public List<SquareMsgListBean.SquareListBean.UserInfoBean> getHeadHotUsers() {
        return mHeadHotUsers;
    }

    /**
     * Replaces the data and label, and refreshes the inner hot-user list if it already exists. It
     * does not notify this adapter, so a header appearing or disappearing because of this call
     * needs a separate notification.
     */
    public void setHeadHotUsers(List<SquareMsgListBean.SquareListBean.UserInfoBean> headHotUsers, String rtype) {
        mHeadHotUsers = headHotUsers;
        mRtype = rtype;
        if (mHotUsersAdapter != null) {
            mHotUsersAdapter.setJsonDataBean(mHeadHotUsers);
            mHotUsersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Meant for a header going from absent to present: position 0 is reported as inserted and
     * every row as changed, so the shifted message positions rebind.
     */
    public void setHeadHotUsersAndNotifyInsetted(List<SquareMsgListBean.SquareListBean.UserInfoBean> headHotUsers) {
        mHeadHotUsers = headHotUsers;
        notifyHeaderHotUsersInsert();
    }

    private void notifyHeaderHotUsersInsert() {
        notifyItemInserted(0);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * View types are 4 for the header, 1 for the footer, and 0, 2 and 3 for message layouts,
     * matching getItemViewType. Any unknown type also falls back to a footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = null;
        switch (viewType) {
            case 0:
                mView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list, parent, false);
                return new OneImgHolder(mView);
            case 1:
                mView = LayoutInflater.from(mActivity).inflate(R.layout.foot_square_msg_foot, parent, false);
                // Keeping the footer holder lets setFooterText update it; with a single footer
                // row, the most recently created holder is the one stored.
                mFootHolder = new FootHolder(mView);
                return mFootHolder;
            case 2:
                mView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list_full_height, parent, false);
                return new FullHeightHolder(mView);
            case 3:
                mView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list_half_height, parent, false);
                return new HalfHeightHolder(mView);
            case 4:
                mView = LayoutInflater.from(mActivity).inflate(R.layout.header_square_hot_users, parent, false);
                return new HeaderHolder(mView);
            default:
                mView = LayoutInflater.from(mActivity).inflate(R.layout.foot_square_msg_foot, parent, false);
                mFootHolder = new FootHolder(mView);
                return mFootHolder;
        }

    }

    public void setHideBtnLayout(boolean hideBtnLayout) {
        this.hideBtnLayout = hideBtnLayout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The base adapter binds by message index, so the header row is subtracted first. With a
        // header, position 3 maps to message 2.
        super.onBindViewHolder(viewHolder, position - getHeaderViewCount());
        if (viewHolder instanceof MsgHolder) {
            MsgHolder holder = (MsgHolder) viewHolder;
            if (mShowFollowBtn) {
                SquareMsgListBean.SquareListBean msgBean = getMsgBeanData(position - getHeaderViewCount());
                if (msgBean != null) {
                    SquareMsgListBean.SquareListBean.UserInfoBean userInfo = msgBean.getUserInfo();
                    if (userInfo != null) {
                        // Each bind wraps the row view in a fresh follow-button holder and
                        // reapplies the server flag, so a recycled row never keeps a previous
                        // user's button state. The toast is off and followed states are hidden.
                        initFollowBtn(mActivity, new UserListAdapter.FollowBtnHolder(holder.itemView), userInfo, userInfo.getAttention_flag(), false, true);
                    }
                }
            }
            holder.mIvBtnSquareMsgChat.setVisibility(View.VISIBLE);


        } else if (viewHolder instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) viewHolder;
            if (null!=holder) {
                // The inner list is set up once per header view; rebinding the same view would
                // otherwise add another item decoration and replace the hot-user adapter.
                if (null == holder.mRvUserList.getAdapter()) {
                    holder.mRvUserList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                    mHotUsersAdapter = new HotUsersAdapter(mActivity, mHeadHotUsers);
                    holder.mRvUserList.setAdapter(mHotUsersAdapter);
                    holder.mRvUserList.addItemDecoration(SearchUserActivity.getDecor(mActivity));
                    int padding = AppUtil.dip2px(mActivity, 8);
                    int left = AppUtil.dip2px(mActivity, 15);
                    // Pads 15dp on the left and 8dp on the right and bottom. Clipping is disabled
                    // in HeaderHolder so items can scroll through this padding.
                    holder.mRvUserList.setPadding(left, 0, padding, padding);
                }
                // Hiding clears the list so getHeaderViewCount becomes 0 before the removal of
                // position 0 is reported. It also stores the current time under a preference key.
                holder.mIvBtnHideHotUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHeadHotUsers = null;
                        notifyItemRemoved(0);
                        PreferencesUtils.putLong(mActivity, "hide_hot_users_date", System.currentTimeMillis());
                    }
                });
                if (!TextUtils.isEmpty(mRtype)) {
                    holder.mTvName.setText(mRtype);
                }
            }
        }
    }

    /**
     * Does nothing before a footer row has been created.
     */
    public void setFooterText(String stringMsg) {
        if (mFootHolder != null) {
            mFootHolder.getTvSquareMsgFootText().setText(stringMsg);
        }
    }

    /**
     * 初始化关注按钮
     */
    public static void initFollowBtn(final BaseActivity activity, final UserListAdapter.FollowBtnHolder itemHolder, final SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo, final int attention_flag, final boolean isShowToast, final boolean isHideFollowedInVisible) {
        // Hides the spinner that a click shows while the request is running.
        itemHolder.mProgressBarFollow.setVisibility(View.GONE);
        mUserInfo.setAttention_flag(attention_flag);
        itemHolder.mCvBtnFollow.setTag(mUserInfo);
        final SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onFailure(HttpException error, String msg, int errorCode, Object t, String strMsg, String rawJsonResponse) {
                if (itemHolder.mCvBtnFollow.getTag() == mUserInfo) {
                    initFollowBtn(activity, itemHolder, mUserInfo, attention_flag, false, isHideFollowedInVisible);
                }

            }

            @Override
            public void onSuccess(Object t, int statuCode, Object o) {
                // Posted on every successful response, even when the body is null.
                EventBus.getDefault().post(AppMessageEvent.REFRESH_FOLLOW_LIST);
                FollowOrUnBean bean = (FollowOrUnBean) t;
                if (bean != null) {
                    int i = bean.getAttention_flag();
                    mUserInfo.setAttention_flag(i);
                    if (itemHolder.mCvBtnFollow.getTag() == mUserInfo) {
                        initFollowBtn(activity, itemHolder, mUserInfo, i, true, isHideFollowedInVisible);
                    }
                }
            }
        };
        // Stays empty for -1 and unknown flags, so a toast for those would show empty text.
        String mToastText = "";
        switch (attention_flag) {
            case -1:
                //自己
                itemHolder.mCvBtnFollow.setVisibility(View.GONE);
                itemHolder.mCvBtnFollow.setClickable(false);
                break;
            // Flags 0 and 2 show the follow image and send request value 1, while flags 1 and 3
            // send 0. Example: at flag 0 a click sends 1; if the response flag is 1, the button is
            // redrawn in the followed style with the case-1 toast.
            case 2:
            case 0:
                mToastText = "已取消关注";
                itemHolder.mIvFollowFlag.setImageResource(R.drawable.icon_follow_with_text);
                itemHolder.mIvFollowFlag.clearColorFilter();
                itemHolder.mCvBtnFollow.setVisibility(View.VISIBLE);
                itemHolder.mCvBtnFollow.setBackgroundResource(R.drawable.shape_stroke_4_red);
                itemHolder.mCvBtnFollow.setClickable(true);
                itemHolder.mCvBtnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.getAccountBean().getLoginType() == -1) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                            return;
                        }
                        // Disabling the click and swapping the icon for the spinner prevents a
                        // second request until the callback redraws the button.
                        itemHolder.mCvBtnFollow.setClickable(false);
                        itemHolder.mIvFollowFlag.setImageDrawable(null);
                        itemHolder.mProgressBarFollow.setVisibility(View.VISIBLE);
                        NorderioApi.followOrUnFollow(callback, mUserInfo.getUser_id(), 1);
                    }
                });
                break;
            case 1:
                //已关注
                mToastText = "关注成功";
                itemHolder.mIvFollowFlag.setImageResource(R.drawable.icon_followed);
                itemHolder.mIvFollowFlag.setColorFilter(Color.parseColor("#A0A0A0"));
                itemHolder.mCvBtnFollow.setBackgroundResource(R.drawable.shape_raduis_4_gray);
                itemHolder.mCvBtnFollow.setClickable(true);
                itemHolder.mCvBtnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.getAccountBean().getLoginType() == -1) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                            return;
                        }
                        itemHolder.mCvBtnFollow.setClickable(false);
                        itemHolder.mIvFollowFlag.setImageDrawable(null);
                        itemHolder.mProgressBarFollow.setVisibility(View.VISIBLE);
                        NorderioApi.followOrUnFollow(callback, mUserInfo.getUser_id(), 0);
                    }
                });
                // The button of a followed user may be hidden entirely, depending on the caller's
                // flag.
                itemHolder.mCvBtnFollow.setVisibility(isHideFollowedInVisible ? View.GONE : View.VISIBLE);

                break;
            case 3:
                //互相关注
                mToastText = "关注成功";
                itemHolder.mIvFollowFlag.setImageResource(R.drawable.icon_follow_each);
                itemHolder.mIvFollowFlag.setColorFilter(Color.parseColor("#A0A0A0"));
                itemHolder.mCvBtnFollow.setBackgroundResource(R.drawable.shape_raduis_4_gray);
                itemHolder.mCvBtnFollow.setClickable(true);
                itemHolder.mCvBtnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.getAccountBean().getLoginType() == -1) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                            return;
                        }
                        itemHolder.mCvBtnFollow.setClickable(false);
                        itemHolder.mIvFollowFlag.setImageDrawable(null);
                        itemHolder.mProgressBarFollow.setVisibility(View.VISIBLE);
                        NorderioApi.followOrUnFollow(callback, mUserInfo.getUser_id(), 0);

                    }
                });
                itemHolder.mCvBtnFollow.setVisibility(isHideFollowedInVisible ? View.GONE : View.VISIBLE);
                break;
            // Unknown flags leave a non-clickable gray button with no icon, and its visibility
            // stays as it was before.
            default:
                itemHolder.mCvBtnFollow.setClickable(false);
                itemHolder.mIvFollowFlag.setImageResource(0);
                itemHolder.mCvBtnFollow.setBackgroundResource(R.drawable.shape_raduis_4_gray);
                break;
        }
        // Only redraws driven by a response pass true, so the toast text is the one for the state
        // just reached.
        if (isShowToast) {
            ToastUtils.showCenter(activity, mToastText, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Visibility hooks applied to every message row. Each one only sets GONE, and only when its
     * flag is on.
     */
    @Override
    public void onBaseAdapterBindViewHolder(MsgHolder holder) {
        if (hideWineInfo){
            holder.mRlSquareMsgWineInfo.setVisibility(View.GONE);
        }

        if (hideBtnLayout){
            holder.mLlBtnGroupLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getHeaderCount() {
        return mHeaderCount;
    }

    public void setHeaderCount(int headerCount) {
        mHeaderCount = headerCount;
    }

    public boolean isHideWineInfo() {
        return hideWineInfo;
    }

    public void setHideWineInfo(boolean hideWineInfo) {
        this.hideWineInfo = hideWineInfo;
    }

    /**
     * Takes a message index, not an adapter position; callers subtract the header count first.
     */
    @Override
    public SquareMsgListBean.SquareListBean getMsgBeanData(int position) {
        return mMsglist.get(position);
    }

    @Override
    protected void setItemClickListener(final MsgHolder holder, final SquareMsgListBean.SquareListBean msgBean, final int finalMsgLayoutType, final int position) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String moduletype = msgBean.getModuletype();
                // An empty module type is treated as "pub".
                if (TextUtils.isEmpty(moduletype)) {
                    moduletype = "pub";
                }
                switch (moduletype) {
                    case "pub":
                        NorderioLoggerBean bean = getNorderioLoggerBean(position);
                        if (bean != null) {
                            bean.setOp_event("查看新鲜事");
                            NorderioApi.norderioLogger(new SimpleCallback() {
                            }, bean.getModule(), bean.getSub_module(), bean.getOp_event(), bean.getWine_id(), bean.getYear(), bean.getJson_data());
                        }
                        Intent intent = new Intent(mActivity, SquareCommentActivity.class);
                        intent.putExtra("msg_bean", msgBean);
                        intent.putExtra("msg_layout_type", finalMsgLayoutType);
                        mActivity.startActivity(intent);
                        break;
                    // These types reuse the wine-info block's own click handler instead of opening
                    // comments. Any type other than these three does nothing.
                    case "cellar":
                    case "search":
                        holder.mRlSquareMsgWineInfo.performClick();
                        break;
                }

            }
        };
        holder.mCvSquareMsgItem.setOnClickListener(listener);
        // The comment icon always logs and opens the comment screen whatever the module type, and
        // adds target_position 1.
        holder.mIvSquareMsgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NorderioLoggerBean bean = getNorderioLoggerBean(position);
                if (bean != null) {
                    bean.setOp_event("查看新鲜事");
                    NorderioApi.norderioLogger(new SimpleCallback() {
                    }, bean.getModule(), bean.getSub_module(), bean.getOp_event(), bean.getWine_id(), bean.getYear(), bean.getJson_data());
                }
                Intent intent = new Intent(mActivity, SquareCommentActivity.class);
                intent.putExtra("msg_bean", msgBean);
                intent.putExtra("target_position", 1);
                intent.putExtra("msg_layout_type", finalMsgLayoutType);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a header and 10 messages: position 0 is type 4, positions 1 to 10 take the
        // media-based type of messages 0 to 9, and position 11 is footer type 1.
        final int headerViewCount = getHeaderViewCount();
        if (position < headerViewCount) {
            return 4;
        } else if (position < headerViewCount + getItemViewCount()) {
            return getItemTypeByImgUrlList(getMsgBeanData(position - headerViewCount).getMedia_url());
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The same example gives 10 + 1 + 1 = 12 rows. With no messages and no header, only the
        // footer row remains.
        return getItemViewCount() + getFooterViewCount() + getHeaderViewCount();
    }

    private int getHeaderViewCount() {
        // There is at most one header row.
        return !ListUtils.isEmpty(mHeadHotUsers) ? 1 : 0;
    }

    private int getItemViewCount() {
        return ListUtils.getSize(mMsglist);
    }

    protected int getFooterViewCount() {
        return 1;
    }

    public FootHolder getFootHolder() {
        return mFootHolder;
    }

    public void setFootHolder(FootHolder footHolder) {
        mFootHolder = footHolder;
    }

    @Override
    protected NorderioLoggerBean getNorderioLoggerBean(int position) {
        NorderioLoggerBean bean = new NorderioLoggerBean();
        try {
            bean.setModule("淘醉");
            SquareMsgListBean.SquareListBean data = getMsgBeanData(position - getHeaderViewCount());
            String wineId = data.getWine_id();
            if (!TextUtils.isEmpty(wineId)) {
                bean.setWine_id(wineId);
            }
            SquareMsgListBean.SquareListBean.WineInfoBean wine_info = data.getWine_info();
            if (wine_info != null) {
                bean.setYear(wine_info.getWineYear());
            }
            // The extra context sent with the log is a JSON object holding only the message's
            // pub_id.
            JSONObject o = new JSONObject();
            o.put("pub_id", data.getPub_id());
            bean.setJson_data(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Holder for the hot-user header; the view binder fills its three fields during construction.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_btn_hide_hot_user)
        ImageView mIvBtnHideHotUser;
        @Bind(R.id.rv_hot_users)
        RecyclerView mRvUserList;
        @Bind(R.id.tv_name)
        TextView mTvName;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Lets children draw into the padding set in onBindViewHolder, so the first and last
            // users scroll under the padded edges instead of being cut off.
            mRvUserList.setClipChildren(false);
            mRvUserList.setClipToPadding(false);
        }
    }
}
