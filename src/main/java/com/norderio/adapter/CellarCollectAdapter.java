/*
 * Feeds a ListView with the signed-in user's collected cellar wines. setCellarCollectDataChanged
 * merges new beans or reloads them from the local cellar database, sorts them newest first and
 * records where each show-time group starts. getView then fills a recycled ViewHolder per row from
 * that list, wiring like, share, image and purchase clicks. The static setBuyBtnClickable picks
 * one bottom purchase action per bean and logs its clicks; it takes the narrower BtnLayoutHolder
 * so other holders with the same buttons can use it.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.norderio.activity.CellarCollectActivity;
import com.norderio.activity.R;
import com.norderio.activity.WinePriceListActivity;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BaiChuanUtils;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class CellarCollectAdapter extends BaseAdapter
{
	/**
	 * Public and swapped wholesale by setMyCellarBeans or a database reload, so a caller holding
	 * an earlier reference stops seeing later changes.
	 */
	public List<CellarBean> myCellarBeans = new ArrayList<CellarBean>();
	private LayoutInflater inflater;
	private Activity context;
	private ImageLoader imageLoader;
	private final DisplayImageOptions options;
	
	/**
	 * Flat list of pairs: each distinct show-time string followed by the index, as a string, of
	 * its first row after sorting; getView looks up its own position here to decide whether to
	 * draw a group header.
	 */
	public Vector<String> isShowTimeVector;
	/**
	 * Handed to AppUtil.setListViewAnimation on every getView call, so whatever it records
	 * persists across rows for this adapter's lifetime.
	 */
	private ArrayList<Integer> list = new ArrayList<Integer>();
	private CellarCollectActivity collectActivity;
	
	public CellarCollectAdapter(Activity context, ImageLoader imageLoader,
			DisplayImageOptions options)
	{
		this.context = context;
		// The cast throws ClassCastException for any other Activity, so only a
		// CellarCollectActivity can host this adapter; it is needed for like and share callbacks.
		collectActivity  = (CellarCollectActivity) context;
		inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
		this.options = options;
		this.isShowTimeVector = new Vector<String>();
	}
	
	
	/**
	 * 新数据
	 * @param strTime
	 * @param list
	 */
	public void setCellarCollectDataChanged(String strTime,List<CellarBean> list)
	{
		// Without a signed-in account there is no user id to query by, so the list stays as it was
		// and no redraw is triggered.
		if(NordeRioApplication.getInstance().getAccountBean()==null)return;
		String uid = NordeRioApplication.getInstance().getAccountBean().getUserId();
		
		// Empty or null new data replaces the whole list with the user's database rows; otherwise
		// the beans are appended to what is shown, so a bean passed twice appears twice.
		if(ListUtils.isEmpty(list)){
			//新数据为空的时候，重新获取数据库数据
			myCellarBeans = MyCellarDBTask.getMyCellarList(uid);
		}else{
			myCellarBeans.addAll(list);
		}

		if(!ListUtils.isEmpty(myCellarBeans)){
			//排序
			Collections.sort(myCellarBeans, new Comparator<CellarBean>()
			{
				@Override
				public int compare(CellarBean lhs, CellarBean rhs)
				{
					// rhs and lhs are swapped to sort descending; the comparison is on the raw
					// strings, so it follows time order only while every create_time shares one
					// fixed-width format.
					return rhs.getCreate_time().compareTo(lhs.getCreate_time());
				}
			});
			
			// Rebuilt from scratch because the sort can move rows to new indices.
			isShowTimeVector.clear();
			for(int i=0;i<myCellarBeans.size();i++){
				CellarBean cellarBean = myCellarBeans.get(i);
				String showTime = cellarBean.getShowTime();
				// Example: sorted show times A, A, B at indices 0, 1, 2 give [A, "0", B, "2"], so
				// only rows 0 and 2 get a header.
				if(!isShowTimeVector.contains(showTime)){
					isShowTimeVector.add(showTime);
					isShowTimeVector.add("" + i);
				}
				// Each bean whose show time equals strTime has its own count lowered by one, e.g.
				// "3" becomes "2"; a non-numeric count makes Integer.valueOf throw
				// NumberFormatException.
				if(strTime!=null && strTime.equals(showTime)){
					int times = Integer.valueOf(myCellarBeans.get(i).getCurtimeCount());
					times--;
					myCellarBeans.get(i).setCurtimeCount(""+times);
				}
			}
		}else{
			// Reached when both the new data and the database result are empty; whatever the
			// database returned is replaced by an empty list so getCount can call size().
			myCellarBeans = new ArrayList<CellarBean>();
		}
		notifyDataSetChanged();
	}
	
	


	public List<CellarBean> getMyCellarBeans() {
		return myCellarBeans;
	}


	/**
	 * No notifyDataSetChanged here, and the caller's list becomes the adapter's own, so later
	 * edits through either reference are shared.
	 */
	public void setMyCellarBeans(List<CellarBean> myCellarBeans) {
		this.myCellarBeans = myCellarBeans;
	}


	/**
	 * Clears in place, so a list handed in through setMyCellarBeans is emptied for its owner too;
	 * isShowTimeVector is left as it was.
	 */
	public void setClearLiseView()
	{
		myCellarBeans.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return myCellarBeans.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return myCellarBeans.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they change whenever a reload re-sorts the list.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// Views are looked up once per new row and the holder is kept in the tag; every step below
		// must reset each view's state, or a recycled row keeps values from an earlier bean.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.adapter_cellar_collect_list_item, null);
			holder = new ViewHolder(convertView);
			holder.cellarNametTextView = (TextView) convertView.findViewById(R.id.cellar_name);
			holder.cellarNameEnTextView = (TextView) convertView.findViewById(R.id.cellar_name_en);
			holder.cellarCountryTextView = (TextView) convertView.findViewById(R.id.cellar_country);
			holder.cellarRegiontTextView = (TextView) convertView.findViewById(R.id.cellar_region);
			holder.cellarYeartTextView = (TextView) convertView.findViewById(R.id.cellar_year);
			holder.wine_year_pad = (TextView) convertView.findViewById(R.id.wine_year_pad);
			holder.cellarImgImageView = (ImageView) convertView.findViewById(R.id.cellar_img);
			//备忘录
			holder.cellar_marke_img = (ImageView) convertView.findViewById(R.id.cellar_marke_img);
			holder.cellarCreateTime =(TextView) convertView.findViewById(R.id.cellar_time);
			holder.cellarShare = (ImageView) convertView.findViewById(R.id.cellar_share);
			holder.cellarLikePic = (ImageView) convertView.findViewById(R.id.cellar_like_pic);
			holder.cellarLikeText = (TextView) convertView.findViewById(R.id.cellar_like_text);
			holder.cellarZan = (LinearLayout) convertView.findViewById(R.id.cellar_zan);
			holder.my_cellar_mm = (TextView) convertView.findViewById(R.id.my_cellar_mm);
			holder.ll_label_layout = (LinearLayout) convertView.findViewById(R.id.ll_label_layout);
			holder.ll_bottom_btn_layout = (LinearLayout) convertView.findViewById(R.id.ll_bottom_btn_layout);
			// Shown by default; setBuyBtnClickable hides it again when no purchase action applies.
			holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
			holder.tv_btn_buy = (TextView) convertView.findViewById(R.id.tv_btn_buy);
			holder.tv_btn_detail = (TextView) convertView.findViewById(R.id.tv_btn_detail);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CellarBean cellarBean = myCellarBeans.get(position);
		//是否点赞
		holder.cellarLikeText.setText(cellarBean.getZan_count());
		// zan_state 1 shows the liked drawable and any other number the unliked one; a null state
		// leaves whatever icon the recycled row had.
		if(cellarBean.getZan_state()!=null){
			Drawable	drawable = context.getResources().getDrawable(Integer.valueOf(cellarBean.getZan_state())==1?R.drawable.bg_wine_detail_like:R.drawable.bg_wine_detail_unlike);
			holder.cellarLikePic.setImageDrawable(drawable);
		}
		
		// find_flag 0 hides both like and share; otherwise the like listener is re-set on each
		// bind so it captures this row's bean and holder.
		if(Integer.valueOf(cellarBean.getFind_flag())==0){
			holder.cellarZan.setVisibility(View.GONE);
			holder.cellarShare.setVisibility(View.GONE);
		}else{
			holder.cellarZan.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The database row is read at click time, so its stored state, not the bean's,
					// decides the toggle when a row exists.
					String ouid = NordeRioApplication.getInstance().getAccountBean().getUserId();
					CellarBean obj = MyCellarDBTask.getMyCellarByWineId(cellarBean.getWine_id(),ouid);
					// Fallback state, the opposite of the in-memory one, used when the database
					// has no row for this wine.
					String newZanState = "1".equals(cellarBean.getZan_state())?"0":"1";
					if(obj!=null){
						String strZanState = obj.getZan_state();
						// Stored state 1 lowers the count and clears the state, anything else
						// raises it and sets 1; e.g. state "1", count "5" becomes "0", "4", is
						// saved and shown at once.
						obj.setZan_count(String.valueOf("1".equals(strZanState)?Integer.valueOf(obj.getZan_count())-1:Integer.valueOf(obj.getZan_count())+1));
						obj.setZan_state("1".equals(strZanState)?"0":"1");//0未点赞，1点赞
						MyCellarDBTask.addOrUpdateMyCellar(obj, ouid);			
						Drawable drawable = context.getResources().getDrawable(!"1".equals(strZanState)?R.drawable.bg_wine_detail_like:R.drawable.bg_wine_detail_unlike);
						holder.cellarLikePic.setImageDrawable(drawable);
						holder.cellarLikeText.setText(obj.getZan_count());
						newZanState = obj.getZan_state();
						cellarBean.setZan_count(obj.getZan_count());
					}		
					// Updated in both cases so the next click toggles back; without a database row
					// the icon and count on screen stay unchanged.
					cellarBean.setZan_state(newZanState);

	                // The server is told the new state after the local change; nothing here rolls
	                // the local change back on failure.
	                NorderioApi.setWineLikeStatus(collectActivity,cellarBean.getWine_id(),cellarBean.getSign(), newZanState);

				}
			});
			holder.cellarZan.setVisibility(View.VISIBLE);
			holder.cellarShare.setVisibility(View.VISIBLE);
		}
		
		
		//展示时间
		if(isShowTimeVector.contains(""+position) && cellarBean.getShowTime()!=null){
			// curtimeCount is formatted into showtime_count2, that result into showtime_count, and
			// the lot is appended after the show time; Html.fromHtml lets these strings carry
			// markup.
			String mmHtml = String.format(AppUtil.getRString(R.string.showtime_count),String.format(AppUtil.getRString(R.string.showtime_count2),cellarBean.getCurtimeCount()));
			holder.my_cellar_mm.setText(Html.fromHtml(cellarBean.getShowTime()+mmHtml));
			holder.my_cellar_mm.setVisibility(View.VISIBLE);
		}else{
			holder.my_cellar_mm.setVisibility(View.GONE);
		}
		
		//格式化时间
		SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd");
		try
		{
			// Parsing then formatting with the same pattern keeps only the date, since parse reads
			// a leading date and ignores the rest; on ParseException the view keeps the recycled
			// row's text.
			Date date = formatter.parse(cellarBean.getCreate_time());
			String dateString = formatter.format(date);
			holder.cellarCreateTime.setText(dateString);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		
		
		
		
		// The share listener is set even when share is hidden, so it always carries the current
		// row's bean.
		holder.cellarShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
					collectActivity.setAdapterBackCellarBean(cellarBean);
			}
		});

		// The listener only acts on completion, putting the bitmap into this holder's image view;
		// the other callbacks do nothing.
		imageLoader.displayImage(cellarBean.getSmall_img(), holder.cellarImgImageView, options, new ImageLoadingListener()
		{
			@Override
			public void onLoadingStarted(String imageUri, View view)
			{
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason)
			{
			
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage)
			{
				holder.cellarImgImageView.setImageBitmap(loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view)
			{

			}
		});
		
		holder.cellarImgImageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the label image, not the small thumbnail shown in the row.
				AppUtil.openGalleryActivkty(context,cellarBean.getWlable_img());
			}
		});
		
		// With a blank name the English name moves to the main line and the second line is
		// blanked, so it isn't shown twice.
		if(StringUtils.isBlank(cellarBean.getName())){
			holder.cellarNametTextView.setText(cellarBean.getName_en());
			holder.cellarNameEnTextView.setText("");
		}else{
			holder.cellarNametTextView.setText(cellarBean.getName());
			holder.cellarNameEnTextView.setText(cellarBean.getName_en());
		}
		
		//highlight label
		MyNorderioWebAdapter.initLabel(holder.ll_label_layout, cellarBean.getHighLightLabel(),context);
		
		holder.cellarCountryTextView.setText(cellarBean.getCountry());
		
		// Example: region R with sub-region S gives ">R>S", with no sub-region ">R"; no region
		// gives empty text.
		if(!StringUtils.isBlank(cellarBean.getRegion())){
			if(StringUtils.isBlank(cellarBean.getSub_region())){
				holder.cellarRegiontTextView.setText(">"+cellarBean.getRegion());
			}else{
				holder.cellarRegiontTextView.setText(">"+cellarBean.getRegion() +">"+cellarBean.getSub_region());
			}
		}else{
			holder.cellarRegiontTextView.setText("");
		}
		
		String strYear = cellarBean.getYear();
		// Empty year hides the year and its spacer but leaves the region's max width as last set.
		if(StringUtils.isEmpty(cellarBean.getYear())){
			holder.cellarYeartTextView.setText("");
			holder.wine_year_pad.setVisibility(View.GONE);
		}else{
			holder.cellarYeartTextView.setVisibility(View.VISIBLE);
			holder.wine_year_pad.setVisibility(View.VISIBLE);
			// NV is shown like no year but gives the region a different max width than a real year
			// does.
			if(!strYear.equalsIgnoreCase("NV")){
				holder.cellarYeartTextView.setText(String.format(context.getString(R.string.wine_year), strYear));
				holder.cellarRegiontTextView.setMaxWidth((int)(context.getResources().getDimension(R.dimen.list_card_year)));
			}else{
				holder.cellarYeartTextView.setText("");
				holder.wine_year_pad.setVisibility(View.GONE);
				holder.cellarRegiontTextView.setMaxWidth((int)(context.getResources().getDimension(R.dimen.list_card_notyear)));
			}		
		}
		
		
		cellarBean.getBuyStatus();
		// Hidden first, then shown only for a non-blank, non-zero remark count, so recycled rows
		// never keep the marker.
		holder.cellar_marke_img.setVisibility(View.GONE);
		
		//备忘录
		if(!StringUtils.isBlank(cellarBean.getRemarkCount()) && !cellarBean.getRemarkCount().equals("0"))
			holder.cellar_marke_img.setVisibility(View.VISIBLE);

		// This list passes an empty sub_module into the click log.
		setBuyBtnClickable(context,"",holder, cellarBean);
		
		AppUtil.setListViewAnimation(position, convertView, list);

		return convertView;
	}

	/**
	 * Rebinds tv_btn_buy's text, left icon, colour and listener to at most one action, tried in
	 * order: platform product, product URL, similar wines, contact seller, or none. Every
	 * exception inside is caught and printed, leaving the button in whatever state it had reached.
	 */
	public static void setBuyBtnClickable(final Activity context,final String sub_module, final BtnLayoutHolder holder, final CellarBean cellarBean) {
		try {
			if(cellarBean == null){
				return;
			}

			// Holders whose buy button was never bound are skipped.
			if(holder.tv_btn_buy == null){
				return;
			}

			// A fixed default module name, replaced by the context's own when it is a
			// BaseActivity.
			String module = "酒咔嚓";
			if(context instanceof BaseActivity) {
				module = ((BaseActivity) context).getModuleName();
			}

			// One logger per bind, shared by whichever listener is set; only op_event is filled in
			// at click time.
			final NorderioLoggerBean logger = new NorderioLoggerBean();
			logger.setModule(module);
			logger.setWine_id(cellarBean.getWine_id());
			logger.setYear(cellarBean.getYear());
			logger.setSub_module(sub_module);

			final SearchResultBaseBean.LowPriceBuyBean lowPriceBuyBean = cellarBean.getLowPriceBuy();

			// Default state: grey text and a shake animation on click; each branch below
			// overwrites both.
			holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.gray));
			holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
					holder.tv_btn_buy.startAnimation(shakeAnim);
				}
			});

			//优先百川商品，其次商品链接，再次相似的酒，最后联系商家
			if(cellarBean.getLowPriceBuy()!=null &&BaiChuanUtils.checkPlatformId(lowPriceBuyBean.getThird_platformId()) &&  !TextUtils.isEmpty(lowPriceBuyBean.getThird_productId())){
				holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
				holder.tv_btn_buy.setText("购买");
				Drawable drawable = context.getResources().getDrawable(R.drawable.icon_car_car);
				// setCompoundDrawables draws nothing unless bounds are set, so each branch sizes
				// its icon to its own minimum size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.tv_btn_buy.setCompoundDrawables(drawable,null,null,null);
				holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
				holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						logger.setOp_event("点击购买");
						NorderioApi.norderioLogger(new SimpleCallback(){}, logger);
						String productID = lowPriceBuyBean.getThird_productId();
						BaiChuanUtils.openProduct(context, productID);
					}
				});
			} else if ((cellarBean.getLowPriceBuy() != null && !StringUtils.isBlank(lowPriceBuyBean.getProduct_url()))) {
				final String productUrl = lowPriceBuyBean.getProduct_url();
				holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
				holder.tv_btn_buy.setText("购买");
				Drawable drawable = context.getResources().getDrawable(R.drawable.icon_car_car);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.tv_btn_buy.setCompoundDrawables(drawable,null,null,null);
				holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
				holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						logger.setOp_event("点击购买");
						NorderioApi.norderioLogger(new SimpleCallback(){}, logger);
						Utility.openInnerBrowser(context, productUrl);
					}
				});
			} else if (!TextUtils.isEmpty(cellarBean.getRecommUrl())) {
				final String productUrl = cellarBean.getRecommUrl();
				holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
				holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
				holder.tv_btn_buy.setText("相似的酒");
				Drawable drawable = context.getResources().getDrawable(R.drawable.icon_similiar);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.tv_btn_buy.setCompoundDrawables(drawable,null,null,null);
				holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						logger.setOp_event("相似的酒");
						NorderioApi.norderioLogger(new SimpleCallback(){}, logger);
						Utility.openInnerBrowser(context, productUrl);
					}
				});
			}else if("9".equals(cellarBean.getBuyStatus())) {
				holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
				holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
				holder.tv_btn_buy.setText("联系商家");
				Drawable drawable = context.getResources().getDrawable(R.drawable.icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.tv_btn_buy.setCompoundDrawables(drawable,null,null,null);
				holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						logger.setOp_event("联系商家");
						NorderioApi.norderioLogger(new SimpleCallback(){}, logger);
						Intent intent = WinePriceListActivity.creatIntent(context,cellarBean.getWine_id(),cellarBean.getSign(),cellarBean.getYear());
						context.startActivity(intent);
					}
				});
			}else {
				// With no action available the whole bottom bar, detail button included, is
				// hidden.
				holder.ll_bottom_btn_layout.setVisibility(View.GONE);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The views setBuyBtnClickable needs; the generated binder sets the package-private fields,
	 * while ViewHolder here fills them with findViewById instead. RecyclerView.ViewHolder throws
	 * on a null view.
	 */
	public static class BtnLayoutHolder extends RecyclerView.ViewHolder {

		public LinearLayout ll_label_layout;
		@Bind(R.id.ll_bottom_btn_layout)
		LinearLayout ll_bottom_btn_layout;
		@Bind(R.id.tv_btn_detail)
		TextView tv_btn_detail;
		@Bind(R.id.tv_btn_buy)
		TextView tv_btn_buy;
		
		public BtnLayoutHolder(View view) {
			super(view);
		}
	}
	
	/**
	 * Holds every row view, looked up once when getView inflates a new row.
	 */
	public static class ViewHolder extends BtnLayoutHolder {
		public TextView cellarNametTextView;
		public TextView cellarNameEnTextView;
		public TextView cellarCountryTextView;
		public TextView cellarRegiontTextView;
		public TextView cellarYeartTextView;
		public TextView wine_year_pad;
		public ImageView cellarImgImageView;
		public ImageView cellar_marke_img;//备忘录
		public TextView cellarCreateTime;//创建时间
		
		public ImageView cellarShare;//分享
		public ImageView cellarLikePic;//点赞
		public TextView cellarLikeText;//点赞数量
		public LinearLayout cellarZan;//点赞
		public TextView my_cellar_mm;//展示时间
		public ViewHolder(View view) {
			super(view);
		}
		
	}
}
