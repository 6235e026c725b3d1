/*
 * Drives a RecyclerView that shows one square message in full, then a praise bar, then that
 * message's comments in reverse list order. Position 0 is the message: the base adapter binds it,
 * then its text is expanded to full length. Position 1 is the praise bar, which sends a praise
 * list request on each bind and fills up to three avatars from the reply. Every later position
 * maps back into opinion_list. Praise toggles on a comment change that comment's PraiseInfoBean in
 * place and redraw only its row. Row taps go to an optional listener, and taps on a non-guest
 * commenter open their home screen.
 */
package com.norderio.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiguang.imui.utils.date.DateUtil;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.SquareCommentListBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.SquareMsgPraiseBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Comment adapter
 */
public class SquareCommentAdapter extends SquareMsgBaseAdapter {


    /**
     * The three view type values double as positions. onBindViewHolder switches on the position
     * but compares it against these constants. So MSG_CONTENT and PRAISE_BAR must stay equal to 0
     * and 1, or binding goes to the wrong branch.
     */
    private final int MSG_CONTENT = 0;
    private final int PRAISE_BAR = 1;
    private final int COMMENT_ITEM = 2;
    private int MSG_TYPE;

    public int getHeaderCount(){
        return 0;
    }

    /**
     * This is the single message that every row belongs to. Its media URLs decide which layout the
     * message row uses, and its pub_id keys the praise, delete and log calls.
     */
    private SquareMsgListBean.SquareListBean mMsgBean;
    /**
     * The comments, in the order the caller holds them. They are shown reversed after the two
     * fixed rows. When this is null or empty, only the two fixed rows appear.
     */
    private List<SquareCommentListBean.OpinionListBean> opinion_list;

    /**
     * The constructor stores references to the caller's bean and list, not copies. Later changes
     * to the list are read on the next bind, but they are only redrawn after the caller notifies
     * the adapter.
     */
    public SquareCommentAdapter(BaseActivity mActivity, SquareMsgListBean.SquareListBean msgBean, int msgType, List<SquareCommentListBean.OpinionListBean> opinion_list) {
        MSG_TYPE = msgType;
        this.opinion_list = opinion_list;
        mMsgBean = msgBean;
        this.mActivity = mActivity;
    }

