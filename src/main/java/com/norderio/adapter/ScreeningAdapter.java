/*
 * Binds a list of UserNorderioSearchBean.JsonData records into ListView rows, each showing a name
 * pair, country with a flag image, region, year, date, a thumbnail, an optional shop icon and an
 * optional match banner. getView inflates a row or reuses a recycled one, and caches its child
 * views in a ViewHolder stored as the row's tag. It then calls setOneContent, which first puts
 * every view it toggles back to a default state and then fills in the text. After that, getView
 * sets the banner, date, thumbnail, shop icon and row animations. The data list, the list passed
 * to AppUtil and the isPlayer flag are all held by the adapter and live across getView calls.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.bean.json.UserNorderioSearchBean;
import com.norderio.config.SysConfig;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ScreeningAdapter extends BaseAdapter {

	/**
	 * Kept as the caller passed it, not copied, and read directly by getCount, getItem and
	 * getView, so changes to it show only after notifyDataSetChanged.
	 */
	private List<UserNorderioSearchBean.JsonData> jsonData;
	private Context context;
	/**
	 * Both the loader and the options are reused for every row's thumbnail request in getView.
	 */
	private ImageLoader imageLoader;
	private final DisplayImageOptions options;
	/**
	 * Read by the next getView call: that row alone gets AppUtil.setDownViewAnimation, and the
	 * flag is then cleared.
	 */
	private Boolean isPlayer = false;

	public ScreeningAdapter(Context activity, List<UserNorderioSearchBean.JsonData> jsonData,
							ImageLoader imageLoader, DisplayImageOptions options) {
		this.jsonData = jsonData;
		this.context = activity;
		this.imageLoader = imageLoader;
		this.options=options;
	}
	
	/**
	 * The same instance is passed to AppUtil.setListViewAnimation on every getView call, so
	 * anything it records there lasts as long as the adapter does.
	 */
	private ArrayList<Integer> list = new ArrayList<Integer>();

	@Override
	public int getCount() {
		return jsonData.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the raw JsonData record; position must lie in 0 to getCount() - 1, or List.get
		// throws.
		return jsonData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder ;
		// Child views are looked up only when a row is first inflated; the holder is stored as the
		// tag so that later reuse of the row skips findViewById.
		if(convertView==null){
			convertView = View.inflate(context, R.layout.adapter_my_norderio_list_item, null);
			holder = new ViewHolder();
			
			holder.my_norderio_list_seen = (TextView) convertView.findViewById(R.id.my_norderio_noresult_name);
			holder.my_norderio_list_date = (TextView) convertView.findViewById(R.id.my_norderio_noresult_date);
			holder.my_norderio_list_name = (TextView) convertView.findViewById(R.id.wine_name);
			holder.my_norderio_list_name_en = (TextView) convertView.findViewById(R.id.wine_name_en);
			holder.my_norderio_list_country = (TextView) convertView.findViewById(R.id.wine_country);
			holder.iv_square_msg_country_flag = (ImageView) convertView.findViewById(R.id.iv_square_msg_country_flag);
			holder.my_norderio_list_region = (TextView) convertView
					.findViewById(R.id.wine_region);
			holder.my_norderio_list_year = (TextView) convertView
					.findViewById(R.id.wine_year);
			holder.my_norderio_list_year_pad = (TextView) convertView
					.findViewById(R.id.wine_year_pad);
			holder.my_norderio_list_img = (ImageView) convertView
					.findViewById(R.id.my_norderio_img);
			holder.my_norderio_noresult_help_img = (ImageView) convertView
					.findViewById(R.id.my_norderio_noresult_help_img);
			holder.norderio_list_item_shoppicon = (ImageView) convertView
					.findViewById(R.id.norderio_list_item_shoppicon);
			holder.my_norderio_web_mm = (TextView) convertView
					.findViewById(R.id.my_norderio_web_mm);
			holder.my_norderio_allstrip = (TextView) convertView
					.findViewById(R.id.my_norderio_allstrip);
			holder.my_norderio_state_relat = (RelativeLayout) convertView
					.findViewById(R.id.my_norderio_state_relat);
			holder.my_norderio_state_tv1 = (TextView) convertView
					.findViewById(R.id.my_norderio_state_tv1);
			holder.my_norderio_state_tv2 = (TextView) convertView
					.findViewById(R.id.my_norderio_state_tv2);
			holder.my_norderio_state_tv3 = (TextView) convertView
					.findViewById(R.id.my_norderio_state_tv3);
			holder.mykacha_send_bt = (TextView) convertView
					.findViewById(R.id.mykacha_send_bt);
			
			holder.my_norderio_work = (LinearLayout) convertView.findViewById(R.id.my_norderio_work);
			holder.my_norderio_work_text = (TextView) convertView.findViewById(R.id.my_norderio_work_text);
			holder.my_norderio_work_pic = (ImageView) convertView.findViewById(R.id.my_norderio_work_pic);
			holder.my_norderio_new_iv = (ImageView) convertView.findViewById(R.id.my_norderio_new_iv);
			holder.my_norderio_tips = (ImageView) convertView.findViewById(R.id.my_norderio_tips);
			holder.my_norderio_identified_tips = (ImageView) convertView.findViewById(R.id.my_norderio_identified_tips);
			
			convertView.setTag(holder);
		}else{
			// A recycled row still shows the previous record's visibility, text and listeners, so
			// every view that some record changes must be reset on every bind.
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The record is captured as final because the click listeners below read it later, when
		// the row is tapped.
		final UserNorderioSearchBean.JsonData data = jsonData.get(position);
		// Must run before the match banner block. It hides my_norderio_work, so any match_flag other
		// than 1, 2 or 3 leaves the banner hidden.
		setOneContent(holder, data);

		// Example: a match_flag of 1 shows match_desc beside the multi icon and opens domain id
		// "10"; a flag of 2 or 3 uses the specialist icon and domain id "11".
		if(data.getMatch_flag() == 1){
			holder.my_norderio_work.setVisibility(View.VISIBLE);
			holder.my_norderio_work_text.setText(data.getMatch_desc());
			holder.my_norderio_work_pic.setImageResource(R.drawable.myhistory_multi);
			holder.my_norderio_work.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String domainIdUrl = SysConfig.getDomainIdUrl("10");
					// The cast needs the adapter to have been built with an Activity context; any
					// other Context throws ClassCastException, and it does so only when the banner
					// is tapped.
					Utility.openInnerBrowser((Activity) context, "", domainIdUrl, 0);
				}
			});
		} else if(data.getMatch_flag() == 3 || data.getMatch_flag() == 2){
			holder.my_norderio_work.setVisibility(View.VISIBLE);
			holder.my_norderio_work_text.setText(data.getMatch_desc());
			holder.my_norderio_work_pic.setImageResource(R.drawable.myhistory_specialist);
			holder.my_norderio_work.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String domainIdUrl = SysConfig.getDomainIdUrl("11");
					Utility.openInnerBrowser((Activity) context, "", domainIdUrl, 0);
				}
			});
		}
		holder.my_norderio_list_date.setText(data.getSearchTime());
		// An effectively final alias of the holder, so the anonymous listener can capture it.
		ViewHolder imageHolder = holder;
		// Loads img_thumb into the row image and sets the bitmap again on completion; the start,
		// fail and cancel callbacks do nothing, which leaves those cases to what options
		// configures.
		imageLoader.displayImage(data.getImg_thumb(), holder.my_norderio_list_img,
				options, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String arg0, View arg1) {
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {
					}

					@Override
					public void onLoadingComplete(String arg0, View arg1,
							Bitmap arg2) {
						imageHolder.my_norderio_list_img.setImageBitmap(arg2);
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}
				});
		// A tap opens the gallery on img_source, not on the thumbnail URL that is shown.
		holder.my_norderio_list_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AppUtil.openGalleryActivkty(context,
						data.getImg_source());
			}
		});

		//可以买
		holder.norderio_list_item_shoppicon.setVisibility(View.GONE);
		// The icon is hidden first so a recycled row cannot keep it; only a buyable value of
		// exactly 1 shows it.
		if (data.getBuyable() == 1) {
			holder.norderio_list_item_shoppicon.setVisibility(View.VISIBLE);
		}
		AppUtil.setListViewAnimation(position, convertView, list);
		// Runs after the list animation, and only for the first row bound once isPlayer has been
		// set.
		if (isPlayer) {
			AppUtil.setDownViewAnimation(convertView);
			isPlayer = false;
		}
		return convertView;
	}
	
	/**
	 * Resets all conditional views to defaults, then fills the name, country and flag, region and
	 * year; it must run before the banner code in getView, because it hides the banner.
	 */
	private void setOneContent(ViewHolder holder, UserNorderioSearchBean.JsonData data) {
		holder.my_norderio_list_seen.setVisibility(View.GONE);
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
		
		// Example: a blank name_ch with a name_en present puts name_en on the main line and
		// empties the second line, so the English name is not shown twice.
		if (StringUtils.isBlank(data.getName_ch())) {
			holder.my_norderio_list_name.setText(data.getName_en());
			holder.my_norderio_list_name_en.setText("");
		} else {
			holder.my_norderio_list_name.setText(data.getName_ch());
			holder.my_norderio_list_name_en.setText(data.getName_en());
		}
		
		/*产地开始*/
		holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(R.color.item_wine_name_en));
		// The flag is hidden and cleared before the lookup, so a reused row never shows the
		// previous record's flag while Glide loads or when no valid URL is found.
		holder.iv_square_msg_country_flag.setVisibility(View.GONE);
		holder.iv_square_msg_country_flag.setImageDrawable(null);
		String country_ch = data.getCountry_ch();
		if (!TextUtils.isEmpty(country_ch)) {
			String nationFlagUrlByNameCn = SysConfig.getNationFlagUrlByNameCn(country_ch);
			// The flag is shown and loaded only when the URL looked up from country_ch passes
			// StringUtils.isValidUrl; otherwise it stays hidden.
			if (StringUtils.isValidUrl(nationFlagUrlByNameCn)) {
				holder.iv_square_msg_country_flag.setVisibility(View.VISIBLE);
				Glide.with(context).load(nationFlagUrlByNameCn).into(holder.iv_square_msg_country_flag);
			}
		}
		// Example: country "France" with region "Bordeaux" gives "France>", so the two views read
		// as "France>Bordeaux"; with no region the text is "France"; with no country the view is
		// hidden until the next reset.
		if(!(StringUtils.isBlank(data.getCountry_ch())) && !(StringUtils.isBlank(data.getRegion_ch()))) {
			holder.my_norderio_list_country.setText(data.getCountry_ch() + ">");
		}else if(!(StringUtils.isBlank(data.getCountry_ch()))){
			holder.my_norderio_list_country.setText(data.getCountry_ch());
		}else{
			holder.my_norderio_list_country.setVisibility(View.GONE);
		}
		
		//region_ch
		if (!(StringUtils.isBlank(data.getRegion_ch()))) {
			// Example: region "Bordeaux" with sub-region "Pauillac" gives "Bordeaux>Pauillac";
			// with no sub-region it gives "Bordeaux"; with no region the view is hidden.
			if (StringUtils.isBlank(data.getSub_region_ch())) {
				holder.my_norderio_list_region.setText(data.getRegion_ch());
			} else {
				holder.my_norderio_list_region.setText(data.getRegion_ch() + ">" + data.getSub_region_ch());
			}
		}else{
			holder.my_norderio_list_region.setVisibility(View.GONE);
		}
		
		//年份
		String year = data.getYear();
		// A blank year, or "NV" in any letter case, counts as having no year: the year text is
		// cleared, the pad is hidden, and the region gets the list_card_notyear maximum width.
		if (StringUtils.isBlank(year) || year.equalsIgnoreCase("NV")) {
			holder.my_norderio_list_region.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_notyear));
			holder.my_norderio_list_year.setText("");
			holder.my_norderio_list_year_pad.setVisibility(View.GONE);
		} else {
			// Otherwise the year is placed into the wine_year format string, and the region is
			// capped at list_card_year so it leaves room for the year.
			holder.my_norderio_list_year.setText(String.format(context.getString(R.string.wine_year), year));
			holder.my_norderio_list_region.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_year));
		}
	}

	/**
	 * Child views of adapter_my_norderio_list_item, looked up once per inflated row.
	 */
	static class ViewHolder {
		public TextView my_norderio_list_date;
		public TextView my_norderio_list_seen;
		public TextView my_norderio_list_name;
		public TextView my_norderio_list_name_en;
		public TextView my_norderio_list_region;
		public TextView my_norderio_list_year;
		public TextView my_norderio_list_year_pad;
		public ImageView my_norderio_noresult_help_img;
		public ImageView my_norderio_list_img;
		public ImageView norderio_list_item_shoppicon;
		public TextView my_norderio_web_mm;
		public TextView my_norderio_allstrip;
		public RelativeLayout my_norderio_state_relat;
		public TextView my_norderio_state_tv1;
		public TextView my_norderio_state_tv2;
		public TextView my_norderio_state_tv3;
		public TextView my_norderio_list_country;
		public ImageView iv_square_msg_country_flag;
		public TextView mykacha_send_bt;
		public LinearLayout my_norderio_work;
		public TextView my_norderio_work_text;
		public ImageView my_norderio_work_pic;
		public ImageView my_norderio_new_iv;
		public ImageView my_norderio_tips;
		public ImageView my_norderio_identified_tips;
	}
}
