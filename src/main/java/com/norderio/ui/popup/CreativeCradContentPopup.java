/*
 * Builds a full-screen, dimmed popup that shows a wine card. The constructor inflates a layout
 * chosen by the caller, binds the subclass fields with ButterKnife and passes a card holder
 * wrapping that layout to initCreativeCardContent. That static method fills in the names, vintage,
 * label image, user avatar and VIP badge, a capped list of attribute rows and a QR code. Because
 * it is public and static, it can fill any holder of that type, not only the popup's own. The
 * attribute rows come from initAttrs, which turns the wine bean into ordered name/value pairs
 * through addToList, appendValues and getChineseValue and drops every empty value.
 */
package com.norderio.ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.R;
import com.norderio.adapter.WineDetailCardPickerAdapter;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.ShortUrlBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailGrapeVarietyBean;
import com.norderio.bean.json.WineGradeBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CreativeCradContentPopup extends PopupWindow {

    public CreativeCradContentPopup() {
    }

    public CreativeCradContentPopup(Context context) {
        super(context);
    }

    public CreativeCradContentPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreativeCradContentPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CreativeCradContentPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CreativeCradContentPopup(BaseActivity activityInstance, WineDetailBean bean, String bmpUrl, int LayoutId) {
        super(activityInstance);

        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(activityInstance).inflate(LayoutId, null);
        setContentView(contentView);

        // Binding runs inside the superclass constructor, before subclass field initializers run.
        // Subclass @Bind fields must therefore have no initializers, or those would overwrite the
        // bound views with null.
        ButterKnife.bind(this, contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Dims the screen behind the card with a semi-transparent black fill.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));

        // Focusable, so the popup receives key events such as Back while it is shown.
        setFocusable(true);

        setTouchable(true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击空白区域关闭popwindow
                dismiss();
            }
        });

        setAnimationStyle(R.style.pop_window_anim_style);
        // The holder looks up its views in this popup's inflated root, so the card is filled in
        // place.
        initCreativeCardContent(activityInstance, bean, new WineDetailCardPickerAdapter.WineDetailCardHolder(contentView));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Returns the rows in a fixed display order. addAttrItemToCard shows only the first 6 or 7, so
     * this order decides which rows appear. A null bean gives an empty list.
     */
    private static ArrayList<AttrBean> initAttrs(WineDetailBean bean) {
        ArrayList<AttrBean> itemDatas = new ArrayList<>();
        if(bean != null) {

            String country = bean.getCountry();
            String region = bean.getRegion();
            String subRegion = bean.getSub_region();
            // Joins country, region and sub-region with a full-width comma after trimming each one
            // at its slash; for example "A/x", "" and "B" give "A，B".
            addToList(itemDatas, "原产地：", appendValues("，", country, region, subRegion));

            addToList(itemDatas, "酒类型：", appendValues("，", bean.getSugar(), bean.getWine_type(), bean.getSub_wine_type()));

            List<WineDetailGrapeVarietyBean> grapeVarietyArr = bean.getGrape_variety_arr();
            if (!ListUtils.isEmpty(grapeVarietyArr)) {
                String[] grapeValues = new String[grapeVarietyArr.size()];
                for (int i = 0; i < grapeVarietyArr.size(); i++) {
                    grapeValues[i] = grapeVarietyArr.get(i).getGrape_name();
                }
                // A grape whose name is null or empty is skipped by appendValues.
                addToList(itemDatas, "葡萄品种：", appendValues("、", grapeValues));
            }

            String levelValue = "";
            String level = bean.getLevel();
            String regionLevel = bean.getRegion_level();
            String wineryLevel = bean.getWinery_level();
            // The first non-empty level wins, in this order: the wine's own level, then the winery
            // level, then the region level. For example, an empty level and a winery level of "X"
            // give "X" even when a region level is set.
            if (!TextUtils.isEmpty(level)) {
                levelValue = level;
            } else if (!TextUtils.isEmpty(wineryLevel)) {
                levelValue = wineryLevel;
            } else if (!TextUtils.isEmpty(regionLevel)) {
                levelValue = regionLevel;
            }
            String levelChValue = getChineseValue(levelValue);
            if (!TextUtils.isEmpty(levelChValue)) {
                addToList(itemDatas, "等级：", levelChValue);
            }

            List<WineGradeBean> gradeBeans = bean.getGrade();
            if (!ListUtils.isEmpty(gradeBeans)) {
                for (WineGradeBean gradeBean : gradeBeans) {
                    // Only grade entries whose year equals the label year count. Each matching
                    // entry adds its own score row, so two entries for the same year give two
                    // rows.
                    String lable_year = bean.getWlable_year();
                    if (gradeBean != null && !TextUtils.isEmpty(lable_year) && lable_year.equals(gradeBean.getYear())) {

                        // Scores are appended as "<tag> <score>，" in the order RP, WS, WE, DE, JR,
                        // and the last character is then cut off. For example, RP "95" and WE "90"
                        // give "RP 95，WE 90".
                        StringBuilder scoresBuilder = new StringBuilder();
                        String rpScore = gradeBean.getRP();
                        if (!TextUtils.isEmpty(rpScore)) {
                            scoresBuilder.append("RP ");
                            scoresBuilder.append(rpScore);
                            scoresBuilder.append("，");
                        }

                        String wsScore = gradeBean.getWS();
                        if (!TextUtils.isEmpty(wsScore)) {
                            scoresBuilder.append("WS ");
                            scoresBuilder.append(wsScore);
                            scoresBuilder.append("，");
                        }

                        String weScore = gradeBean.getWE();
                        if (!TextUtils.isEmpty(weScore)) {
                            scoresBuilder.append("WE ");
                            scoresBuilder.append(weScore);
                            scoresBuilder.append("，");
                        }

                        String deScore = gradeBean.getDE();
                        if (!TextUtils.isEmpty(deScore)) {
                            scoresBuilder.append("DE ");
                            scoresBuilder.append(deScore);
                            scoresBuilder.append("，");
                        }

                        String jrScore = gradeBean.getJR();
                        if (!TextUtils.isEmpty(jrScore)) {
                            scoresBuilder.append("JR ");
                            scoresBuilder.append(jrScore);
                            scoresBuilder.append("，");
                        }
                        try {
                            // With no scores the builder is empty, so substring(0, -1) throws and
                            // the catch leaves the row out.
                            addToList(itemDatas, "评分：", scoresBuilder.substring(0, scoresBuilder.length() - 1));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            }
            // The winery goes through getChineseValue, so only the text before its first slash is
            // shown.
            addToList(itemDatas, "酒庄：", getChineseValue(bean.getWinery()));

            ArrayList<WineDetailBean.WineStyle> wineStyle = bean.getWineStyle();
            if (!ListUtils.isEmpty(wineStyle)) {
                String[] styleValues = new String[ListUtils.getSize(wineStyle)];
                for (int i = 0; i < wineStyle.size(); i++) {
                    WineDetailBean.WineStyle style = wineStyle.get(i);
                    if (style != null) {
                        // Prefers the Chinese style name and falls back to English. A null element
                        // leaves a null slot, which appendValues skips.
                        styleValues[i] = TextUtils.isEmpty(style.getWstyle_ch()) ? style.getWstyle_en() : style.getWstyle_ch();
                    }
                }
                addToList(itemDatas, "酒款风格：", appendValues("、", styleValues));
            }

            // The rows from here on copy bean fields as they are, without the slash trimming
            // applied above.
            addToList(itemDatas, "场合：", bean.getOccasion());
            addToList(itemDatas, "配餐：", bean.getRecipe_pair());

            addToList(itemDatas, "颜色：", bean.getColor());
            addToList(itemDatas, "香气：", bean.getAroma());
            addToList(itemDatas, "口感：", bean.getTaste());
            addToList(itemDatas, "适饮温度：", bean.getTaste_temp());
            addToList(itemDatas, "醒酒时间：", bean.getBreathing());
            addToList(itemDatas, "容量：", bean.getCapacity());
            addToList(itemDatas, "酒精度：", bean.getAlcohol());
        }
        return itemDatas;
    }

    /**
     * Adds a row only for a non-empty value, so null or "" never reaches the card.
     */
    private static void addToList(ArrayList<AttrBean> itemDatas, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            itemDatas.add(new AttrBean(name, value));
        }
    }

    /**
     * Joins the trimmed form of each value with split and skips values that come out empty. The
     * trailing separator is removed by dropping the last character, which needs split to be one
     * character, as it is at every call here. If nothing was appended, substring(0, -1) throws and
     * the method returns "".
     */
    private static String appendValues(String split, String... values) {
        StringBuilder grapesValue = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                String chValue = getChineseValue(value);
                if (!TextUtils.isEmpty(chValue)) {
                    grapesValue.append(chValue);
                    grapesValue.append(split);
                }
            }
            try {
                return grapesValue.substring(0, grapesValue.length() - 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns the text before the first "/": "A/B" gives "A" and "/B" gives "". A value without a
     * slash comes back unchanged, and null or empty input gives "".
     */
    private static String getChineseValue(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            if (value.contains("/")) {
                return value.substring(0, value.indexOf("/"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Does nothing when bean is null. A view whose source field is empty keeps the visibility and
     * content set in its layout.
     */
    public static void initCreativeCardContent(final BaseActivity activityInstance, WineDetailBean bean, WineDetailCardPickerAdapter.WineDetailCardHolder holder) {
        if (bean != null) {
            String wlable_img = bean.getWlable_img();
            Glide.with(activityInstance).load(wlable_img).into(holder.mFrescoWineImg);

            String name_ch = bean.getName_ch();
            if (!TextUtils.isEmpty(name_ch)) {
                holder.mTvCreativeCardWineNameCn.setVisibility(View.VISIBLE);
                holder.mTvCreativeCardWineNameCn.setText(name_ch);
            }

            String name_en = bean.getName_en();
            if (!TextUtils.isEmpty(name_en)) {
                holder.mTvCreativeCardWineNameEn.setVisibility(View.VISIBLE);
                holder.mTvCreativeCardWineNameEn.setText(name_en);
            }

            String year = bean.getWlable_year();
            // A vintage of "NV" stays hidden, the same as an empty one.
            if (!TextUtils.isEmpty(year) && !"NV".equals(year)) {
                holder.mTvCreativeCardWineYear.setVisibility(View.VISIBLE);
                holder.mTvCreativeCardWineYear.setText(year);
            }

            String wine_desc = bean.getWine_desc();
            // With a description, the card shows 6 attribute rows and then the description block;
            // without one, it shows 7 rows. For example, 9 rows and a description give rows 1 to 6
            // plus the description.
            ArrayList<AttrBean> itemDatas = initAttrs(bean);
            if (!TextUtils.isEmpty(wine_desc)) {
                addAttrItemToCard(activityInstance, holder, itemDatas, 6);

                View viewDesc = LayoutInflater.from(activityInstance).inflate(R.layout.creative_card_desc, null);
                TextView tvDesc = (TextView) viewDesc.findViewById(R.id.tv_card_desc);
                tvDesc.setText(wine_desc);
                holder.mLlAttrsLayout.addView(viewDesc);
            } else {
                addAttrItemToCard(activityInstance, holder, itemDatas, 7);
            }

            AccountBean userBean = NordeRioApplication.getInstance().getAccountBean();
            if (userBean != null) {
                String header_img_path = userBean.getAvatarPath();
                String nickname = userBean.getNickname();

                // With no avatar path, the head view gets the nickname as text; otherwise the
                // avatar image is loaded into it.
                if (TextUtils.isEmpty(header_img_path)) {
                    if (!TextUtils.isEmpty(nickname)) {
                        holder.mCivCardUserHead.setText(nickname);
                    }
                } else {
                    Glide.with(activityInstance).load(header_img_path).into(holder.mCivCardUserHead);
                }

                if (!TextUtils.isEmpty(nickname)) {
                    holder.mTvCardUserName.setText(nickname);
                }

                // VIP state is read from the main tab activity's static instance, which must
                // already be set. The badge keeps its layout visibility when no user bean is
                // available.
                UserBean data = MainTabhostActivity.mActivityInstance.getCurrUserBean();
                if(data != null) {
                    holder.mIvIconVip.setVisibility(data.isVip() ? View.VISIBLE : View.GONE);
                }
            }

            // The QR target is a wine-info page addressed by wine id, sign and year.
            String localUrl = "https://m.winecard.example/code/blank.html?action=okcWineInfo&id=" + bean.getWine_id() + "&wineSign=" + bean.getSign() + "&year=" + bean.getYear();
            // Asks for a shortened form of the page address. On success, a valid short URL is
            // drawn as a QR code into the same image view, and any error while drawing it is
            // printed and leaves the current image.
            NorderioApi.getShortUrlBean(new SimpleCallback() {
                @Override
                public void onSuccess(Object data, int pagination, Object pagination2) {
                    List<ShortUrlBean> shortUrlBean = (List<ShortUrlBean>) data;
                    if (!ListUtils.isEmpty(shortUrlBean)) {
                        try {
                            String url_short = shortUrlBean.get(0).getUrl_short();
                            if (StringUtils.isValidUrl(url_short)) {
                                // Converts 68dp to pixels, so the QR square has the same physical
                                // size on every screen density.
                                int defaultSize = AppUtil.dip2px(activityInstance, 68);
                                Bitmap bitmap = CodeUtils.createImage(url_short, defaultSize, defaultSize, null);
                                if (bitmap != null) {
                                    holder.mIvCardQrCode.setImageBitmap(bitmap);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }, localUrl, null);

            // Draws a QR code of the full address right away, so the card has a code before the
            // short-URL request answers. If that request succeeds after this point, its code
            // replaces this one.
            if (!TextUtils.isEmpty(localUrl)) {
                int defaultSize = AppUtil.dip2px(activityInstance, 68);
                Bitmap bitmap = CodeUtils.createImage(localUrl, defaultSize, defaultSize, null);
                if (bitmap != null) {
                    holder.mIvCardQrCode.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Inflates one attribute item per row, up to maxItem, and appends it to the attributes layout.
     * A failure on one row is printed and the loop goes on to the next.
     */
    private static void addAttrItemToCard(BaseActivity activityInstance, WineDetailCardPickerAdapter.WineDetailCardHolder holder, ArrayList<AttrBean> itemDatas, int maxItem) {
        for (int i = 0; i < ListUtils.getSize(itemDatas); i++) {
            try {
                if (i < maxItem) {
                    AttrBean attrBean = itemDatas.get(i);

                    View attr = LayoutInflater.from(activityInstance).inflate(R.layout.creative_card_attr_item, null);

                    TextView tvName = (TextView) attr.findViewById(R.id.tv_card_attr_name);
                    tvName.setText(attrBean.getName());

                    TextView tvValue = (TextView) attr.findViewById(R.id.tv_card_attr_value);
                    tvValue.setText(attrBean.getValue());

                    holder.mLlAttrsLayout.addView(attr);
                } else {
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Label/value pair for one card row; the label already ends with its full-width colon.
     */
    private static class AttrBean {

        private String name;
        private String value;

        public AttrBean(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