    /**
     * The view type depends only on position: 0 is the message, 1 is the praise bar, and 2 onward
     * are comments. For example, position 4 is the third comment row.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return MSG_CONTENT;
        }else if(position == 1) {
            return PRAISE_BAR;
        }else {
            return COMMENT_ITEM;
        }
    }

    /**
     * The count is two fixed rows plus one per comment. With 5 comments this returns 7; with a
     * null or empty list it returns 2.
     */
    @Override
    public int getItemCount() {
        if(ListUtils.isEmpty(opinion_list)) {
            return 2; //有PraiseBar和MsgContent两个
        }
        return opinion_list.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case MSG_CONTENT:
                // The layout is chosen from the media URL list. A result of 0 uses the plain
                // message layout with OneImgHolder, 2 uses the full-height layout, and 3 uses the
                // half-height layout.
                int temp = SquareMsgBaseAdapter.getItemTypeByImgUrlList(mMsgBean.getMedia_url());
                if(temp != 0) {
                    switch (temp) {
                        case 2:
                            View twoImgView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list_full_height, parent, false);
                            return new FullHeightHolder(twoImgView);
                        case 3:
                            View threeImgView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list_half_height, parent, false);
                            return new HalfHeightHolder(threeImgView);
                    }
                }else{
                    View noImgView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list, parent, false);
                    return new OneImgHolder(noImgView);
                }

                break;

            case PRAISE_BAR:
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_comment_praise, parent, false);
                return new PraiseBarHolder(itemView);

            case COMMENT_ITEM:
                View commentItemView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_comment_list, parent, false);
                return new CommentHolder(commentItemView);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This switches on the position itself rather than the view type. It works because
        // MSG_CONTENT and PRAISE_BAR equal positions 0 and 1, and every other position falls
        // through to the comment branch.
        switch (position) {
            case MSG_CONTENT:
                // The base adapter binds the message first. The lines after it lift the line limit
                // so the whole text is visible.
                super.onBindViewHolder(holder, position);
                MsgHolder mHolder = null;
                if(holder instanceof MsgHolder) {
                    mHolder = (MsgHolder) holder;
                }
                if (mHolder != null) {
                    mHolder.mTvSquareMsgContent.setMaxLines(Integer.MAX_VALUE); //最大显示为最大行数
                    // Clearing ellipsize removes the trailing ellipsis that a line limit would
                    // otherwise show.
                    mHolder.mTvSquareMsgContent.setEllipsize(null);
                }
                break;
            case PRAISE_BAR:
                bindCommentCount(holder);
                break;
            default:
                bindComment(holder, position);
                break;
        }
    }//end onBindViewHolder

    /**
     * This hook is left empty, so any call the base class makes through it does nothing for the
     * message row here.
     */
    @Override
    protected void setItemClickListener(final MsgHolder holder, final SquareMsgListBean.SquareListBean msgBean, final int position, final int MSG_TYPE) {
        // Do nothing
    }

    /**
     * delete MsgList by pub_id
     *
     * @param msgBean
     */
    protected void doDelete(SquareMsgListBean.SquareListBean msgBean, int position) {
        // The message is deleted by its pub_id. If the reply reports success, the activity closes,
        // since the message it shows no longer exists. Any other result is passed to
        // handleResultCode, and a null reply is ignored.
        final String pub_id = msgBean.getPub_id();
        NorderioApi.deleteSquareMsg(new SimpleCallback() {
            @Override
            public void onSuccess(Object models, int poistion, Object extras) {
                BaseApiBean baseApiBean = (BaseApiBean) models;
                if (baseApiBean != null) {
                    if (baseApiBean.isSuccess()) {
                        mActivity.finish();
                    } else {
                        mActivity.handleResultCode(baseApiBean.getResult());
                    }
                }
            }
        }, pub_id);

        // The delete event is logged right after the request is sent, without waiting for the
        // reply. It is therefore recorded even if the deletion later fails.
        NorderioLoggerBean loggerBean = mActivity.getBaseLoggerBean();
        loggerBean.setOp_event("删除");
        NorderioApi.norderioLogger(mActivity, loggerBean);
    }

    /**
     * The position is ignored and the one message bean is returned, because every row in this list
     * belongs to that message.
     */
    public SquareMsgListBean.SquareListBean getMsgBeanData(int position) {
        return mMsgBean;
    }

    private void bindCommentCount(final RecyclerView.ViewHolder holder){
        if(holder instanceof PraiseBarHolder) {
            final PraiseBarHolder tempHolder = (PraiseBarHolder) holder;
            // The comment count comes from the local list size, with 0 for a null list, not from
            // the server.
            int comment_count = opinion_list == null ? 0 : opinion_list.size();
            tempHolder.mTvSquareCommentCommentCount.setText("评论：" + comment_count);

            // A praise list request is sent on every bind of this row. The avatars are filled only
            // when the reply is a SquareMsgPraiseBean. The trailing arguments are passed exactly
            // as written.
            NorderioApi.getSquarePraiseList(new SimpleCallback(){
                @Override
                public void onSuccess(Object models, int poistion, Object extras) {
                    AppLogger.e("成功获取赞数据");
                    if (models instanceof SquareMsgPraiseBean) {
                        SquareMsgPraiseBean mPraiseBean = (SquareMsgPraiseBean) models;

                        // The praise count label is read from the message bean's praise info, not
                        // from the reply that just arrived.
                        tempHolder.mTvBtnSquareCommentPraiseCount.setText("点赞：" + mMsgBean.getPraiseInfo().getPraiseCount());
                        List<SquareMsgPraiseBean.PraiseListBean> mList = mPraiseBean.getPraise_list();
                        // At most three avatars are filled, matching the three entries in headers.
                        // With two praise records, only avatars 0 and 1 are set, and avatar 2
                        // keeps whatever it showed before.
                        for (int i = 0 ; i < mList.size() && i < 3 ; i ++) {  //只需要显示3个
                            CircleAvatarView imageView = tempHolder.headers.get(i);
                            SquareMsgListBean.SquareListBean.UserInfoBean userInfo = mList.get(i).getUserInfo();
                            String userHead = userInfo.getThumb_head();
                            if (TextUtils.isEmpty(userHead)) {
                                //若头像为空，尝试昵称做头像
                                imageView.setText(userInfo.getNickname());
                            } else {
                                // Glide shows the default user icon while the head image loads.
                                // dontAnimate turns off the transition when the image arrives.
                                Glide.with(mActivity)
                                        .load(userHead)
                                        .placeholder(R.drawable.login_user_default_icon)
                                        .dontAnimate()
                                        .into(imageView);
                            }
                        }
                    }
                }
            }, mMsgBean.getPub_id(), "1", "5");
        }
    }

    private void bindComment(final RecyclerView.ViewHolder holder, int position){
        if(holder instanceof CommentHolder) {
            final CommentHolder commentHolder = (CommentHolder) holder;

            // The comment row is left untouched if it is bound while the list is null or empty.
            if(ListUtils.isEmpty(opinion_list)) {
                return;
            }

            // comments are listed in reverse order after the two header rows
            int temp = opinion_list.size() - 1 - (position - 2);
            // The row position maps back into the list in reverse. With 5 comments, position 2
            // gives index 4 and position 6 gives index 0.
            final SquareCommentListBean.OpinionListBean opinionListBean = opinion_list.get(temp);
            final SquareMsgListBean.SquareListBean.UserInfoBean userInfo = opinionListBean.getUserInfo();
            // If the comment has no user info, all text and avatar filling is skipped. The row
            // then keeps the values from its previous use.
            if (userInfo != null) {
                commentHolder.mIvVipIcon.setVisibility(userInfo.isVip() ? View.VISIBLE : View.GONE);

                String userHead = userInfo.getThumb_head();
                if (TextUtils.isEmpty(userHead)) {
                    //若头像为空，尝试昵称做头像
                    commentHolder.mCivSquareCommentUserHead.setText(userInfo.getNickname());
                } else {
                    Glide.with(mActivity)
                            .load(userHead)
                            .placeholder(R.drawable.login_user_default_icon)
                            .dontAnimate()
                            .into(commentHolder.mCivSquareCommentUserHead);
                }
                commentHolder.mTvSquareCommentNickName.setText(userInfo.getNickname());

                commentHolder.mTvSquareCommentSendTime.setText(DateUtil.getTimeRange(opinionListBean.getCtime()));


                commentHolder.mTvSquareMsgContent.setText(opinionListBean.getContent());

                // The content is set on the view, read back, and URL-decoded as UTF-8. So
                // whichever branch runs below shows the decoded text.
                String content = StringUtils.utf8UrlDecode(commentHolder.mTvSquareMsgContent.getText().toString());
                SquareCommentListBean.OpinionListBean.RetuserInfoBean retuserInfoBean = opinionListBean.getRetuserInfo();
                if (retuserInfoBean != null && !TextUtils.isEmpty(retuserInfoBean.getNickname())) {
                    // For a reply, both the target nickname and the content are HTML-escaped
                    // before Html.fromHtml. Markup typed by users is therefore shown literally,
                    // while only the nickname gets the colour.
                    String result = "回复 <font color=\"#e2a153\"> " + TextUtils.htmlEncode(retuserInfoBean.getNickname()) +  " </font>：";
                    commentHolder.mTvSquareMsgContent.setText(Html.fromHtml(result + TextUtils.htmlEncode(content)));
                }else {
                    commentHolder.mTvSquareMsgContent.setText(content);
                }
            }

            // Link support is applied after the final text is in place, so it covers both the
            // reply prefix and the decoded content.
            AppUtil.setTextViewSupportUrlLink(mActivity, commentHolder.mTvSquareMsgContent);

            final SquareCommentListBean.OpinionListBean.PraiseInfoBean praiseInfo = opinionListBean.getPraiseInfo();
            initPraiseBtn(commentHolder, praiseInfo);


            commentHolder.rl_btn_msg_comment_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled while the request runs, so a second tap cannot send
                    // another toggle. It is enabled again when onSuccess is called.
                    commentHolder.rl_btn_msg_comment_praise.setClickable(false);
                    // The status sent is the one held before the toggle, and it is read when the
                    // tap happens.
                    NorderioApi.praiseComment(new SimpleCallback(){
                        @Override
                        public void onSuccess(Object models, int position, Object extras) {
                            commentHolder.rl_btn_msg_comment_praise.setClickable(true);
                            BaseApiBean baseApiBean = (BaseApiBean) models;
                            // The local state changes only when the server accepts, with accept
                            // equal to "1". Status "0" becomes "1" and the count goes up by one,
                            // for example "3" to "4". Any other status becomes "0" and the count
                            // goes down by one. The row is then redrawn from the changed bean.
                            if(baseApiBean != null && baseApiBean.getResult() != null && "1".equals(baseApiBean.getResult().getAccept())) {
                                int praiseCount = Integer.valueOf(praiseInfo.getPraiseCount());
                                if(("0").equals(praiseInfo.getPraiseStatus())) {
                                    praiseInfo.setPraiseStatus("1");
                                    praiseCount ++;
                                }else{
                                    praiseInfo.setPraiseStatus("0");
                                    praiseCount -- ;
                                }
                                praiseInfo.setPraiseCount(String.valueOf(praiseCount));
                                initPraiseBtn(commentHolder, praiseInfo);
                            }

                        }
                    }, opinionListBean.getPub_id(), opinionListBean.getOpinion_id(), praiseInfo.getPraiseStatus());
                }
            });

            // A tap anywhere on the row passes its comment bean to the listener if one is set;
            // otherwise the tap does nothing.
            commentHolder.itemRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnCommentItemClickListener != null) {
                        mOnCommentItemClickListener.onCommentItemClick(opinionListBean);
                    }
                }
            });

            // One listener serves the send time, nickname and avatar. It opens the commenter's
            // home screen with the user info in the USER_INFO extra, and does nothing for guests
            // or when the user info is missing.
            View.OnClickListener userOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userInfo != null && !userInfo.isGuest()) {
                        Intent intent = new Intent(mActivity, UserHomeActivity2.class);
                        intent.putExtra("USER_INFO", userInfo);
                        mActivity.startActivity(intent);
                    }
                }
            };
            commentHolder.mTvSquareCommentSendTime.setOnClickListener(userOnClickListener);
            commentHolder.mTvSquareCommentNickName.setOnClickListener(userOnClickListener);
            commentHolder.mCivSquareCommentUserHead.setOnClickListener(userOnClickListener);

            AccountBean mAccountBean = NordeRioApplication.getInstance().getAccountBean();
            String mUID = mAccountBean == null ? "" : mAccountBean.getUserId();
            if (opinionListBean.getUser_id().equals(mUID)) {
                //如果是自己的评论

            }

        }
    }

    /**
     * A count of "0" is shown as blank text, and any other count is shown as given. The unselected
     * icon is used only when the status is "0"; every other status value gets the selected icon.
     */
    private void initPraiseBtn(CommentHolder commentHolder, SquareCommentListBean.OpinionListBean.PraiseInfoBean temp) {
        String praiseCount = temp.getPraiseCount();
        if (!"0".equals(praiseCount)) {
            commentHolder.mTvSquareCommentLikeCount.setText(praiseCount);
        }else {
            commentHolder.mTvSquareCommentLikeCount.setText("");
        }
        if (("0").equals(temp.getPraiseStatus())) {
            commentHolder.mIvBtnSquareCommentPraise.setImageResource(R.drawable.square_praise);
        }else {
            commentHolder.mIvBtnSquareCommentPraise.setImageResource(R.drawable.square_praise_selected);
        }
    }


    /**
     * Holds one comment row's views. ButterKnife.bind fills the annotated fields from the row, and
     * itemRootView keeps the row itself as the target for the whole-row tap.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.civ_square_comment_user_head)
        CircleAvatarView mCivSquareCommentUserHead;
        @Bind(R.id.tv_square_comment_nick_name)
        TextView mTvSquareCommentNickName;
        @Bind(R.id.tv_square_comment_send_time)
        TextView mTvSquareCommentSendTime;
        @Bind(R.id.tv_square_msg_content)
        TextView mTvSquareMsgContent;
        @Bind(R.id.tv_square_comment_like_count)
        TextView mTvSquareCommentLikeCount;
        @Bind(R.id.iv_btn_square_comment_praise)
        ImageView mIvBtnSquareCommentPraise;
        @Bind(R.id.rl_btn_msg_comment_praise)
        RelativeLayout rl_btn_msg_comment_praise;
        @Bind(R.id.iv_vip_icon)
        ImageView mIvVipIcon;


        View itemRootView;
        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemRootView = itemView;
        }
    }

    /**
     * Holds the praise bar's views. headers is filled only after ButterKnife.bind, so it receives
     * the bound avatar views rather than nulls, in the order praiser0, praiser1, praiser2.
     */
    public static class PraiseBarHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_btn_square_comment_praise_count)
        TextView mTvBtnSquareCommentPraiseCount;
        @Bind(R.id.civ_square_comment_praiser0)
        CircleAvatarView mCivSquareCommentPraiser0;
        @Bind(R.id.civ_square_comment_praiser1)
        CircleAvatarView mCivSquareCommentPraiser1;
        @Bind(R.id.civ_square_comment_praiser2)
        CircleAvatarView mCivSquareCommentPraiser2;
        @Bind(R.id.rl_square_comment_count_layout)
        RelativeLayout  mRlSquareCommentCountLayout;
        @Bind(R.id.rl_btn_view_all_fans)
        RelativeLayout mRlBtnViewAllFans;
        @Bind(R.id.tv_square_comment_comment_count)
        TextView mTvSquareCommentCommentCount;


        ArrayList<CircleAvatarView> headers = new ArrayList<>();

        public PraiseBarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            headers.add(mCivSquareCommentPraiser0);
            headers.add(mCivSquareCommentPraiser1);
            headers.add(mCivSquareCommentPraiser2);
        }
    }

    /**
     * This listener is optional; when it is null, taps on a comment row are ignored.
     */
    private OnCommentItemClickListener mOnCommentItemClickListener;

    public OnCommentItemClickListener getOnCommentItemClickListener() {
        return mOnCommentItemClickListener;
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener onCommentItemClickListener) {
        mOnCommentItemClickListener = onCommentItemClickListener;
    }

    /**
     * The listener receives the bean of the comment row that was tapped.
     */
    public interface OnCommentItemClickListener {
        void onCommentItemClick(SquareCommentListBean.OpinionListBean opinionListBean);
    }

    /**
     * Builds this screen's log record. The wine id and year are added when the message bean is
     * set, and the message's pub_id is added as JSON data.
     */
    @Override
    protected NorderioLoggerBean getNorderioLoggerBean(int position) {
        NorderioLoggerBean norderioLoggerBean = new NorderioLoggerBean();
        try {

            norderioLoggerBean.setModule("全文");
            if(mMsgBean != null) {
                norderioLoggerBean.setWine_id(mMsgBean.getWine_id());
                norderioLoggerBean.setYear(mMsgBean.getWine_info().getWineYear());
            }
            JSONObject json_data = new JSONObject();
            json_data.put("pub_id", mMsgBean.getPub_id());
            norderioLoggerBean.setJson_data(json_data);
        } catch (Exception e) {
            // Any exception while filling the record, such as one from missing wine info, is only
            // printed. The bean is still returned with whatever fields were set before it.
            e.printStackTrace();
        }
        return norderioLoggerBean;
    }
}
