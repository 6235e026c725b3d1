/*
 * Lists expert recommendations beneath a single header row that shows the total count. Position 0
 * is always the header, a TextView built in code, and every later position maps to datas at
 * position minus 1, so getItemCount is one more than the data size. addData stores both the new
 * items and the header text in mTotalText, which onCreateViewHolder and onBindViewHolder copy into
 * the header view kept in mHeader. Tapping an item row opens its detail link through
 * Utility.openInnerBrowser.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.bean.ExpertRecommendBean;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 专家推荐Adapter
 * </pre>
 */
public class ExpertRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    private Activity mActivity;
    private List<ExpertRecommendBean.RecommendDetailBean> datas = new ArrayList<>();
    /**
     * The header view last created by onCreateViewHolder; null until the header row is first
     * created, and written by both title binding and setTotalText.
     */
    private TextView mHeader;
    /**
     * Header text such as 全部推荐(12), formatted by addData or setTotalText before it is stored.
     */
    private String mTotalText;

    public static ExpertRecommendAdapter getInstance(Activity activity,
                                                     List<ExpertRecommendBean.RecommendDetailBean> data) {
        return new ExpertRecommendAdapter(activity);
    }

    public ExpertRecommendAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                // A fresh header TextView replaces mHeader each time a title holder is created:
                // full width, 38dp tall, text centred vertically with 15dp left padding.
                mHeader = new TextView(mActivity);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtil.dip2px(mActivity , 38f));
                mHeader.setLayoutParams(lp);
                mHeader.setGravity(Gravity.CENTER_VERTICAL);
                mHeader.setPadding(AppUtil.dip2px(mActivity , 15f) , 0, 0, 0);
                if (!TextUtils.isEmpty(mTotalText)) mHeader.setText(mTotalText);
                return new TitleHolder(mHeader);
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(mActivity)
                        .inflate(R.layout.item_expert_recommend, parent, false);
                return new ItemHolder(itemView);
            default:
                return null;
        }
    }

    /**
     * Formats and shows the total at once, but only when the header view exists; before that the
     * call changes nothing and the text stored by addData stands.
     */
    public void setTotalText(String total) {
        if (mHeader != null) {
            mTotalText = String.format("全部推荐(%s)", total);
            mHeader.setText(mTotalText);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                // Writes to mHeader, the last header created, rather than to holder.itemView.
                if (!TextUtils.isEmpty(mTotalText)) mHeader.setText(mTotalText);
                break;
            case TYPE_ITEM:
                try {
                    ItemHolder itemHolder = null;
                    if (holder instanceof ItemHolder) {
                        itemHolder = (ItemHolder) holder;
                    }
                    if (itemHolder != null) {
                        // Position 0 is the header, so data is offset by one: with four items,
                        // positions 1 to 4 read datas 0 to 3.
                        final ExpertRecommendBean.RecommendDetailBean resultBean = datas.get(position - 1);
                        if (resultBean != null) {
                            Glide.with(mActivity)
                                    .load(resultBean.getPicUrl())
                                    .into(itemHolder.mIvImg);

                            String nameCh = resultBean.getNameCh();
                            if (!TextUtils.isEmpty(nameCh)) {
                                itemHolder.mTvRecommendTitle.setText(nameCh);
                            } else {
                                // Empty values set empty text so a recycled row does not keep an
                                // earlier item's title; label and price follow the same rule.
                                itemHolder.mTvRecommendTitle.setText("");
                            }

                            String label = resultBean.getLabel();
                            if (!TextUtils.isEmpty(label)) {
                                itemHolder.mTvLabel.setText(label);
                            } else {
                                itemHolder.mTvLabel.setText("");
                            }

                            String currentPrice = resultBean.getCurrentPrice();
                            if (!TextUtils.isEmpty(currentPrice)) {
                                itemHolder.mTvPrice.setText(currentPrice);
                            } else {
                                itemHolder.mTvPrice.setText("");
                            }

                            // Source and time are joined with " | " when both are present, for
                            // instance "Site" and "today" give "Site | today"; one alone is shown
                            // by itself, and neither gives empty text.
                            StringBuilder sb = new StringBuilder();
                            String website = resultBean.getWebsite();
                            String timeDesc = resultBean.getTimeDesc();
                            if (!TextUtils.isEmpty(website)) {
                                sb.append(website);
                                if (!TextUtils.isEmpty(timeDesc)) {
                                    sb.append(" | ").append(timeDesc);
                                }
                            } else {
                                if (!TextUtils.isEmpty(timeDesc)) {
                                    sb.append(timeDesc);
                                }
                            }
                            itemHolder.mTvSourceAndDate.setText(sb);

                            // The listener captures this row's bean and is replaced on each bind,
                            // so a recycled row opens its new item's link.
                            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utility.openInnerBrowser(mActivity, resultBean.getDetailLink());
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception while binding is printed, and the row keeps whatever was set
                    // before it.
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return ListUtils.getSize(datas) + 1;
    }

    public int getDataSize() {
        return ListUtils.getSize(datas);
    }

    /**
     * Appends and notifies first, then stores the header text; the header picks it up when it is
     * next created or bound.
     */
    public void addData(List<ExpertRecommendBean.RecommendDetailBean> objects, String total) {
        datas.addAll(objects);
        notifyDataSetChanged();
        mTotalText = String.format("全部推荐(%s)", total);
    }

    /**
     * Empties the data without notifying the RecyclerView, and leaves mTotalText as it was.
     */
    public void clear() {
        if (datas != null) {
            datas.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_TITLE;
        else return TYPE_ITEM;
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_img)
        ImageView mIvImg;
        @Bind(R.id.tv_recommend_title)
        TextView mTvRecommendTitle;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_rmb)
        TextView mTvRmb;
        @Bind(R.id.tv_label)
        TextView mTvLabel;
        @Bind(R.id.tv_source_and_date)
        TextView mTvSourceAndDate;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
