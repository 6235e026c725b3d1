/*
 * Turns a user's search-history records into list rows. Each row shows match details, an
 * identification-state panel, a thumbnail and a purchase icon, and its layout depends on how many
 * wine matches the record holds. setSearch_list with a last-time argument fills isShowTimeVector
 * with the positions that open a new month, and it adjusts the per-month counts those header rows
 * print, so it has to run before the list draws. getView reuses recycled rows through ViewHolder
 * and resets the views it may have changed earlier. It then passes zero-match records to
 * setTitleMore and single-match records to setOneContent, and both of those call setState. getView
 * and setState write a string tag on the state panel, and the thumbnail's touch handler reads that
 * tag to decide whether holding the image reveals the panel.
 */
package com.norderio.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norderio.activity.GalleryActivity;
import com.norderio.activity.R;
import com.norderio.bean.json.MyNorderioSearchBaen;
import com.norderio.bean.json.MyNorderioSearchMatchBean;
import com.norderio.config.SysConfig;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;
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
 * Binds search-history rows. A row shows its month header only when its position is listed in
 * isShowTimeVector, and the image touch handling depends on the string tag kept on
 * my_norderio_state_relat.
 */
@SuppressLint("InflateParams")
public class QuerywordUnreadAdapter extends BaseAdapter {
	/**
	 * Used for inflation, resources, starting GalleryActivity and opening the in-app browser.
	 */
	private BaseActivity context;
	private LayoutInflater inflater;
	private List<MyNorderioSearchBaen> searchRecordBeans = new ArrayList<MyNorderioSearchBaen>();

	/**
	 * Passed to AppUtil.setListViewAnimation on every bind; this class never reads or writes it
	 * itself.
	 */
	private ArrayList<Integer> list = new ArrayList<Integer>();
	/**
	 * One-shot flag: setIsPlayerAmni arms it and the next getView call consumes it.
	 */
	private Boolean isPlayer = false;
	private int showMulti = -1;
	private int showidentified = -1;
	private int showcorrections = -1;
	private final String MULTI = "Multi";
	private final String IDENTIFIED = "identified";
	private final String CORRECTIONS = "corrections";
	private String allCount = "";
	private ImageLoader imageLoader;
	private final DisplayImageOptions options;
	private final String domainUrl;// 获取服务器地址
	/**
	 * Time of the latest ACTION_DOWN on any row's thumbnail. One field serves every row, so it
	 * only tracks the most recent press.
	 */
	private long clickTime;
	/**
	 * Gets one entry per inflated row and keeps it for the adapter's lifetime.
	 */
	private ArrayList<ViewHolder> mHolders = new ArrayList<ViewHolder>();
	/**
	 * Holds two kinds of entries: "yyyy-MM" month keys and decimal position strings. getView only
	 * looks for position strings, and a month key contains a hyphen, so it never matches one.
	 */
	public Vector<String> isShowTimeVector;

	public Vector<String> getIsShowTimeVector() {
		return isShowTimeVector;
	}

	public void setIsShowTimeVector(Vector<String> isShowTimeVector) {
		this.isShowTimeVector = isShowTimeVector;
	}

