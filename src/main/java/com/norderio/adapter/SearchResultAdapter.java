/*
 * Binds SearchResultBaseBean records into ListView rows, each showing a thumbnail, a name pair,
 * country and region, year and an optional status icon. getView inflates or reuses a row and
 * caches its child views in a ViewHolder stored as the tag. It then fills every view for the
 * current bean, resetting conditional ones so recycled rows carry nothing over. The first row gets
 * a different background from the rest, so the order of the list decides which entry is
 * highlighted.
 */
package com.norderio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.config.SysConfig;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SearchResultBaseBean> mySimilarBeans = new ArrayList<SearchResultBaseBean>();
    private ImageLoader imageLoader;
    private final DisplayImageOptions options;
    private Context context;
    private final String domainUrl;

    public SearchResultAdapter(Context context, List<SearchResultBaseBean> mySimilarBeans, ImageLoader imageLoader, DisplayImageOptions options) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list replaces the empty default and is read directly, so its order and
        // contents drive every row.
        this.mySimilarBeans = mySimilarBeans;
        this.imageLoader = imageLoader;
        this.options = options;
        this.context = context;
        this.domainUrl = SysConfig.getDomainUrl();
    }

    @Override
    public int getCount() {
        return mySimilarBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mySimilarBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; reused rows get the holder
        // from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.adapter_search_result_item, null);
            holder = new ViewHolder();
            holder.search_results_list_img = (ImageView) convertView.findViewById(R.id.search_results_list_img);
            holder.search_results_list_image = (ImageView) convertView.findViewById(R.id.search_results_list_image);
            holder.search_results_list_name_ch = (TextView) convertView.findViewById(R.id.search_results_list_name_ch);
            holder.search_results_list_name_en = (TextView) convertView.findViewById(R.id.search_results_list_name_en);
            holder.search_results_list_country = (TextView) convertView.findViewById(R.id.search_results_list_country);
            holder.search_results_list_region = (TextView) convertView.findViewById(R.id.search_results_list_region);
            holder.search_results_list_year = (TextView) convertView.findViewById(R.id.search_results_list_year);
            holder.search_results_list_relative = (LinearLayout) convertView.findViewById(R.id.search_results_list_relative);
            holder.wine_year_pad = (TextView) convertView.findViewById(R.id.wine_year_pad);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchResultBaseBean similarBean = mySimilarBeans.get(position);
        // An effectively final alias of the holder, for capture by the image listener.
        ViewHolder imageHolder = holder;
        // Loads getSmall_img into the row image and sets the bitmap again on completion; the other
        // callbacks do nothing.
        imageLoader.displayImage(similarBean.getSmall_img(), holder.search_results_list_img, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                imageHolder.search_results_list_img.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });

        holder.search_results_list_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the gallery on the bean's getWlable_img value, not the small image
                // that is displayed.
                AppUtil.openGalleryActivkty(context, similarBean.getWlable_img());
            }
        });

        // Position 0 gets bg_most_similar and every later row gets bg_similar; both branches set a
        // background, so reused rows are always corrected.
        if (position == 0) holder.search_results_list_relative.setBackgroundResource(R.drawable.bg_most_similar);
        else holder.search_results_list_relative.setBackgroundResource(R.drawable.bg_similar);

        // When wine_name is blank, wine_name_en moves to the main line and the second line is
        // emptied.
        if (!StringUtils.isBlank(similarBean.getWine_name())) {
            holder.search_results_list_name_ch.setText(similarBean.getWine_name());
            holder.search_results_list_name_en.setText(similarBean.getWine_name_en());
        } else {
            holder.search_results_list_name_ch.setText(similarBean.getWine_name_en());
            holder.search_results_list_name_en.setText("");
        }
        // Example: country "Italy" with region "Tuscany" gives "Italy>"; with no region the
        // country is shown as is, and a blank country leaves that blank value as the text instead
        // of hiding the view.
        if (!(StringUtils.isBlank(similarBean.getCountry())) && !(StringUtils.isBlank(similarBean.getRegion()))) {
            holder.search_results_list_country.setText(similarBean.getCountry() + ">");
        } else {
            holder.search_results_list_country.setText(similarBean.getCountry());
        }
        //region
        if (!(StringUtils.isBlank(similarBean.getRegion()))) {
            // Example: region "Tuscany" with sub-region "Chianti" gives "Tuscany>Chianti"; with no
            // region the text is cleared.
            if (!(StringUtils.isBlank(similarBean.getSub_region()))) {
                holder.search_results_list_region.setText(similarBean.getRegion() + ">" + similarBean.getSub_region());
            } else {
                holder.search_results_list_region.setText(similarBean.getRegion());
            }
        } else {
            holder.search_results_list_region.setText("");
        }
        // 年份
        String year = similarBean.getYear();

        // For a year of "NV", this block shows "NV" and the pad; the block below then clears the
        // text and hides the pad, so the block below decides what is seen.
        if (!StringUtils.isEmpty(year)) {
            holder.search_results_list_year.setText(year);
            holder.wine_year_pad.setVisibility(View.VISIBLE);
        } else {
            holder.search_results_list_year.setText("");
            holder.wine_year_pad.setVisibility(View.GONE);
        }
        // An empty year, or "NV" in any letter case, clears the year and hides the pad, and the
        // region gets the list_card_notyear width; any other year is placed into the wine_year
        // format and the region is capped at resultlist_card_year.
        if (StringUtils.isEmpty(year) || year.equalsIgnoreCase("NV")) {
            holder.search_results_list_year.setText("");
            holder.wine_year_pad.setVisibility(View.GONE);
            holder.search_results_list_region.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_notyear));
        } else {
            String yearText = String.format(context.getString(R.string.wine_year), year);
            holder.search_results_list_year.setText(yearText);
            holder.search_results_list_region.setMaxWidth((int) context.getResources().getDimension(R.dimen.resultlist_card_year));
        }

        // The icon is hidden first, so it stays visible only when a case below shows it.
        holder.search_results_list_image.setVisibility(View.GONE);
        String buyStatus = similarBean.getBuyStatus();
        if (!StringUtils.isBlank(buyStatus)) {
            // A status of "9" shows seller_icon and "1" shows detail_shopping_icon; any other
            // non-blank value, or a blank one, leaves the icon hidden.
            switch (buyStatus) {
                case "9":
                    holder.search_results_list_image.setVisibility(View.VISIBLE);
                    holder.search_results_list_image.setImageResource(R.drawable.seller_icon);
                    break;
                case "1":
                    holder.search_results_list_image.setVisibility(View.VISIBLE);
                    holder.search_results_list_image.setImageResource(R.drawable.detail_shopping_icon);
                    break;
            }
        }

        return convertView;
    }

    static class ViewHolder {
        public ImageView search_results_list_backg;
        public ImageView search_results_list_img, search_results_list_image;
        public TextView search_results_list_name_ch;
        public TextView search_results_list_name_en;
        public TextView search_results_list_country;
        public TextView search_results_list_region;
        public TextView search_results_list_year;
        public TextView wine_year_pad;
        public LinearLayout search_results_list_relative;
    }
}
