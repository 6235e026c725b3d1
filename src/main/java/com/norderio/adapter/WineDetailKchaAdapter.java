/*
 * Fills a list of cellar wine entries into a row layout that it shares with other lists, and keeps
 * each row's looked-up views in a ViewHolder stored as the row's tag. getView first gets a fresh
 * or reused holder. setOneContent then resets visibility and writes the name, origin and year
 * text. After that the label image is loaded asynchronously, a tap on it opens the gallery, and
 * the buy-status icon is chosen. The item list is held by reference from the constructor, so
 * getCount and getItem read whatever that list holds when the list view asks.
 */
package com.norderio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.bean.json.CellarBean;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds CellarBean items into the adapter_my_norderio_list_item layout. Only the wine-detail views
 * are shown; every other view in that shared layout is hidden on each bind.
 */
public class WineDetailKchaAdapter extends BaseAdapter{

	private Context context;

	private List<CellarBean> jsonData;
	/**
	 * Only handed to AppUtil.setListViewAnimation, together with the position and row, on every
	 * bind.
	 */
	private ArrayList<Integer> list = new ArrayList<Integer>();
	/**
	 * When true, the next row bound also gets AppUtil.setDownViewAnimation and the flag is cleared
	 * at once, so a single row gets that animation for each time it is set.
	 */
	private Boolean isPlayer = false;
	private ImageLoader imageLoader;
	private final DisplayImageOptions options;
	/**
	 * The list is stored as given, and nothing here copies it. The loader and options are shared
	 * by every row's label image load.
	 */
	public WineDetailKchaAdapter(Context context,List<CellarBean> jsonData,ImageLoader imageLoader,DisplayImageOptions options) {
		this.jsonData = jsonData;
		this.context = context;
		this.imageLoader = imageLoader;
		this.options = options;
	}
	@Override
	public int getCount() {
		// Reads the caller's list at call time, so jsonData must be non-null before the list view
		// first asks for a count.
		return jsonData.size();
	}

