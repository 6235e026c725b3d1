/*
 * Shows a list of recommended wines in a RecyclerView, one row per item with image, name, price
 * button, award and score labels, and seller tags. mType holds one of the two module strings; it
 * picks the logging module name and decides whether the seller's own name is shown. The award and
 * score data arrive as untyped objects. bindHonorLabels and bindGradeLabels turn that data into
 * JSON and add at most two small dot-and-text rows each. onBindViewHolder then sets the section
 * titles and the outer layout's visibility from how many rows were added. Tapping a row opens the
 * product through the BaiChuan SDK or the in-app browser, and each tap sends a logging event
 * through the hosting BaseActivity.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.SimilarWine;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.RecommendLabelDetailPopup;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BaiChuanUtils;
import com.norderio.utils.JSONUtils;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猜你喜欢适配器
 */

public class RecommendWineAdapter extends RecyclerView.Adapter<RecommendWineAdapter.RecommendWineHolder> {
    //相似电商美酒
    public static final String TYPE_E_BIZ = "相似电商美酒";
    //入驻商家精选美酒
    public static final String TYPE_BIZ = "入驻商家精选美酒";
    /**
     * Used for image loading, resources, label views, popups, navigation and the logging bean, so
     * it must stay alive for as long as the adapter is bound.
     */
    private BaseActivity mActivity;
    private List<SimilarWine.JsonDataBean.RecommDataBean> mRecommWineList;
    /**
     * Expected to equal TYPE_E_BIZ or TYPE_BIZ. Any other value is logged under the second module
     * name and never shows the seller name.
     */
    private String mType;

    public RecommendWineAdapter(String type, List<SimilarWine.JsonDataBean.RecommDataBean> recommendList, BaseActivity activity) {
        this.mType = type;
        // The list is stored as passed, so later changes by the caller appear here once the
        // adapter is notified.
        this.mRecommWineList = recommendList;
        mActivity = activity;
    }

