/*
 * Binds square message cards in a RecyclerView. onBindViewHolder takes the message for a position
 * from the subclass and fills the author row, time, rating, text, labels and wine block. It also
 * wires the avatar, menu, like and item clicks. The static helpers setSquareMsgTextContent and
 * setLabelText turn message text and appraise JSON into styled view text. Likes and deletes change
 * the bean or list first and then call NorderioApi; the like callbacks re-enable the button and
 * either adjust the count or roll the state back. Subclasses supply the data per position, the
 * item click and optionally a logger bean.
 */
package com.norderio.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiguang.imui.utils.date.DateUtil;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.lidroid.xutils.exception.HttpException;
import com.norderio.activity.FragmentActivity;
import com.norderio.activity.GalleryActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.MoreCommentActivity;
import com.norderio.activity.R;
import com.norderio.activity.TabSquareActivity;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.wine.CountryBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.SquareMsgMenuPopupWindow;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.CustomRatingBar;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.LinkMovementMethodOverride;
import com.norderio.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Abstract card list for square messages. Subclasses supply the header count, the message for each
 * position and the item click. onBindViewHolder passes its position straight to getMsgBeanData.
 * doDelete notifies at the holder's current adapter position, which already includes the header.
 */
public abstract class SquareMsgBaseAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String MSG_TYPE_EXCELLENT = "精选";
    public static final String MSG_TYPE_ACTIVITY = "活动";


    /**
     * View type value for message rows. It is passed as the type to setItemClickListener and
     * equals what getItemTypeByImgUrlList returns.
     */
    public static final int ITEM_TYPE_MSG = 0;

    /**
     * doDelete removes entries from this list by object equality, then notifies at the holder's
     * current adapter position.
     */
    public List<SquareMsgListBean.SquareListBean> mMsglist;
    /**
     * Host screen used as the context for Glide, intents, dialogs and popups. Its concrete class
     * also picks the gallery host and the event posted after a delete.
     */
    public BaseActivity mActivity;

    //===item types===
    public static final int FOOT = 1;
    /**
     * Further view type values next to ITEM_TYPE_MSG (0); each of the three is a distinct number.
     */
    public static final int HEADER = 4;
    //=====


    public abstract int getHeaderCount();

    /**
     * Must return the message shown at the given adapter position. onBindViewHolder dereferences
     * the result with no null check, so a null ends that row's bind in the catch.
     */
    public abstract SquareMsgListBean.SquareListBean getMsgBeanData(int position);

    static class MsgHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_square_msg_user_head)
        CircleAvatarView mCivSquareMsgUserHead;
        @Bind(R.id.tv_square_msg_nick_name)
        TextView mTvSquareMsgNickName;
        @Bind(R.id.tv_square_msg_send_time)
        TextView mTvSquareMsgSendTime;
        @Bind(R.id.tv_square_msg_content)
        TextView mTvSquareMsgContent;
        @Bind(R.id.iv_square_msg_wine_img)
        ImageView mIvSquareMsgWineImg;
        @Bind(R.id.tv_square_msg_wine_name_cn)
        TextView mTvSquareMsgWineNameCn;
        @Bind(R.id.tv_square_msg_wine_name_en)
        TextView mTvSquareMsgWineNameEn;
        @Bind(R.id.iv_square_msg_country_flag)
        ImageView mIvSquareMsgCountryFlag;
        @Bind(R.id.tv_square_msg_country_name)
        TextView mTvSquareMsgCountryName;
        @Bind(R.id.rl_square_msg_wine_info)
        RelativeLayout mRlSquareMsgWineInfo;
        @Bind(R.id.iv_square_msg_recommend_url)
        ImageView mIvSquareMsgRecommendUrl;
        @Bind(R.id.iv_square_msg_purchase_link)
        ImageView mIvSquareMsgPurchaseLink;
        @Bind(R.id.iv_square_msg_like)
        ImageView mIvSquareMsgLike;
        @Bind(R.id.tv_square_msg_like_count)
        TextView mTvSquareMsgLikeCount;
        @Bind(R.id.ll_btn_square_msg_like)
        LinearLayout mLlBtnSquareMsgLike;
        @Bind(R.id.iv_square_msg_comment)
        ImageView mIvSquareMsgComment;
        @Bind(R.id.tv_square_msg_comment_count)
        TextView mTvSquareMsgCommentCount;
        @Bind(R.id.ll_btn_square_msg_comment)
        LinearLayout mLlBtnSquareMsgComment;
        @Bind(R.id.iv_btn_square_msg_dot_menu)
        ImageView mIvBtnSquareMsgDotMenu;
        @Bind(R.id.cv_square_msg_item)
        CardView mCvSquareMsgItem;
        @Bind(R.id.ll_btn_group_layout)
        LinearLayout mLlBtnGroupLayout;
        @Bind(R.id.tv_label_text)
        TextView mTvLabelText;
        @Bind(R.id.tv_square_msg_intro)
        TextView mTvSquareMsgIntro;
        @Bind(R.id.tv_lv)
        TextView mTvLv;
        @Bind(R.id.ll_msg_user_info_layout)
        LinearLayout mLlMsgUserInfoLayout;
        @Bind(R.id.tv_msg_label)
        TextView mTvMsgLabel;
        @Bind(R.id.iv_follow_flag)
        ImageView mIvFollowFlag;
        @Bind(R.id.progress_bar_follow)
        ProgressBar mProgressBarFollow;
        @Bind(R.id.cv_btn_follow)
        CardView mCvBtnFollow;
        @Bind(R.id.iv_vip_icon)
        ImageView mIvVipIcon;
        @Bind(R.id.rating_norderio_square_msg)
        CustomRatingBar mRatingNorderioSquareMsg;
        @Bind(R.id.fbl_square_images_group)
        FlexboxLayout mFblSquareImagesGroup;

        public MsgHolder(View view) {
            super(view);
            ButterKnife.bind(MsgHolder.this, view);
        }
    }

    /**
     * Always returns 0, the value of ITEM_TYPE_MSG, whatever bean is passed, including null.
     */
    public static int getItemTypeByImgUrlList(SquareMsgListBean.SquareListBean.MediaUrlbean bean) {
        return 0;
    }

    /**
     * Counts the image urls. A null bean or an empty or null url list gives 0; a bean with three
     * image entries gives 3.
     */
    public int getImgCount(SquareMsgListBean.SquareListBean.MediaUrlbean mediaUrlbean) {
        if (mediaUrlbean != null) {
            if (!ListUtils.isEmpty(mediaUrlbean.getImg_url())) {
                return mediaUrlbean.getImg_url().size();
            }
        }
        return 0;
    }

    /**
     * Copies each bean's source into a new list in the same order, and null sources are kept as
     * entries. A null infoList throws as soon as the loop starts.
     */
    @NonNull
    private ArrayList<String> getImgUrls(String url, List<SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean> infoList) {
        ArrayList<String> morePicList = new ArrayList<>();
        for (SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean bean : infoList) {
            String source = bean.getSource();
            morePicList.add(source);
        }
        return morePicList;
    }


    /**
     * Subclasses declare the item click listener here.
     */
    protected abstract void setItemClickListener(MsgHolder msgHolder, SquareMsgListBean.SquareListBean msgBean, int type, int position);


    /**
     * Fills the message label and the message content (topic, links and plain text).
     */
    public static void setSquareMsgTextContent(BaseActivity mActivity, MsgHolder msgHolder, SquareMsgListBean.SquareListBean bean, TextView tvTitle, TextView tvContent) {

        // Works on a local copy of the text: prefixing the topic below changes this string, not
        // the bean's content.
        String content = bean.getContent();

        String msgtype = bean.getMsgtype();
        // A non-empty msgtype shows tvTitle as an outlined label whose stroke and text both use
        // the bean's color; an empty one hides it.
        if (!TextUtils.isEmpty(msgtype)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(msgtype);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(AppUtil.dip2px(mActivity, 2f));
            // The bean's color is read as hex digits after '#'. A null or malformed value makes
            // parseColor throw; when this runs from onBindViewHolder, the catch there ends the
            // row's bind at this point.
            int strokeColor = Color.parseColor("#" + bean.getColor());
            int storkWidth = AppUtil.dip2px(mActivity, 1f);
            gradientDrawable.setStroke(storkWidth, strokeColor);
            tvTitle.setBackgroundDrawable(gradientDrawable);
            tvTitle.setTextColor(strokeColor);
        } else {
            tvTitle.setVisibility(View.GONE);
        }


        String topicName = "";
        // Only the first topic is used, and its name is put in front of the content, so the topic
        // always starts at index 0. For example, topic "#Wine#" and content "nice" become
        // "#Wine#nice".
        List<SquareMsgListBean.SquareListBean.TopicsBean> topics = bean.getTopics();
        if (!ListUtils.isEmpty(topics)) {
            topicName = topics.get(0).getName();
            content = topicName + content;
        }

        final String finalTopicName = topicName;
        // Topic span, drawn in a fixed color without underline. A click opens the topic comment
        // list, passing the name both as the title argument and under the key "topic_name".
        ClickableSpan topicClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(finalTopicName)) {
                    if (!finalTopicName.equals(MoreCommentActivity.mTopic)) {//only open the topic list when it is not the one already shown
                        HashMap<String, Object> stringHashMap = new HashMap<>();
                        stringHashMap.put("topic_name", finalTopicName);
                        Intent intent = MoreCommentActivity.creatIntent(mActivity, 8024, finalTopicName, stringHashMap);
                        mActivity.startActivity(intent);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#aa1e38"));
                ds.setUnderlineText(false);
            }
        };

        /**
         * jump to a msg detail
         */
        ClickableSpan itemClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping plain body text runs the item view's own click listener, so it behaves
                // like tapping the card.
                if (msgHolder != null) {
                    msgHolder.itemView.performClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#222222"));
                ds.setUnderlineText(false);
            }
        };

        // A null content becomes empty, so the SpannableString and indexOf calls below always get
        // a string.
        if (content == null) {
            content = "";
        }
        SpannableString spannableStringTemp = new SpannableString(content);

        // The text is set and then read back because a SpannableString built from a plain String
        // carries no spans, so any URLSpan found below can only come from the view's stored copy.
        // If the view returns some other CharSequence type, the span-free temp is used instead.
        tvContent.setText(spannableStringTemp);

        CharSequence shownText = tvContent.getText();
        SpannableString spannableFinal = (shownText instanceof SpannableString) ? (SpannableString) shownText : spannableStringTemp;

        //首先 处理话题
        int topicStart = content.indexOf(topicName);
        // With no topic, topicName is empty, indexOf returns 0, and the topic span covers the
        // empty range 0..0.
        int topicEnd = topicStart + topicName.length();
        spannableFinal.setSpan(topicClick, topicStart, topicEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //然后处理文章
        int cursor = topicName.length();// mark the cursor and split content into serveral big frags
        URLSpan[] urls = spannableFinal.getSpans(0, spannableFinal.length(), URLSpan.class);
        spannableFinal.setSpan(itemClickableSpan, topicName.length(), spannableFinal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each gap from cursor up to a link's start gets an item span, the link itself gets a
        // CommentURLSpan, and cursor jumps to the link end. For example, with a topic of length 3
        // and one link at 8..16 in 20 characters: 3..8 is item, 8..16 is link, and the line after
        // the loop covers 16..20.
        for (URLSpan span : urls) {
            AppUtil.CommentURLSpan ss = new AppUtil.CommentURLSpan(mActivity, span.getURL());
            int linkStart = spannableFinal.getSpanStart(span);
            int linkEnd = spannableFinal.getSpanEnd(span);
            // Gaps get the object returned by SquareMsgBaseAdapter.copyOf instead of
            // itemClickableSpan itself, because setting one span object again moves it rather than
            // adding a second range.
            spannableFinal.setSpan(SquareMsgBaseAdapter.copyOf(itemClickableSpan), cursor, linkStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//split the part and set the click action
            spannableFinal.setSpan(ss, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cursor = linkEnd;
        }
        // The tail after the last link, or the whole body when there are no links, gets
        // itemClickableSpan itself; setting that same object here moves it from the range given
        // before the loop.
        spannableFinal.setSpan(itemClickableSpan, cursor, spannableFinal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The label prefix goes into a separate builder. Offsets computed above stay relative to
        // spannableFinal, and append shifts its spans past the prefix.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(msgtype)) {//标签
            ssb.append("\u3000\u3000 ");
        }
        ssb.append(spannableFinal);

        // Visibility follows spannableFinal, not ssb, so the label prefix alone never makes the
        // content view visible.
        if (!TextUtils.isEmpty(spannableFinal)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(ssb);
            AppUtil.setTextViewSupportUrlLink(mActivity, tvContent);
            if (!TextUtils.isEmpty(topicName)) {//the topic span needs a movement method to be clickable
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // A transparent highlight hides the color a tapped span would otherwise show.
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setOnTouchListener(new LinkMovementMethodOverride());
        } else {
            tvContent.setVisibility(View.GONE);
        }

    }

    /**
     * Returns null here, so every logging branch in this class is skipped unless a subclass
     * overrides this and returns a bean for the position. Callers set the op event on the returned
     * object before use.
     */
    protected NorderioLoggerBean getNorderioLoggerBean(int position) {
        return null;
    }


    /**
     * Footer row holder. Its text view is bound in the constructor and exposed through the getter
     * and setter.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_square_msg_foot_text)
        TextView mTvSquareMsgFootText;

        public TextView getTvSquareMsgFootText() {
            return mTvSquareMsgFootText;
        }

        public void setTvSquareMsgFootText(TextView tvSquareMsgFootText) {
            mTvSquareMsgFootText = tvSquareMsgFootText;
        }

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(FootHolder.this, itemView);
        }
    }

    /**
     * 点击查看大图，并记录日志
     */
    private void setOnclickToViewBigImgs(View anchor, ArrayList<String> morePicList, int position) {


        // The anchor is shown and made clickable before the listener is attached. A click logs an
        // image view when a logger bean exists, then opens the gallery with position as the start
        // index and the anchor as the shared view.
        anchor.setVisibility(View.VISIBLE);
        anchor.setClickable(true);
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NorderioLoggerBean norderioLoggerBean = getNorderioLoggerBean(position);
                if (norderioLoggerBean != null) {
                    norderioLoggerBean.setOp_event("查看图片");
                    NorderioApi.norderioLogger(new SimpleCallback() {
                    }, norderioLoggerBean.getModule(), norderioLoggerBean.getSub_module(), norderioLoggerBean.getOp_event(), norderioLoggerBean.getWine_id(), norderioLoggerBean.getYear(), norderioLoggerBean.getJson_data());
                }

                // Inside TabSquareActivity the gallery is opened from
                // MainTabhostActivity.mActivityInstance instead of from mActivity.
                if (mActivity instanceof TabSquareActivity) {
                    GalleryActivity.viewBigImgs(MainTabhostActivity.mActivityInstance, morePicList, position, new View[]{anchor});
                } else {
                    GalleryActivity.viewBigImgs(mActivity, morePicList, position, new View[]{anchor});
                }
            }
        });

    }

    /**
     * Parses labelText as a JSON array of strings and shows the iconfont label glyph followed by
     * the entries joined with "、". For example, ["a","b"] gives the glyph followed by "a、b". Empty
     * text or an empty array hides the view. Invalid JSON only prints the trace, and the view
     * keeps its earlier visibility and text.
     */
    public static void setLabelText(Context context, TextView tvText, String labelText) {
        AppUtil.letTextViewSupportIconfont(context, tvText);
        String label = context.getString(R.string.iconfont_label);
        if (!TextUtils.isEmpty(labelText)) {
            try {
                JSONArray labels = new JSONArray(labelText);
                if (labels.length() > 0) {
                    tvText.setVisibility(View.VISIBLE);
                    // setText replaces text left by an earlier bind, so the appends below never
                    // pile up on a recycled view.
                    tvText.setText(label);
                } else {
                    tvText.setVisibility(View.GONE);
                }
                for (int i = 0; i < labels.length(); i++) {
                    tvText.setVisibility(View.VISIBLE);
                    tvText.append(labels.getString(i));
                    if (i < labels.length() - 1) {
                        tvText.append("、");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tvText.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook called last in each message bind; a subclass can override it to adjust the holder
     * after all base binding is done.
     */
    public void onBaseAdapterBindViewHolder(MsgHolder holder) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is caught and printed. This stops the row's bind at that
        // point, and the views not yet reached keep whatever a previous bind set.
        try {
            // Only MsgHolder rows are bound; any other holder passes through unchanged.
            if (holder instanceof MsgHolder) {
                final MsgHolder msgHolder = (MsgHolder) holder;
                final SquareMsgListBean.SquareListBean msgBean = getMsgBeanData(position);

                final SquareMsgListBean.SquareListBean.UserInfoBean userInfo = msgBean.getUserInfo();
                // A null userInfo skips the whole author section, including the avatar and
                // user-row click listeners.
                if (userInfo != null) {
                    String headImg = userInfo.getOriginal_head();
                    // Without a head image url the avatar view shows the nickname instead. With
                    // one, Glide loads it through the application context with a default
                    // placeholder.
                    if (TextUtils.isEmpty(headImg)) {
                        msgHolder.mCivSquareMsgUserHead.setText(userInfo.getNickname());
                    } else {
                        Glide.with(mActivity.getApplicationContext())
                                .load(headImg)
                                .placeholder(R.drawable.login_user_default_icon)
                                .dontAnimate()
                                .into(msgHolder.mCivSquareMsgUserHead);
                    }

                    /**
                     * 点击头像和名字跳转
                     */
                    View.OnClickListener jumpToDetailListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On a user home screen, a tap on the avatar or name acts as an item
                            // click instead of opening another user home.
                            if (mActivity instanceof UserHomeActivity2) {
                                msgHolder.itemView.performClick();
                            } else {
                                Intent userHomeIntent = UserHomeActivity2.createIntent(mActivity, userInfo);
                                mActivity.startActivity(userHomeIntent);
                            }
                        }
                    };
                    msgHolder.mCivSquareMsgUserHead.setOnClickListener(jumpToDetailListener);
                    msgHolder.mLlMsgUserInfoLayout.setOnClickListener(jumpToDetailListener);

                    msgHolder.mTvSquareMsgNickName.setText(userInfo.getNickname());
                    String levelInfo = userInfo.getLevel_info();
                    if (TextUtils.isEmpty(levelInfo)) {
                        msgHolder.mTvLv.setVisibility(View.GONE);
                    } else {
                        msgHolder.mTvLv.setVisibility(View.VISIBLE);
                        msgHolder.mTvLv.setText(levelInfo);
                    }

                    String signature = userInfo.getSignature();
                    UserBean.CertificateBean certificate = userInfo.getCertificate();
                    // The intro text uses the first non-empty of: certificate content, old
                    // certificate content, signature. For example, an empty content with a
                    // non-empty old content shows the old content.
                    if (certificate != null) {
                        if (!TextUtils.isEmpty(certificate.getContent())) {
                            signature = certificate.getContent();
                        } else if (!TextUtils.isEmpty(certificate.getOld_cert_content())) {
                            signature = certificate.getOld_cert_content();
                        }
                    }
                    if (TextUtils.isEmpty(signature)) {
                        msgHolder.mTvSquareMsgIntro.setVisibility(View.GONE);
                    } else {
                        msgHolder.mTvSquareMsgIntro.setVisibility(View.VISIBLE);
                        msgHolder.mTvSquareMsgIntro.setText(signature);
                    }

                    if (userInfo.isVip()) {
                        msgHolder.mIvVipIcon.setVisibility(View.VISIBLE);
                    } else {
                        msgHolder.mIvVipIcon.setVisibility(View.GONE);
                    }

                }

                String moduleType = msgBean.getModuletype();
                // An empty module type falls back to "pub". Any value other than the three cases
                // leaves both views as a previous bind left them.
                if (TextUtils.isEmpty(moduleType)){
                    moduleType = "pub";
                }
                //通用显示
                switch (moduleType) {
                    case "pub":
                        msgHolder.mLlBtnGroupLayout.setVisibility(View.VISIBLE);
                        msgHolder.mTvLabelText.setVisibility(View.VISIBLE);
                        break;
                    case "cellar":
                    case "search":
                        msgHolder.mLlBtnGroupLayout.setVisibility(View.GONE);
                        msgHolder.mTvLabelText.setVisibility(View.GONE);
                        break;
                }

                String itemTime = msgBean.getCtime();
                // The creation time becomes relative range text, and a non-empty city is appended
                // after an ideographic space.
                itemTime = DateUtil.getTimeRange(itemTime);
                String city = msgBean.getCity();
                if (!TextUtils.isEmpty(city)) {
                    itemTime += "\u3000" + city;
                }
                msgHolder.mTvSquareMsgSendTime.setText(itemTime);

                String starrate = msgBean.getStarrate();
                // "0" or an empty value hides the rating. Any other value must parse as a float,
                // or the catch ends the bind here.
                if (!TextUtils.isEmpty(starrate) && !"0".equals(starrate)) {
                    msgHolder.mRatingNorderioSquareMsg.setVisibility(View.VISIBLE);
                    msgHolder.mRatingNorderioSquareMsg.setScore(Float.valueOf(starrate));
                } else {
                    msgHolder.mRatingNorderioSquareMsg.setVisibility(View.GONE);
                }


                // The logger bean, when one exists, gets its op event before it is handed to the
                // wine detail click setup.
                NorderioLoggerBean norderioLoggerBean = getNorderioLoggerBean(position);
                if (norderioLoggerBean != null) {
                    norderioLoggerBean.setOp_event("查看商品详情");
                }
                AppUtil.setOnClickOpenWineDetailBySquareMsgBean(mActivity, msgHolder.mRlSquareMsgWineInfo, msgBean, norderioLoggerBean);
                setSquareMsgTextContent(mActivity, msgHolder, msgBean, msgHolder.mTvMsgLabel, msgHolder.mTvSquareMsgContent);

                setLabelText(mActivity, msgHolder.mTvLabelText, msgBean.getAppraise());


                final SquareMsgListBean.SquareListBean.WineInfoBean wineInfoBean = msgBean.getWine_info();

                // The menu's delete path asks for confirmation first. The confirmed delete uses
                // getAdapterPosition at click time, because rows may have shifted since this bind
                // captured position.
                msgHolder.mIvBtnSquareMsgDotMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //则弹出popupwindow 执行操作
                        SquareMsgMenuPopupWindow menuPopupWindow = new SquareMsgMenuPopupWindow(mActivity, msgBean);
                        menuPopupWindow.setLogger(getNorderioLoggerBean(position));
                        menuPopupWindow.setOnDeleteListener(new SquareMsgMenuPopupWindow.OnDeleteListener() {
                            @Override
                            public void onDelete() {
                                CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
                                builder.setMessage("确定删除吗？");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        doDelete(msgBean, msgHolder.getAdapterPosition());
                                    }
                                });

                                // Showing the dialog is guarded, so a failure to show only prints
                                // the trace and nothing is deleted.
                                try {
                                    builder.create().show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                        menuPopupWindow.showAtLocation(mActivity.getRootView(), Gravity.CENTER, 0, 0);
                    }
                });

                String winery = "";
                String country = "";
                // Wine info gates more than the wine block: the like count, comment count, like
                // state, like click and country flag are bound only inside this branch.
                if (wineInfoBean != null) {
                    //处理每一条数据
                    msgHolder.mRlSquareMsgWineInfo.setVisibility(View.VISIBLE);


                    String wineDefatultImgUrl = wineInfoBean.getImgurl_source();
                    // An empty image url skips the load, so the image view keeps whatever it
                    // showed before.
                    if (!TextUtils.isEmpty(wineDefatultImgUrl)) {
                        Glide.with(mActivity)
                                .load(wineDefatultImgUrl)
                                .into(msgHolder.mIvSquareMsgWineImg);
                    }

                    String nameCh = wineInfoBean.getName_ch();
                    if (TextUtils.isEmpty(nameCh)) {
                        msgHolder.mTvSquareMsgWineNameCn.setVisibility(View.GONE);
                    } else {
                        msgHolder.mTvSquareMsgWineNameCn.setVisibility(View.VISIBLE);
                        msgHolder.mTvSquareMsgWineNameCn.setText(nameCh);
                    }

                    String nameEn = wineInfoBean.getName_en();
                    if (TextUtils.isEmpty(nameEn)) {
                        msgHolder.mTvSquareMsgWineNameEn.setVisibility(View.GONE);
                    } else {
                        msgHolder.mTvSquareMsgWineNameEn.setVisibility(View.VISIBLE);
                        msgHolder.mTvSquareMsgWineNameEn.setText(wineInfoBean.getName_en());
                    }

                    winery = wineInfoBean.getWinery();
                    // Winery gets a "-" prefix. For example, country "C" and winery "W" show
                    // "C-W", and no country shows "-W". If both are empty the text is
                    // cleared.
                    if (!TextUtils.isEmpty(winery)) {
                        winery = "-" + winery;
                    } else {
                        winery = "";
                    }

                    country = wineInfoBean.getCountry();
                    if (!TextUtils.isEmpty(country) || !TextUtils.isEmpty(winery)) {
                        msgHolder.mTvSquareMsgCountryName.setText((country == null ? "" : country) + winery);
                    } else {
                        msgHolder.mTvSquareMsgCountryName.setText("");
                    }


                    final SquareMsgListBean.SquareListBean.PraiseInfoBean praiseInfo = msgBean.getPraiseInfo();
                    if (praiseInfo != null) {
                        String praiseCount = praiseInfo.getPraiseCount();
                        // A count of "0" is shown as blank text; after a like, blank text is read
                        // back as 0.
                        if ("0".equals(praiseCount)) {
                            praiseCount = "";
                        } else {
                            praiseCount = praiseInfo.getPraiseCount();
                        }

                        msgHolder.mTvSquareMsgLikeCount.setText(praiseCount);
                    }

                    String opinionCount = msgBean.getOpinionCount();
                    if ("0".equals(opinionCount)) {
                        opinionCount = "";
                    } else {
                        opinionCount = msgBean.getOpinionCount();
                    }
                    msgHolder.mTvSquareMsgCommentCount.setText(opinionCount);

                    // The like state is kept in the icon's tag as the status string. "0" means not
                    // liked, and any other value counts as liked.
                    if (praiseInfo != null) {// 不为空时
                        String praiseStatus = praiseInfo.getPraiseStatus();
                        if ("0".equals(praiseStatus)) {
                            msgHolder.mIvSquareMsgLike.setImageResource(R.drawable.square_like);
                        } else {
                            msgHolder.mIvSquareMsgLike.setImageResource(R.drawable.square_like_selected);
                        }
                        msgHolder.mIvSquareMsgLike.setTag(praiseStatus);


                        //点赞交互
                        msgHolder.mLlBtnSquareMsgLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicks stay disabled until the request ends, which prevents
                                // overlapping toggles. The callbacks below turn them back on.
                                msgHolder.mLlBtnSquareMsgLike.setClickable(false);
                                // btnShouldSendStatus is the status before the tap, and it is what
                                // the request sends. The icon and tag flip right away; for
                                // example, tag "0" becomes "1" with the selected icon.
                                final String btnShouldSendStatus = (String) msgHolder.mIvSquareMsgLike.getTag();
                                String shouldChange = btnShouldSendStatus;
                                String opEvent = "";
                                if ("0".equals(shouldChange)) {
                                    shouldChange = "1";
                                    // praiseInfo gets the new status as well, so a later rebind of
                                    // the same bean shows the tapped state.
                                    praiseInfo.setPraiseStatus("1");
                                } else {
                                    shouldChange = "0";
                                    praiseInfo.setPraiseStatus("0");
                                }
                                msgHolder.mIvSquareMsgLike.setTag(shouldChange);

                                if ("0".equals(shouldChange)) {
                                    msgHolder.mIvSquareMsgLike.setImageResource(R.drawable.square_like);
                                    opEvent = "取消点赞";
                                } else {
                                    msgHolder.mIvSquareMsgLike.setImageResource(R.drawable.square_like_selected);
                                    opEvent = "点赞";
                                }

                                NorderioLoggerBean norderioLoggerBean = getNorderioLoggerBean(position);
                                if (norderioLoggerBean != null) {
                                    norderioLoggerBean.setOp_event(opEvent);
                                    NorderioApi.norderioLogger(new SimpleCallback() {
                                    }, norderioLoggerBean.getModule(), norderioLoggerBean.getSub_module(), norderioLoggerBean.getOp_event(), norderioLoggerBean.getWine_id(), norderioLoggerBean.getYear(), norderioLoggerBean.getJson_data());
                                }


                                NorderioApi.likeSquareMsg(new SimpleCallback() {
                                    @Override
                                    public void onSuccess(Object object, int rawResult, Object resultBean) {
                                        msgHolder.mLlBtnSquareMsgLike.setClickable(true);

                                        // The count is adjusted from the pre-tap status: "1" (was
                                        // liked) decrements and anything else increments. Blank
                                        // text with status "0" gives "1"; "1" with status "1"
                                        // gives "0", which is shown as "0" rather than blank.
                                        String sendStatus = btnShouldSendStatus;
                                        // an empty count text stands for zero likes
                                        String countText = msgHolder.mTvSquareMsgLikeCount.getText().toString();
                                        Integer integer = TextUtils.isEmpty(countText) ? Integer.valueOf(0) : Integer.valueOf(countText);
                                        if ("1".equals(sendStatus)) {
                                            integer--;
                                        } else {
                                            integer++;
                                        }
                                        final String s = String.valueOf(integer);
                                        // Writing the count back into praiseInfo keeps it in step
                                        // for the next bind of this bean.
                                        praiseInfo.setPraiseCount(s);
                                        msgHolder.mTvSquareMsgLikeCount.setText(s);
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg, int httpFlag, Object userTag, String code, String codeDes) {
                                        // the request did not go through: the status before the tap comes back
                                        msgHolder.mLlBtnSquareMsgLike.setClickable(true);
                                        praiseInfo.setPraiseStatus(btnShouldSendStatus);
                                        msgHolder.mIvSquareMsgLike.setTag(btnShouldSendStatus);
                                        // Only the status is rolled back. The count text changes
                                        // only on success, so it needs no restore here.
                                        msgHolder.mIvSquareMsgLike.setImageResource("0".equals(btnShouldSendStatus) ? R.drawable.square_like : R.drawable.square_like_selected);
                                    }
                                }, msgBean.getPub_id(), btnShouldSendStatus);
                            }
                        });
                    }

                    // The flag is looked up by the country text. No match, or an empty logo url,
                    // makes the flag INVISIBLE, which keeps its space in the layout.
                    CountryBean countryByNameCn = SysConfig.getCountryByNameCn(country);
                    if (countryByNameCn != null) {
                        String countryFlagUrl = countryByNameCn.getLogo_url();
                        if (TextUtils.isEmpty(countryFlagUrl)) {
                            msgHolder.mIvSquareMsgCountryFlag.setVisibility(View.INVISIBLE);
                        } else {
                            msgHolder.mIvSquareMsgCountryFlag.setVisibility(View.VISIBLE);
                        }

                        msgHolder.mIvSquareMsgCountryFlag.setTag(R.id.imageloader_uri, countryFlagUrl);
                        Glide.with(mActivity.getApplicationContext())
                                .load(countryFlagUrl)
                                .placeholder(R.drawable.bg_input_frame_normal)
                                .dontAnimate()
                                .into(msgHolder.mIvSquareMsgCountryFlag);
                    } else {
                        msgHolder.mIvSquareMsgCountryFlag.setVisibility(View.INVISIBLE);
                    }

                    getImgCount(getMsgBeanData(position).getMedia_url());
                    wineInfoBean.getImgurl_source();


                } else {
                    // Without wine info the whole wine block is hidden.
                    msgHolder.mRlSquareMsgWineInfo.setVisibility(View.GONE);
                }


                // The item click is set after all content is bound, with ITEM_TYPE_MSG as its
                // type.
                setItemClickListener(msgHolder, msgBean, ITEM_TYPE_MSG, position);


                onBaseAdapterBindViewHolder(msgHolder);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除message
     */
    private void doDelete(SquareMsgListBean.SquareListBean msgBean, final int position) {
        // The bean is removed from mMsglist and its row is animated out before deleteSquareMsg is
        // sent.
        String pubId = msgBean.getPub_id();

        mMsglist.remove(msgBean);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so that their listeners capture their new
        // positions. For example, deleting at 3 when getItemCount then returns 9 refreshes the 6
        // rows from 3 to 8.
        notifyItemRangeChanged(position, getItemCount() - position);

        NorderioApi.deleteSquareMsg(new SimpleCallback() {
            @Override
            public void onSuccess(Object object, int rawResult, Object resultBean) {
                // Which event is posted depends on the host: TabSquareActivity posts the square
                // delete event, FragmentActivity posts the mine delete event, and any other host
                // posts nothing.
                if (mActivity instanceof TabSquareActivity) {
                    //tell the other message lists that this msg has been deleted
                    EventBus.getDefault().post(AppMessageEvent.DELETE_A_SQUARE_MSG_FROM_SQUARE);
                } else if (mActivity instanceof FragmentActivity) {
                    EventBus.getDefault().post(AppMessageEvent.DELETE_A_SQUARE_MSG_FROM_MINE);
                }
            }
        }, pubId);

        // The base logger from mActivity is sent with the delete op event right after the request
        // starts, not after it succeeds.
        NorderioLoggerBean logger = mActivity.getBaseLoggerBean();
        logger.setOp_event("删除");
        NorderioApi.norderioLogger(mActivity, logger);

    }


}
