/*
 * Feeds a list of past wine-label scan records to a ListView. setSearch_list replaces the records,
 * groups them by year-month and adjusts per-month counts. getView turns each record into a
 * recycled row, choosing a layout from the record's classify value and match list. It calls
 * setTitleMore for rows without a single match and setOneContent for rows with exactly one; both
 * draw the progress panel through setState. isShowTimeVector holds month strings, each followed by
 * the index of that month's first record, and getView shows a month header only on those indexes.
 * The tag on my_norderio_state_relat is written during binding and read by the thumbnail's touch
 * listener.
 */
package com.norderio.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norderio.activity.GalleryActivity;
import com.norderio.activity.R;
import com.norderio.activity.WinePriceListActivity;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.MyNorderioSearchBaen;
import com.norderio.bean.json.MyNorderioSearchMatchBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.config.SysConfig;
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
import java.util.List;
import java.util.Vector;

/**
 * Suppresses the lint warning for inflating with a null parent, which getView does whenever it
 * creates a new row.
 */
@SuppressLint("InflateParams")
public class MyNorderioWebAdapter extends BaseAdapter {

	/**
	 * Time of the most recent ACTION_DOWN on any row's thumbnail. One field serves every row, and
	 * the touch listener compares against it to tell a quick tap (100 ms or less) from a
	 * press-and-hold.
	 */
	private long clickTime;

	/**
	 * Host activity, used to inflate rows, read resources and start the gallery, browser and price
	 * screens.
	 */
	private Activity context;
	private LayoutInflater inflater;

	/**
	 * Records backing the rows. The constructor and setSearch_list store the caller's list itself,
	 * so that list is both what is shown and what setSearch_list edits when it rewrites
	 * curtimeCount values.
	 */
	private List<MyNorderioSearchBaen> searchRecordBeans = new ArrayList<MyNorderioSearchBaen>();
	/**
	 * Loader and display options supplied by the caller and used for every row's thumbnail.
	 */
	private ImageLoader imageLoader;
	private final DisplayImageOptions options;
	private final String domainUrl;

	/**
	 * Passed to AppUtil.setListViewAnimation on every bind; kept in the adapter so its contents
	 * last across getView calls.
	 */
	private ArrayList<Integer> list = new ArrayList<Integer>();
	private int showMulti = -1;
	private int showidentified = -1;
	private int showcorrections = -1;
	/**
	 * Flat list of pairs [month, first index, month, first index, ...], for example ["2020-05",
	 * "0", "2020-04", "3"]. setSearch_list fills it, and getView treats a position as a header row
	 * when the position's decimal string is in it.
	 */
	public Vector<String> isShowTimeVector;

	private final String MULTI = "Multi";
	private final String IDENTIFIED = "identified";
	private final String CORRECTIONS = "corrections";

	private String allCount = "";
	public Vector<String> getIsShowTimeVector() {
		return isShowTimeVector;
	}

	/**
	 * Replacing the vector changes which rows getView treats as headers; setSearch_list clears and
	 * refills whichever vector is set at that moment.
	 */
	public void setIsShowTimeVector(Vector<String> isShowTimeVector) {
		this.isShowTimeVector = isShowTimeVector;
	}