	@Override
	public Object getItem(int arg0) {
		return jsonData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and
		// every view is found once. A recycled row brings its holder back through getTag and skips
		// all findViewById calls.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_my_norderio_list_item, null);
			holder = new ViewHolder();
			// Holder field names do not always match the ids they load. For example,
			// my_norderio_list_seen holds the my_norderio_noresult_name view, and the wine_* ids
			// feed the list_name, country, region and year fields.
			holder.my_norderio_list_seen = (TextView) convertView.findViewById(R.id.my_norderio_noresult_name);
			holder.my_norderio_list_date = (TextView) convertView.findViewById(R.id.my_norderio_noresult_date);
			holder.my_norderio_list_name = (TextView) convertView.findViewById(R.id.wine_name);
			holder.my_norderio_list_name_en = (TextView) convertView.findViewById(R.id.wine_name_en);
			holder.my_norderio_list_country = (TextView) convertView.findViewById(R.id.wine_country);
			holder.my_norderio_list_region = (TextView) convertView.findViewById(R.id.wine_region);
			holder.my_norderio_list_year = (TextView) convertView.findViewById(R.id.wine_year);
			holder.my_norderio_list_year_pad = (TextView) convertView.findViewById(R.id.wine_year_pad);
			holder.my_norderio_list_img = (ImageView) convertView.findViewById(R.id.my_norderio_img);
			holder.my_norderio_noresult_help_img = (ImageView) convertView.findViewById(R.id.my_norderio_noresult_help_img);
			holder.norderio_list_item_shoppicon = (ImageView) convertView.findViewById(R.id.norderio_list_item_shoppicon);
			
			holder.my_norderio_web_mm =  (TextView) convertView.findViewById(R.id.my_norderio_web_mm);
			holder.my_norderio_allstrip =  (TextView) convertView.findViewById(R.id.my_norderio_allstrip);
			
			holder.my_norderio_state_relat =  (RelativeLayout) convertView.findViewById(R.id.my_norderio_state_relat);
			
			holder.my_norderio_state_tv1 =  (TextView) convertView.findViewById(R.id.my_norderio_state_tv1);
			holder.my_norderio_state_tv2 =  (TextView) convertView.findViewById(R.id.my_norderio_state_tv2);
			holder.my_norderio_state_tv3 =  (TextView) convertView.findViewById(R.id.my_norderio_state_tv3);
			
			holder.mykacha_send_bt =  (TextView) convertView.findViewById(R.id.mykacha_send_bt);
			
			holder.my_norderio_work =  (LinearLayout) convertView.findViewById(R.id.my_norderio_work);
			holder.my_norderio_work_text = (TextView) convertView.findViewById(R.id.my_norderio_work_text);
			holder.my_norderio_work_pic =  (ImageView) convertView.findViewById(R.id.my_norderio_work_pic);
			holder.my_norderio_new_iv =  (ImageView) convertView.findViewById(R.id.my_norderio_new_iv);
			holder.my_norderio_tips =  (ImageView) convertView.findViewById(R.id.my_norderio_tips);
			holder.my_norderio_identified_tips =  (ImageView) convertView.findViewById(R.id.my_norderio_identified_tips);
			// The else branch depends on this tag: every row this adapter inflates carries its
			// holder, so the cast there gets back the same views.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CellarBean data = (CellarBean) getItem(position);
		// Text and visibility are reset before the image load starts, so a recycled row never
		// shows the previous item's names or keeps its hidden views.
		setOneContent(holder, data);
		
		// The anonymous listener below needs a final reference to the holder.
		final ViewHolder holder2 = holder;
		// Loads the label image with the shared options. On completion the bitmap is also set on
		// the holder's image view, and failure or cancellation leaves the view as the loader left
		// it.
		imageLoader.displayImage(data.getWlable_img(), holder.my_norderio_list_img, options, new ImageLoadingListener(){
			@Override
			public void onLoadingStarted(String arg0, View arg1) {
			}

			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
			}

			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				holder2.my_norderio_list_img.setImageBitmap(arg2);
			}

			@Override
			public void onLoadingCancelled(String arg0, View arg1) {
			}});
		// The click handler is replaced on every bind and captures this item. A tap therefore
		// opens the gallery with the item's small image, although the row shows its label image.
		holder.my_norderio_list_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtil.openGalleryActivkty(context, data.getSmall_img());
			}
		});
		String buyStatus = data.getBuyStatus();
		// Only "1" and "9" choose an icon. Any other value, or a blank one, leaves the icon
		// view hidden.
		holder.norderio_list_item_shoppicon.setVisibility(View.GONE);
		// A switch on a String calls hashCode on it, so this blank check also keeps a null
		// buyStatus out of the switch.
		if (!StringUtils.isBlank(buyStatus)) {
			switch (buyStatus) {
			case "1":
				holder.norderio_list_item_shoppicon.setVisibility(View.VISIBLE);
				holder.norderio_list_item_shoppicon.setImageResource(R.drawable.detail_shopping_icon);
				break;
			case "9":
				holder.norderio_list_item_shoppicon.setVisibility(View.VISIBLE);
				holder.norderio_list_item_shoppicon.setImageResource(R.drawable.seller_icon);
				break;
			}
		}
		AppUtil.setListViewAnimation(position, convertView, list);
		if (isPlayer) {
			AppUtil.setDownViewAnimation(convertView);
			isPlayer = false;
		}
		return convertView;
	}
	/**
	 * Sets every per-item visibility on each call, because rows are recycled. The wine fields are
	 * forced visible before the country, region or year checks may hide them again, and the views
	 * used by the layout's other lists are always hidden.
	 */
	private void setOneContent(ViewHolder holder,CellarBean data){
		holder.my_norderio_list_seen.setVisibility(View.GONE);
		holder.my_norderio_list_date.setVisibility(View.GONE);
		holder.my_norderio_list_name.setVisibility(View.VISIBLE);
		holder.my_norderio_list_name_en.setVisibility(View.VISIBLE);
		holder.my_norderio_list_country.setVisibility(View.VISIBLE);
		holder.my_norderio_list_region.setVisibility(View.VISIBLE);
		holder.my_norderio_list_year.setVisibility(View.VISIBLE);
		holder.my_norderio_list_year_pad.setVisibility(View.VISIBLE);
		holder.my_norderio_noresult_help_img.setVisibility(View.GONE);
		holder.my_norderio_state_relat.setVisibility(View.GONE);
		holder.mykacha_send_bt.setVisibility(View.GONE);
		holder.my_norderio_work.setVisibility(View.GONE);
		holder.my_norderio_identified_tips.setVisibility(View.GONE);
		holder.my_norderio_tips.setVisibility(View.GONE);
		// With no local name, the English name moves to the main line and the second line is
		// cleared. For example, a blank wine_name with wine_name_en "Chateau X" shows "Chateau X"
		// once and leaves an empty second line.
		if (StringUtils.isBlank(data.getWine_name())) {
			holder.my_norderio_list_name.setText(data.getWine_name_en());
			holder.my_norderio_list_name_en.setText("");
		} else {
			holder.my_norderio_list_name.setText(data.getWine_name());
			holder.my_norderio_list_name_en.setText(data.getWine_name_en());
		}
		holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(R.color.cell_toast));
		// The country gets a trailing ">" only when a region follows it. For example, country
		// "France" with region "Bordeaux" shows "France>" and then "Bordeaux". A blank country
		// hides the view.
		if (!StringUtils.isBlank(data.getCountry())) {
			if (!StringUtils.isBlank(data.getRegion())){
				holder.my_norderio_list_country.setText(data.getCountry()+ ">");
			}else {
				holder.my_norderio_list_country.setText(data.getCountry());
			}
		}else {
			holder.my_norderio_list_country.setVisibility(View.GONE);
		}
		// Region and sub-region are joined with ">", as in "Bordeaux>Pauillac". A blank sub-region
		// shows the region alone, and a blank region hides the view even when a sub-region is set.
		if (!StringUtils.isBlank(data.getRegion())) {
			if (StringUtils.isBlank(data.getSub_region())) {
				holder.my_norderio_list_region.setText(data.getRegion());
			} else {
				
				holder.my_norderio_list_region.setText(data.getRegion() + ">" + data.getSub_region());
			}
		}else{
			holder.my_norderio_list_region.setVisibility(View.GONE);
		}
		// A blank year, or "NV" in any letter case, clears the year text, hides the pad and gives
		// the region the list_card_notyear max width. Any other year gets the list_card_year width
		// and goes through the wine_year format string. Both branches set the width because a
		// recycled row keeps its last value.
		String year = data.getYear();
		if (StringUtils.isBlank(year)||year.equalsIgnoreCase("NV")) {
			holder.my_norderio_list_region.setMaxWidth((int)context.getResources().getDimension(R.dimen.list_card_notyear));
			holder.my_norderio_list_year.setText("");
			holder.my_norderio_list_year_pad.setVisibility(View.GONE);
		}else {
			holder.my_norderio_list_region.setMaxWidth((int)context.getResources().getDimension(R.dimen.list_card_year));
			holder.my_norderio_list_year.setText(String.format(context.getString(R.string.wine_year), year));
		}
	}
	
	
	 /**
	  * Holds one row's views so that findViewById runs once per inflated row. It is static, so it
	  * keeps no reference to the adapter.
	  */
	 static class ViewHolder{
		  public TextView my_norderio_list_seen;
		  public TextView my_norderio_list_country;
		 public TextView my_norderio_list_date;
		 public TextView my_norderio_list_name;
		 public TextView my_norderio_list_name_en;
		 public TextView my_norderio_list_region;
		 public TextView my_norderio_list_year;
		 public TextView my_norderio_list_year_pad;
		 public TextView my_norderio_work_text;
		 public TextView my_norderio_web_mm;
		 
		 public RelativeLayout my_norderio_state_relat;
		 public TextView my_norderio_state_tv1;
		 public TextView my_norderio_state_tv2;
		 public TextView my_norderio_state_tv3;
		 
		 public TextView mykacha_send_bt;
		 
		 public TextView my_norderio_allstrip;
		 
		 public ImageView my_norderio_list_img;
		 public ImageView my_norderio_noresult_help_img;
		 public ImageView my_norderio_work_pic;
		 public ImageView my_norderio_new_iv;
		 public ImageView norderio_list_item_shoppicon;
		 public ImageView my_norderio_tips;
		 public ImageView my_norderio_identified_tips;
		 public LinearLayout my_norderio_work;
	}

}
