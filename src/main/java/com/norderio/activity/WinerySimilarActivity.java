/*
 * Shows the wines from the same winery as a given wine, split across three ViewPager pages (red,
 * white and other), each a pull-to-refresh list. onCreate reads the wine from the intent, and
 * initView builds the pages and tab labels. initdata then wires the refresh and click listeners
 * and requests the first red page. Each network response reaches onSuccess and is routed to a tab
 * by comparing msg with the tag strings: the first response for a tab creates its adapter, and
 * later ones append rows. The white and other tabs load only when their page is first selected.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.adapter.MyViewPageAdapter;
import com.norderio.adapter.WinearAdapter;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.bean.json.SearchResultBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.PinyinComparator;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 展示相似度
 */

public class WinerySimilarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in initView: the wine whose winery is shown, whether adapters show
     * the set-as-first button, and the search id handed to each adapter.
     */
    public static String DETAIL = "detail";
    public static String SHOULD_SHOW_SET_AS_FIRST_BTN = "should_show_set_as_first_btn";
    public static String SEARCH_ID = "search_id";

	@ViewInject(R.id.title)
	private TextView title;

	@ViewInject(R.id.winery_ch_tv)
	private TextView wineryChTv;
	@ViewInject(R.id.winery_en_tv)
	private TextView wineryEnTv;
	@ViewInject(R.id.winery_red_tv)
	private TextView winery_red_tv;
	@ViewInject(R.id.winery_white_tv)
	private TextView winery_white_tv;
	@ViewInject(R.id.winery_other_tv)
	private TextView winery_other_tv;

	@ViewInject(R.id.tab1)
	private TextView tab1;
	@ViewInject(R.id.tab2)
	private TextView tab2;
	@ViewInject(R.id.tab3)
	private TextView tab3;

	@ViewInject(R.id.one_iamge)
	private LinearLayout one_iamge;
	
	private PullToRefreshListView redListView;
	private PullToRefreshListView whiteListView;
	private PullToRefreshListView otherListView;

	@ViewInject(R.id.winey_simiar)
	private RelativeLayout winey_simiar; // url点击

	@ViewInject(R.id.winery_viewpage)
	private ViewPager pager;

	private View viewRed;
	private View viewWhite;
	private View viewOther;

	private List<View> listViews;
	/**
	 * Range sent with every first-page request, formatted as "start,end", so "1,10". end is also
	 * the page size for later pages.
	 */
	private int start = 1;
	private int end = 10;
	/**
	 * Sent as the category of each request, and compared with msg in onSuccess to decide which tab
	 * a response fills.
	 */
	private String tagRed = "Red";
	private String tagwhite = "White";
	private String tagother = "Other";
	/**
	 * Tab labels get their "(count)" suffix from the first accepted response only, because that
	 * response carries the counts for all three categories.
	 */
	private boolean hasSetCount = false;// 是否已经设置了数量

	private WinearAdapter adapterRed;
	private WinearAdapter adapterwhite;
	private WinearAdapter adapterother;
	private String wineryCh;
	private String wineryEn;
	private WineDetailBean wineDetailDataBean;
    private boolean mShouldShowSetAsFirstBtn;
    private String mSearchId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_winery_simiar);
		ViewUtils.inject(this);
		winey_simiar.setOnClickListener(this);
		initView();
		// finish() does not end onCreate, so this return keeps initdata from touching the missing
		// wine.
		if (wineDetailDataBean == null) {
			return;
		}
		initdata();
	}

	private void initdata() {

		redListView = (PullToRefreshListView) viewRed.findViewById(R.id.winear_listview);
		whiteListView = (PullToRefreshListView) viewWhite.findViewById(R.id.winear_listview);
		otherListView = (PullToRefreshListView) viewOther.findViewById(R.id.winear_listview);

		// Each refresh asks for the next page after the rows already shown. With 10 rows loaded,
		// the range is "11,20".
		redListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (wineDetailDataBean != null && adapterRed != null) {
					NorderioApi.sendWinerySimilar(WinerySimilarActivity.this,
                            wineDetailDataBean.getWine_id(),
                            tagRed,
                            (adapterRed.getCount() + 1) + "," + (adapterRed.getCount() + end),
                            tagRed);
				} else {
					// With no adapter yet, the first page is requested again and the refresh is
					// ended here to keep the spinner from hanging.
					redListView.onRefreshComplete();
					sendNet(tagRed);
				}
			}
		});

		whiteListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (wineDetailDataBean != null && adapterwhite != null) {
					NorderioApi.sendWinerySimilar(WinerySimilarActivity.this,
                            wineDetailDataBean.getWine_id(),
                            tagwhite,
                            (adapterwhite.getCount() + 1) + "," + (adapterwhite.getCount() + end),
                            tagwhite);
				} else {
					whiteListView.onRefreshComplete();
				}
			}
		});

		otherListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (wineDetailDataBean != null && adapterother != null) {
					NorderioApi.sendWinerySimilar(WinerySimilarActivity.this,
                            wineDetailDataBean.getWine_id(),
                            tagother,
                            (adapterother.getCount() + 1) + "," + (adapterother.getCount() + end),
                            tagother);
				} else {
					otherListView.onRefreshComplete();
				}
			}
		});

		// position - 1 skips the pull-to-refresh header row
		redListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startWineDetailActivity((SearchResultBaseBean) adapterRed.getSimilar().get(position - 1));
			}
		});

		whiteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startWineDetailActivity((SearchResultBaseBean) adapterwhite.getSimilar().get(position - 1));
			}
		});

		otherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startWineDetailActivity((SearchResultBaseBean) adapterother.getSimilar().get(position - 1));
			}
		});
		// Only the red tab loads here; white and other load on first selection in setTabTextState.
		sendNet(tagRed);
	}

    /**
     * Opens the detail screen for a tapped row. The URL is the domain, then the wine id, a
     * separator and the sign. Any added flag other than "0" is passed as true.
     */
    private void startWineDetailActivity(SearchResultBaseBean bean) {
        Intent intent = new Intent();
        String url = SysConfig.getDomainUrl() + bean.getWine_id() + File.separator + bean.getSign();
        WineDetailActivity. setIntentClass(this, intent, new WineSimpleDataBean(bean, url,
                !bean.getAdded_flag().equals("0")));
        startActivity(intent);
    }

    /**
     * Always requests the first range. The progress dialog shown here is dismissed in onSuccess or
     * onFailure.
     */
    private void sendNet(String tag) {
		showProgressDialog(R.string.loadings);
		NorderioApi.sendWinerySimilar(this, wineDetailDataBean.getWine_id(), tag, start + "," + end,tag);
	}

	@Override
	public void onFailure(HttpException exception, String e, int ErrorNo, Object t, String path, String type) {
		super.onFailure(exception, e, ErrorNo, t, path, type);
		dismissProgressDialog();
		completeRefreshes();
		ToastUtils.show(this, e);
	}

	@Override
	public void onSuccess(Object t, int type, Object msg) {
		super.onSuccess(t, type, msg);
		// Only responses of type 2106 are handled here; all other types go only to the base class.
		if (type == 2106) {
			dismissProgressDialog();
			SearchResultBean bean = (SearchResultBean) t;
			// Only an accept value of "1" is treated as success. Any other result ends all
			// refreshes and goes to handleResultCode.
			if (bean.getResult().getAccept().equals("1")) {
				if (!hasSetCount) {
					winery_red_tv.setText(String.format(AppUtil.getRString(R.string.winery_red),
							"(" + bean.getRed_count() + ")"));
					winery_white_tv.setText(String.format(AppUtil.getRString(R.string.winery_white),
							"(" + bean.getWhite_count() + ")"));
					winery_other_tv.setText(String.format(AppUtil.getRString(R.string.winery_other),
							"(" + bean.getOther_count() + ")"));
					hasSetCount = true;
				}

				if (msg.toString().equals(tagRed)) { // 加载红酒数据
					if (adapterRed == null) {
						List<SearchResultBaseBean> similar = bean.getSimilar();
						// Only the first page is sorted with PinyinComparator before the adapter
						// is built; later pages are appended in server order.
						Collections.sort(similar,new PinyinComparator());
						adapterRed = new WinearAdapter(this, similar, imageLoader, options);
                        adapterRed.setShowBtnAndSearchId(mShouldShowSetAsFirstBtn, mSearchId);
						redListView.setAdapter(adapterRed);
					} else {
						adapterRed.addListItem(bean.getSimilar());
						// Only the append path came from a pull, so only it needs its refresh
						// spinner ended; the first load used the progress dialog.
						redListView.onRefreshComplete();
					}
					// Pull-to-refresh is turned off once the rows shown reach the server's total.
					// With a red count of 25 and 25 rows loaded, the list stops offering more.
					if (Integer.valueOf(bean.getRed_count()) <= adapterRed.getCount()) {
						redListView.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				} else if (msg.toString().equals(tagwhite)) { // 加载白酒数据
					if (adapterwhite == null) {
						List<SearchResultBaseBean> similar = bean.getSimilar();
						Collections.sort(similar,new PinyinComparator());
						adapterwhite = new WinearAdapter(this, bean.getSimilar(), imageLoader, options);
                        adapterwhite.setShowBtnAndSearchId(mShouldShowSetAsFirstBtn, mSearchId);
						whiteListView.setAdapter(adapterwhite);
					} else {
						adapterwhite.addListItem(bean.getSimilar());
						whiteListView.onRefreshComplete();
					}
					// Same end-of-data check as for red, using the white count.
					if (Integer.valueOf(bean.getWhite_count()) <= adapterwhite.getCount()) {
						whiteListView.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				} else { // 加载其它数据

					// The first response for this tab builds the adapter; later ones append rows
					// and end the pull.
					if (adapterother == null) {
						List<SearchResultBaseBean> similar = bean.getSimilar();
						Collections.sort(similar,new PinyinComparator());
						adapterother = new WinearAdapter(this, bean.getSimilar(), imageLoader, options);
                        adapterother.setShowBtnAndSearchId(mShouldShowSetAsFirstBtn, mSearchId);
						otherListView.setAdapter(adapterother);
					} else {
						adapterother.addListItem(bean.getSimilar());
						otherListView.onRefreshComplete();
					}
					// Same end-of-data check, using the other count.
					if (Integer.valueOf(bean.getOther_count()) <= adapterother.getCount()) {
						otherListView.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				}
			} else {
				completeRefreshes();
				handleResultCode(bean.getResult());
			}
		}
	}

	/**
	 * Ends the pull-to-refresh state on every list. It relies on initdata having already looked
	 * the lists up.
	 */
	private void completeRefreshes() {
		redListView.onRefreshComplete();
		whiteListView.onRefreshComplete();
		otherListView.onRefreshComplete();
	}

	private void initView() {

		// Reads all three extras before the null check, so finish() runs only after they are set.
		wineDetailDataBean = (WineDetailBean) getIntent().getSerializableExtra(DETAIL);
        mShouldShowSetAsFirstBtn = getIntent().getBooleanExtra(SHOULD_SHOW_SET_AS_FIRST_BTN, false);
        mSearchId = getIntent().getStringExtra(SEARCH_ID);

		if (wineDetailDataBean == null) {
			finish();
			return;
		}

		// Winery text is split at "/": "A/B" gives A as the Chinese name and B as the English
		// name. With no slash, wineryEn stays null and the English label gets null.
		String[] split = wineDetailDataBean.getWinery().split("/");
		if (split.length > 0) {
			wineryCh = split[0];
		}
		if (split.length > 1) {
			wineryEn = split[1];
		}
		
		title.setText(wineryCh);
		wineryChTv.setText(wineryCh);
		wineryEnTv.setText(wineryEn);
		
		 // The winery link row is shown only for a non-empty winery URL; onClick checks the same
		 // condition before opening it.
		 if(wineDetailDataBean.getWinery_url()!=null&&!wineDetailDataBean.getWinery_url().equals("")){
			 one_iamge.setVisibility(View.VISIBLE);
	        }
		
		// Labels start with an empty count suffix until the first accepted response fills in
		// "(n)".
		winery_red_tv.setText(String.format(AppUtil.getRString(R.string.winery_red), ""));
		winery_white_tv.setText(String.format(AppUtil.getRString(R.string.winery_white), ""));
		winery_other_tv.setText(String.format(AppUtil.getRString(R.string.winery_other), ""));
		winery_red_tv.setOnClickListener(this);
		winery_white_tv.setOnClickListener(this);
		winery_other_tv.setOnClickListener(this);

		listViews = new ArrayList<View>();
		// All three pages inflate the same layout, so each list is later found by the same id
		// within its own page view.
		viewRed = View.inflate(this, R.layout.item_winery_listview, null);
		viewWhite = View.inflate(this, R.layout.item_winery_listview, null);
		viewOther = View.inflate(this, R.layout.item_winery_listview, null);

		listViews.add(viewRed);
		listViews.add(viewWhite);
		listViews.add(viewOther);

		// Page index 0, 1 and 2 means red, white and other. onClick and setTabTextState both rely
		// on this order.
		pager.setAdapter(new MyViewPageAdapter(listViews));
		pager.setCurrentItem(0);
		// Page selection drives tab styling and lazy loading. The red tab's first load starts from
		// initdata, not from this listener.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				setTabTextState(position);
			}
		});
	}

	/**
	 * Highlights the selected tab label and shows its underline, and greys and hides the others. A
	 * white or other page with no adapter yet triggers its first load here.
	 */
	private void setTabTextState(int position) {
		if (position == 0) {
			winery_red_tv.setTextColor(AppUtil.getRColor(R.color.winery_red));
			tab1.setVisibility(View.VISIBLE);
		} else {
			winery_red_tv.setTextColor(AppUtil.getRColor(R.color.winery_grey));
			tab1.setVisibility(View.INVISIBLE);
		}
		if (position == 1) {
			winery_white_tv.setTextColor(AppUtil.getRColor(R.color.winery_red));
			tab2.setVisibility(View.VISIBLE);
			if (adapterwhite == null) { // 加载白酒数据
				sendNet(tagwhite);
			}
		} else {
			winery_white_tv.setTextColor(AppUtil.getRColor(R.color.winery_grey));
			tab2.setVisibility(View.INVISIBLE);
		}
		if (position == 2) {
			winery_other_tv.setTextColor(AppUtil.getRColor(R.color.winery_red));
			tab3.setVisibility(View.VISIBLE);
			if (adapterother == null) { // 加载其它数据
				sendNet(tagother);
			}
		} else {
			winery_other_tv.setTextColor(AppUtil.getRColor(R.color.winery_grey));
			tab3.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Tab labels only move the pager; the page change listener then restyles the tabs and
		// loads data.
		switch (v.getId()) {
		case R.id.winery_red_tv:
			pager.setCurrentItem(0);
			break;
		case R.id.winery_white_tv:
			pager.setCurrentItem(1);
			break;
		case R.id.winery_other_tv:
			pager.setCurrentItem(2);
			break;
		case R.id.winey_simiar:
			// Opens the winery's own URL in the in-app browser only when one is present, matching
			// the visibility check in initView.
			if(wineDetailDataBean.getWinery_url()!=null&&!wineDetailDataBean.getWinery_url().equals("")){
				System.out.println("--------ssss---"+wineDetailDataBean.getLevel_url());
				Utility.openInnerBrowser(this, wineDetailDataBean.getWinery_url());
			}
			break;
		}
	}

}
