/*
 * Binds feed rows of square messages into RecyclerView holders. onBindViewHolder asks the subclass
 * for the bean at a position and fills the shared MsgHolder views: author, time, rating, text,
 * labels, wine block, like and comment counts. It then picks an image layout from the bean's media
 * with getItemTypeByImgUrlList and casts the holder to the matching subclass. Subclasses supply
 * header count, bean lookup and item clicks, and may override the logger, menu and delete hooks.
 * mActivity must be set before any bind. A like flips its icon at once but changes the count only
 * after the server succeeds, while a delete removes the row before calling the server.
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
import android.util.TypedValue;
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
import com.norderio.chat.messages.ChatActivity;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.SquareMsgMenuPopupWindow;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.CustomRatingBar;
import com.norderio.ui.widget.SquareImgNineGridLayout;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.LinkMovementMethodOverride;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class SquareMsgBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set by the owner before binding. It is used for resources, Glide requests, starting
     * most screens, anchoring the menu popup at its root view, and as the source of the base
     * logger bean in doDelete. If it is null, onBindViewHolder throws inside its catch and the row
     * keeps whatever the recycled holder showed.
     */
    public BaseActivity mActivity;
    // 0 ： 无图
    // 2 :  有两张或两张以上图片
    public static final int MSG_ITEM_WITHOUT_IMG = 0;
    /**
     * getItemTypeByImgUrlList returns this whenever the media has at least one image.
     * onBindViewHolder then casts the holder to FullHeightHolder and fills its nine-grid.
     */
    public static final int MSG_ITEM_FULL_HEIGHT = 2;
    /**
     * When getItemTypeByImgUrlList yields this value, onBindViewHolder takes the three-slot
     * HalfHeightHolder branch.
     */
    public static final int MSG_ITEM_HALF_HEIGHT = 3;

    /**
     * HEADER and FOOT share one int space with the MSG_ITEM_* values, so 0 to 4 are all in use and
     * a new row type needs a different number.
     */
    public static final int HEADER = 4;
    public static final int FOOT = 1;

    /**
     * Compared with the bean's msgtype in the no-image branch. A match turns the row into a banner
     * showing the big image, an optional goal URL and ad text, and hides the wine block and the
     * rating.
     */
    public static final String MSG_TYPE_ACTIVITY = "活动";
    public static final String MSG_TYPE_EXCELLENT = "精选";
    /**
     * Shared with the caller of setMsglist, and doDelete removes beans from it. The wildcard
     * element type allows remove but not adding beans through this field.
     */
    public List<? extends SquareMsgListBean.SquareListBean> mMsglist;

    /**
     * Stores the caller's list reference without copying it and without notifying the adapter. The
     * caller must trigger the refresh, and later removals in doDelete change the caller's list as
     * well.
     */
    public void setMsglist(List<? extends SquareMsgListBean.SquareListBean> msglist) {
        mMsglist = msglist;
    }

    /**
     * Fields stay package-private because the $$ViewBinder classes in this package assign them
     * directly. Each field's type must match the view under its id in the item layout.
     */
    static class MsgHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_square_msg_user_head)
        CircleAvatarView mCivSquareMsgUserHead;
        @Bind(R.id.tv_square_msg_nick_name)
        TextView mTvSquareMsgNickName;
        @Bind(R.id.tv_lv)
        TextView mTvLv;
        @Bind(R.id.tv_square_msg_send_time)
        TextView mTvSquareMsgSendTime;
        @Bind(R.id.tv_square_msg_content)
        TextView mTvSquareMsgContent;//消息描述
        @Bind(R.id.iv_square_msg_wine_img)
        ImageView mIvSquareMsgWineImg;//酒的图片
        @Bind(R.id.tv_square_msg_wine_name_cn)
        TextView mTvSquareMsgWineNameCn;//酒名的中文
        @Bind(R.id.tv_square_msg_wine_name_en)
        TextView mTvSquareMsgWineNameEn;//酒名的英文
        @Bind(R.id.iv_square_msg_country_flag)
        ImageView mIvSquareMsgCountryFlag;//国家的标志
        @Bind(R.id.tv_square_msg_country_name)
        TextView mTvSquareMsgCountryName;//国家名字
        @Bind(R.id.tv_square_msg_country_year)
        TextView mTvSquareMsgCountryYear;//生产年份
        @Bind(R.id.rl_square_msg_wine_info)
        RelativeLayout mRlSquareMsgWineInfo;//点击查看酒的详细信息
        @Bind(R.id.iv_square_msg_recommend_url)
        ImageView mIvSquareMsgRecommendUrl;//推荐链接
        @Bind(R.id.iv_square_msg_purchase_link)
        ImageView mIvSquareMsgPurchaseLink;//购买链接
        @Bind(R.id.iv_square_msg_like)
        ImageView mIvSquareMsgLike;//点赞图标
        @Bind(R.id.tv_square_msg_like_count)
        TextView mTvSquareMsgLikeCount;//点赞数量
        @Bind(R.id.ll_btn_square_msg_like)
        LinearLayout mLlBtnSquareMsgLike;//点赞按钮
        @Bind(R.id.iv_square_msg_comment)
        ImageView mIvSquareMsgComment;
        @Bind(R.id.tv_square_msg_comment_count)
        TextView mTvSquareMsgCommentCount;
        @Bind(R.id.ll_btn_square_msg_comment)
        LinearLayout mLlBtnSquareMsgComment;
        @Bind(R.id.ll_area_info_layout)
        LinearLayout ll_area_info_layout;
        @Bind(R.id.iv_btn_square_msg_dot_menu)
        ImageView mIvBtnSquareMsgDotMenu;
        @Bind(R.id.iv_btn_square_msg_chat)
        ImageView mIvBtnSquareMsgChat;
        @Bind(R.id.cv_square_msg_item)
        CardView mCvSquareMsgItem;
        @Bind(R.id.ll_btn_group_layout)
        LinearLayout mLlBtnGroupLayout;
        /**
         * A FlexboxLayout, not a TextView. setLabelText fills it with plain label text views, and
         * the module type switch shows or hides it.
         */
        @Bind(R.id.tv_label_text)
        FlexboxLayout mTvLabelText;
        /**
         * Receives the pill chips that setLabelText builds from an appraise entry containing
         * "场景：".
         */
        @Bind(R.id.tv_label_text2)
        FlexboxLayout mTvLabelText2;
        @Bind(R.id.tv_square_msg_intro)
        TextView mTvSquareMsgIntro;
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
        @Bind(R.id.iv_buy_state_icon)
        ImageView mIvBuyStateIcon;
        @Bind(R.id.iv_retailer_icon)
        ImageView mIvRetailerIcon;
        @Bind(R.id.fbl_custom_tags)
        FlexboxLayout mFblCustomTags;
        @Bind(R.id.ll_custom_tag_layout)
        LinearLayout mLlCustomTagLayout;
        @Bind(R.id.tv_note_price)
        TextView mTvNotePrice;
        @Bind(R.id.iv_note_bottle_icon)
        ImageView mIvNoteBottleIcon;
        @Bind(R.id.tv_note_count)
        TextView mTvNoteCount;
        @Bind(R.id.ll_count_info_layout)
        LinearLayout mLlCountInfoLayout;

        public MsgHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView. A required id missing from the layout throws
            // here, so every message layout must carry all these ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for rows whose media has no images. When such a row has wine info, onBindViewHolder
     * casts the holder to this class, so those rows must be created with it.
     */
    public static class OneImgHolder extends MsgHolder {
        //有一张图片和文字
        @Bind(R.id.iv_square_msg_one_img)
        ImageView mIvSquareMsgOneImg;
        @Bind(R.id.tv_ad_text)
        TextView mTvAdText;

        public OneImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Three fixed image slots. onBindViewHolder loads image i of the media into slot i, so the
     * layout suits media lists of at most three images.
     */
    public static class HalfHeightHolder extends MsgHolder {

        @Bind(R.id.iv_square_msg_img_0)
        ImageView mIvSquareMsgImg0;
        @Bind(R.id.iv_square_msg_img_1)
        ImageView mIvSquareMsgImg1;
        @Bind(R.id.iv_square_msg_img_2)
        ImageView mIvSquareMsgImg2;
        /**
         * Field initialisers run after super() returns, so the list exists by the time the
         * constructor body adds the slots. The order of the adds fixes slot i as mIvSquareMsgImg0,
         * 1 or 2, which onBindViewHolder relies on when it indexes by image position.
         */
        ArrayList<ImageView> mImageViewsList = new ArrayList<>();//clean img resource;
        public HalfHeightHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The adds come after bind because the image fields are null until bind fills them;
            // cleanImg skips any null entries.
            mImageViewsList.add(mIvSquareMsgImg0);
            mImageViewsList.add(mIvSquareMsgImg1);
            mImageViewsList.add(mIvSquareMsgImg2);
        }

        /**
         * Blanks a recycled holder by clearing each drawable, hiding the slot and disabling
         * clicks. setOnclickToViewBigImgs turns visibility and clicks back on only for slots that
         * receive an image, so unused slots stay hidden.
         */
        public void cleanImg() {
            for (ImageView imageView : mImageViewsList) {
                if (imageView != null) {
                    imageView.setImageResource(0);
                    imageView.setVisibility(View.INVISIBLE);
                    imageView.setClickable(false);
                }
            }
        }
    }

    /**
     * Holds a nine-grid view that lays out the image URLs itself. onBindViewHolder gives it a
     * spacing and the list of source URLs.
     */
    public static class FullHeightHolder extends MsgHolder {
        //有两张或两张以上图片
        @Bind(R.id.square_img_nine_grid)
        SquareImgNineGridLayout squareImgNineGrid;

        public FullHeightHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Removes the grid's child views before setUrlList runs, so a recycled holder starts from
         * an empty grid.
         */
        public void cleanImg() {
            squareImgNineGrid.removeAllViews();
        }
    }

    /**
     * Not a MsgHolder, so onBindViewHolder's instanceof check skips it. Its text changes only
     * through setTvSquareMsgFootText.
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
         * unbind sets the field to null; this check turns a later call into a no-op instead of a
         * NullPointerException.
         */
        public void setTvSquareMsgFootText(String text) {
            if (mTvSquareMsgFootText != null) {
                mTvSquareMsgFootText.setText(text);
            }
        }
    }

    /**
     * Binds one row. All steps sit in a single try, so a failure at any step stops binding that
     * row, prints the trace, and leaves the remaining views as the recycled holder last showed
     * them. The order is: user block, module visibility, time and city, rating, text and labels,
     * icons, menu and chat, wine block with counts and like toggle, flag and images, then the item
     * click and the subclass hook.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {

            // Header, footer and any other non-message holders pass through untouched.
            if (holder instanceof MsgHolder) {
                final MsgHolder msgHolder = (MsgHolder) holder;
                // The subclass maps the adapter position to a bean. A null bean throws on the next
                // line, and the catch ends the bind.
                final SquareMsgListBean.SquareListBean msgBean = getMsgBeanData(position);
                final SquareMsgListBean.SquareListBean.UserInfoBean userInfo = msgBean.getUserInfo();
                // Stays MSG_ITEM_WITHOUT_IMG unless the half or full image branch runs, and is
                // passed to setItemClickListener as the row type.
                int tempTag = MSG_ITEM_WITHOUT_IMG;
                // With no user info, the avatar, nickname, level, intro and VIP views are not
                // touched at all.
                if (userInfo != null) {
                    String headUrl = userInfo.getOriginal_head();
                    // With no head URL, the nickname goes to the avatar view's setText in place of
                    // an image.
                    if (TextUtils.isEmpty(headUrl)) {
                        msgHolder.mCivSquareMsgUserHead.setText(userInfo.getNickname());
                    } else {
                        // Using the application context ties the image request to the app rather
                        // than to the activity's lifecycle.
                        Glide.with(mActivity.getApplicationContext()).load(headUrl)
                                .placeholder(R.drawable.login_user_default_icon)
                                .dontAnimate()
                                .into(msgHolder.mCivSquareMsgUserHead);
                    }


                    // Shared by the avatar and the user info row. Inside UserHomeActivity2 the tap
                    // is forwarded to the row's own click; elsewhere it starts UserHomeActivity2
                    // for this author.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mActivity instanceof UserHomeActivity2) {
                                msgHolder.itemView.performClick();//强制回调;
                            } else {
                                Intent intent = UserHomeActivity2.createIntent(mActivity, userInfo);
                                mActivity.startActivity(intent);
                            }

                        }
                    };
                    msgHolder.mCivSquareMsgUserHead.setOnClickListener(listener);
                    msgHolder.mLlMsgUserInfoLayout.setOnClickListener(listener);
                    msgHolder.mTvSquareMsgNickName.setText(userInfo.getNickname());

                    String levelText = userInfo.getLevel_info();

                    // Both branches set visibility, so a recycled row always ends in the state
                    // that matches the new level text.
                    if (TextUtils.isEmpty(levelText)) {
                        msgHolder.mTvLv.setVisibility(View.GONE);
                    } else {
                        msgHolder.mTvLv.setVisibility(View.VISIBLE);
                        msgHolder.mTvLv.setText(levelText);
                    }

                    // Intro priority is certificate content, then old certificate content, then
                    // the signature. With signature "a", empty content and old content "b", the
                    // intro is "b".
                    String intro = userInfo.getSignature();
                    UserBean.CertificateBean certificate = userInfo.getCertificate();
                    if (certificate != null) {
                        if (!TextUtils.isEmpty(certificate.getContent())) {
                            intro = certificate.getContent();
                        } else if (!TextUtils.isEmpty(certificate.getOld_cert_content())) {
                            intro = certificate.getOld_cert_content();
                        }
                    }

                    // VIP authors get the red intro colour and the VIP icon; everyone else gets
                    // gray text and no icon.
                    if (userInfo.isVip()) {
                        msgHolder.mTvSquareMsgIntro.setTextColor(mActivity.getResources().getColor(R.color.login_red_c13b4d));
                    } else {
                        msgHolder.mTvSquareMsgIntro.setTextColor(mActivity.getResources().getColor(R.color.title_text_gray_939393));
                    }
                    if (TextUtils.isEmpty(intro)) {
                        msgHolder.mTvSquareMsgIntro.setVisibility(View.GONE);
                    } else {
                        msgHolder.mTvSquareMsgIntro.setVisibility(View.VISIBLE);
                        msgHolder.mTvSquareMsgIntro.setText(intro);
                    }
                    if (userInfo.isVip()) {
                        msgHolder.mIvVipIcon.setVisibility(View.VISIBLE);
                    } else {
                        msgHolder.mIvVipIcon.setVisibility(View.GONE);
                    }
                }
                // An empty module type counts as "pub". "pub" shows the button group and the first
                // label layout, "search" and "cellar" hide both, and any other value leaves them
                // as they were.
                String moduletype = msgBean.getModuletype();
                if (TextUtils.isEmpty(moduletype))
                    moduletype = "pub";
                switch (moduletype) {
                    case "pub":
                        msgHolder.mLlBtnGroupLayout.setVisibility(View.VISIBLE);
                        msgHolder.mTvLabelText.setVisibility(View.VISIBLE);
                        break;
                    case "search":
                    case "cellar":
                        msgHolder.mLlBtnGroupLayout.setVisibility(View.GONE);
                        msgHolder.mTvLabelText.setVisibility(View.GONE);
                        break;
                }
                String timeRange = DateUtil.getTimeRange(msgBean.getCtime());

                String city = msgBean.getCity();
                String sendTimeText = timeRange;
                if (!TextUtils.isEmpty(city)) {
                    sendTimeText += "　" + city;
                }
                msgHolder.mTvSquareMsgSendTime.setText(sendTimeText);//消息发送的时间

                // The rating is shown only for a non-empty value other than the exact string "0".
                // For example, "3.5" becomes 3.5f, while a non-numeric string throws in
                // Float.valueOf and ends the bind.
                String starrate = msgBean.getStarrate();
                if (!TextUtils.isEmpty(starrate) && !"0".equals(starrate)) {
                    msgHolder.mRatingNorderioSquareMsg.setVisibility(View.VISIBLE);
                    msgHolder.mRatingNorderioSquareMsg.setScore(Float.valueOf(starrate));
                } else {
                    msgHolder.mRatingNorderioSquareMsg.setVisibility(View.GONE);
                }

                final SquareMsgListBean.SquareListBean.WineInfoBean wine_info = msgBean.getWine_info();

                // The base getNorderioLoggerBean returns null, so the detail click gets a null
                // logger unless a subclass overrides it. A non-null bean has its event set before
                // it is handed over.
                NorderioLoggerBean norderioLoggerBean = getNorderioLoggerBean(position);
                if (norderioLoggerBean != null) {
                    norderioLoggerBean.setOp_event("查看商品详情");
                }
                AppUtil.setOnClickOpenWineDetailBySquareMsgBean(mActivity, msgHolder.mRlSquareMsgWineInfo, msgBean, norderioLoggerBean);
                // The text helper also fills the type label and wires the topic, URL and body
                // spans. The labels come from the bean's appraise JSON array.
                setSquareMsgTextContent(mActivity, msgHolder, msgBean, msgHolder.mTvMsgLabel, msgHolder.mTvSquareMsgContent);
                setLabelText(mActivity, msgHolder.mTvLabelText, msgHolder.mTvLabelText2, msgBean.getAppraise());
                if (msgBean.haveYellow()) {
                    msgHolder.mIvRetailerIcon.setVisibility(View.VISIBLE);
                } else {
                    msgHolder.mIvRetailerIcon.setVisibility(View.GONE);
                }
                if (msgBean.haveBuyStatus()) {
                    msgHolder.mIvBuyStateIcon.setVisibility(View.VISIBLE);
                } else {
                    msgHolder.mIvBuyStateIcon.setVisibility(View.GONE);
                }
                // Runs after the two flag checks, so without a wine id both icons end hidden
                // whatever the flags say.
                if (StringUtils.isBlank(msgBean.getWine_id())) {
                    msgHolder.mIvRetailerIcon.setVisibility(View.GONE);
                    msgHolder.mIvBuyStateIcon.setVisibility(View.GONE);
                }

                msgHolder.mIvBtnSquareMsgDotMenu.setOnClickListener(getMenuBtnClickListener(position, msgBean));
                // Any exception, including one from a null user info, is caught inside the tap, so
                // the chat button then only prints a trace.
                msgHolder.mIvBtnSquareMsgChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = ChatActivity.createIntent(mActivity,
                                    msgBean.getUserInfo().getUser_id(), msgBean.getUserInfo().getNickName());
                            mActivity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Most of the row depends on wine info: names, area, counts, like toggle, flag and
                // images. Without it, the else branch hides the wine block, clears both counts and
                // removes the like listener.
                if (wine_info != null) {//有酒的相关信息
                    msgHolder.mRlSquareMsgWineInfo.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(wine_info.getImgurl_source())) {
                        Glide.with(mActivity)
                                .load(wine_info.getImgurl_source())
                                .into(msgHolder.mIvSquareMsgWineImg);
                    }
                    String nameCh = wine_info.getName_ch();
                    String nameEn = wine_info.getName_en();
                    // With no Chinese name, the English name moves to the first line and the
                    // second is cleared; with both, each gets its own line. Names "" and "Margaux"
                    // put "Margaux" on the first line.
                    if (TextUtils.isEmpty(nameCh)) {
                        if (!TextUtils.isEmpty(nameEn)) {
                            msgHolder.mTvSquareMsgWineNameCn.setText(nameEn);
                        }
                        msgHolder.mTvSquareMsgWineNameEn.setText("");
                    } else {
                        msgHolder.mTvSquareMsgWineNameCn.setText(nameCh);
                        if (TextUtils.isEmpty(nameEn)) {
                            msgHolder.mTvSquareMsgWineNameEn.setText("");
                        } else {
                            msgHolder.mTvSquareMsgWineNameEn.setText(nameEn);
                        }
                    }

                    // Checks the text just set rather than the bean. A single name line gets two
                    // lines of room, while two names get one line each.
                    if (TextUtils.isEmpty(msgHolder.mTvSquareMsgWineNameEn.getText().toString())) {
                        msgHolder.mTvSquareMsgWineNameEn.setVisibility(View.GONE);
                        msgHolder.mTvSquareMsgWineNameCn.setLines(2);
                    } else {
                        msgHolder.mTvSquareMsgWineNameEn.setVisibility(View.VISIBLE);
                        msgHolder.mTvSquareMsgWineNameCn.setLines(1);
                    }

                    //国家名称的逻辑
                    String region = wine_info.getRegion();
                    // The region gets a ">" prefix so it follows the country: "France" and
                    // "Bordeaux" give "France>Bordeaux", and a null country with "Bordeaux" gives
                    // ">Bordeaux".
                    String regionCn = "";
                    if (!TextUtils.isEmpty(region)) {
                        regionCn = ">" + region;
                    }

                    String country = wine_info.getCountry();
                    if (!TextUtils.isEmpty(country) || !TextUtils.isEmpty(regionCn)) {
                        msgHolder.mTvSquareMsgCountryName.setText((country == null ? "" : country) + regionCn);
                    } else {
                        msgHolder.mTvSquareMsgCountryName.setText("");
                    }
                    //生产年份的逻辑
                    String year = wine_info.getWineYear();
                    // Empty years and "NV" in any letter case show nothing; "2015" shows " |
                    // 2015".
                    if (!TextUtils.isEmpty(year) && !"NV".equalsIgnoreCase(year)) {
                        msgHolder.mTvSquareMsgCountryYear.setText(" | " + year);
                    } else {
                        msgHolder.mTvSquareMsgCountryYear.setText("");
                    }

                    // When region, country and year are all blank, the area row is hidden and the
                    // name is centred vertically; otherwise the name sits at the top above the
                    // area row.
                    if (StringUtils.isBlank(regionCn) && StringUtils.isBlank(country) && StringUtils.isBlank(year)) {
                        msgHolder.ll_area_info_layout.setVisibility(View.GONE);
                        msgHolder.mTvSquareMsgWineNameCn.setGravity(Gravity.CENTER_VERTICAL);
                    } else {
                        msgHolder.ll_area_info_layout.setVisibility(View.VISIBLE);
                        msgHolder.mTvSquareMsgWineNameCn.setGravity(Gravity.TOP);

                    }

                    final SquareMsgListBean.SquareListBean.PraiseInfoBean praiseInfo = msgBean.getPraiseInfo();
                    if (praiseInfo != null) {
                        // A count of "0" shows as empty text; any other value, such as "12", is
                        // shown as given.
                        String likeCount = praiseInfo.getPraiseCount();
                        if ("0".equals(likeCount)) {
                            likeCount = "";
                        } else {
                            likeCount = praiseInfo.getPraiseCount();
                        }
                        msgHolder.mTvSquareMsgLikeCount.setText(likeCount);
                    }

                    // The comment count follows the same rule: "0" shows nothing.
                    String commentCount = msgBean.getOpinionCount();
                    if ("0".equals(commentCount)) {
                        commentCount = "";
                    } else {
                        commentCount = msgBean.getOpinionCount();
                    }
                    msgHolder.mTvSquareMsgCommentCount.setText(commentCount);

                    //设置点赞的状态
                    if (praiseInfo != null) {
                        // Only "0" means not liked; any other status, null included, shows the
                        // selected icon. The status is stored in the icon's tag, which the click
                        // handler reads as the state before the tap.
                        String strStatus = praiseInfo.getPraiseStatus();
                        if ("0".equals(strStatus)) {
                            msgHolder.mIvSquareMsgLike.setImageResource(R.drawable.square_like);
                        } else {
                            msgHolder.mIvSquareMsgLike.setImageResource(R.drawable.square_like_selected);
                        }
                        msgHolder.mIvSquareMsgLike.setTag(strStatus);
                        msgHolder.mLlBtnSquareMsgLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Disabled to block repeated taps while the request runs. onSuccess
                                // and onFailure make it clickable again.
                                msgHolder.mLlBtnSquareMsgLike.setClickable(false);

                                // The tag holds the status from before this tap. It flips "0" to
                                // "1" and anything else to "0" in both the bean and the tag, and
                                // the icon changes at once, before the server answers.
                                final String btnShouldSendStatus = (String) msgHolder.mIvSquareMsgLike.getTag();
                                String status;

                                if ("0".equals(btnShouldSendStatus)) {
                                    status = "1";
                                    praiseInfo.setPraiseStatus("1");
                                } else {
                                    status = "0";
                                    praiseInfo.setPraiseStatus("0");
                                }

                                msgHolder.mIvSquareMsgLike.setTag(status);
                                String op;
                                if ("0".equals(status)) {
                                    msgHolder.mIvSquareMsgLike.setImageResource(R.drawable.square_like);
                                    op = "取消点赞";
                                } else {
                                    msgHolder.mIvSquareMsgLike.setImageResource(R.drawable.square_like_selected);
                                    op = "点赞";
                                }

                                // When the subclass supplies a logger bean, the like or unlike
                                // event is logged; the empty callback ignores the result.
                                NorderioLoggerBean norderioLoggerBean1 = getNorderioLoggerBean(position);

                                if (norderioLoggerBean1 != null) {
                                    norderioLoggerBean1.setOp_event(op);

                                    NorderioApi.norderioLogger(new SimpleCallback() {
                                                         },
                                            norderioLoggerBean1.getModule(),
                                            norderioLoggerBean1.getSub_module(),
                                            norderioLoggerBean1.getOp_event(),
                                            norderioLoggerBean1.getWine_id(),
                                            norderioLoggerBean1.getYear(),
                                            norderioLoggerBean1.getJson_data());
                                }

                                // The server receives the pub id and the status from before the
                                // tap, not the new one.
                                NorderioApi.likeSquareMsg(new SimpleCallback() {
                                            @Override
                                            public void onSuccess(Object data, int statusCode, Object originalResponse) {
                                                msgHolder.mLlBtnSquareMsgLike.setClickable(true);
                                                // an empty count text stands for zero likes
                                                String likeText = msgHolder.mTvSquareMsgLikeCount.getText().toString();
                                                // The count is rebuilt from the displayed text.
                                                // Pre-tap "0" with text "" gives 0 + 1 = 1; pre-tap
                                                // "1" with text "1" gives 0, which is shown as "0"
                                                // rather than blank.
                                                Integer praisesNumber = TextUtils.isEmpty(likeText) ? 0 : Integer.valueOf(likeText);

                                                if ("1".equals(btnShouldSendStatus)) {
                                                    praisesNumber = praisesNumber - 1;
                                                } else {
                                                    praisesNumber = praisesNumber + 1;
                                                }
                                                String pCount = String.valueOf(praisesNumber);
                                                praiseInfo.setPraiseCount(pCount);
                                                msgHolder.mTvSquareMsgLikeCount.setText(pCount);
                                            }

                                            @Override
                                            public void onFailure(HttpException error, String msg, int httpFlag, Object userTag, String code, String codeDes) {
                                                // the request did not go through: the status before the tap comes back
                                                msgHolder.mLlBtnSquareMsgLike.setClickable(true);
                                                // The like count is left as it was, since only
                                                // onSuccess changes it.
                                                praiseInfo.setPraiseStatus(btnShouldSendStatus);
                                                msgHolder.mIvSquareMsgLike.setTag(btnShouldSendStatus);
                                                msgHolder.mIvSquareMsgLike.setImageResource("0".equals(btnShouldSendStatus) ? R.drawable.square_like : R.drawable.square_like_selected);
                                            }
                                        },
                                        msgBean.getPub_id(),
                                        btnShouldSendStatus);
                            }
                        });
                    }


                    // The flag is looked up by country name, and no match hides it. With an empty
                    // logo URL the view is made invisible although the load still runs.
                    CountryBean countryByNameCn = SysConfig.getCountryByNameCn(country);
                    if (countryByNameCn != null) {
                        String logoUrl = countryByNameCn.getLogo_url();
                        if (TextUtils.isEmpty(logoUrl)) {
                            msgHolder.mIvSquareMsgCountryFlag.setVisibility(View.INVISIBLE);
                        } else {
                            msgHolder.mIvSquareMsgCountryFlag.setVisibility(View.VISIBLE);
                        }
                        msgHolder.mIvSquareMsgCountryFlag.setTag(R.id.imageloader_uri, logoUrl);
                        Glide.with(mActivity.getApplicationContext())
                                .load(logoUrl)
                                .placeholder(R.drawable.bg_input_frame_normal)
                                .dontAnimate()
                                .into(msgHolder.mIvSquareMsgCountryFlag);
                    } else {
                        msgHolder.mIvSquareMsgCountryFlag.setVisibility(View.INVISIBLE);
                    }

                    //显示图片
                    getImgCount(getMsgBeanData(position).getMedia_url());
                    // The wine image URL also serves as the big picture for rows whose media has
                    // no images.
                    final String baseUrl = wine_info.getImgurl_source();
                    // The image layout follows the media list. The no-image case casts to
                    // OneImgHolder, so any other holder type there throws ClassCastException and
                    // ends the bind.
                    if (getItemTypeByImgUrlList(msgBean.getMedia_url()) == MSG_ITEM_WITHOUT_IMG) {//只有一张图片
                        OneImgHolder msgHolder1 = (OneImgHolder) msgHolder;
                        Glide.with(mActivity.getApplicationContext())
                                .load(baseUrl)
                                .placeholder(R.drawable.pic_holder_norderio_logo)
                                .dontAnimate()
                                .into(msgHolder1.mIvSquareMsgOneImg);

                        // Activity messages become banners. The big image is shown, taps pass the
                        // goal URL to Utility.openInnerBrowser when one exists, the wine block and
                        // rating are hidden, the menu stops taking clicks, and the ad text shows
                        // the wine's name_ch if present.
                        if (MSG_TYPE_ACTIVITY.equals(msgBean.getMsgtype())) {
                            msgHolder1.mIvSquareMsgOneImg.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(msgBean.getGoalUrl())) {
                                msgHolder1.mIvSquareMsgOneImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utility.openInnerBrowser(mActivity, msgBean.getGoalUrl());
                                    }
                                });
                            }

                            msgHolder1.mRlSquareMsgWineInfo.setVisibility(View.GONE);

                            msgHolder1.mRatingNorderioSquareMsg.setVisibility(View.GONE);
                            msgHolder.mIvBtnSquareMsgDotMenu.setClickable(false);

                            SquareMsgListBean.SquareListBean.WineInfoBean wineInfo = msgBean.getWine_info();
                            if (wineInfo != null && !TextUtils.isEmpty(wineInfo.getName_ch())) {
                                msgHolder1.mTvAdText.setText(wineInfo.getName_ch());
                                msgHolder1.mTvAdText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Normal messages undo the banner state, because a recycled holder may
                            // come from an activity row. The ad text and big image are hidden, the
                            // wine block is shown and the menu is clickable again.
                            msgHolder1.mTvAdText.setVisibility(View.GONE);
                            msgHolder.mIvBtnSquareMsgDotMenu.setClickable(true);
                            msgHolder1.mIvSquareMsgOneImg.setVisibility(View.GONE);
                            msgHolder1.mRlSquareMsgWineInfo.setVisibility(View.VISIBLE);
                        }
                    } else if (MSG_ITEM_HALF_HEIGHT == getItemTypeByImgUrlList(msgBean.getMedia_url())) {
                        HalfHeightHolder msgHolder1 = (HalfHeightHolder) msgHolder;
                        // The slots are cleared first. Each image then loads its thumbnail into
                        // slot i, while the viewer receives the full source list opened at index
                        // i.
                        msgHolder1.cleanImg();
                        List<SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean> imgUrlBeans = msgBean.getMedia_url().getImg_url();
                        final ArrayList<String> imgUrlList = getImgUrls(baseUrl, imgUrlBeans);

                        int size = imgUrlBeans.size();
                        for (int i = 0; i < size; i++) {
                            String imgUrl = imgUrlBeans.get(i).getThumb();
                            ImageView view = msgHolder1.mImageViewsList.get(i);
                            Glide.with(mActivity.getApplicationContext())
                                    .load(imgUrl)
                                    .into(view);

                            setOnclickToViewBigImgs(view, imgUrlList, i);
                        }
                        tempTag = MSG_ITEM_HALF_HEIGHT;
                    } else if (MSG_ITEM_FULL_HEIGHT == getItemTypeByImgUrlList(msgBean.getMedia_url())) {

                        FullHeightHolder msgHolder1 = (FullHeightHolder) msgHolder;
                        // The grid is emptied, given 4dp spacing, and then handed the list of
                        // source URLs.
                        msgHolder1.cleanImg();
                        List<SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean> imgUrlBeans = msgBean.getMedia_url().getImg_url();
                        final ArrayList<String> imgUrlList = getImgUrls(baseUrl, imgUrlBeans);
                        msgHolder1.squareImgNineGrid.setSpacing(AppUtil.dip2px(mActivity, 4));
                        msgHolder1.squareImgNineGrid.setUrlList(imgUrlList);
                        tempTag = MSG_ITEM_FULL_HEIGHT;
                    }
                } else {
                    // Without wine info, the counts are cleared and the like listener is removed,
                    // so a recycled row cannot send a like for an earlier bean.
                    msgHolder.mRlSquareMsgWineInfo.setVisibility(View.GONE);
                    msgHolder.mTvSquareMsgLikeCount.setText("");
                    msgHolder.mTvSquareMsgCommentCount.setText("");
                    msgHolder.mLlBtnSquareMsgLike.setOnClickListener(null);
                }

                // These run last, so the subclass's item click and hook see a fully bound row and
                // can override any view state set above.
                setItemClickListener(msgHolder, msgBean, tempTag, position);
                onBaseAdapterBindViewHolder(msgHolder);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the subclass wire the row click. type is MSG_ITEM_WITHOUT_IMG, MSG_ITEM_HALF_HEIGHT or
     * MSG_ITEM_FULL_HEIGHT as chosen during binding, and position is the adapter position.
     */
    protected abstract void setItemClickListener(@NonNull MsgHolder msgHolder, SquareMsgListBean.SquareListBean msgBean, int type, int position);

    /**
     * Empty by default. It is called at the end of each message bind that completes without an
     * exception.
     */
    public void onBaseAdapterBindViewHolder(@NonNull MsgHolder msgHolder) {
    }

    /**
     * Returning null turns off the detail, like and image-view logging done here, and gives the
     * menu popup a null logger.
     */
    protected NorderioLoggerBean getNorderioLoggerBean(int position) {
        return null;
    }

    /**
     * A new popup is built on each tap. Delete asks for confirmation first: the positive button
     * dismisses the dialog and calls doDelete with the same bean and position, while the negative
     * button only cancels.
     */
    @NonNull
    protected View.OnClickListener getMenuBtnClickListener(int position, final SquareMsgListBean.SquareListBean msgBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquareMsgMenuPopupWindow menuPopupWindow = new SquareMsgMenuPopupWindow(mActivity, msgBean);
                NorderioLoggerBean logger = getNorderioLoggerBean(position);

                menuPopupWindow.setLogger(logger);
                menuPopupWindow.setOnDeleteListener(new SquareMsgMenuPopupWindow.OnDeleteListener() {

                    @Override
                    public void onDelete() {
                        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
                        builder.setMessage("确定删除吗？");

                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        doDelete(msgBean, position);
                                    }
                                });

                        try {
                            // If showing the dialog fails, for instance once the activity's window
                            // is gone, the exception is printed and no dialog appears.
                            builder.create().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The popup is centred over the activity's root view.
                menuPopupWindow.showAtLocation(mActivity.getRootView(), Gravity.CENTER, 0, 0);
            }
        };
    }

    /**
     * The row is removed locally before the server call, so the list shrinks at once. The delete
     * request has only an onSuccess handler, so a failed delete still leaves the row gone locally.
     */
    protected void doDelete(SquareMsgListBean.SquareListBean msgBean, int position) {
        final String pubId = msgBean.getPub_id();
        mMsglist.remove(msgBean);
        // The notified index adds the header count to the given position: position 3 with one
        // header notifies index 4.
        int tempPosition = position + getHeaderCount();
        notifyItemRemoved(tempPosition);
        // Rebinding from that index onward refreshes the positions captured by click listeners in
        // the rows that moved up.
        notifyItemRangeChanged(tempPosition, getItemCount());
        NorderioApi.deleteSquareMsg(new SimpleCallback() {
                                     @Override
                                     public void onSuccess(Object data, int statusCode, Object originalResponse) {
                                         // On success, the event posted depends on the hosting
                                         // activity; other hosts post nothing.
                                         if (mActivity instanceof TabSquareActivity) {
                                             EventBus.getDefault().post(AppMessageEvent.DELETE_A_SQUARE_MSG_FROM_SQUARE);
                                         } else if (mActivity instanceof FragmentActivity) {
                                             EventBus.getDefault().post(AppMessageEvent.DELETE_A_SQUARE_MSG_FROM_MINE);
                                         }
                                     }
                                 }
                , pubId
        );
        // The delete is logged right away through the activity's base logger bean, without waiting
        // for the server.
        NorderioLoggerBean baseLoggerBean = mActivity.getBaseLoggerBean();
        baseLoggerBean.setOp_event("删除");
        NorderioApi.norderioLogger(mActivity, baseLoggerBean);
    }

    /**
     * Returns a separate span that clicks and draws like the given one.
     */
    static ClickableSpan copyOf(final ClickableSpan span) {
        // Setting a span that is already attached moves it rather than adding a second range, so
        // each extra range needs its own object. This wrapper forwards clicks and drawing to the
        // original span.
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                span.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                span.updateDrawState(ds);
            }
        };
    }

    /**
     * Fills the type label from the message type and builds the content text. The first topic is
     * prepended and made clickable, URL spans found in the text become comment URL spans, and the
     * rest forwards taps to the row. Empty content hides the content view.
     */
    public static void setSquareMsgTextContent(final BaseActivity activity, final MsgHolder msgHolder, SquareMsgListBean.SquareListBean msgBean, TextView tvMsgLabel, TextView tvSquareMsgContent) {
        //消息内容部分
        String msgContent = msgBean.getContent();
        String type = msgBean.getMsgtype();
        if (!TextUtils.isEmpty(type)) {
            tvMsgLabel.setVisibility(View.VISIBLE);
            tvMsgLabel.setText(type);
            GradientDrawable gd = new GradientDrawable();

            gd.setCornerRadius(AppUtil.dip2px(activity, 2));

            // The bean colour must be hex digits without "#"; for example, "aa1e38" becomes
            // "#aa1e38". Anything else makes Color.parseColor throw, which inside onBindViewHolder
            // ends the row bind.
            int color = Color.parseColor("#" + msgBean.getColor());
            gd.setStroke(AppUtil.dip2px(activity, 1), color);
            tvMsgLabel.setBackgroundDrawable(gd);
            tvMsgLabel.setTextColor(color);
        } else {
            tvMsgLabel.setVisibility(View.GONE);
        }

        List<SquareMsgListBean.SquareListBean.TopicsBean> topics = msgBean.getTopics();
        final String topicName;
        if (ListUtils.isEmpty(topics)) {
            topicName = "";
        } else {
            // Only the first topic is used. Its name is prepended, so topic "T" and content "Nice"
            // give "TNice" with the topic at the start.
            topicName = topics.get(0).getName();
            msgContent = topicName + (msgContent == null ? "" : msgContent);
        }
        ClickableSpan topicSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(topicName)) {
                    // A tap does nothing when there is no topic or when MoreCommentActivity
                    // already shows this same topic.
                    if (!topicName.equals(MoreCommentActivity.mTopic)) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("topic_name", topicName);
                        Intent intent = MoreCommentActivity.creatIntent(activity, 8024, topicName, map);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#aa1e38"));    //设置文字颜色
                ds.setUnderlineText(false);      //不显示下划线
            }
        };

        ClickableSpan contentSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (msgHolder != null) {
                    msgHolder.itemView.performClick();//本文点击后触发item的点击事件
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#222222"));    //设置文字颜色
                ds.setUnderlineText(false);      //不显示下划线
            }
        };

        if (msgContent == null) {
            msgContent = "";
        }
        SpannableString sp = new SpannableString(msgContent);
        // The text is set and then read back so the spans land on the copy the TextView holds. If
        // the view adds URL spans when text is set, getSpans below finds them.
        tvSquareMsgContent.setText(sp);
        CharSequence text = tvSquareMsgContent.getText();
        if (text instanceof SpannableString) {
            sp = (SpannableString) text;
        }
        // The topic is a prefix, so its span starts at 0. With no topic the name is empty and the
        // span covers nothing.
        int indexOf = msgContent.indexOf(topicName);
        sp.setSpan(topicSpan, indexOf, indexOf + topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);

        // The text after the topic is cut at each URL span: each gap gets a copy of contentSpan
        // and each URL range gets a comment URL span. For length 20, topic length 1 and a URL at 6
        // to 14, this gives [1,6) copy, [6,14) URL, then [14,20) contentSpan.
        int startIndex = topicName.length();
        sp.setSpan(contentSpan, startIndex, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (URLSpan urlSpan : urlSpans) {
            AppUtil.CommentURLSpan url = new AppUtil.CommentURLSpan(activity, urlSpan.getURL());
            int url_indexof_start = sp.getSpanStart(urlSpan);
            int url_indexof_end = sp.getSpanEnd(urlSpan);

            sp.setSpan(copyOf(contentSpan), startIndex, url_indexof_start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(url, url_indexof_start, url_indexof_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = url_indexof_end;
        }
        // This moves contentSpan, first placed over the whole tail, to the part after the last
        // URL.
        sp.setSpan(contentSpan, startIndex, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(type)) {
            // leave room for the message type label
            ssb.append("　　 ");
        }
        ssb.append(sp);


        // Visibility depends on the message text only, not on the label prefix.
        if (!TextUtils.isEmpty(sp)) {

            tvSquareMsgContent.setVisibility(View.VISIBLE);
            tvSquareMsgContent.setText(ssb);
            AppUtil.setTextViewSupportUrlLink(activity, tvSquareMsgContent);
            if (!TextUtils.isEmpty(topicName)) {
                // The link movement method is set only when a topic exists.
                tvSquareMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // A transparent highlight stops tapped spans from showing a coloured box.
            tvSquareMsgContent.setHighlightColor(Color.TRANSPARENT);
            tvSquareMsgContent.setOnTouchListener(new LinkMovementMethodOverride());
        } else {
            tvSquareMsgContent.setVisibility(View.GONE);
        }
    }

    /**
     * appraise is a JSON array of strings, and both layouts are cleared first so recycled rows do
     * not keep old chips. Entries containing "场景：" are split after it on "，" into pill chips in
     * the second layout; the rest go into the first layout as gray text with "：" turned into ":".
     * For ["a：b","场景：x，y"], the first layout shows "a:b" and the second shows "x" and "y".
     */
    public static void setLabelText(Context context, FlexboxLayout tvLabelText, FlexboxLayout tvLabelText2, String appraise) {
        tvLabelText.removeAllViews();
        tvLabelText2.removeAllViews();
        if (!TextUtils.isEmpty(appraise)) {
            try {
                // Invalid JSON is printed and leaves both layouts empty with their visibility
                // unchanged. An empty array hides both.
                JSONArray array = new JSONArray(appraise);
                if (array.length() > 0) {
                    tvLabelText.setVisibility(View.VISIBLE);
                } else {
                    tvLabelText.setVisibility(View.GONE);
                    tvLabelText2.setVisibility(View.GONE);
                }
                for (int i = 0; i < array.length(); i++) {
                    try {
                        TextView labelTextView = getLabelTextView(context);
                        String key = array.get(i).toString();
                        if (key.contains("场景：")) {
                            try {
                                // If nothing follows the marker, indexing [1] throws and only that
                                // entry is skipped.
                                String string = key.split("场景：")[1];
                                String[] strings = string.split("，");
                                if (strings != null && strings.length > 0) {
                                    tvLabelText2.setVisibility(View.VISIBLE);
                                }
                                for (String s : strings) {
                                    TextView textView = getLabelTextView2(context);
                                    textView.setText(s);
                                    tvLabelText2.addView(textView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            labelTextView.setText(key.replaceAll("：", ":"));
                            tvLabelText.addView(labelTextView);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // An empty appraise hides the first layout. The second keeps its visibility but has
            // already been emptied.
            tvLabelText.setVisibility(View.GONE);
        }
    }

    @NonNull
    protected static TextView getLabelTextView(Context activity) {
        TextView labelTextView = new TextView(activity);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelTextView.setTextColor(Color.parseColor("#939393"));
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int margin = AppUtil.dip2px(activity, 2);
        // margin is an int and the compound assignment truncates, so 6 px becomes 15 and 3 px
        // becomes 7.
        margin *= 2.5;
        layoutParams.setMargins(margin, AppUtil.dip2px(activity, 2), margin, AppUtil.dip2px(activity, 2));
        labelTextView.setLayoutParams(layoutParams);

        return labelTextView;
    }

    /**
     * Builds an outlined pill chip: 13dp corner radius, 0.5dp light gray stroke, 10dp side and 4dp
     * top and bottom padding, and a 2dp margin.
     */
    @NonNull
    protected static TextView getLabelTextView2(Context activity) {
        TextView labelTextView = new TextView(activity);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(AppUtil.dip2px(activity, 13));
        gd.setStroke(AppUtil.dip2px(activity, 0.5f), Color.parseColor("#dcdcdc"));
        labelTextView.setBackgroundDrawable(gd);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelTextView.setTextColor(Color.parseColor("#333333"));
        int animal_scroll_distence = AppUtil.dip2px(activity, 4);
        labelTextView.setPadding(AppUtil.dip2px(activity, 10), animal_scroll_distence, AppUtil.dip2px(activity, 10), animal_scroll_distence);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int margin = AppUtil.dip2px(activity, 2);
        layoutParams.setMargins(margin, margin, margin, margin);
        labelTextView.setLayoutParams(layoutParams);
        return labelTextView;
    }
    /**
     * Same size, padding and margin as getLabelTextView2, but with a filled gray background
     * instead of an outline.
     */
    @NonNull
    protected static TextView getCustomLabelTextView(Context activity) {
        TextView labelTextView = new TextView(activity);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(AppUtil.dip2px(activity, 13));
        gd.setColor(Color.parseColor("#dcdcdc"));
        labelTextView.setBackgroundDrawable(gd);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelTextView.setTextColor(Color.parseColor("#333333"));
        int animal_scroll_distence = AppUtil.dip2px(activity, 4);
        labelTextView.setPadding(AppUtil.dip2px(activity, 10), animal_scroll_distence, AppUtil.dip2px(activity, 10), animal_scroll_distence);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int margin = AppUtil.dip2px(activity, 2);
        layoutParams.setMargins(margin, margin, margin, margin);
        labelTextView.setLayoutParams(layoutParams);
        return labelTextView;
    }


    /**
     * Undoes cleanImg for this slot. On tap it opens the gallery at the given index with the full
     * URL list and the tapped view, logging first when a logger bean exists. Inside
     * TabSquareActivity the gallery starts from MainTabhostActivity's static instance instead of
     * mActivity.
     */
    private void setOnclickToViewBigImgs(final View imageView, final ArrayList<String> imgUrlList, final int index) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NorderioLoggerBean norderioLoggerBean = getNorderioLoggerBean(index);
                if(norderioLoggerBean != null){
                    norderioLoggerBean.setOp_event("查看图片");
                    NorderioApi.norderioLogger(new SimpleCallback() {}, norderioLoggerBean.getModule(), norderioLoggerBean.getSub_module(), norderioLoggerBean.getOp_event(),
                            norderioLoggerBean.getWine_id(), norderioLoggerBean.getYear(), norderioLoggerBean.getJson_data());
                }
                if (mActivity instanceof TabSquareActivity) {
                    GalleryActivity.viewBigImgs(MainTabhostActivity.mActivityInstance, imgUrlList, index, new View[]{imageView});
                } else {
                    GalleryActivity.viewBigImgs(mActivity, imgUrlList, index, new View[]{imageView});
                }
            }
        });
    }

    /**
     * Returns 0 for missing media or an empty image list; otherwise it returns the number of
     * images.
     */
    public int getImgCount(SquareMsgListBean.SquareListBean.MediaUrlbean mediaUrl) {
        if (mediaUrl == null) {
            return 0;
        } else if (ListUtils.isEmpty(mediaUrl.getImg_url())) {
            return 0;
        } else {
            return mediaUrl.getImg_url().size();
        }
    }

    /**
     * doDelete uses this to turn a position into the index it notifies.
     */
    public abstract int getHeaderCount();

    /**
     * Must return a non-null bean for every position that holds a MsgHolder.
     */
    public abstract SquareMsgListBean.SquareListBean getMsgBeanData(int position);

    /**
     * Collects each image's source URL in list order. The half layout shows thumbnails but hands
     * these full-size URLs to the viewer.
     */
    @NonNull
    private ArrayList<String> getImgUrls(String baseUrl, List<SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean> imgUrlBeans) {
        ArrayList<String> imgUrlList = new ArrayList<>();
        for (SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean iu : imgUrlBeans) {
            imgUrlList.add(iu.getSource());
        }
        return imgUrlList;
    }

    /**
     * Null media or an empty image list gives MSG_ITEM_WITHOUT_IMG; any image list, even with one
     * entry, gives MSG_ITEM_FULL_HEIGHT.
     */
    public static int getItemTypeByImgUrlList(SquareMsgListBean.SquareListBean.MediaUrlbean mediaUrl) {
        if (mediaUrl == null) {
            return MSG_ITEM_WITHOUT_IMG;
        } else if (ListUtils.isEmpty(mediaUrl.getImg_url())) {

            return MSG_ITEM_WITHOUT_IMG;
        }
        else {
            return MSG_ITEM_FULL_HEIGHT;
        }
    }
}