    @Override
    public RecommendWineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_wine, parent, false);
        return new RecommendWineHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecommendWineHolder recommendWineHolder, int position) {

        // A null item skips every step below.
        final SimilarWine.JsonDataBean.RecommDataBean recommDataBean = mRecommWineList.get(position);
        if (recommDataBean != null) {
            String imgUrl = recommDataBean.getPic_url();
            Glide.with(mActivity).load(imgUrl).into(recommendWineHolder.mIvRecommendWineImg);

            recommendWineHolder.mTvRecommendWineName.setText(recommDataBean.getName_ch());
            final String price = recommDataBean.getPrice();
            //设置购买按钮文本样式
            if (StringUtils.isBlank(price) || "0".equals(price)) {
                recommendWineHolder.mTvBtnBuy.setTypeface(Typeface.DEFAULT);
                recommendWineHolder.mTvBtnBuy.setText("暂无价格");
                recommendWineHolder.mTvBtnBuy.setTextColor(Color.parseColor("#999999"));
            } else {
                recommendWineHolder.mTvBtnBuy.setText("¥" + price);
                recommendWineHolder.mTvBtnBuy.setVisibility(View.VISIBLE);
                recommendWineHolder.mTvBtnBuy.setTypeface(Typeface.DEFAULT_BOLD);
                recommendWineHolder.mTvBtnBuy.setTextColor(mActivity.getResources().getColor(R.color.login_red_c13b4d));
            }

            //购买

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开购买链接,
                    String pId = recommDataBean.getEc_unique_id();
                    String platfromId = recommDataBean.getEc_platform_id();
                    // The SDK path needs a non-empty product id and a non-empty platform id that
                    // checkPlatformId accepts. Otherwise buy_url opens in the in-app browser, but
                    // only if it is a valid URL. If neither applies, nothing opens, yet the click
                    // is still logged below.
                    boolean isTB = !TextUtils.isEmpty(pId) && !TextUtils.isEmpty(platfromId) && BaiChuanUtils.checkPlatformId(platfromId);
                    if (isTB) {
                        //使用百川SDK打开商品
                        BaiChuanUtils.openProduct(mActivity, pId);
                    } else {
                        String buyUrl = recommDataBean.getBuy_url();
                        //使用自己内置的浏览器打开
                        if (StringUtils.isValidUrl(buyUrl)) {
                            Utility.openInnerBrowser(mActivity, buyUrl);
                        }
                    }
                    //事件统计
                    String module = RecommendWineAdapter.TYPE_E_BIZ.equals(mType) ? "相似推荐模块" : "商家精选美酒模块";
                    mActivity.getBaseLoggerBean().setModule(module).setSub_module(mType)
                            .setOp_event("点击购买").setMoreParams(NorderioLoggerBean.buyEventParamsToJson(recommDataBean.getBuy_url(), recommDataBean.getEc_unique_id()))
                            .send(mActivity);
                }
            };

            recommendWineHolder.itemView.setOnClickListener(onClickListener);
            recommendWineHolder.mTvRecommendWineName.setOnClickListener(onClickListener);

            //荣誉 ---------- 设置多条
            LinearLayout llAwardsList = recommendWineHolder.mLlAwardsList;
            // Clearing is required because a recycled holder still carries the previous row's
            // labels, which would otherwise pile up. The same holds for the score list below.
            llAwardsList.removeAllViews();
            Object awards = recommDataBean.getAwards();
            if (awards != null) {
                bindHonorLabels(llAwardsList, awards, mActivity);
            }

            //评分 ------------设置多条
            LinearLayout llScoreList = recommendWineHolder.mLlScoreList;
            llScoreList.removeAllViews();
            Object score = recommDataBean.getScore();
            if (score != null) {
                bindGradeLabels(llScoreList, score, mActivity);
            }
            //根据标签数量设置可见性
            int scoreCount = llScoreList.getChildCount();
            recommendWineHolder.mTvScoreTitle.setVisibility(scoreCount > 0 ? View.VISIBLE : View.GONE);
            int honorCount = recommendWineHolder.mLlAwardsList.getChildCount();
            recommendWineHolder.mTvAwardsTitle.setVisibility(honorCount > 0 ? View.VISIBLE : View.GONE);
            recommendWineHolder.mLlAwardsList.setVisibility(honorCount > 0 ? View.VISIBLE : View.GONE);

            if ((scoreCount + honorCount) <= 0) {
                recommendWineHolder.mLlAwardsLayout.setVisibility(View.GONE);
            } else {
                recommendWineHolder.mLlAwardsLayout.setVisibility(View.VISIBLE);
            }

            //荣誉标签和评分标签可见 显示弹窗详情
            recommendWineHolder.mTvLabelScore.setVisibility(scoreCount > 0 ? View.VISIBLE : View.GONE);
            recommendWineHolder.mTvLabelHonor.setVisibility(honorCount > 0 ? View.VISIBLE : View.GONE);

            // Popup mode 2 shows score details and mode 1 shows honors. Both popups sit above
            // their tag with a -8, -8 offset, and both events are logged under the sub-module
            // "猜你喜欢" whatever mType is.
            recommendWineHolder.mTvLabelScore.setOnClickListener(v -> {
                RecommendLabelDetailPopup popup = new RecommendLabelDetailPopup(mActivity, recommDataBean, 2);
                popup.showAbove(recommendWineHolder.mTvLabelScore, -8, -8);
                //事件统计
                mActivity.getBaseLoggerBean().setOp_event("点击高分标签").setSub_module("猜你喜欢").send(mActivity);
            });

            recommendWineHolder.mTvLabelHonor.setOnClickListener(v -> {
                RecommendLabelDetailPopup popup = new RecommendLabelDetailPopup(mActivity, recommDataBean, 1);
                popup.showAbove(recommendWineHolder.mTvLabelHonor, -8, -8);
                //事件统计
                mActivity.getBaseLoggerBean().setOp_event("点击获奖标签").setSub_module("猜你喜欢").send(mActivity);
            });

            //分销商(B类商家）和 本商家
            String bShopName = recommDataBean.getRetailer_name();
            String cShopName = recommDataBean.getSeller_name();

            //显示B类商家标签
            //buyUrlStatus 为 9 时不显示  其他正常显示
            String buyUrlStatus = recommDataBean.getBuyUrlStatus();
            // The retailer tag is hidden when buyUrlStatus is "9" or the retailer name is empty.
            if (!"9".equals(buyUrlStatus) && !TextUtils.isEmpty(bShopName)) {
                recommendWineHolder.mTvRecommendBTag.setText(bShopName);
                recommendWineHolder.mTvRecommendBTag.setVisibility(View.VISIBLE);
            } else {
                recommendWineHolder.mTvRecommendBTag.setVisibility(View.GONE);
            }

            //入驻商家模块显示本商家名称
            if (TYPE_BIZ.equals(mType) && !TextUtils.isEmpty(cShopName)) {
                recommendWineHolder.mTvBizName.setText(cShopName);
                recommendWineHolder.mTvBizName.setVisibility(View.VISIBLE);
            } else {
                recommendWineHolder.mTvBizName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取商家名称,根据模块类型
     */
    public String getShowName(String type, SimilarWine.JsonDataBean.RecommDataBean recommDataBean) {
        // type must not be null, because switching on a null String throws NullPointerException.
        // TYPE_E_BIZ and unknown types return the retailer name even when it is blank. TYPE_BIZ
        // returns the seller name if it is not blank, and the retailer name otherwise.
        String bShopName = recommDataBean.getRetailer_name();
        String cShopName = recommDataBean.getSeller_name();
        String bizName = bShopName;
        switch (type) {
            case TYPE_E_BIZ:
                //相似电商美酒模块 只显示B类商家
                bizName = bShopName;
                if (!StringUtils.isBlank(bizName)) {
                    return bizName;
                }
                break;

            case TYPE_BIZ:
                //精选美酒  优先本商家即C类卖家 后B类卖家
                bizName = cShopName;
                if (!StringUtils.isBlank(bizName)) {
                    return bizName;
                }
                bizName = bShopName;
                break;

        }
        return bizName;
    }


    /**
     * 评分标签绑定
     */
    public static void bindGradeLabels(LinearLayout llBase, Object scoreData, Activity activity) {
        try {
            // The data goes through JSON so any bean shape can be read as an object mapping each
            // source name to an object of score entries. For example,
            // {"A":{"x":"90","y":"91","z":"93"}} gives one label, "A x90 y91". At most two
            // sources, and two entries per source, are used, in the order keys() returns them.
            JSONObject jsonObject = new JSONObject(JSONUtils.toJson(scoreData));
            Iterator<String> keys = jsonObject.keys();
            StringBuilder scoreSB = null;
            //最多遍历两个
            int count = 0;
            while (keys.hasNext() && count < 2) {
                String key = keys.next();
                JSONObject scoreObject = jsonObject.getJSONObject(key);
                Iterator<String> scoreKeys = scoreObject.keys();
                scoreSB = new StringBuilder(key);

                //每个分数取前2个
                int scoreCount = 0;
                while (scoreKeys.hasNext() && scoreCount < 2) {
                    String scoreKey = scoreKeys.next();
                    String scoreValue = scoreObject.getString(scoreKey);
                    scoreSB.append(" ").append(scoreKey).append(scoreValue);
                    scoreCount++;
                }
                // one label a source
                if (!TextUtils.isEmpty(scoreSB)) {
                    TextView tvLabel = new TextView(activity);
                    tvLabel.setText(scoreSB);
                    // Caps label width at 138dp so long text wraps in the narrow row.
                    tvLabel.setMaxWidth(AppUtil.dip2px(activity, 106 + 32));
                    tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tvLabel.setTextColor(Color.WHITE);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    //设置圆点
                    View oval = new View(activity);

                    // The white dot is 4dp square, with a 4dp gap before the text and a 6dp top
                    // margin that moves it down from the top of the row.
                    int ovalSize = AppUtil.dip2px(activity, 4);
                    LinearLayout.LayoutParams oLp = new LinearLayout.LayoutParams(ovalSize, ovalSize);
                    oLp.rightMargin = ovalSize;
                    oLp.topMargin = AppUtil.dip2px(activity, 6);
                    oval.setLayoutParams(oLp);
                    oval.setBackgroundResource(R.drawable.shape_oval_white);

                    linearLayout.addView(oval);
                    linearLayout.addView(tvLabel);
                    llBase.addView(linearLayout);
                }
                count++;
            }


        } catch (JSONException e) {
            // A JSONException, such as a source value that is not an object, stops the loop;
            // labels already added stay.
            e.printStackTrace();
        }

    }


    /**
     * 荣誉列表绑定
     */
    public static void bindHonorLabels(LinearLayout llBase, Object honorData, Activity activity) {
        //最多显示2条
        try {
            // Each key is an award name whose value must be an array of award objects. Each entry
            // needs "award_ch", and the label reads "获得" + key + award_ch + "※" + award_level_ch.
            JSONObject jsonObject = new JSONObject(JSONUtils.toJson(honorData));
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray array = jsonObject.getJSONArray(key);
                if (array == null || array.length() <= 0)
                    continue;

                //每个奖项下面有多个获奖最多取(2个)
                for (int count = 0; count < array.length() && count < 2; count++) {
                    JSONObject awardObject = array.getJSONObject(count);
                    // The child-count check caps the whole list at two labels across all keys, on
                    // top of two entries per key. For example, key A with three entries and key B
                    // with one give labels only for A[0] and A[1]. Entries without "award_ch" are
                    // skipped without using a slot.
                    if (awardObject == null || !awardObject.has("award_ch") || llBase.getChildCount() >= 2) {
                        continue;
                    }
                    //一个荣誉
                    String awardCh = awardObject.optString("award_ch");
                    String awardLevel = awardObject.optString("award_level_ch");

                    TextView tvLabel = new TextView(activity);
                    tvLabel.setText("获得" + key + awardCh + "※" + awardLevel);
                    tvLabel.setMaxWidth(AppUtil.dip2px(activity, 106 + 32));
                    tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tvLabel.setTextColor(Color.WHITE);

                    LinearLayout linearLayout = new LinearLayout(activity);
                    //设置圆点
                    View oval = new View(activity);

                    int ovalSize = AppUtil.dip2px(activity, 4);
                    LinearLayout.LayoutParams oLp = new LinearLayout.LayoutParams(ovalSize, ovalSize);
                    oLp.rightMargin = ovalSize;
                    oLp.topMargin = AppUtil.dip2px(activity, 6);
                    oval.setLayoutParams(oLp);
                    oval.setBackgroundResource(R.drawable.shape_oval_white);

                    linearLayout.addView(oval);
                    linearLayout.addView(tvLabel);

                    llBase.addView(linearLayout);
                }
            }

        } catch (JSONException e) {
            // As with scores, a malformed value ends binding and keeps the labels already added.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from ListUtils.getSize on the list held by reference.
        return ListUtils.getSize(mRecommWineList);
    }

    /**
     * The fields are package-private so the ViewBinder in the same package can assign them
     * directly.
     */
    public static class RecommendWineHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_recommend_wine_img)
        ImageView mIvRecommendWineImg;
        @Bind(R.id.tv_recommend_wine_name)
        TextView mTvRecommendWineName;
        @Bind(R.id.tv_btn_buy)
        TextView mTvBtnBuy;
        @Bind(R.id.ll_awards_layout)
        LinearLayout mLlAwardsLayout;
        @Bind(R.id.tv_awards_title)
        TextView mTvAwardsTitle;
        @Bind(R.id.ll_awards_list)
        LinearLayout mLlAwardsList;
        @Bind(R.id.tv_score_title)
        TextView mTvScoreTitle;
        @Bind(R.id.ll_score_list)
        LinearLayout mLlScoreList;
        @Bind(R.id.tv_recommend_b_tag)
        TextView mTvRecommendBTag;
        @Bind(R.id.tv_label_score)
        TextView mTvLabelScore;
        @Bind(R.id.tv_label_honor)
        TextView mTvLabelHonor;
        @Bind(R.id.tv_biz_name)
        TextView mTvBizName;

        public RecommendWineHolder(View itemView) {
            super(itemView);

            // Must run before onBindViewHolder touches any field; it fills them all through the
            // ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
