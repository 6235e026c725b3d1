/*
 * Shows one shareable card for a single square message in a RecyclerView. The card holds the
 * poster's avatar and name, the wine's names, area and year, a QR code, a rating, labels, the text
 * and up to six images. onBindViewHolder calls initPublishCard, which fills the views
 * synchronously from the message bean. It also starts two requests whose callbacks later overwrite
 * parts of the card: the area and year from the wine detail, and the QR code from a shortened
 * link. The image helpers place URLs or local files into six fixed slots over two rows. Tapping
 * the card renders a child view to a bitmap file and opens it in the gallery.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.norderio.activity.GalleryActivity;
import com.norderio.activity.R;
import com.norderio.activity.SquareCommentActivity;
import com.norderio.activity.WineDetailActivity;
import com.norderio.bean.json.ShortUrlBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.WineDetailApiBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.wine.CountryBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.ui.widget.CustomRatingBar;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BitmapUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * getItemCount always returns 1, so the adapter holds exactly one message and never more than one
 * card.
 */
public class SquareCommentCardPickerAdapter extends RecyclerView.Adapter<SquareCommentCardPickerAdapter.CardViewHolder> {

    /**
     * Used as the Glide context for several loads and as the host of the gallery launch on tap.
     */
    private      BaseActivity                mActivity;
    /**
     * The single message whose content fills the card. Its pub_id also names the saved snapshot
     * and goes into the QR link.
     */
    private      SquareMsgListBean.SquareListBean   mSquareListBean;