	/**
	 * Stores the list by reference. The header vector starts empty, so no month headers appear
	 * until the three-argument setSearch_list or setIsShowTimeVector fills it.
	 */
	public QuerywordUnreadAdapter(BaseActivity context, List<MyNorderioSearchBaen> search_list, ImageLoader imageLoader,
			DisplayImageOptions options) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.searchRecordBeans = search_list;
		this.imageLoader = imageLoader;
		this.options = options;
		domainUrl = SysConfig.getDomainUrl();
		isShowTimeVector = new Vector<String>();
	}

	@Override
	public int getCount() {
		return searchRecordBeans.size();
	}// getCount

	@Override
	public Object getItem(int position) {
		return searchRecordBeans.get(position);
	}// getItem

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id follows the slot, not the record, when the list
		// changes.
		return position;
	}// getItemId

	/**
	 * A true flag resets the three show markers to -1 before the normal refresh; false gives a
	 * plain notifyDataSetChanged.
	 */
	public void notifyDataSetChanged(boolean flag) {
		if (flag) {
			showMulti = -1;
			showidentified = -1;
			showcorrections = -1;
		}
		super.notifyDataSetChanged();
	}

	public void setIsPlayerAmni(Boolean isPlayer) {
		this.isPlayer = isPlayer;
	}// setIsPlayerAmni

	public void setMyNorderioAllCount(String AllCount) {
		this.allCount = AllCount;
	}

	/**
	 * Swaps only the list. isShowTimeVector keeps its old positions, so headers stay on the same
	 * indexes in the new list.
	 */
	public void setSearch_list(List<MyNorderioSearchBaen> search_list) {
		this.searchRecordBeans = search_list;
	}// setSearch_list

	/**
	 * Rebuilds the header positions and, for the month of lastStime, adds addNum to every matching
	 * record's month count, except the first row when addNum is 1. Example: curtimeCount "5" with
	 * addNum 2 becomes "7".
	 */
	public void setSearch_list(List<MyNorderioSearchBaen> search_list, String lastStime, int addNum) {
		this.searchRecordBeans = search_list;
		String allCountTimeStr = null;
		// Without the clear, months seen in a previous list would count as already seen, and their
		// first rows would get no header.
		isShowTimeVector.clear();
		for (int i = 0; i < search_list.size(); i++) {
			MyNorderioSearchBaen baen = search_list.get(i);
			SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM");
			String curDateStr;
			try {
				// SimpleDateFormat.parse reads only the year-month prefix and ignores the rest, so
				// a full timestamp reduces to its month key.
				curDateStr = simpleDate.format(simpleDate.parse(baen.getStime()));
				// This is parsed again inside the same try on every pass. If lastStime fails to
				// parse, every iteration throws before the header check, and the vector stays
				// empty.
				if (lastStime != null) {
					allCountTimeStr = simpleDate.format(simpleDate.parse(lastStime));
				}
				// On a month's first appearance the key and its index are added. Example: rows in
				// months A, A, B give [A, "0", B, "2"], so rows 0 and 2 get headers.
				if (!isShowTimeVector.contains(curDateStr)) {
					isShowTimeVector.add(curDateStr);
					isShowTimeVector.add("" + i);
				}
				// The lock is on the list passed in, which is the same object now held in
				// searchRecordBeans.
				synchronized (search_list) {
					if (allCountTimeStr != null && allCountTimeStr.equals(curDateStr)) {
						if (addNum == 1 && i == 0) {
						} else {
							int allMonthCount = Integer
									.valueOf(searchRecordBeans.get(i).getCurtimeCount());
							allMonthCount += addNum;
							searchRecordBeans.get(i).setCurtimeCount(allMonthCount + "");
						}
					}
				}

			} catch (ParseException e1) {
				// A record whose stime fails to parse is skipped: it gets no header and no count
				// change.
				e1.printStackTrace();
			}
		}
	}// setSearch_list

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_my_norderio_list_item, null);
			holder = new ViewHolder();
			mHolders.add(holder);
			holder.my_norderio_list_seen = (TextView) convertView.findViewById(R.id.my_norderio_noresult_name);
			holder.my_norderio_list_date = (TextView) convertView.findViewById(R.id.my_norderio_noresult_date);
			holder.my_norderio_list_name = (TextView) convertView.findViewById(R.id.wine_name);
			holder.my_norderio_list_name_en = (TextView) convertView.findViewById(R.id.wine_name_en);
			holder.my_norderio_list_country = (TextView) convertView.findViewById(R.id.wine_country);
			holder.my_norderio_list_region = (TextView) convertView.findViewById(R.id.wine_region);
			holder.my_norderio_list_year = (TextView) convertView.findViewById(R.id.wine_year);
			holder.my_norderio_list_year_pad = (TextView) convertView.findViewById(R.id.wine_year_pad);
			holder.my_norderio_list_img = (ImageView) convertView.findViewById(R.id.my_norderio_img);
			holder.my_norderio_noresult_help_img = (ImageView) convertView
					.findViewById(R.id.my_norderio_noresult_help_img);
			holder.norderio_list_item_shoppicon = (ImageView) convertView
					.findViewById(R.id.norderio_list_item_shoppicon);
			holder.my_norderio_web_mm = (TextView) convertView.findViewById(R.id.my_norderio_web_mm); // 查看次数及时间
			holder.my_norderio_allstrip = (TextView) convertView.findViewById(R.id.my_norderio_allstrip); // 分割线
			holder.my_norderio_state_relat = (RelativeLayout) convertView
					.findViewById(R.id.my_norderio_state_relat);
			holder.my_norderio_state_tv1 = (TextView) convertView.findViewById(R.id.my_norderio_state_tv1);
			holder.my_norderio_state_tv2 = (TextView) convertView.findViewById(R.id.my_norderio_state_tv2);
			holder.my_norderio_state_tv3 = (TextView) convertView.findViewById(R.id.my_norderio_state_tv3);
			holder.mykacha_send_bt = (TextView) convertView.findViewById(R.id.mykacha_send_bt);
			holder.my_norderio_work = (LinearLayout) convertView.findViewById(R.id.my_norderio_work);
			holder.my_norderio_work_text = (TextView) convertView.findViewById(R.id.my_norderio_work_text);
			holder.my_norderio_work_pic = (ImageView) convertView.findViewById(R.id.my_norderio_work_pic);
			holder.my_norderio_new_iv = (ImageView) convertView.findViewById(R.id.my_norderio_new_iv);
			holder.my_norderio_tips = (ImageView) convertView.findViewById(R.id.my_norderio_tips);
			holder.my_norderio_identified_tips = (ImageView) convertView
					.findViewById(R.id.my_norderio_identified_tips);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设tag，方面说状态（显示隐藏）
		holder.my_norderio_state_relat.setTag("2");
		final ViewHolder holder1 = holder;
		final MyNorderioSearchBaen baen = searchRecordBeans.get(position);
		// 是否显示显示查看了多少次
		boolean isShowTime = isShowTimeVector.contains(position + "");
		if (isShowTime) {
			String allCountTime = baen.getShowTime();
			String readCountStr = String.format(AppUtil.getRString(R.string.showtime_count),
					String.format(AppUtil.getRString(R.string.showtime_count2), baen.getCurtimeCount()));
			holder.my_norderio_web_mm.setText(Html.fromHtml(allCountTime + readCountStr));
			holder.my_norderio_web_mm.setVisibility(View.VISIBLE);
			holder.my_norderio_allstrip.setVisibility(View.GONE);
		} else {
			holder.my_norderio_web_mm.setVisibility(View.GONE);
			holder.my_norderio_allstrip.setVisibility(View.GONE);
		}

		// getMatch() and getMatch_wineId() must not be null here, since both are used without a
		// check.
		List<MyNorderioSearchMatchBean> model = baen.getMatch();
		int count = model.size();
		// A ";" inside match_wineId marks a record that carries several wine ids.
		int tempWineId = baen.getMatch_wineId().indexOf(";");
		// A record with two or more matches takes none of these branches.
		if (count == 0) {
			setTitleMore(holder, baen, position);
		} else if (count == 1 && tempWineId == -1) { // 说明：只有一个，需要显示内容
			setOneContent(holder, baen, model, position);
		} else if (count == 1 && tempWineId != -1) {
			// setOneContent hides my_norderio_work and gives it the "11" click target through
			// setState. It has to run first, so that the banner shown here and its "10" target
			// replace those settings.
			setOneContent(holder, baen, model, position);
			holder.my_norderio_work.setVisibility(View.VISIBLE);
			holder.my_norderio_work_text.setText(baen.getTitle());
			holder.my_norderio_work_pic.setImageResource(R.drawable.myhistory_multi);
			holder.my_norderio_work.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = SysConfig.getDomainIdUrl("10");
					Utility.openInnerBrowser(context, "", url, 0);
				}
			});
			holder.my_norderio_tips.setVisibility(View.GONE);
		}
		// The row date shows as yyyy-MM-dd. If parsing fails, the raw stime string is shown
		// instead.
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		String dataTime = "";
		try {
			dataTime = simpleDate.format(simpleDate.parse(baen.getStime()));
		} catch (ParseException e) {
			dataTime = baen.getStime();
			e.printStackTrace();
		}
		holder.my_norderio_list_date.setText(dataTime);

		// getReq_str supplies the image the gallery opens, while getImgurl_thumb supplies the list
		// thumbnail.
		final String imageUrl = baen.getReq_str();
		// Only the completion callback acts, setting the loaded bitmap on the row's image view;
		// the other callbacks are empty.
		imageLoader.displayImage(baen.getImgurl_thumb(), holder1.my_norderio_list_img, options,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						holder1.my_norderio_list_img.setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});

		// Returning true for every event makes the image consume the whole gesture. Tap and hold
		// are told apart by a 100 ms threshold against clickTime.
		holder1.my_norderio_list_img.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case MotionEvent.ACTION_DOWN:
					clickTime = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_UP:
					// 如果抬起的速度很快，按下到抬起的时间差也很小，那么会认为按的意图是查看大图
					setImageAction(holder1, imageUrl, 1);
					break;

				case MotionEvent.ACTION_MOVE:
					// A move after 100 ms reveals the panel only when the tag is "0", which
					// setState writes for states "3" and "4".
					if (System.currentTimeMillis() - clickTime > 100) {
						if (holder1.my_norderio_state_relat.getTag().toString().equals("0")) {
							holder1.my_norderio_state_relat.setVisibility(View.VISIBLE);// 支持隐藏和显示
						}
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					// Cancel passes type 3. A quick cancel therefore opens nothing, and a long one
					// hides the revealed panel again.
					setImageAction(holder1, imageUrl, 3);
					break;
				}
				return true;
			};

			private void setImageAction(ViewHolder holder, String imageUrl, int actionType) {
				// 如果抬起的速度很快，按下到抬起的时间差也很小，那么会认为按的意图是查看大图
				if (System.currentTimeMillis() - clickTime > 100) {
					// 那么就默认以前什么样，现在就什么样
					if (holder.my_norderio_state_relat.getTag().toString().equals("0")) {
						holder.my_norderio_state_relat.setVisibility(View.GONE);
					}
				} else {
					if (actionType == 1) {
						Intent intent = new Intent(context, GalleryActivity.class);
						ArrayList<String> listUrl = new ArrayList<String>();
						String searchImageUrl = imageUrl;
						if (!searchImageUrl.startsWith("http")) {
							searchImageUrl = "file://" + searchImageUrl;
						}
						listUrl.add(searchImageUrl);
						intent.putStringArrayListExtra("List_image_url", listUrl);
						context.startActivity(intent);
					}
				}
			}
		});

		// getRead_check() must not be null. This step runs after setState. For an unread record
		// with a state other than "0" and a login type other than -1, it shows the panel and tags
		// it "1". That overrides the hidden "0" setup of states "3" and "4", so those rows keep
		// the panel visible and the hold-to-reveal is off.
		if (baen.getRead_check().equals("0")) { // 1未读0已读
			holder.my_norderio_new_iv.setVisibility(View.GONE);
		} else {
			if (NordeRioApplication.getInstance().getAccountBean().getLoginType() != -1) {
				holder.my_norderio_new_iv.setVisibility(View.VISIBLE);
				if (baen.getState().equals("0")) {

				} else {
					holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
					holder.my_norderio_state_relat.setTag("1");// 支持隐藏和显示
				}
			}
		}
		/*** 设置动画 S ***/
		AppUtil.setListViewAnimation(position, convertView, list);
		// The drop-down animation plays once, on the first row bound after setIsPlayerAmni(true),
		// and then the flag clears.
		if (isPlayer) {
			AppUtil.setDownViewAnimation(convertView);
			isPlayer = false;
		}
		/*** 设置动画 E ***/
		holder.norderio_list_item_shoppicon.setVisibility(View.GONE);
		if (baen.getMatch() != null && baen.getMatch().size() > 0
				&& !StringUtils.isBlank(baen.getMatch().get(0).getBuyStatus())) {
			// 购买状态为1或9时显示对应的购买图标
			switch (baen.getMatch().get(0).getBuyStatus()) {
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
		return convertView;
	}// getView

	/**
	 * Lays out the detail block for the record's first match. It resets visibilities, calls
	 * setState, which may show the expert banner and change the panel, and then fills in the name,
	 * origin and year text.
	 */
	private void setOneContent(final ViewHolder holder, final MyNorderioSearchBaen baen,
			List<MyNorderioSearchMatchBean> model, int position) {
		holder.my_norderio_list_seen.setVisibility(View.GONE);
		holder.my_norderio_list_name.setVisibility(View.VISIBLE);
		holder.my_norderio_list_name_en.setVisibility(View.VISIBLE);
		holder.my_norderio_list_country.setVisibility(View.VISIBLE);
		holder.my_norderio_list_region.setVisibility(View.VISIBLE);
		holder.my_norderio_list_year.setVisibility(View.VISIBLE);
		holder.my_norderio_list_year_pad.setVisibility(View.VISIBLE);
		holder.my_norderio_noresult_help_img.setVisibility(View.GONE);
		holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
		holder.mykacha_send_bt.setVisibility(View.GONE);// 隐藏按钮
		holder.my_norderio_work.setVisibility(View.GONE);
		holder.my_norderio_identified_tips.setVisibility(View.GONE);
		holder.my_norderio_tips.setVisibility(View.GONE);
		MyNorderioSearchMatchBean matchBean = model.get(0);
		setState(holder, baen, position);
		// With no local name, the English name moves to the main line and the second line is
		// cleared.
		if (StringUtils.isBlank(matchBean.getWine_name())) {
			holder.my_norderio_list_name.setText(matchBean.getWine_name_en());
			holder.my_norderio_list_name_en.setText("");
		} else {
			holder.my_norderio_list_name.setText(matchBean.getWine_name());
			holder.my_norderio_list_name_en.setText(matchBean.getWine_name_en());
		}
		holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(R.color.cell_toast));
		// 国家和地区都有
		if (StringUtils.isBlank(matchBean.getCountry()) || StringUtils.isBlank(matchBean.getRegion())) {
			if (!StringUtils.isBlank(matchBean.getCountry())) {
				holder.my_norderio_list_country.setText(matchBean.getCountry());
			} else {
				holder.my_norderio_list_country.setVisibility(View.GONE);
			}
		} else {
			holder.my_norderio_list_country.setText(matchBean.getCountry() + ">");
		}
		if (StringUtils.isBlank(matchBean.getRegion())) {
			holder.my_norderio_list_region.setVisibility(View.GONE);
		} else {
			// With a sub-region the line reads "Region>Sub", for example "Bordeaux>Pauillac".
			if (StringUtils.isBlank(matchBean.getSub_region())) {
				holder.my_norderio_list_region.setText(matchBean.getRegion());
			} else {
				holder.my_norderio_list_region
						.setText(matchBean.getRegion() + ">" + matchBean.getSub_region());
			}
		}

		String year = matchBean.getYear();
		// "NV" in any case is treated like a blank year. The region's maximum width switches
		// between list_card_year and list_card_notyear depending on whether a year shows.
		if (!StringUtils.isBlank(year) && !year.equalsIgnoreCase("NV")) {
			holder.my_norderio_list_year.setText(String.format(context.getString(R.string.wine_year), year));
			holder.my_norderio_list_region
					.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_year));
		} else {
			holder.my_norderio_list_region
					.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_notyear));
			holder.my_norderio_list_year.setText("");
			holder.my_norderio_list_year_pad.setVisibility(View.GONE);
		}
	}

	/***
	 * 题目的替换用法
	 * 
	 * @param holder
	 *            布局
	 * @param baen
	 *            总的数据
	 * @param position
	 */
	private void setTitleMore(final ViewHolder holder, final MyNorderioSearchBaen baen, int position) {
		// Handles records with no matches. It shows the title and notes, and then either the
		// no-result image, the state panel or the multi-id icon.
		holder.my_norderio_list_seen.setVisibility(View.VISIBLE);
		holder.my_norderio_list_date.setVisibility(View.VISIBLE);
		holder.my_norderio_list_name_en.setVisibility(View.VISIBLE);
		holder.my_norderio_list_country.setVisibility(View.GONE);
		holder.my_norderio_list_region.setVisibility(View.GONE);
		holder.my_norderio_list_year.setVisibility(View.GONE);
		holder.my_norderio_list_year_pad.setVisibility(View.GONE);
		holder.my_norderio_list_name.setVisibility(View.GONE);

		holder.my_norderio_state_relat.setVisibility(View.GONE);
		holder.my_norderio_work.setVisibility(View.GONE);
		holder.my_norderio_identified_tips.setVisibility(View.GONE);
		holder.my_norderio_tips.setVisibility(View.GONE);

		String ranking = baen.getRanking();// 评分
		String notes = baen.getNotes();// 抒情
		try {
			// Splits the notes at the first occurrence of the ranking and rebuilds them through
			// mykacha_notes. Example: notes "Rated 92 points" with ranking "92" give before "Rated
			// " and after " points".
			if (!StringUtils.isBlank(ranking) && !ranking.equals("0") && !StringUtils.isBlank(notes)) {
				// If the ranking is not in the notes, indexOf returns -1 and substring throws; the
				// catch then leaves the notes unchanged.
				int index = notes.indexOf(ranking);
				String beforeStr = notes.substring(0, index);
				String aftereStr = notes.substring(index + ranking.length(), notes.length());
				notes = String.format(AppUtil.getRString(R.string.mykacha_notes), beforeStr, ranking, aftereStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.my_norderio_list_name_en.setText(Html.fromHtml(notes));

		// A blank wine id means no candidate. Here the no-result image is chosen by getStatus(),
		// while setState reads getState().
		if (StringUtils.isBlank(baen.getMatch_wineId())) {
			if (baen.getStatus().equals("0")) {// 0匹配不到的状态
				holder.my_norderio_noresult_help_img.setVisibility(View.VISIBLE);// 显示匹配不到
			} else {
				holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
				holder.my_norderio_noresult_help_img.setVisibility(View.GONE);
				setState(holder, baen, position);
			}
			holder.my_norderio_list_seen.setText(baen.getTitle());
			holder.my_norderio_list_seen.setTextColor(context.getResources().getColor(R.color.black));
			holder.my_norderio_list_seen.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(R.color.cell_toast));
		} else {// 显示多选需要
			holder.my_norderio_noresult_help_img.setVisibility(View.GONE);
			holder.my_norderio_list_seen.setText(baen.getTitle());
			holder.my_norderio_list_seen.setTextColor(context.getResources().getColor(R.color.black));
			holder.my_norderio_list_seen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_multi, 0,
					0, 0);
			holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(R.color.cell_toast));
		}

		// 显示按钮
		if (!StringUtils.isBlank(baen.getSend_url_desc())) {
			holder.mykacha_send_bt.setVisibility(View.VISIBLE);
			holder.mykacha_send_bt.setText(baen.getSend_url_desc());
			holder.mykacha_send_bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Utility.openInnerBrowser(context, "", baen.getSend_url(), 0);
				}
			});
		} else {
			holder.mykacha_send_bt.setVisibility(View.GONE);
		}
	}

	/***
	 * 根据识别状态设置状态栏
	 * 
	 * @param holder
	 *            列表的holder
	 * @param baen
	 *            总的数据
	 * @param position
	 *            列表位置
	 */
	private void setState(final ViewHolder holder, final MyNorderioSearchBaen baen, int position) {
		// Maps states "0" to "4" onto the panel's texts, icons and tag. Any other value leaves the
		// panel exactly as it was. Tag "1" means the panel is always shown; tag "0" means it is
		// hidden and revealed by holding the thumbnail.
		final String status = baen.getState();
		// State "0" hides the panel but leaves the tag the caller set.
		if (status.equals("0")) {
			holder.my_norderio_state_relat.setVisibility(View.GONE);
			// 状态1（卡查自动识别识）
		} else if (status.equals("1")) {
			holder.my_norderio_state_tv1.setText(AppUtil.getRString(R.string.norderio_item_tv1));
			holder.my_norderio_state_tv1.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_automatic_identification_present, 0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_1));

			holder.my_norderio_state_tv2.setText(AppUtil.getRString(R.string.norderio_item_tv2));
			holder.my_norderio_state_tv2.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_incomplete, 0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_0));

			// The tv3 listener and text are cleared because a recycled row may still carry the
			// clickable setup from state "3" or "4".
			holder.my_norderio_state_tv3.setText("");
			holder.my_norderio_state_tv3.setOnClickListener(null);
			holder.my_norderio_state_tv3.setClickable(false);
			holder.my_norderio_state_tv3.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_incomplete, 0, 0, 0);
			holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
			holder.my_norderio_state_relat.setTag("1");

			// 状态2（卡查自动识别已识别） 专家识别中...
		} else if (status.equals("2")) {
			holder.my_norderio_state_tv1.setText(AppUtil.getRString(R.string.norderio_item_tv1));
			holder.my_norderio_state_tv1.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_automatic_identification_completed, 0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_0));

			holder.my_norderio_state_tv2.setText(AppUtil.getRString(R.string.norderio_item_tv2));
			holder.my_norderio_state_tv2.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_expert_identification_present, 0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_2));

			holder.my_norderio_state_tv3.setText("");
			holder.my_norderio_state_tv3.setOnClickListener(null);
			holder.my_norderio_state_tv3.setClickable(false);
			holder.my_norderio_state_tv3.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_incomplete, 0, 0, 0);
			holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
			holder.my_norderio_state_relat.setTag("1");
			// 状态3（卡查自动识别已识别） 已批注校正完成
		} else if (status.equals("3")) {
			// State "3" hides the panel with tag "0", makes tv3 open "13", and shows the expert
			// banner.
			holder.my_norderio_state_tv1.setText(AppUtil.getRString(R.string.norderio_item_tv31));
			holder.my_norderio_state_tv1.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_automatic_identification_completed, 0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_0));

			holder.my_norderio_state_tv2.setText(AppUtil.getRString(R.string.norderio_item_tv2));
			holder.my_norderio_state_tv2.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_expert_identification_completed, 0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_0));

			holder.my_norderio_state_tv3.setText(AppUtil.getRString(R.string.norderio_item_tv4));
			holder.my_norderio_state_tv3.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_corrected_present, 0, 0, 0);
			holder.my_norderio_state_tv3.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_4));
			holder.my_norderio_state_tv3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String url = SysConfig.getDomainIdUrl("13");
					Utility.openInnerBrowser(context, "", url, 0);
				}
			});

			holder.my_norderio_work.setVisibility(View.VISIBLE);
			holder.my_norderio_work_text.setText(AppUtil.getRString(R.string.mykacha_expert)); // 专家识别详情页
			holder.my_norderio_work_pic.setImageResource(R.drawable.myhistory_specialist);
			holder.my_norderio_identified_tips.setVisibility(View.GONE);

			holder.my_norderio_state_relat.setVisibility(View.GONE);
			holder.my_norderio_state_relat.setTag("0");

			// 状态4（卡查自动识别已识别） 已完成
		} else if (status.equals("4")) {
			// State "4" does the same as "3", except that tv3 shows a different text and icon and
			// opens "12".
			holder.my_norderio_state_tv1.setText(AppUtil.getRString(R.string.norderio_item_tv1));
			holder.my_norderio_state_tv1.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_automatic_identification_completed, 0, 0, 0);
			holder.my_norderio_state_tv1.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_0));

			holder.my_norderio_state_tv2.setText(AppUtil.getRString(R.string.norderio_item_tv2));
			holder.my_norderio_state_tv2.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_expert_identification_completed, 0, 0, 0);
			holder.my_norderio_state_tv2.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_0));

			holder.my_norderio_state_tv3.setText(AppUtil.getRString(R.string.norderio_item_tv3));
			holder.my_norderio_state_tv3.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.myhistory_identified_present, 0, 0, 0);
			holder.my_norderio_state_tv3.setTextColor(context.getResources().getColor(R.color.norderio_ietm_state_3));
			holder.my_norderio_state_tv3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String url = SysConfig.getDomainIdUrl("12");
					Utility.openInnerBrowser(context, "", url, 0);
				}
			});

			holder.my_norderio_work.setVisibility(View.VISIBLE);
			holder.my_norderio_work_text.setText(AppUtil.getRString(R.string.mykacha_expert));
			holder.my_norderio_work_pic.setImageResource(R.drawable.myhistory_specialist);
			holder.my_norderio_identified_tips.setVisibility(View.GONE);
			holder.my_norderio_state_relat.setVisibility(View.GONE);
			holder.my_norderio_state_relat.setTag("0");
		}

		// Set for every state, so my_norderio_work always opens "11" after setState. Callers that
		// need a different target must set it afterwards, as getView does with "10".
		holder.my_norderio_work.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = SysConfig.getDomainIdUrl("11");
				Utility.openInnerBrowser(context, "", url, 0);
			}
		});
	}

	/********************* ViewHolder ****************/
	static class ViewHolder {
		public TextView my_norderio_list_seen; // 标题
		public TextView my_norderio_list_date; // 时间
		public TextView my_norderio_list_name; // 酒名
		public TextView my_norderio_list_name_en; // 英文名
		public TextView my_norderio_list_country; // 国家
		public TextView my_norderio_list_region; // 地区 给一个最大值
		public ImageView my_norderio_list_img; // 图标 点击可以显示大图
		public TextView my_norderio_web_mm; // 查看了多少次
		public ImageView my_norderio_noresult_help_img; // 匹配不到的图片状态
		public TextView my_norderio_allstrip; // 分割线
		public TextView my_norderio_state_tv1; // 状态1
		public TextView my_norderio_state_tv2; // 状态2
		public TextView my_norderio_state_tv3; // 状态3
		public TextView my_norderio_list_year; // 年份
		public TextView my_norderio_list_year_pad; // 填充
		public RelativeLayout my_norderio_state_relat; // 状态布局
		public TextView mykacha_send_bt; // 按钮
		public LinearLayout my_norderio_work; // 工作的
		public TextView my_norderio_work_text; // 工作内容
		public ImageView my_norderio_work_pic;

		public ImageView my_norderio_new_iv; // new
		public ImageView my_norderio_tips;
		public ImageView my_norderio_identified_tips;
		public ImageView norderio_list_item_shoppicon;// 可购买
	}

}// QuerywordUnreadAdapter
