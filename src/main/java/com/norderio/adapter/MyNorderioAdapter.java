/*
 * Shows the user's saved search records as a list, one row per record. For each row, getView looks
 * up similar wines in the database by the record's search id. With no match, the row shows a
 * no-result message, the record's date and its local picture; with a match, it shows the first
 * similar wine's names, origin, year and remote image. The base image URL is read from SysConfig
 * once in the constructor, and all images load through the ImageLoader and display options passed
 * in.
 */
package com.norderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.bean.MySimilarBean;
import com.norderio.bean.SearchRecordBean;
import com.norderio.config.SysConfig;
import com.norderio.database.MySimilarDBTask;
import com.norderio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyNorderioAdapter extends BaseAdapter{
	
	private LayoutInflater inflater = null;
	/**
	 * Holds the caller's list itself; the constructor replaces the initial empty list.
	 */
	private List<SearchRecordBean> searchRecordBeans = new ArrayList<SearchRecordBean>();
	private ImageLoader imageLoader = null;
	private final String domainUrl ;
	private final DisplayImageOptions options;

	public MyNorderioAdapter(Context context,List<SearchRecordBean> searchRecordBeans,ImageLoader imageLoader,DisplayImageOptions options) {
		super();
		inflater = LayoutInflater.from(context);
		this.searchRecordBeans = searchRecordBeans;
		this.imageLoader = imageLoader;
		this.options = options;
		// Read only once, so a later change to the configured domain does not reach this adapter.
		domainUrl = SysConfig.getDomainUrl();
	}

	@Override
	public int getCount() {
		return searchRecordBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return searchRecordBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// Child views are looked up once per inflated row and cached in a ViewHolder on the row's
		// tag.
		if(convertView == null){
			
			convertView = inflater.inflate(R.layout.adapter_my_norderio_list_item, null);
			
			holder = new ViewHolder();
			holder.my_norderio_list_seen = (TextView) convertView.findViewById(R.id.my_norderio_noresult_name);
			holder.my_norderio_list_date = (TextView) convertView.findViewById(R.id.my_norderio_noresult_date);
			holder.my_norderio_list_name = (TextView) convertView.findViewById(R.id.wine_name);
			holder.my_norderio_list_name_en = (TextView) convertView.findViewById(R.id.wine_name_en);
			holder.my_norderio_list_country = (TextView) convertView.findViewById(R.id.wine_country);
			holder.my_norderio_list_region = (TextView) convertView.findViewById(R.id.wine_region);
			holder.my_norderio_list_year = (TextView) convertView.findViewById(R.id.wine_year);
			holder.my_norderio_list_img = (ImageView) convertView.findViewById(R.id.my_norderio_img);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		SearchRecordBean searchRecordBean = searchRecordBeans.get(position);
		// The database query runs on every bind of the row, including each rebind of a recycled
		// view.
		List<MySimilarBean> mySimilarBeans = MySimilarDBTask.getMySimilarBean(searchRecordBean.getSearchId());
		if(mySimilarBeans.size()==0){
			// Both branches set the visibility of every field, because a recycled row may come
			// from the other state.
			holder.my_norderio_list_seen.setVisibility(View.VISIBLE);
			holder.my_norderio_list_date.setVisibility(View.VISIBLE);
			holder.my_norderio_list_name.setVisibility(View.GONE);
			holder.my_norderio_list_name_en.setVisibility(View.GONE);
			holder.my_norderio_list_country.setVisibility(View.GONE);
			holder.my_norderio_list_region.setVisibility(View.GONE);
			holder.my_norderio_list_year.setVisibility(View.GONE);
			
			holder.my_norderio_list_seen.setText(R.string.search_no_result);
			imageLoader.displayImage("file://" + searchRecordBean.getPicPath(), holder.my_norderio_list_img, options);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// createTime is parsed as epoch milliseconds and shown as yyyy-MM-dd in the device's
			// default time zone.
			Date date = new Date(Long.valueOf(searchRecordBean.getCreateTime()));
			holder.my_norderio_list_date.setText(sdf.format(date));
		}else{
			holder.my_norderio_list_seen.setVisibility(View.GONE);
			holder.my_norderio_list_date.setVisibility(View.GONE);
			holder.my_norderio_list_name.setVisibility(View.VISIBLE);
			holder.my_norderio_list_name_en.setVisibility(View.VISIBLE);
			holder.my_norderio_list_country.setVisibility(View.VISIBLE);
			holder.my_norderio_list_region.setVisibility(View.VISIBLE);
			holder.my_norderio_list_year.setVisibility(View.VISIBLE);
			
			// Only the first similar wine is shown, even when several match.
			MySimilarBean mySimilarBean = mySimilarBeans.get(0);
			holder.my_norderio_list_name.setText(mySimilarBean.getWine_name());
			holder.my_norderio_list_name_en.setText(mySimilarBean.getWine_name_en());
			holder.my_norderio_list_country.setText(mySimilarBean.getCountry());
			holder.my_norderio_list_region.setText(mySimilarBean.getRegion());
			String year = mySimilarBean.getYear();
			// An empty or NV year shows a single space, so a recycled row does not keep its old
			// year.
			if (!StringUtils.isEmpty(year)
					&& !year.equalsIgnoreCase("NV")) {
				holder.my_norderio_list_year.setText(year);
			}else{
				holder.my_norderio_list_year.setText(" ");
			}
			
			// The image URL is the domain, the wine id, the separator, the sign and then /1.jpg.
			// With wine id 123 and sign ab this gives domainUrl followed by 123/ab/1.jpg, since
			// Android's separator is /.
			String str = domainUrl + mySimilarBean.getWine_id() + File.separator + mySimilarBeans.get(0).getSign()+ "/1.jpg" ;
			imageLoader.displayImage(str, holder.my_norderio_list_img, options) ;
		}
		
		return convertView;
	}
	
	static class ViewHolder{
		public TextView my_norderio_list_seen ;
		public TextView my_norderio_list_date;
		public ImageView my_norderio_list_img ;
		public TextView my_norderio_list_name;
		public TextView my_norderio_list_name_en;
		public TextView my_norderio_list_country;
		public TextView my_norderio_list_region;
		public TextView my_norderio_list_year;
	}

}
