/*
 * Shows the user's search-preference tags, with each tag's attrType choosing one of three row
 * layouts for country, wine type or grape. getItemViewType maps the string to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sets the tag text and a
 * click that opens the tag's url through Utility.openInnerBrowser. The list is held by reference
 * from the constructor, so changes to it show only after the caller notifies the adapter.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.bean.json.UserSearchHistoryStatisticsBean;
import com.norderio.utils.ListUtils;
import com.norderio.utils.Utility;

import java.util.List;

/**
 * <pre>
 * 搜索偏好标签Adapter，按类型显示：
 *   产地
 *   酒种
 *   葡萄
 * </pre>
 */
public class FavSearchTagAdapter extends RecyclerView.Adapter<FavSearchTagAdapter.ViewHolder> {
    public static final int COUNTRY = 0;
    public static final int WINE_TYPE = 1;
    public static final int GRAPE = 2;

    private Activity mActivity;
    private List<UserSearchHistoryStatisticsBean.JsonDataBean> mFavList;

    public FavSearchTagAdapter(Activity activity, List<UserSearchHistoryStatisticsBean.JsonDataBean> favList) {
        this.mActivity = activity;
        this.mFavList = favList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts from the country layout so an unknown view type still gets a row; every layout
        // must hold tv_fav_tag_name, because all three share one ViewHolder.
        int layoutId = R.layout.item_fav_search_country;
        switch (viewType) {
            case COUNTRY:
                layoutId = R.layout.item_fav_search_country;
                break;
            case WINE_TYPE:
                layoutId = R.layout.item_fav_search_wine_type;
                break;
            case GRAPE:
                layoutId = R.layout.item_fav_search_grape;
                break;
            default:
                break;
        }
        View view = LayoutInflater.from(mActivity).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!ListUtils.isEmpty(mFavList)) {
            final UserSearchHistoryStatisticsBean.JsonDataBean dataBean = mFavList.get(position);
            holder.mTvFavTagName.setText(dataBean.getStr());
            // The click listener is set anew on each bind, so a recycled row opens the url of the
            // tag it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.openInnerBrowser(mActivity, dataBean.getUrl());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(mFavList);
    }

    @Override
    public int getItemViewType(int position) {
        if (!ListUtils.isEmpty(mFavList)) {
            String attrType = mFavList.get(position).getAttrType();
            // Unrecognised attrType values fall back to COUNTRY, as does an empty list.
            switch (attrType) {
                case "country":
                    return COUNTRY;
                case "wineType":
                    return WINE_TYPE;
                case "grape":
                    return GRAPE;
                default:
                    return COUNTRY;
            }
        }
        return COUNTRY;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_fav_tag_name)
        TextView mTvFavTagName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
