/*
 * Binds a caller-supplied list of search-match beans to list rows. Each row shows a thumbnail
 * loaded asynchronously through the shared ImageLoader, the wine name on one or two lines, a
 * country, region and sub-region path, an optional vintage and an optional status icon. The
 * adapter holds a reference to the caller's list, not a copy, so changes to it appear once the
 * host list is refreshed. Rows are recycled through a ViewHolder stored as the view's tag, so
 * getView sets each text, visibility, background and listener again for the current item.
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
import com.norderio.bean.json.MyNorderioSearchMatchBean;
import com.norderio.config.SysConfig;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultWebAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * The initializer is replaced by the constructor argument, so a null list passed in makes
	 * getCount throw.
	 */
	private List<MyNorderioSearchMatchBean> myNorderioSearchMatchBean = new ArrayList<MyNorderioSearchMatchBean>();
	private ImageLoader imageLoader;
	private final DisplayImageOptions options;
	private final String domainUrl;
	private Context context;
	
	public SearchResultWebAdapter(Context context, List<MyNorderioSearchMatchBean> myNorderioSearchMatchBean,ImageLoader imageLoader,DisplayImageOptions options) {
		super();
		inflater = LayoutInflater.from(context);
		this.myNorderioSearchMatchBean = myNorderioSearchMatchBean;
		this.imageLoader = imageLoader;
		this.options = options;
		this.context = context;
		domainUrl = SysConfig.getDomainUrl();
	}

	@Override
	public int getCount() {
		return myNorderioSearchMatchBean.size();
	}

	@Override
	public Object getItem(int position) {
		return myNorderioSearchMatchBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {  
            convertView = inflater.inflate(R.layout.adapter_search_result_item, null);  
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
            // The holder is kept in the tag so that recycled rows skip the findViewById lookups.
            convertView.setTag(holder);  
          } else {  
            holder = (ViewHolder) convertView.getTag();  
          }
		
		// The bean is final so that the click listener below can capture it.
		final MyNorderioSearchMatchBean similarBean = myNorderioSearchMatchBean.get(position);
		String small_img = similarBean.getSmall_img();
		// Only the completion callback acts: it puts the decoded bitmap into the thumbnail view
		// held by this row's holder. The other three callbacks do nothing.
		imageLoader.displayImage(small_img, holder.search_results_list_img, options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				holder.search_results_list_img.setImageBitmap(loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});

		// The thumbnail shows small_img, but a click opens the gallery with the bean's Wlable_img
		// field. The listener is replaced on each bind, so a recycled row opens the current item's
		// image.
		holder.search_results_list_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtil.openGalleryActivkty(context,similarBean.getWlable_img());
			}
		});

		// The else branch matters for recycling: a view first used for position 0 would otherwise
		// keep the bg_most_similar background at other positions.
		if (position == 0) {
	    	holder.search_results_list_relative.setBackgroundResource(R.drawable.bg_most_similar);
		}else {
			holder.search_results_list_relative.setBackgroundResource(R.drawable.bg_similar);
		}
		
		// If the primary name is blank, the English name moves up to the first line and the second
		// line is cleared. For example, name "" and English "Chateau X" show "Chateau X" above an
		// empty line.
		if (StringUtils.isBlank(similarBean.getWine_name())) {
			holder.search_results_list_name_ch.setText(similarBean.getWine_name_en());
			holder.search_results_list_name_en.setText("");
		}else {
			holder.search_results_list_name_ch.setText(similarBean.getWine_name());
			holder.search_results_list_name_en.setText(similarBean.getWine_name_en());
		}
		
		// The country gets a ">" suffix only when both country and region are non-blank. For
		// example, "France" and "Bordeaux" give "France>" followed by "Bordeaux" on the region
		// line, or "Bordeaux>Medoc" when a sub-region is set.
		if (StringUtils.isBlank(similarBean.getCountry()) || StringUtils.isBlank(similarBean.getRegion())) {
			holder.search_results_list_country.setText(similarBean.getCountry());
		}else {
			holder.search_results_list_country.setText(similarBean.getCountry() + ">");
		}
		
		if (!StringUtils.isBlank(similarBean.getRegion())) {
			if (StringUtils.isBlank(similarBean.getSub_region())) {
				holder.search_results_list_region.setText(similarBean.getRegion());
			}else {
				holder.search_results_list_region.setText(similarBean.getRegion() + ">" + similarBean.getSub_region());
			}
		}else {
			holder.search_results_list_region.setText("");
		}
		
		String wineYear =similarBean.getYear();
		// A year that is non-empty and not "NV" (in any case) is formatted through the wine_year
		// string, and the padding view is shown. getDimension returns pixels as a float, and the
		// int cast truncates it to the region line's maximum width.
		if (!"NV".equalsIgnoreCase(wineYear) && !StringUtils.isEmpty(wineYear)) {
			wineYear = String.format(context.getString(R.string.wine_year), wineYear);
			holder.search_results_list_year.setText(wineYear);
			holder.wine_year_pad.setVisibility(View.VISIBLE);
			float year = context.getResources().getDimension(R.dimen.resultlist_card_year);
			holder.search_results_list_region.setMaxWidth((int)year);
		}else {
			holder.search_results_list_year.setText("");
			holder.wine_year_pad.setVisibility(View.GONE);
			float notYear = context.getResources().getDimension(R.dimen.list_card_notyear);
			holder.search_results_list_region.setMaxWidth((int)notYear);

		}

		// The icon is hidden first so that a recycled row never keeps the previous item's icon.
		// Only buyStatus "1" or "9" shows one.
		holder.search_results_list_image.setVisibility(View.GONE);
		if (!StringUtils.isBlank(similarBean.getBuyStatus())) {
			switch (similarBean.getBuyStatus()) {
				case "1":
					holder.search_results_list_image.setVisibility(View.VISIBLE);
					holder.search_results_list_image.setImageResource(R.drawable.detail_shopping_icon);
					break;
				case "9":
					holder.search_results_list_image.setVisibility(View.VISIBLE);
					holder.search_results_list_image.setImageResource(R.drawable.seller_icon);
					break;
				default:break;
			}
		}
		return convertView;
	}
	
	/**
	 * Caches the row's child views, looked up once per inflated row.
	 */
	static class  ViewHolder {
		public LinearLayout search_results_list_relative;
		public ImageView search_results_list_backg;
		public ImageView search_results_list_img;
		public ImageView search_results_list_image;
		public TextView search_results_list_name_ch;
		public TextView search_results_list_name_en;
		public TextView search_results_list_country;
		public TextView search_results_list_region;
		public TextView search_results_list_year;
		public TextView wine_year_pad;
	}

}