	/**
	 * Stores the list and image setup as given. The month vector starts empty, so no row shows a
	 * header until setSearch_list runs.
	 */
	public MyNorderioWebAdapter(Activity context,
			List<MyNorderioSearchBaen> searchRecordBeans, ImageLoader imageLoader,
			DisplayImageOptions options) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.searchRecordBeans = searchRecordBeans;
		this.imageLoader = imageLoader;
		this.options = options;
		this.domainUrl = SysConfig.getDomainUrl();
		isShowTimeVector = new Vector<String>();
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
		// Ids are plain positions, so an id names a different record after setSearch_list replaces
		// the list.
		return position;
	}
	
	/**
	 * With refreshFlag true, resets the three show markers to -1 before asking the list to redraw.
	 * With false it acts like the plain notifyDataSetChanged.
	 */
	public void notifyDataSetChanged(boolean refreshFlag) {
		if (refreshFlag) {
			showMulti = -1;
			showidentified = -1;
			showcorrections = -1;
		}
		
		super.notifyDataSetChanged();
	}

	/**
	 * When true, the next row that getView binds runs AppUtil.setDownViewAnimation and the flag is
	 * cleared, so each setIsPlayerAmni(true) animates one row.
	 */
	private Boolean isPlayer = false;

	public void setIsPlayerAmni(Boolean isPlayer) {
		this.isPlayer = isPlayer;
	}

	public void setMyNorderioAllCount(String allCount) {
		this.allCount = allCount;
	}

	/**
	 * Replaces the records and rebuilds isShowTimeVector from scratch. It does not notify the
	 * list, so callers call notifyDataSetChanged afterward to redraw. curtimeCount must hold an
	 * integer string, since only ParseException is caught here.
	 */
	public void setSearch_list(List<MyNorderioSearchBaen> bens,
			String iDateisShowTime, int type) {
		this.searchRecordBeans = bens;
		isShowTimeVector.clear();
		for (int i = 0; i < bens.size(); i++) {
			MyNorderioSearchBaen bean = bens.get(i);
			// Parsing with "yyyy-MM" reads only the leading year and month, so formatting the
			// result gives a month key: "2020-05-13 10:22" becomes "2020-05". A record whose stime
			// cannot be parsed ends in the catch and gets neither a header entry nor a count
			// change.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");

			try {
				int tempLevel = 0;
				String showTime = formatter.format(formatter.parse(bean
						.getStime()));
				String tempShowTime = null;
				// A null iDateisShowTime leaves tempShowTime null, which skips the count update
				// for every record.
				if (iDateisShowTime != null)
					tempShowTime = formatter.format(formatter
							.parse(iDateisShowTime));
				// 记录每个月份及其第一条的位置
				if (!isShowTimeVector.contains(showTime)) {
					isShowTimeVector.add(showTime);
					// The index is stored as a string so getView can test positions with contains.
					// Only the first record seen for a month adds a pair; later records of that
					// month add nothing.
					isShowTimeVector.add(i + "");
				}

				// Holds the list's monitor while curtimeCount is read and rewritten, which
				// excludes only other code that synchronises on the same list object.
				synchronized (bens) // 添加向内存中的数据添加数据的逻辑
				{
					if (tempShowTime != null) {
						if (tempShowTime.equals(showTime)) {
							// 避免拍照和查找数量重复
							if (type != 1 || i != 0) {
								// Example: tempShowTime "2020-05", showTime "2020-05", type 1, i 2
								// and curtimeCount "4" store "5". At i 0 with type 1 the count is
								// kept as it is.
								tempLevel = Integer.valueOf(bens.get(i)
										.getCurtimeCount());
								tempLevel = tempLevel + type;

								bens.get(i).setCurtimeCount(tempLevel + "");
							}
						}
					}
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Binds one row. It reuses the holder of a recycled view, resets state left by that view's
	 * last record, and adds the month header. It then lays out the body by classify and match
	 * count, and finally wires the thumbnail, the unread marker and the shop icons. The order
	 * matters because later steps override visibilities that earlier helpers set.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row looks up every child once and keeps them in a holder stored as the view's tag;
		// a recycled row reads the holder back from the tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.adapter_my_norderio_list_item, null);
			holder = new ViewHolder(convertView);

			holder.my_norderio_list_seen = (TextView) convertView
					.findViewById(R.id.my_norderio_noresult_name);
			holder.my_norderio_list_date = (TextView) convertView
					.findViewById(R.id.my_norderio_noresult_date);
			holder.my_norderio_list_name = (TextView) convertView
					.findViewById(R.id.wine_name);
			holder.my_norderio_list_name_en = (TextView) convertView
					.findViewById(R.id.wine_name_en);
			holder.my_norderio_list_country = (TextView) convertView
					.findViewById(R.id.wine_country);
			holder.iv_square_msg_country_flag = (ImageView) convertView
					.findViewById(R.id.iv_square_msg_country_flag);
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
			holder.norderio_list_item_yellow = (ImageView) convertView
					.findViewById(R.id.norderio_list_item_yellow);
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
			holder.my_norderio_work = (LinearLayout) convertView
					.findViewById(R.id.my_norderio_work);
			holder.my_norderio_work_text = (TextView) convertView
					.findViewById(R.id.my_norderio_work_text);
			holder.my_norderio_work_pic = (ImageView) convertView
					.findViewById(R.id.my_norderio_work_pic);
			holder.my_norderio_new_iv = (ImageView) convertView
					.findViewById(R.id.my_norderio_new_iv);
			holder.my_norderio_tips = (ImageView) convertView
					.findViewById(R.id.my_norderio_tips);
			holder.my_norderio_identified_tips = (ImageView) convertView
					.findViewById(R.id.my_norderio_identified_tips);
			holder.ll_label_layout = (LinearLayout) convertView
					.findViewById(R.id.ll_label_layout);
			holder.ll_bottom_btn_layout = (LinearLayout) convertView.findViewById(R.id.ll_bottom_btn_layout);
			holder.tv_btn_buy = (TextView) convertView.findViewById(R.id.tv_btn_buy);
			holder.tv_btn_detail = (TextView) convertView.findViewById(R.id.tv_btn_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Recycled rows still hold their last record's label chips. Clearing here covers layouts
		// that never reach initLabel.
		holder.ll_label_layout.removeAllViews();
		// Resets the panel tag to "2", which the touch listener ignores, so a "0" or "1" from the
		// view's previous record cannot carry over. setState and the unread check below may
		// replace it.
		holder.my_norderio_state_relat.setTag("2");
		final MyNorderioSearchBaen bean = searchRecordBeans.get(position);

		// Only positions that start a month group get a header: with the vector ["2020-05", "0",
		// "2020-04", "3"], rows 0 and 3 show one.
		if (isShowTimeVector.contains("" + position)) {
			// The header is the record's showTime followed by showtime_count filled with
			// showtime_count2, which in turn is filled with curtimeCount. The result is parsed as
			// HTML so markup in those strings takes effect.
			String showtime = String.format(AppUtil.getRString(R.string.showtime_count),
					String.format(AppUtil.getRString(R.string.showtime_count2), bean.getCurtimeCount()));
			holder.my_norderio_web_mm.setText(Html.fromHtml(bean.getShowTime()+ showtime));
			holder.my_norderio_web_mm.setVisibility(View.VISIBLE);

			// Element 1 is the start index of the first group. Only the first header leaves
			// my_norderio_allstrip as it was; every other row hides it.
			if(!isShowTimeVector.get(1).equals("" + position)){
			    holder.my_norderio_allstrip.setVisibility(View.GONE);
			}
		}else{
			holder.my_norderio_web_mm.setVisibility(View.GONE);
			holder.my_norderio_allstrip.setVisibility(View.GONE);
		}
		
		// classify "1" always uses the title layout, and classify "0" chooses by match count
		// below. getClassify must not return null, since equals is called on it.
		if (bean.getClassify().equals("1")) {
			setTitleMore(holder, bean, position);
		} else if (bean.getClassify().equals("0")) {

			List<MyNorderioSearchMatchBean> match = bean.getMatch();
			// Position of the first ';' in match_wineId, or -1 when there is none. Example:
			// "123;456" gives 3, which with one match selects the expert branch. match_wineId must
			// not be null.
			int hasZhuanJia = bean.getMatch_wineId().indexOf(";");
			final int count = match.size();

			// Each branch sets ll_bottom_btn_layout after its helper returns, so the value set
			// here is the one that shows.
			if (count == 0) {
				setTitleMore(holder, bean, position);
				holder.ll_bottom_btn_layout.setVisibility(View.GONE);
			} else if (count == 1 && hasZhuanJia == -1) { // 1个完全匹配
				setOneContent(holder, bean, match, position);
				holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
			} else if (count == 1 && hasZhuanJia != -1) { // 显示个专家
				setOneContent(holder, bean, match, position);
				// With a ';' in match_wineId, the single-match row also shows the expert block,
				// labelled with the record's title and the multi icon.
				holder.my_norderio_work.setVisibility(View.VISIBLE);
				holder.my_norderio_work_text.setText(bean.getTitle());
				holder.my_norderio_work_pic
						.setImageResource(R.drawable.myhistory_multi);
				// This is set after setOneContent, whose setState always installs the "11"
				// listener on my_norderio_work. Because of this order, the expert row opens "10"
				// instead.
				holder.my_norderio_work.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String url = SysConfig.getDomainIdUrl("10");
						Utility.openInnerBrowser(context, "", url,
								0);
					}
				});
				// Expert rows hide the bottom bar and tips whatever setOneContent left there.
				holder.ll_bottom_btn_layout.setVisibility(View.GONE);
				holder.my_norderio_tips.setVisibility(View.GONE);
			}
			// The date line uses the full day, so "2020-05-13 10:22" shows as "2020-05-13"; an
			// unparsable stime is shown unchanged.
			String showDate;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				showDate = formatter.format(formatter.parse(bean.getStime()));
			} catch (ParseException e) {
				showDate = bean.getStime();
				e.printStackTrace();
			}
			holder.my_norderio_list_date.setText(showDate);
		}
		// Full image location opened by the gallery, separate from the thumbnail URL loaded below.
		final String imgUlr = bean.getReq_str();

		// onLoadingComplete puts the loaded bitmap on the holder's image view; the other three
		// callbacks are empty.
		imageLoader.displayImage(bean.getImgurl_thumb(),
				holder.my_norderio_list_img, options,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						holder.my_norderio_list_img.setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
		// Returns true for every event, which keeps the gesture's ACTION_MOVE, ACTION_UP and
		// ACTION_CANCEL coming to this listener. Holding longer than 100 ms shows the state panel
		// while the finger is down and hides it on release, but only when the panel's tag is "0".
		// A release within 100 ms opens the gallery.
		holder.my_norderio_list_img.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					clickTime = System.currentTimeMillis();
					
					break;

				case MotionEvent.ACTION_MOVE:
					// Example: ACTION_DOWN at t and a move at t+150 ms shows the panel when its
					// tag is "0"; a tag of "1" or "2" leaves it as it was bound.
					if ((System.currentTimeMillis() - clickTime) > 100) {
						if (holder.my_norderio_state_relat.getTag().toString()
								.equals("0")) {
							holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
						}
					}
					break;

				case MotionEvent.ACTION_UP:
					setImageAction(holder, imgUlr, 1);
					break;

				case MotionEvent.ACTION_CANCEL:
					// Cancel passes type 3, so a short cancelled touch does nothing, while a long
					// one still hides a "0"-tagged panel.
					setImageAction(holder, imgUlr, 3);
					break;

				default:
					break;
				}
				return true;
			}

			// Ends a gesture. Past 100 ms since ACTION_DOWN, it hides a "0"-tagged panel again.
			// Within 100 ms and only for ACTION_UP (type 1), it opens GalleryActivity with a
			// one-item list under "List_image_url".
			private void setImageAction(ViewHolder holder, String imgUrl,
					int type) {

				if ((System.currentTimeMillis() - clickTime) > 100) {
					if (holder.my_norderio_state_relat.getTag().toString()
							.equals("0")) {
						holder.my_norderio_state_relat.setVisibility(View.GONE);
					}
				} else {
					if (type == 1) {
						Intent intent = new Intent(context,
								GalleryActivity.class);
						ArrayList<String> imageList = new ArrayList<String>();
						if (!imgUrl.startsWith("http"))
							imgUrl = "file://" + imgUrl;
						imageList.add(imgUrl);
						intent.putStringArrayListExtra("List_image_url",
								imageList);
						context.startActivity(intent);
					}
				}
			}
		});

		// read_check "0" hides the new marker. Any other value shows it when loginType is not -1.
		// For a non-"0" state it also pins the state panel visible with tag "1", overriding a "0"
		// from setState so the press-and-hold no longer hides it.
		if (bean.getRead_check().equals("0")) {
			holder.my_norderio_new_iv.setVisibility(View.GONE);
		} else {
			if (NordeRioApplication.getInstance().getAccountBean().getLoginType() != -1) {
				holder.my_norderio_new_iv.setVisibility(View.VISIBLE);
				if (!bean.getState().equals("0")) {
					holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
					holder.my_norderio_state_relat.setTag("1");
				}
			}
		}
		// Runs on every bind, for new and recycled rows alike, with the adapter's shared list.
		AppUtil.setListViewAnimation(position, convertView, list);

		if (this.isPlayer) {
			AppUtil.setDownViewAnimation(convertView);
			this.isPlayer = false;
		}
		
		// Both icons are hidden first so a recycled row does not keep them. They return only when
		// the first match has a non-blank buyStatus, each following its own have* flag.
		holder.norderio_list_item_shoppicon.setVisibility(View.GONE);
		holder.norderio_list_item_yellow.setVisibility(View.GONE);
		
		if(null != bean.getMatch() && bean.getMatch().size() > 0){
			
			if(!StringUtils.isBlank(bean.getMatch().get(0).getBuyStatus())){
				boolean flagShopp = bean.getMatch().get(0).haveBuyStatus();
				boolean flagYellow = bean.getMatch().get(0).haveYellow();
				holder.norderio_list_item_shoppicon.setVisibility(flagShopp ? View.VISIBLE : View.GONE);
				holder.norderio_list_item_yellow.setVisibility(flagYellow ? View.VISIBLE : View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * 扫描酒标唯一匹配展示
	 */
	private void setOneContent(ViewHolder holder, MyNorderioSearchBaen bean,
			List<MyNorderioSearchMatchBean> match, int posit) {
		// Shows the detail fields and hides the no-result ones before filling them in. The state
		// panel is made visible here so setState can hide it for states "0", "3" and "4". Only
		// match.get(0) is read, so match must not be empty.
		holder.my_norderio_list_seen.setVisibility(View.GONE);
		holder.my_norderio_list_name.setVisibility(View.VISIBLE);
		holder.my_norderio_list_name_en.setVisibility(View.VISIBLE);
		holder.my_norderio_list_country.setVisibility(View.VISIBLE);
		holder.my_norderio_list_region.setVisibility(View.VISIBLE);
		holder.my_norderio_list_year.setVisibility(View.VISIBLE);
		holder.my_norderio_list_year_pad.setVisibility(View.VISIBLE);
		holder.my_norderio_noresult_help_img.setVisibility(View.GONE);
		
		holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
		holder.mykacha_send_bt.setVisibility(View.GONE);
		holder.my_norderio_work.setVisibility(View.GONE);
		holder.my_norderio_identified_tips.setVisibility(View.GONE);
		holder.my_norderio_tips.setVisibility(View.GONE);

		final MyNorderioSearchMatchBean searchMatchBean = match.get(0);
		
		// setState may show my_norderio_work and may hide the state panel that was just made
		// visible.
		setState(holder, bean, posit);

		// With no Chinese name, the English name moves to the main line and the second line is
		// emptied, so the same name never shows twice.
		if (StringUtils.isBlank(searchMatchBean.getWine_name())) {
			holder.my_norderio_list_name.setText(searchMatchBean.getWine_name_en());
			holder.my_norderio_list_name_en.setText("");
		} else {
			holder.my_norderio_list_name.setText(searchMatchBean.getWine_name());
			holder.my_norderio_list_name_en.setText(searchMatchBean.getWine_name_en());
		}

		// Rebuilds the highlight chips from this match's label pairs.
		initLabel(holder.ll_label_layout, searchMatchBean.getHighLightLabel(), context);

		holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(R.color.item_wine_name_en));
		
		// The flag is cleared and hidden before any load, so a recycled row never shows the
		// previous record's flag. It reappears only when SysConfig maps the country to a URL that
		// StringUtils.isValidUrl accepts, and Glide then loads it asynchronously.
		holder.iv_square_msg_country_flag.setVisibility(View.GONE);
		holder.iv_square_msg_country_flag.setImageDrawable(null);
		String country = searchMatchBean.getCountry();
		if (!TextUtils.isEmpty(country)) {
			String flagUrl = SysConfig
					.getNationFlagUrlByNameCn(country);
			if (StringUtils.isValidUrl(flagUrl)) {
				holder.iv_square_msg_country_flag
						.setVisibility(View.VISIBLE);
				Glide.with(context)
						.load(flagUrl)
						.into(holder.iv_square_msg_country_flag);
			}
		}
		// Country and region form a breadcrumb: "France" with region "Bordeaux" and sub-region
		// "Pauillac" reads "France>" then "Bordeaux>Pauillac". The trailing ">" on the country
		// appears only when a region follows it.
		if (!StringUtils.isBlank(country) && !StringUtils.isBlank(searchMatchBean
				.getRegion())) {
			holder.my_norderio_list_country.setText(country+ ">");
		} else if (!StringUtils.isBlank(country)) {
			holder.my_norderio_list_country.setText(country);
		} else {
			holder.my_norderio_list_country.setVisibility(View.GONE);
		}

		if (!StringUtils.isBlank(searchMatchBean.getRegion())) {
			if(StringUtils.isBlank(searchMatchBean.getSub_region())){
				holder.my_norderio_list_region.setText(searchMatchBean.getRegion());
			}else{
				holder.my_norderio_list_region.setText(searchMatchBean.getRegion()+">"+searchMatchBean.getSub_region());
			}
		} else {
			holder.my_norderio_list_region.setVisibility(View.GONE);
		}

		String year = searchMatchBean.getYear();
		// A blank or "NV" year (any case) gives the region the list_card_notyear width, empties
		// the year and hides its pad. Any other year is formatted through wine_year, and the
		// region takes the list_card_year width.
		if(StringUtils.isBlank(year) || year.equalsIgnoreCase("NV")){
			holder.my_norderio_list_region.setMaxWidth((int)context.getResources().getDimension(R.dimen.list_card_notyear));
			holder.my_norderio_list_year.setText("");
			holder.my_norderio_list_year_pad.setVisibility(View.GONE);
		}else{
			holder.my_norderio_list_region.setMaxWidth((int)context.getResources().getDimension(R.dimen.list_card_year));
			holder.my_norderio_list_year.setText(String.format(context.getString(R.string.wine_year), year));
		}
		
		// getView reaches this method only with one match, so the else branch runs there. getView
		// then sets the bottom bar's visibility itself after this returns.
		if (ListUtils.getSize(match) > 1) {
			holder.ll_bottom_btn_layout.setVisibility(View.GONE);
		} else {
			CellarCollectAdapter.setBuyBtnClickable(context, "", holder, match.get(0));
		}
	}
	
	/**
	 * 标签显示
	 */
	public static void initLabel(LinearLayout ll_label_layout, ArrayList<ArrayList<String>> labelContains, Activity context) {
		// Clears first so repeated calls on the same layout do not stack chips. Each non-empty
		// inner list needs at least two entries because both get(0) and get(1) are read; only
		// entry 0 becomes chip text.
		ll_label_layout.removeAllViews();
		TextView tv;
		LinearLayout.LayoutParams ps;
		ArrayList<String> labelInfos;
		String fatherInfo;
		String sonInfo;
		int dimen;
		for (int i = 0; i < ListUtils.getSize(labelContains); i++) {
			labelInfos = labelContains.get(i);
			if (!ListUtils.isEmpty(labelInfos)) {
				fatherInfo = labelInfos.get(0); // 父级
				sonInfo = labelInfos.get(1); // 最小单位
				// Each chip is a 9sp TextView with a 1dp gray outline and 2dp rounded corners.
				tv = new TextView(context);
				tv.setText(fatherInfo);
				tv.setTextColor(ll_label_layout.getContext().getResources().getColor(R.color.creative_card_text_black_333333)); 
				tv.setTextSize(9f);
				GradientDrawable mGrayShape = new GradientDrawable();
				mGrayShape.setCornerRadius(AppUtil.dip2px(context, 2f));
				mGrayShape.setStroke(AppUtil.dip2px(context, 1f),
						ll_label_layout.getContext().getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
				tv.setBackgroundDrawable(mGrayShape);
				tv.setIncludeFontPadding(false);
				dimen = AppUtil.dip2px(context, 4);
				// Vertical padding is two thirds of the horizontal, truncated: with dimen at 8 px
				// it is (int)(8 / 1.5) = 5 px.
				tv.setPadding(dimen, (int) (dimen / 1.5), dimen, (int) (dimen / 1.5));
				ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// The gap goes before every chip whose index in labelContains is above 0, counted
				// over the input rather than over chips added. So if entry 0 is empty, the first
				// chip drawn still gets the 8dp margin.
				if (i > 0) {
					ps.leftMargin = dimen * 2;
				}
				tv.setLayoutParams(ps);
				ll_label_layout.addView(tv);
			}
		}
	}
	
	/**
	 * Sets what the buy button does, in priority order. A supported third-party platform id opens
	 * the product through BaiChuanUtils; otherwise a product_url opens the inner browser;
	 * otherwise a recommUrl offers similar wines; otherwise buyStatus "9" opens
	 * WinePriceListActivity. The button starts gray and shakes on click, and stays that way, with
	 * the bottom bar untouched, when no case applies.
	 */
	private void setBuyBtnClickable(final CellarCollectAdapter.BtnLayoutHolder holder, final CellarBean cellarBean) {
		if (null == cellarBean) return;
		final SearchResultBaseBean.LowPriceBuyBean lowPriceBuyBean = cellarBean.getLowPriceBuy();
		holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.gray));
		holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
				holder.tv_btn_buy.startAnimation(shakeAnim);
			}
		});
		
		if (null != cellarBean.getLowPriceBuy() && BaiChuanUtils.checkPlatformId(lowPriceBuyBean.getThird_platformId())) {
			holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
			holder.tv_btn_buy.setText("购买");
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_car_car);
			// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
			// minimum size first; with empty bounds the icon would not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.tv_btn_buy.setCompoundDrawables(drawable, null, null, null);
			holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
			holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
						BaiChuanUtils.openProduct(context, lowPriceBuyBean.getThird_productId());
				}
			});
		} else if (null != cellarBean.getLowPriceBuy() && !StringUtils.isBlank(lowPriceBuyBean.getProduct_url())) {
			final String productUrl = lowPriceBuyBean.getProduct_url();
			holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
			holder.tv_btn_buy.setText("购买");
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_car_car);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.tv_btn_buy.setCompoundDrawables(drawable, null, null, null);
			holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
			holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Utility.openInnerBrowser(context, productUrl);
				}
			});
		} else if(!TextUtils.isEmpty(cellarBean.getRecommUrl())){
			final String productUrl = cellarBean.getRecommUrl();
			holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
			holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
			holder.tv_btn_buy.setText("相似的酒");
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_similiar);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
			holder.tv_btn_buy.setCompoundDrawables(drawable, null, null,null);
			holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Utility.openInnerBrowser(context, productUrl);
				}
			});
		} else if("9".equals(cellarBean.getBuyStatus())) { // 联系商家
			holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
			holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
			holder.tv_btn_buy.setText("联系商家");
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
			holder.tv_btn_buy.setCompoundDrawables(drawable, null, null,null);
			holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = WinePriceListActivity.creatIntent(context,
							cellarBean.getWine_id(), cellarBean.getSign(), cellarBean.getYear());
					context.startActivity(intent);
				}
			});
		}
	}

	/**
	 * Lays out a row without a single confirmed match. The title line and notes show, while the
	 * wine detail fields, state panel and expert block are hidden first. The title icon and help
	 * image then depend on whether match_wineId is filled.
	 */
	private void setTitleMore(ViewHolder holder,
			final MyNorderioSearchBaen myNorderioSearchBaen, int listPosit) {
		holder.my_norderio_list_seen.setVisibility(View.VISIBLE);
		holder.my_norderio_list_date.setVisibility(View.VISIBLE);
		holder.my_norderio_list_name_en.setVisibility(View.VISIBLE);
		holder.my_norderio_list_country.setVisibility(View.GONE);
		holder.iv_square_msg_country_flag.setVisibility(View.GONE);
		holder.my_norderio_list_region.setVisibility(View.GONE);
		holder.my_norderio_list_year.setVisibility(View.GONE);
		holder.my_norderio_list_year_pad.setVisibility(View.GONE);
		holder.my_norderio_list_name.setVisibility(View.GONE);
		holder.my_norderio_state_relat.setVisibility(View.GONE);
		holder.my_norderio_work.setVisibility(View.GONE);
		holder.my_norderio_identified_tips.setVisibility(View.GONE);
		holder.my_norderio_tips.setVisibility(View.GONE);
		
		String ranking = myNorderioSearchBaen.getRanking();
		String notes = myNorderioSearchBaen.getNotes();
		try {
			// Splits notes around the first occurrence of ranking and rebuilds it through
			// mykacha_notes: for notes "Top 12 of 50" and ranking "12", the parts are "Top ", "12"
			// and " of 50". When ranking is absent, indexOf gives -1 and substring throws; the
			// catch absorbs it and notes stays unchanged.
			if (!StringUtils.isBlank(ranking) && !ranking.equals("0") && !StringUtils.isBlank(notes)) {
				int index = notes.indexOf(ranking);
				String qianYan = notes.substring(0, index);
				String houYan = notes.substring(index + ranking.length(), notes.length());
				notes = String.format(AppUtil.getRString(R.string.mykacha_notes), qianYan, ranking, houYan);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.my_norderio_list_name_en.setText(Html.fromHtml(notes));
		// A filled match_wineId puts the myhistory_multi icon before the title.
		if (!StringUtils.isBlank(myNorderioSearchBaen.getMatch_wineId())) {
			holder.my_norderio_noresult_help_img.setVisibility(View.GONE);
			holder.my_norderio_list_seen.setText(myNorderioSearchBaen.getTitle());
			holder.my_norderio_list_seen.setTextColor(context.getResources().getColor(R.color.black));
			holder.my_norderio_list_seen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_multi, 0, 0, 0);
			holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(R.color.item_wine_name_en));
		} else {
			if (myNorderioSearchBaen.getStatus().equals("0")) { // 完全没找到匹配的
				holder.my_norderio_noresult_help_img.setVisibility(View.VISIBLE);
				holder.ll_bottom_btn_layout.setVisibility(View.GONE);
			} else {
				// Any status other than "0" shows the bottom bar and the state panel, then lets
				// setState redraw or hide the panel. getStatus must not return null.
				holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
				holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
				holder.my_norderio_noresult_help_img.setVisibility(View.GONE);
				setState(holder, myNorderioSearchBaen, listPosit);
			}

			holder.my_norderio_list_seen.setText(myNorderioSearchBaen.getTitle());
			holder.my_norderio_list_seen.setTextColor(context.getResources().getColor(R.color.black));
			// Clears any icon that a recycled multi-candidate row left on the title.
			holder.my_norderio_list_seen.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(R.color.item_wine_name_en));
		}
		
		// The send button shows only when there is a non-blank description, and it opens send_url
		// in the inner browser. Otherwise it is hidden, so a recycled button does not linger.
		if (!StringUtils.isBlank(myNorderioSearchBaen.getSend_url_desc())) {
			holder.mykacha_send_bt.setVisibility(View.VISIBLE);
			holder.mykacha_send_bt.setText(myNorderioSearchBaen.getSend_url_desc());
			holder.mykacha_send_bt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Utility.openInnerBrowser(context, "", myNorderioSearchBaen.getSend_url(), 0);
				}
			});
		} else {
			holder.mykacha_send_bt.setVisibility(View.GONE);
		}
	}

	/**
	 * Draws the three-step progress panel from the state string and records in the panel's tag how
	 * the thumbnail touch may treat it: "1" keeps the panel as shown, while "0" lets
	 * press-and-hold toggle it. It never hides my_norderio_work, so both callers hide it
	 * beforehand; states 3, 4 and 6 show it with the expert text. state must not be null.
	 */
	private void setState(ViewHolder holder, MyNorderioSearchBaen bean, int list_posit) {
		String state = bean.getState();
		// State "0" hides the panel and leaves the tag as the caller set it.
		if (state.equals("0")) {
			holder.my_norderio_state_relat.setVisibility(View.GONE);
		} else if (state.equals("1")) {
			// State "1": step one in progress, steps two and three incomplete. tv3 loses any click
			// target a recycled row left on it.
			holder.my_norderio_state_tv1.setText(AppUtil
					.getRString(R.string.norderio_item_tv1));
			holder.my_norderio_state_tv1
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_automatic_identification_present,
							0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_1));
			holder.my_norderio_state_tv2.setText(AppUtil
					.getRString(R.string.norderio_item_tv2));
			holder.my_norderio_state_tv2
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_incomplete, 0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_0));
			holder.my_norderio_state_tv3.setText("");
			holder.my_norderio_state_tv3.setOnClickListener(null);
			holder.my_norderio_state_tv3.setClickable(false);
			holder.my_norderio_state_tv3
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_incomplete, 0, 0, 0);
			holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
			holder.my_norderio_state_relat.setTag("1");
		} else if (state.equals("2")) {
			// State "2": step one done and step two in progress.
			holder.my_norderio_state_tv1.setText(AppUtil
					.getRString(R.string.norderio_item_tv1));
			holder.my_norderio_state_tv1
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_automatic_identification_completed,
							0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_0));
			holder.my_norderio_state_tv2.setText(AppUtil
					.getRString(R.string.norderio_item_tv2));
			holder.my_norderio_state_tv2
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_expert_identification_present,
							0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_2));
			holder.my_norderio_state_tv3.setText("");
			holder.my_norderio_state_tv3.setOnClickListener(null);
			holder.my_norderio_state_tv3.setClickable(false);
			holder.my_norderio_state_tv3
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_incomplete, 0, 0, 0);
			holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
			holder.my_norderio_state_relat.setTag("1");
		} else if (state.equals("3")) {
			// State "3": both steps done, and step three shows the corrected result, linking to
			// page "13". The panel is hidden but tagged "0", so press-and-hold on the thumbnail
			// reveals it.
			holder.my_norderio_state_tv1
					.setText(AppUtil.getRString(R.string.norderio_item_tv31));
			holder.my_norderio_state_tv1
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_automatic_identification_completed,
							0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_0));
			holder.my_norderio_state_tv2.setText(AppUtil
					.getRString(R.string.norderio_item_tv2));
			holder.my_norderio_state_tv2
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_expert_identification_completed,
							0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_0));
			holder.my_norderio_state_tv3.setText(AppUtil
					.getRString(R.string.norderio_item_tv4));
			holder.my_norderio_state_tv3
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_corrected_present, 0, 0, 0);
			holder.my_norderio_state_tv3.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_4));
			holder.my_norderio_state_tv3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String url = SysConfig.getDomainIdUrl("13");
					Utility.openInnerBrowser(context, "", url, 0);
				}
			});
			holder.my_norderio_work.setVisibility(View.VISIBLE);
			holder.my_norderio_work_text.setText(AppUtil
					.getRString(R.string.mykacha_expert));
			holder.my_norderio_work_pic
					.setImageResource(R.drawable.myhistory_specialist);
			holder.my_norderio_identified_tips.setVisibility(View.GONE);
			holder.my_norderio_state_relat.setVisibility(View.GONE);
			holder.my_norderio_state_relat.setTag("0");
		} else if (state.equals("4")) {
			// State "4" follows "3", but step three shows the identified result and links to page
			// "12".
			holder.my_norderio_state_tv1.setText(AppUtil
					.getRString(R.string.norderio_item_tv1));
			holder.my_norderio_state_tv1
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_automatic_identification_completed,
							0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_0));
			holder.my_norderio_state_tv2.setText(AppUtil
					.getRString(R.string.norderio_item_tv2));
			holder.my_norderio_state_tv2
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_expert_identification_completed,
							0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_0));
			holder.my_norderio_state_tv3.setText(AppUtil
					.getRString(R.string.norderio_item_tv3));
			holder.my_norderio_state_tv3
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_identified_present, 0, 0, 0);
			holder.my_norderio_state_tv3.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_3));
			holder.my_norderio_state_tv3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String url = SysConfig.getDomainIdUrl("12");
					Utility.openInnerBrowser(context, "", url, 0);
				}
			});
			holder.my_norderio_work.setVisibility(View.VISIBLE);
			holder.my_norderio_work_text.setText(AppUtil
					.getRString(R.string.mykacha_expert));
			holder.my_norderio_work_pic
					.setImageResource(R.drawable.myhistory_specialist);
			holder.my_norderio_identified_tips.setVisibility(View.GONE);
			holder.my_norderio_state_relat.setVisibility(View.GONE);
			holder.my_norderio_state_relat.setTag("0");
		} else if (state.equals("5")) {
			// State "5" follows "2", with literal labels for feedback received and expert review.
			holder.my_norderio_state_tv1.setText("收到反馈");
			holder.my_norderio_state_tv1
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_automatic_identification_completed,
							0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_0));
			holder.my_norderio_state_tv2.setText("专家审核");
			holder.my_norderio_state_tv2
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_expert_identification_present,
							0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_2));
			holder.my_norderio_state_tv3.setText("");
			holder.my_norderio_state_tv3
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_incomplete, 0, 0, 0);
			holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
			holder.my_norderio_state_relat.setTag("1");
		} else if (state.equals("6")) {
			// State "6" follows "3" with literal labels but keeps the panel visible. Its "0" tag
			// means a press-and-hold longer than 100 ms hides the panel on release.
			holder.my_norderio_state_tv1.setText("收到反馈");
			holder.my_norderio_state_tv1
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_automatic_identification_completed,
							0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_0));
			holder.my_norderio_state_tv2.setText("专家审核");

			holder.my_norderio_state_tv2
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_expert_identification_completed,
							0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_0));

			holder.my_norderio_state_tv3.setText(AppUtil
					.getRString(R.string.norderio_item_tv4));
			holder.my_norderio_state_tv3
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.myhistory_corrected_present, 0, 0, 0);
			holder.my_norderio_state_tv3.setTextColor(context.getResources()
					.getColor(R.color.norderio_ietm_state_4));
			holder.my_norderio_state_tv3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String url = SysConfig.getDomainIdUrl("13");
					Utility.openInnerBrowser(context, "", url, 0);
				}
			});
			holder.my_norderio_work.setVisibility(View.VISIBLE);
			holder.my_norderio_work_text.setText(AppUtil
					.getRString(R.string.mykacha_expert));
			holder.my_norderio_work_pic
					.setImageResource(R.drawable.myhistory_specialist);
			holder.my_norderio_identified_tips.setVisibility(View.GONE);
			holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
			holder.my_norderio_state_relat.setTag("0");
		}
		// Runs for every state, including unrecognised ones, so my_norderio_work always ends up with
		// this listener. A caller that needs another target must set its own after this call.
		holder.my_norderio_work.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = SysConfig.getDomainIdUrl("11");
				Utility.openInnerBrowser(context, "", url, 0);

			}
		});
	}

	/**
	 * Keeps the row's child views so getView looks them up once per inflated row. ll_label_layout,
	 * ll_bottom_btn_layout, tv_btn_buy and tv_btn_detail are inherited from
	 * CellarCollectAdapter.BtnLayoutHolder, which also lets the holder be passed to
	 * CellarCollectAdapter.setBuyBtnClickable.
	 */
	static class ViewHolder extends CellarCollectAdapter.BtnLayoutHolder {
		public ViewHolder(View view) {
			super(view);
		}
		
		public TextView my_norderio_list_seen;
		public TextView my_norderio_list_date;
		public TextView my_norderio_list_name;
		public TextView my_norderio_list_name_en;
		public TextView my_norderio_list_country;
		public ImageView iv_square_msg_country_flag;
		public TextView my_norderio_list_region;
		public TextView my_norderio_list_year;
		public TextView my_norderio_list_year_pad;
		public ImageView my_norderio_list_img;
		public ImageView my_norderio_noresult_help_img;
		public ImageView norderio_list_item_shoppicon,norderio_list_item_yellow;

		/**
		 * Month header, shown only on the first row of each month group.
		 */
		public TextView my_norderio_web_mm;

		public TextView my_norderio_allstrip;

		/**
		 * Progress panel. Its String tag ("0", "1" or "2") is written during binding and read by
		 * the thumbnail's touch listener.
		 */
		public RelativeLayout my_norderio_state_relat;
		public TextView my_norderio_state_tv1, my_norderio_state_tv2,
				my_norderio_state_tv3;

		public TextView mykacha_send_bt, my_norderio_work_text;
		public LinearLayout my_norderio_work;
		public ImageView my_norderio_work_pic;
		public ImageView my_norderio_new_iv;
		public ImageView my_norderio_tips;
		public ImageView my_norderio_identified_tips;
	}
}