    /**
     * Both arguments are stored as given and read on every bind. Nothing here checks them for
     * null.
     */
    public SquareCommentCardPickerAdapter(BaseActivity activity, SquareMsgListBean.SquareListBean squareListBean) {
        mActivity = activity;
        mSquareListBean = squareListBean;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same card layout. attachToRoot is false because
        // RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_square_card, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        // Passes the adapter's own activity and message bean, so the position argument does not
        // change what is drawn.
        initPublishCard(mActivity, mSquareListBean, holder, position);

        // 点击卡片时截图并大图查看
        holder.mSlSquareCardLayout.setClickable(true);
        // A new listener is set on each bind, replacing any earlier one on this holder.
        holder.mSlSquareCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the child with this id is rendered. The snapshot covers that view's area,
                // not the whole ScrollView.
                View card_bmp_taker = v.findViewById(R.id.card_bmp_taker);
                Bitmap postCardBmp = BitmapUtil.getBitmapByView(card_bmp_taker);
                // The saved file is keyed by the message's pub_id. Tapping again for the same
                // message passes the same id.
                File file = BitmapUtil.saveBitmapOnly(postCardBmp, mSquareListBean.getPub_id());
                ArrayList<String> filePaths = new ArrayList<>();
                filePaths.add(file.getPath());
                // The clicked view is passed as the single source view that the gallery receives
                // alongside the one file path.
                GalleryActivity.viewBigImgs(mActivity, filePaths, new View[]{v});
            }
        });

    }

    /**
     * Fills every card field from squareInfo and returns the same holder it was given. The
     * wine-detail and short-link requests are fired first and finish later, so their callbacks can
     * overwrite the area, year and QR code set synchronously below. The method reads
     * squareInfo.getUserInfo() without a null check, so that value must be present. When wine_info
     * is null, the whole wine section is skipped and its views keep their previous state.
     */
    public CardViewHolder initPublishCard(final BaseActivity activity, SquareMsgListBean.SquareListBean squareInfo, final CardViewHolder holder, int position) {

        // Captured as final because the anonymous wine-detail callback reads its vintage year.
        final SquareMsgListBean.SquareListBean.WineInfoBean wine_info = squareInfo.getWine_info();

        //异步获取wineDetailBean
        NorderioApi.getWineDetailDataApi(new SimpleCallback() {
            @Override
            public void onSuccess(Object result, int responseCode, Object extra) {
                // The result is cast straight to WineDetailApiBean. A null result or a null wine
                // leaves the card untouched.
                WineDetailApiBean wineDetailApiBean = (WineDetailApiBean) result;
                if (wineDetailApiBean != null) {
                    WineDetailBean wine = wineDetailApiBean.getWine();
                    if (wine != null){
                        StringBuilder builder = new StringBuilder();
                        String cmtCountryName = wine.getCountry();
                        String cmtRegionName = wine.getRegion();
                        appendWineInfo(builder, cmtCountryName);
                        appendWineInfo(builder, cmtRegionName);
                        // Removes the trailing '>' that appendWineInfo adds. For example, country
                        // "A/x" and region "B" build "A>B>", which becomes "A>B". With both empty
                        // the builder stays empty and the text is "".
                        String substring = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
                        holder.mTvSquareCardArea.setText(substring);
                        holder.mWineInfoHolder.mTvSquareMsgCountryName.setText(substring);
                        // The year still comes from the message's own wine_info, not from the
                        // detail response.
                        String vintage_year = wine_info != null ? wine_info.getWineYear() : null;
                        // Years that are empty or equal to NV in any letter case hide both year
                        // views instead of setting text.
                        if (!TextUtils.isEmpty(vintage_year) && !"NV".equalsIgnoreCase(vintage_year)) {
                            holder.mTvSquareCardYear.setText(vintage_year);
                            holder.mWineInfoHolder.mTvSquareMsgCountryYear.setText(" | " + vintage_year);
                        } else {
                            holder.mTvSquareCardYear.setVisibility(View.GONE);
                            holder.mWineInfoHolder.mTvSquareMsgCountryYear.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, squareInfo.getWine_id(), squareInfo.getSign(), "");

        // Every view below, in the wine summary and in the card's wine name and icon, is set only
        // when wine_info exists.
        if (wine_info != null) {
            holder.mWineInfoHolder.mRlSquareMsgWineInfo.setVisibility(View.VISIBLE);
            //酒图片
            if (!TextUtils.isEmpty(wine_info.getImgurl_source())) {
                // The image is loaded only when a source URL exists, so an empty URL leaves
                // whatever image the view already shows.
                Glide.with(mActivity).load(wine_info.getImgurl_source()).into(holder.mWineInfoHolder.mIvSquareMsgWineImg);
            }

            //名称
            String name_ch = wine_info.getName_ch();
            String name_en = wine_info.getName_en();
            // When the Chinese name is empty, the English name moves into the first name slot and
            // the second slot is blanked, so no name appears twice.
            if (TextUtils.isEmpty(name_ch)) {
                if (!TextUtils.isEmpty(name_en)) {
                    holder.mWineInfoHolder.mTvSquareMsgWineNameCn.setText(name_en);
                }
                holder.mWineInfoHolder.mTvSquareMsgWineNameEn.setText("");
            } else {
                holder.mWineInfoHolder.mTvSquareMsgWineNameCn.setText(name_ch);
                if (TextUtils.isEmpty(name_en)) {
                    holder.mWineInfoHolder.mTvSquareMsgWineNameEn.setText("");
                } else {
                    holder.mWineInfoHolder.mTvSquareMsgWineNameEn.setText(name_en);
                }
            }

            // The layout is decided from what the English view actually shows after the fallback
            // above. An empty second line lets the first name take two lines.
            if (TextUtils.isEmpty(holder.mWineInfoHolder.mTvSquareMsgWineNameEn.getText().toString())) {
                holder.mWineInfoHolder.mTvSquareMsgWineNameEn.setVisibility(View.GONE);
                holder.mWineInfoHolder.mTvSquareMsgWineNameCn.setLines(2);
            } else {
                holder.mWineInfoHolder.mTvSquareMsgWineNameEn.setVisibility(View.VISIBLE);
                holder.mWineInfoHolder.mTvSquareMsgWineNameCn.setLines(1);
            }
            //产地区域
            String region = wine_info.getRegion();
            // The prefix joins the region to the country in the combined text. For example, "A"
            // and region "B" give "A>B".
            if (!TextUtils.isEmpty(region)) {
                region = ">" + region;
            } else {
                region = "";
            }
            //国家
            String country = wine_info.getCountry();
            //国家区域
            if (!TextUtils.isEmpty(country) || !TextUtils.isEmpty(region)) {
                // Runs only if either part is non-empty. Otherwise the country text keeps its
                // previous value, which the wine-detail callback may still replace.
                holder.mWineInfoHolder.mTvSquareMsgCountryName.setText((country == null ? "" : country) + region);
            }
            //年份
            String vintage_year = wine_info.getWineYear();
            // An empty year or NV clears the text instead of hiding the view, unlike the async
            // callback, which hides it.
            if (TextUtils.isEmpty(vintage_year) || "NV".equalsIgnoreCase(vintage_year)) {
                holder.mWineInfoHolder.mTvSquareMsgCountryYear.setText("");
            } else {
                holder.mWineInfoHolder.mTvSquareMsgCountryYear.setText(" | " + vintage_year);
            }
            // Blank area and year hide the whole area row. The name is then centered vertically
            // rather than pinned to the top.
            if (StringUtils.isBlank(region) && StringUtils.isBlank(country) && StringUtils.isBlank(vintage_year)) {
                holder.mWineInfoHolder.mLlAreaInfoLayout.setVisibility(View.GONE);
                holder.mWineInfoHolder.mTvSquareMsgWineNameCn.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                holder.mWineInfoHolder.mLlAreaInfoLayout.setVisibility(View.VISIBLE);
                holder.mWineInfoHolder.mTvSquareMsgWineNameCn.setGravity(Gravity.TOP);
            }

            //国家图标
            CountryBean countryByNameCn = SysConfig.getCountryByNameCn(country);
            // The flag is looked up by country name through SysConfig. An unknown country hides
            // the flag but keeps its space (INVISIBLE).
            if (countryByNameCn != null) {
                String logoUrl = countryByNameCn.getLogo_url();
                if (TextUtils.isEmpty(logoUrl)) {
                    holder.mWineInfoHolder.mIvSquareMsgCountryFlag.setVisibility(View.INVISIBLE);
                }

                // The URL is stored under the imageloader_uri tag key before the load, so the view
                // records which URL was requested.
                holder.mWineInfoHolder.mIvSquareMsgCountryFlag.setTag(R.id.imageloader_uri, logoUrl);
                Glide.with(mActivity.getApplicationContext()).load(logoUrl).placeholder(R.drawable.bg_input_frame_normal).dontAnimate().into(holder.mWineInfoHolder.mIvSquareMsgCountryFlag);
            } else {
                holder.mWineInfoHolder.mIvSquareMsgCountryFlag.setVisibility(View.INVISIBLE);
            }

            //红酒图片
            if ("活动".equals(squareInfo.getMsgtype())) {
                // For one specific message type the thumbnail fills the full-width image view and
                // the small wine icon is hidden. Every other type shows the small icon instead.
                holder.mIvImgOneFull.setVisibility(View.VISIBLE);
                holder.mIvSquareCardWineIcon.setVisibility(View.GONE);
                Glide.with(activity).load(wine_info.getImgurl_thumb()).into(holder.mIvImgOneFull);
            } else {
                holder.mIvSquareCardWineIcon.setVisibility(View.VISIBLE);
                holder.mIvImgOneFull.setVisibility(View.GONE);
                Glide.with(activity).load(wine_info.getImgurl_thumb()).into(holder.mIvSquareCardWineIcon);
            }

            //分享名称
            if (!TextUtils.isEmpty(wine_info.getName_en())) {
                // The card's own name pair follows the same fallback. Without a Chinese name, the
                // English name goes in the first line and the second line is blanked.
                holder.mTvSquareCardWineNameEn.setText(wine_info.getName_en());
            }
            if (!TextUtils.isEmpty(wine_info.getName_ch())) {
                holder.mTvSquareCardWineNameCn.setText(wine_info.getName_ch());
            } else {
                holder.mTvSquareCardWineNameCn.setText(wine_info.getName_en());
                holder.mTvSquareCardWineNameEn.setText("");
            }
        }

        // Made visible on every bind, whether or not wine info was present.
        holder.mSlSquareCardLayout.setVisibility(View.VISIBLE);

        //发布人信息
        SquareMsgListBean.SquareListBean.UserInfoBean userInfo = squareInfo.getUserInfo();
        // A null nickname becomes "", so the avatar text and the name view never receive null.
        String head_url = userInfo.getOriginal_head();
        String nick_name = userInfo.getNickname();
        if (nick_name == null) {
            nick_name = "";
        }
        // Without a head URL, the nickname is given to the avatar view as text instead of loading
        // an image.
        if (TextUtils.isEmpty(head_url)) {
            holder.mCivSquareCardAvatar.setText(nick_name);
        } else {
            Glide.with(activity).load(head_url).into(holder.mCivSquareCardAvatar);
        }

        // The VIP flag both toggles the badge here and gates the certificate text below.
        if (userInfo.isVip()) {
            holder.mIvIconVip.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIconVip.setVisibility(View.GONE);
        }

        holder.mTvSquareCardUserName.setText(nick_name);

        //认证信息
        if (userInfo.isVip()) {
            // The current certificate content wins over the old one. If both are empty, the
            // certificate view's visibility and text are left as they were.
            UserBean.CertificateBean certificate = userInfo.getCertificate();
            if (certificate != null) {
                String mCertificateContent = certificate.getContent();
                String mCertificateContentOld = certificate.getOld_cert_content();
                if (!TextUtils.isEmpty(mCertificateContent)) {
                    holder.mTvSquareCardUserCerContent.setText(mCertificateContent);
                    holder.mTvSquareCardUserCerContent.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(mCertificateContentOld)) {
                    holder.mTvSquareCardUserCerContent.setText(mCertificateContentOld);
                    holder.mTvSquareCardUserCerContent.setVisibility(View.VISIBLE);
                }
            }
        }

        //二维码
        int width = AppUtil.dip2px(activity, 66);
        // The link base comes from SysConfig. A fixed fallback page address is used when the
        // lookup is empty.
        String wineUrl = SysConfig.getDomainIdUrl("29");
        if (TextUtils.isEmpty(wineUrl)) {
            wineUrl = "https://m.9kacha.com/code/blank.html";
        }
        // The message's pub_id is appended as a query parameter, so each message gets its own link
        // in the QR code.
        wineUrl += "?action=okcFullText&pubId=" + squareInfo.getPub_id();


        // A QR code for the full link is drawn at once at 66 dp square, so the card shows a code
        // even if the short-link request never succeeds.
        Bitmap QRCodeBitMap = CodeUtils.createImage(wineUrl, width, width, null);
        holder.mIvSquareCardQrCode.setImageBitmap(QRCodeBitMap);

        // A final copy for the anonymous callback, so the replacement code matches the first
        // code's size.
        final int finalWidth = width;
        // The long link is sent to be shortened. Failure only runs the base behavior, which leaves
        // the full-link code in place.
        NorderioApi.getShortUrlBean(new SimpleCallback() {

            @Override
            public void onFailure(HttpException e, String failMsg, int errorCode, Object extra, String status, String errorCallBackType) {
                super.onFailure(e, failMsg, errorCode, extra, status, errorCallBackType);
            }

            @Override
            public void onSuccess(Object result, int responseCode, Object extra) {

                try {
                    // Only the first ShortUrlBean is used. Any cast or parsing error is caught and
                    // printed, keeping the earlier code.
                    List shortUrlBeanList = (List) result;
                    if (!ListUtils.isEmpty(shortUrlBeanList)) {
                        String wineUrl = ((ShortUrlBean) shortUrlBeanList.get(0)).getUrl_short();
                        // The code is redrawn only for a URL that StringUtils accepts as valid.
                        if (StringUtils.isValidUrl(wineUrl)) {
                            Bitmap QRCodeBitMap = CodeUtils.createImage(wineUrl, finalWidth, finalWidth, null);
                            holder.mIvSquareCardQrCode.setImageBitmap(QRCodeBitMap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, wineUrl, null);

        //评分
        String starrate = squareInfo.getStarrate();
        if (!TextUtils.isEmpty(starrate)) {
            // A one-character rating gets a decimal added, so "4" shows as "4.0" while "4.5" is
            // shown unchanged.
            if (starrate.length() == 1) {
                starrate = starrate + ".0";
            }
            holder.mTvSquareCardRating.setText(starrate);
        }
        // The bar gets the padded text parsed as a float, for example "4.0" gives 4.0f. An empty
        // or null rating gives 0.
        holder.mRbCard.setScore(TextUtils.isEmpty(starrate) ? 0f : Float.valueOf(starrate));

        //标签
        SquareMsgBaseAdapter.setLabelText(activity, holder.mTvLabelText, holder.mTvLabelText2, squareInfo.getAppraise());

        // Label and text rendering are delegated to shared static helpers in SquareMsgBaseAdapter,
        // with null passed as their second argument.
        SquareMsgBaseAdapter.setSquareMsgTextContent(activity, null, squareInfo, holder.mTvMsgLabel, holder.mTvSquareMsgContent);
        // Images are handled only when media_url is present. Otherwise both image rows are hidden.
        if (squareInfo.getMedia_url() != null) {
            // In these two activities the images come from remote URLs in the media bean. In any
            // other host activity they come from the message's local file paths.
            if (activity instanceof SquareCommentActivity || activity instanceof WineDetailActivity) {
                try {
                    SquareMsgListBean.SquareListBean.MediaUrlbean mediaUrlbean = squareInfo.getMedia_url();
                    ArrayList<String> imgUrlList = null;
                    if (mediaUrlbean != null) {
                        imgUrlList = mediaUrlbean.getImgUrlList();
                    }
                    setImgsByUrl(activity, holder, imgUrlList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Local paths are read from squareInfo, not from media_url, even though media_url
                // being non-null is what reached this branch.
                setImgs(activity, holder, squareInfo.getLocalPaths());
            }
            holder.mTvSquareMsgContent.setVisibility(View.VISIBLE);
        } else {
            // Hiding both rows removes the whole image grid when there is no media.
            holder.mLlSquareMsgImgsLine2.setVisibility(View.GONE);
            holder.mLlSquareMsgImgsLine1.setVisibility(View.GONE);
        }
        return holder;
    }

    /**
     * Loads up to six local image files into the holder's fixed slots. showImgLen < 4 hides the
     * second row and < 1 hides the first. A null list has size 0 and hides both. Only existing
     * files are loaded, and empty or missing paths leave their slot as it was.
     */
    public static void setImgs(Activity activity, CardViewHolder holder, ArrayList<String>  localPaths) {
        //最多6个图片，4个及以上时加载2排
        int showImgLen = ListUtils.getSize(localPaths);
        // Exactly four images get an empty entry inserted at index 2, which changes the caller's
        // list. The four images then land in slots 0, 1, 3 and 4, two per row, and slot 2 is
        // skipped.
        if (showImgLen == 4) {
            localPaths.add(2, "");
            showImgLen = ListUtils.getSize(localPaths);
        }
        // A count of 5 after padding four images is not below 4, so the second row stays visible
        // for the padded layout.
        if (showImgLen < 4) {
            holder.mLlSquareMsgImgsLine2.setVisibility(View.GONE);
        }
        if (showImgLen < 1) {
            holder.mLlSquareMsgImgsLine1.setVisibility(View.GONE);
        }
        // The loop stops at index 6 because mImageViews has six slots. Entries beyond the sixth
        // are ignored.
        for (int i = 0; i < showImgLen; i++) {
            if (i >= 6) {
                break;
            }
            String imgPath = localPaths.get(i);
            ImageView imageView = holder.mImageViews[i];

            // Empty entries, including the inserted padding, skip loading.
            if (!TextUtils.isEmpty(imgPath)) {
                File file = new File(imgPath);
                if (file.exists()) {
                    Glide.with(activity).load(file).into(imageView);
                }
            }
        }
    }

    /**
     * Appends the text before the first '/' (the whole string if there is none) followed by '>'.
     * For example, "A/x" appends "A>". Null or empty input appends nothing.
     */
    private static void appendWineInfo(StringBuilder builder, String info) {
        if (!TextUtils.isEmpty(info)) {
            int slashIndex = info.indexOf("/");
            String substring = slashIndex < 0 ? info : info.substring(0, slashIndex);
            builder.append(substring);
            builder.append(">");
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Each position is its own view type. With a single item this is always 0.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the wine-summary views. It is bound to the same item view as CardViewHolder, so its
     * ids resolve inside the card layout.
     */
    static class WineInfoHolder {

        @Bind(R.id.iv_square_msg_wine_img) ImageView mIvSquareMsgWineImg;
        @Bind(R.id.tv_square_msg_wine_name_cn) TextView mTvSquareMsgWineNameCn;
        @Bind(R.id.iv_buy_state_icon) ImageView mIvBuyStateIcon;
        @Bind(R.id.iv_retailer_icon) ImageView mIvRetailerIcon;
        @Bind(R.id.ll_name_layout) LinearLayout mLlNameLayout;
        @Bind(R.id.tv_square_msg_wine_name_en) TextView mTvSquareMsgWineNameEn;
        @Bind(R.id.iv_square_msg_country_flag) ImageView mIvSquareMsgCountryFlag;
        @Bind(R.id.tv_square_msg_country_name) TextView mTvSquareMsgCountryName;
        @Bind(R.id.tv_square_msg_country_year) TextView mTvSquareMsgCountryYear;
        @Bind(R.id.ll_area_info_layout) LinearLayout mLlAreaInfoLayout;
        @Bind(R.id.rl_square_msg_wine_info) RelativeLayout mRlSquareMsgWineInfo;

        /**
         * Binds the fields through ButterKnife on the view passed in.
         */
        WineInfoHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds every card view. It also builds an indexed array of the six image slots and a nested
     * holder for the wine summary.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_square_card_avatar) CircleAvatarView mCivSquareCardAvatar;
        @Bind(R.id.iv_square_card_qr_code) ImageView mIvSquareCardQrCode;
        @Bind(R.id.tv_square_card_user_name) TextView mTvSquareCardUserName;
        @Bind(R.id.tv_square_card_user_cer_content) TextView mTvSquareCardUserCerContent;
        @Bind(R.id.tv_square_card_rating) TextView mTvSquareCardRating;
        @Bind(R.id.rl_square_card_header) RelativeLayout mRlSquareCardHeader;
        @Bind(R.id.tv_label_text) FlexboxLayout mTvLabelText;
        @Bind(R.id.tv_label_text2) FlexboxLayout mTvLabelText2;
        @Bind(R.id.tv_square_msg_content) TextView mTvSquareMsgContent;
        @Bind(R.id.iv_square_msg_img_0) ImageView mIvSquareMsgImg0;
        @Bind(R.id.iv_square_msg_img_1) ImageView mIvSquareMsgImg1;
        @Bind(R.id.iv_square_msg_img_2) ImageView mIvSquareMsgImg2;
        @Bind(R.id.iv_square_msg_img_3) ImageView mIvSquareMsgImg3;
        @Bind(R.id.iv_square_msg_img_4) ImageView mIvSquareMsgImg4;
        @Bind(R.id.iv_square_msg_img_5) ImageView mIvSquareMsgImg5;
        @Bind(R.id.iv_square_msg_one_img) PercentRelativeLayout mIvSquareMsgOneImg;
        @Bind(R.id.ll_square_msg_imgs_line2) LinearLayout mLlSquareMsgImgsLine2;
        @Bind(R.id.ll_square_msg_imgs_line1) LinearLayout mLlSquareMsgImgsLine1;
        @Bind(R.id.iv_square_card_wine_icon) ImageView mIvSquareCardWineIcon;
        @Bind(R.id.iv_img_one_full) ImageView mIvImgOneFull;
        @Bind(R.id.tv_square_card_wine_name_cn) TextView mTvSquareCardWineNameCn;
        @Bind(R.id.tv_square_card_wine_name_en) TextView mTvSquareCardWineNameEn;
        @Bind(R.id.tv_square_card_area) TextView mTvSquareCardArea;
        @Bind(R.id.tv_square_card_year) TextView mTvSquareCardYear;
        @Bind(R.id.sl_square_card_layout) public ScrollView mSlSquareCardLayout;
        @Bind(R.id.tv_msg_label) TextView mTvMsgLabel;
        @Bind(R.id.iv_icon_vip) ImageView mIvIconVip;
        @Bind(R.id.rb_card) CustomRatingBar mRbCard;
        /**
         * Slots 0 to 5 in order. The image helpers index into this array by list position.
         */
        ImageView[]    mImageViews;
        /**
         * Built from the same item view after the card's own binding, and read by both the
         * synchronous fill and the wine-detail callback.
         */
        WineInfoHolder mWineInfoHolder;

        /**
         * The order matters. Binding must come first, because the array, the width change and
         * customInit all read bound fields.
         */
        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setVisibility(View.VISIBLE);
            // Built after binding so every entry is a bound view rather than null.
            mImageViews = new ImageView[]{mIvSquareMsgImg0, mIvSquareMsgImg1, mIvSquareMsgImg2, mIvSquareMsgImg3, mIvSquareMsgImg4, mIvSquareMsgImg5};
            //卡片宽度固定为360dp
            ViewGroup.LayoutParams layoutParams = mSlSquareCardLayout.getLayoutParams();
            // 360 dp is converted to pixels for the current screen density and written back
            // through setLayoutParams so it takes effect.
            layoutParams.width = AppUtil.dip2px(itemView.getContext(), 360);
            mSlSquareCardLayout.setLayoutParams(layoutParams);
            // Protected, so a subclass can replace the header setup. It runs before the wine
            // holder is created.
            customInit(itemView);
            mWineInfoHolder = new WineInfoHolder(itemView);
        }

        /**
         * Sets the header background from a bitmap drawable built from the card-top resource.
         */
        protected void customInit(View cardLayout) {
            BitmapDrawable bitmapDrawable = BitmapUtil.getBitmapDrawableByResId(cardLayout.getContext(), R.drawable.square_card_top);
            mRlSquareCardHeader.setBackgroundDrawable(bitmapDrawable);
        }
    }
    /**
     * The same slot and row logic as setImgs, but each non-empty entry is treated as a URL or path
     * string that Glide loads directly, with no file-existence check. Exactly four entries also
     * get the padding inserted into the caller's list.
     */
    public static void setImgsByUrl(Activity activity, CardViewHolder holder, ArrayList<String>  localPaths) {
        //最多6个图片，4个及以上时加载2排
        int showImgLen = ListUtils.getSize(localPaths);
        // Four images become five entries with an empty third one, so they fill slots 0, 1, 3 and
        // 4.
        if (showImgLen == 4) {
            localPaths.add(2, "");
            showImgLen = ListUtils.getSize(localPaths);
        }
        if (showImgLen < 4) {
            holder.mLlSquareMsgImgsLine2.setVisibility(View.GONE);
        }
        if (showImgLen < 1) {
            holder.mLlSquareMsgImgsLine1.setVisibility(View.GONE);
        }
        // Capped at six iterations to stay within the holder's six image slots.
        for (int i = 0; i < showImgLen; i++) {
            if (i >= 6) {
                break;
            }
            String imgPath = localPaths.get(i);
            ImageView imageView = holder.mImageViews[i];

            // Empty entries, including the padding, leave their slot untouched.
            if (!TextUtils.isEmpty(imgPath)) {
                Glide.with(activity).load(imgPath).into(imageView);
            }
        }
    }

}
