/*
 * Shows the current account's history of wine photo searches as a pull-to-refresh list. A header
 * card above the list holds a per-country pie chart, preference tags and counters. The data comes
 * from NorderioApi requests, whose replies arrive in onSuccess and onFailure keyed by a numeric
 * request code, together with the param given when the request was sent. A main-thread Handler
 * puts UI work in order: message 0 polls unfinished searches every two minutes, 4 builds the
 * header once country statistics arrive, 3 shows freshly matched photos one at a time, and 7 asks
 * for statistics again. Broadcasts from the camera, detail and collection screens, plus a "window"
 * action used by pull-down, trigger reloads or photo uploads; uploaded photos are searched, and
 * each result is put at the front of search_list, which the adapter shows at list position minus
 * itemClick.
 */
package com.norderio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.birbit.android.jobqueue.network.NetworkEventProvider;
import com.birbit.android.jobqueue.network.NetworkUtilImpl;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.adapter.FavSearchTagAdapter;
import com.norderio.adapter.MyNorderioWebAdapter;
import com.norderio.adapter.SearchResultSMRVAdapter;
import com.norderio.bean.AccountBean;
import com.norderio.bean.HotSearchWineListBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.MyHeartCountBean;
import com.norderio.bean.json.MyNorderioBean;
import com.norderio.bean.json.MyNorderioSearchBaen;
import com.norderio.bean.json.MyNorderioSearchMatchBean;
import com.norderio.bean.json.MyNorderioTimerBean;
import com.norderio.bean.json.MyNorderioTimerListBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.bean.json.SearchResultBean;
import com.norderio.bean.json.UploadImgBean;
import com.norderio.bean.json.UserNorderioSearchBean;
import com.norderio.bean.json.UserSearchHistoryStatisticsBean;
import com.norderio.bean.json.WineDetailCollectBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.bean.json.wine.UnReadMsgCountBean;
import com.norderio.http.FileApi;
import com.norderio.http.NorderioApi;
import com.norderio.support.imagetool.ImageTool;
import com.norderio.ui.base.BaseForTabActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.itemdecoration.GridSpacingItemDecoration;
import com.norderio.ui.itemdecoration.SearchResultItemDecoration;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ThreadPoolUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.likebamboo.imagechooser.ui.PhotoActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNorderioWebActivity extends BaseForTabActivity {
	/**
	 * Shows total_count through the allCountString format; it is set after a page load, after an
	 * update and after a delete.
	 */
	private TextView my_norderio_all_count;
	
	/**
	 * Injected by ViewUtils.inject in onCreate, so listeners and handler messages that touch it
	 * only work after that call. Its refreshable ListView carries the statistics header and the
	 * "all shown" footer.
	 */
	@ViewInject(R.id.my_norderio_list)
	public static PullToRefreshListView my_norderio_list;
	
	@ViewInject(R.id.rv_hot_search_list)
	private RecyclerView rv_hot_search_list;
	/**
	 * Rows behind the adapter, in display order. updataMykacha inserts new searches at the front,
	 * setMyNorderioList appends further pages, and norderioReloadCelar clears it before a full
	 * reload.
	 */
	private List<MyNorderioSearchBaen> search_list = new ArrayList<MyNorderioSearchBaen>();
	/**
	 * Registered in onCreate for the actions listed there and unregistered in onDestroy.
	 */
	private MyNorderioWebActivityReceiver webActivityReceiver = new MyNorderioWebActivityReceiver();
	private MyNorderioWebAdapter myNorderioWebAdapter;
	@ViewInject(R.id.header_count)
	private TextView headerCount;
	/**
	 * Total number of searches as reported by the server. It is compared with search_list.size()
	 * to decide whether more pages exist, raised by one for each newly matched photo and lowered
	 * by one for each delete.
	 */
	private int total_count;
	/**
	 * Nine thumbnail slots for photos being uploaded. A photo's slot index is also its upload tag,
	 * so slot i pairs with mapPath key "i".
	 */
	private ImageView[] iv;
	/**
	 * Count shown in the header strips, parsed from the server string by setheaderCountText. It is
	 * kept apart from total_count and passed to the statistics screen.
	 */
	private int counts = 0;
	/**
	 * Maps a thumbnail slot index, as a string, to the local path of a photo still being uploaded
	 * or searched. Entries are removed as each thumbnail animates away, and an empty map hides the
	 * progress hint.
	 */
	private Map<String, String> mapPath = new HashMap<String, String>();
	private MyNorderioSearchMatchBean myNorderioSearchMatchBean;
	@ViewInject(R.id.ll_hot_search_title)
	private LinearLayout ll_hot_search_title;
	/**
	 * Intent extra key for the ';'-separated matched wine ids handed to SearchResultActivity.
	 */
	public static final String WINEID_STR = "wineid_str";
	@ViewInject(R.id.my_norderio_more_tv)
	private TextView myNorderioMoreTv;
	@ViewInject(R.id.my_norderio_iv0)
	private ImageView norderioIv0;
	@ViewInject(R.id.my_norderio_iv1)
	private ImageView norderioIv1;
	@ViewInject(R.id.my_norderio_iv2)
	private ImageView norderioIv2;
	@ViewInject(R.id.my_norderio_iv3)
	private ImageView norderioIv3;
	@ViewInject(R.id.my_norderio_iv4)
	private ImageView norderioIv4;
	@ViewInject(R.id.my_norderio_iv5)
	private ImageView norderioIv5;
	@ViewInject(R.id.my_norderio_iv6)
	private ImageView norderioIv6;
	@ViewInject(R.id.my_norderio_iv7)
	private ImageView norderioIv7;
	@ViewInject(R.id.my_norderio_iv8)
	private ImageView norderioIv8;
	@ViewInject(R.id.my_norderio_count_linear)
	private LinearLayout myNorderioCountLinear;
	@ViewInject(R.id.cv_btn_goto_camera)
	private CardView cv_btn_goto_camera;
	@ViewInject(R.id.ll_search_list_default_page)
	private LinearLayout ll_search_list_default_page;
	@ViewInject(R.id.search_img)
	private ImageView search_img;
	private PieChart chart_norderio;
	private LinearLayout country_contenttext;
	private RecyclerView mRvMyFavoriteList;
	@ViewInject(R.id.my_norderio_more_reupload)
	private ImageView ivReupload;
	private TextView tv_search_count;
	private TextView tv_fav_tips;
	/**
	 * Two minutes, in milliseconds, between status polls of unfinished searches.
	 */
	private static final int timerDelay = 120000;
	private TextView my_heart_text;
	private TextView my_tall_text;
	@ViewInject(R.id.my_norderio_search_linear)
	private LinearLayout my_norderio_search_linear;
	private View headerView;
	private List<UserNorderioSearchBean.JsonData> countryData;
	private String allCountString;
	private int allcountrycount;
	private TextView tab_cellar_text;
	private CardView cv_btn_dr_service;
	private TextView tv_msg_count;
	/**
	 * Together with start it forms the first-page range "1,10" sent to sendMyNorderioList.
	 */
	private static final int pageSize = 10;
	private static final int start = 1;
	private NetworkUtilImpl networkUtil;
	/**
	 * Set in onDestroy so a poll message already taken from the queue sends no further request.
	 */
	private boolean mDestroyed;

	@ViewInject(R.id.my_norderio_zhiyi)
	private ImageView myNorderioZhiyi;
	/**
	 * When this is set, the next onResume broadcasts "window" to reload and then clears the flag.
	 */
	public static boolean SHOULDDOREFRESH = false;
	/**
	 * Pull-down only broadcasts "window", so the reload goes through the receiver. Pull-up asks
	 * for the next ten rows after those already loaded, for example "11,20" when 10 rows are
	 * present.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> RefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			sendBroadcast(new Intent("window"));
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			int size_cound = search_list.size();
			NorderioApi.sendMyNorderioList(MyNorderioWebActivity.this,(size_cound+1) + "," + (size_cound + 10), null);
		}
	};
	@ViewInject(R.id.my_norderio_strip)
	private TextView my_norderio_strip;
	/**
	 * Failed uploads waiting for retry, kept as comma-joined "path,slot" pairs such as
	 * "/a.jpg,0,/b.jpg,2". It is emptied when the retry button is tapped.
	 */
	private String picAndId = "";
	@ViewInject(R.id.relat_network_err)
	private RelativeLayout relat_network_err;
	@ViewInject(R.id.network_refresh)
	private Button network_refresh;
	/**
	 * True between onResume and onPause; only then does a shown unread banner hide itself after
	 * three seconds.
	 */
	private boolean isAbove;
	private TextView tvShowAll;
	/**
	 * Delay in milliseconds passed to onRefreshComplete along with the result text.
	 */
	private int refreshEndDelayTime = 500;
	private int vertorPosJia = 1;
	/**
	 * First-visible positions at which an automatic load-more has already fired, so scrolling back
	 * to the same spot does not request the same page twice. It is cleared on reload.
	 */
	private List<Integer> refreshList = new ArrayList<Integer>();
	@ViewInject(R.id.my_norderio_allstrip)
	private TextView my_norderio_allstrip;
	private List<UserSearchHistoryStatisticsBean.JsonDataBean> mFavList;//我的偏好
	@ViewInject(R.id.my_norderio_unRead)
	private TextView my_norderio_unRead;
	/**
	 * Number of list header views before the first search row. It is 1 without the statistics
	 * header and 2 once the 5003 reply has it added; list position minus this value gives the
	 * search_list index.
	 */
	private int itemClick = 1;
	public static boolean isCreate;
	/**
	 * Set when the search service answers APP_1_10087. While set, later upload and search replies
	 * are ignored; the simple-name reload broadcast clears it.
	 */
	boolean stopMoreSearch = false;
	/**
	 * detime is when the last matched photo was queued, aminTime is the delay before the next
	 * queued row is shown, and temp is the gap between the two. setMoreSearch uses them to keep
	 * insert animations apart.
	 */
	long detime = 0;// 记录当前加入时间
	long aminTime = 500;// 动画时间
	long temp = 0;
	boolean isopen = true;
	/**
	 * Matched search results, paired by index with the slot tags in tagList. Both queues are
	 * filled together and emptied together by message 3.
	 */
	private List<SearchResultBean> moreList = new ArrayList<SearchResultBean>();
	private List<Object> tagList = new ArrayList<Object>();
	//-----配置   饼状图
	private Typeface tf;
	/**
	 * Pie entries, rebuilt by setChart on each statistics reply.
	 */
	private ArrayList<Entry> yVals1;
	private String[] mParties = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	/**
	 * 计数器消息
	 */
	Handler handler = new Handler() {
		private AccountBean mAccountBean;

		// Runs on the main thread. Message codes: 0 poll, 1 end the refresh with the msg.obj text,
		// 2 hide the unread banner, 3 insert the next queued match, 4 build the header, 5 request
		// newly added searches, 6 drop the header, 7 request country statistics, 9 fill the
		// preference grid. Any other code reaches default and does nothing.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (mDestroyed) {
					break;
				}
				// Collects the ids of rows whose status is not "0", joined by ";": ids a and b
				// give "a;b;", which is trimmed to "a;b". The poll reply only applies entries that
				// come back with status "0".
				StringBuffer sbBuffer = new StringBuffer();
				for (int i = 0; i < search_list.size(); i++) {
					MyNorderioSearchBaen myNorderioSearchBean = search_list.get(i);
					String status = myNorderioSearchBean.getStatus();
					if (!status.equals("0")) {
						sbBuffer.append(myNorderioSearchBean.getSearch_id());
						sbBuffer.append(";");
					}
				}
				if (sbBuffer.toString().length() > 1) {
					String ids = sbBuffer.toString().substring(0,
							sbBuffer.length() - 1);
					// The false argument returns as param in the 2111 reply or failure, and that
					// callback schedules the next poll, so polling continues only through those
					// callbacks.
					NorderioApi.sendMyNorderioTimer(MyNorderioWebActivity.this, ids, false);
				} else {
					// No row is pending, so check again after another two minutes.
					handler.sendEmptyMessageDelayed(0, timerDelay);
				}
				break;
			case 1:
				// msg.obj holds the text shown as the refresh ends, set to the success or failure
				// string by the callbacks.
				my_norderio_list.onRefreshComplete(refreshEndDelayTime, msg.obj
						.toString());
				break;
			case 2:
				showUnRead(0, false);
				break;
			case 3:// 逐个添加替换列表中的照片
				// Takes the oldest queued match and its slot tag. The 1016 reply appends to both
				// queues together, so index 0 of each belongs to the same photo.
				if (moreList.size() > 0 && tagList.size() > 0) {
					SearchResultBean searchResultBean = moreList.get(0);
					Object tagObj = tagList.get(0);
					synchronized (searchResultBean) {
						moreSearch(tagObj, searchResultBean);
					}
					moreList.remove(0);
					tagList.remove(0);
				}
				break;
			case 4:// (第一个Header固定显示结构)
					my_norderio_search_linear.setVisibility(View.VISIBLE);
					my_norderio_search_linear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Taps on the search bar are ignored while the unread banner is
							// showing.
							if(my_norderio_unRead.getVisibility()==View.VISIBLE){
								return;
							}
							AppUtil.umengCustom(mActivityInstance, "10008");
							Intent intent = new Intent(MyNorderioWebActivity.this,ScreeningActivity.class);
							startActivity(intent);
						}
					});
					// A new header is inflated each time this message runs, but it is added below
					// only while the list holds at most one header, so repeated messages do not
					// stack headers.
					headerView = View.inflate(MyNorderioWebActivity.this, R.layout.activity_search_item, null);
					tab_cellar_text = (TextView) headerView.findViewById(R.id.tab_cellar_text);
					tv_search_count = (TextView) headerView.findViewById(R.id.tv_search_count);
					cv_btn_dr_service = (CardView) headerView.findViewById(R.id.cv_btn_dr_service);
					tv_msg_count = (TextView) headerView.findViewById(R.id.tv_msg_count);
					cv_btn_dr_service.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyNorderioWebActivity.this,QuerywordReunadActivity.class);
							startActivity(intent);
							AppUtil.umengCustom(mActivityInstance,"10012");
						}
					});
					tv_fav_tips = (TextView) headerView.findViewById(R.id.tv_fav_tips);
					my_heart_text = (TextView) headerView.findViewById(R.id.my_heart_text);
					my_tall_text = (TextView) headerView.findViewById(R.id.my_tall_text);
					chart_norderio = (PieChart) headerView.findViewById(R.id.chart_norderio);
					country_contenttext = (LinearLayout) headerView.findViewById(R.id.country_contenttext);
					mRvMyFavoriteList = (RecyclerView) headerView.findViewById(R.id.rv_my_favorite);
					// Preference tags are laid out in three columns with 8dp spacing that includes
					// the outer edges.
					mRvMyFavoriteList.setLayoutManager(new GridLayoutManager(mActivityInstance, 3));
					int spanCount = 3; // 3 columns
					int spacing = AppUtil.dip2px(mActivityInstance, 8);
					boolean includeEdge = true;
					GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spanCount, spacing,includeEdge);
					mRvMyFavoriteList.addItemDecoration(decoration);
					// Both calls read countryData and allcountrycount, which the 5003 reply sets
					// before sending this message.
					setChart(chart_norderio);
					addViews(country_contenttext,countryData);
					headerView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppUtil.umengCustom(mActivityInstance, "10011");
							Intent intent = new Intent(MyNorderioWebActivity.this,
									SearchStatisticsNorderioActivity.class);
							// Hands the header count to the statistics screen.
							intent.putExtra("COUNT", counts);
							startActivity(intent);
						}
					});
					if(my_norderio_list.getRefreshableView().getHeaderViewsCount()<=1)//头View
						my_norderio_list.getRefreshableView().addHeaderView(headerView);
				break;
			case 5:
				// Sends the current total_count as the argument of an update request; the 2108
				// reply puts whatever it returns at the front of the list.
				NorderioApi.sendMyNorderioUpdate(MyNorderioWebActivity.this, total_count + "",null);
				break;
			case 6: //加载的数据为空
					// No statistics to show: hide the search bar, remove the header and set the
					// row offset back to 1.
					my_norderio_search_linear.setVisibility(View.GONE);
					itemClick = 1;
					if(headerView!=null)
						my_norderio_list.getRefreshableView().removeHeaderView(headerView);
				break;
			case 7: // 头部更新获取
				// The account is read when the message runs; with no account, no statistics
				// request goes out.
				mAccountBean = NordeRioApplication.getInstance().getAccountBean();
				if (mAccountBean != null) {
					NorderioApi.sendScreeningStatstics(MyNorderioWebActivity.this,
							mAccountBean.getUserId(), "country", "", "", "",
							"", "", "", "", "", "", 10,0);
				}
				break;
			case 9:
				// mFavList is set by the 55002001 reply just before this message is queued.
				initFavoriteList(mFavList); // 我的偏好
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_norderio_web);
		ViewUtils.inject(this);
		EventBus.getDefault().register(this);
		((TextView) findViewById(R.id.title)).setText(R.string.tab_my_norderio_new);
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		// Listens for this class's full and simple names, the camera, detail and collection
		// screens, and "window"; the receiver maps each action to a different refresh.
		IntentFilter iFilterFilter = new IntentFilter(
				MyNorderioWebActivity.class.getName());
		iFilterFilter.addAction(MyNorderioWebActivity.class.getSimpleName());
		iFilterFilter.addAction(ViewPageCameraActivity.class.getName());
		iFilterFilter.addAction(WineDetailActivity.class.getName());
		iFilterFilter.addAction(CellarCollectActivity.class.getName());
		iFilterFilter.addAction("window");
		registerReceiver(webActivityReceiver, iFilterFilter);
		initView();
		AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
		String userId  = "";
		if(accountBean!=null){
			userId = accountBean.getUserId();
		}
       // When offline, show the error panel and skip both requests. The "one" tag marks the first
       // page load, which onSuccess treats as an append.
       if(!Utility.isConnected(this)){
		  relat_network_err.setVisibility(View.VISIBLE);
	   }else{
		  showProgressDialog(R.string.loadings);
		  NorderioApi.sendScreeningStatstics(MyNorderioWebActivity.this,userId,"country", "", "", "", "", "", "", "", "", "", 10,0);
		  NorderioApi.sendMyNorderioList(MyNorderioWebActivity.this, start + "," + pageSize, "one");
	   }
       final String finalUserId = userId;
       // Retries with the "reload" tag, so the 2107 reply clears search_list before adding page
       // one.
       network_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utility.isConnected(MyNorderioWebActivity.this)) {
					relat_network_err.setVisibility(View.GONE);
					showProgressDialog(R.string.loadings);
					NorderioApi.sendMyNorderioList(MyNorderioWebActivity.this, start + "," + pageSize, "reload");
					NorderioApi.sendScreeningStatstics(MyNorderioWebActivity.this, finalUserId, "country","", "", "", "", "", "", "", "", "", 10, 0);
				}
			}
		});
		networkUtil = new NetworkUtilImpl(mActivityInstance);
		networkUtil.setListener(new NetworkEventProvider.Listener() {
			@Override
			public void onNetworkChange(int state) {
				// When connectivity returns while the retry button is visible, the click is posted
				// to the UI thread. The error panel is checked again there, so a retry already
				// done is not repeated.
				if (Utility.isConnected(MyNorderioWebActivity.this)
						&& network_refresh.getVisibility() == View.VISIBLE) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (relat_network_err.getVisibility() == View.VISIBLE) {
								network_refresh.performClick();
							}
						}
					});
				}
			}
		});
		// Slot order matches the path order in the camera broadcast and the index tags used by
		// uploads.
		iv = new ImageView[]{norderioIv0, norderioIv1, norderioIv2, norderioIv3, norderioIv4, norderioIv5, norderioIv6, norderioIv7, norderioIv8};
		isCreate = true;
	}
	/**
	 * Wires the list's refresh, tap, long-press and scroll handlers, then starts the two-minute
	 * status polling.
	 */
	private void initView() {
		allCountString = getString(R.string.cellar_collect_all_count);
		my_norderio_all_count = (TextView) findViewById(R.id.my_norderio_all_count);
		my_norderio_list.setOnRefreshListener(RefreshListener);
		my_norderio_list.setMode(PullToRefreshBase.Mode.BOTH);
		// Later changes to search_list reach the adapter through setSearch_list followed by
		// notifyDataSetChanged.
		myNorderioWebAdapter = new MyNorderioWebAdapter(this, search_list,imageLoader, options);
		my_norderio_list.setAdapter(myNorderioWebAdapter);
		my_norderio_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The "all shown" footer is a plain TextView, so tapping it is ignored.
				if(view instanceof TextView){
					return;
				}
				// Subtracts the header offset: with the statistics header present, list position 2
				// is search_list index 0.
				MyNorderioSearchBaen myNorderioSearchBaen = search_list.get(position-itemClick);
				final List<MyNorderioSearchMatchBean> match = myNorderioSearchBaen.getMatch();
				Intent intent  = new Intent();
				// No matched wine and status "1": guests (login type -1) go to login, everyone
				// else goes to the retry screen with the original image and search id.
				if (myNorderioSearchBaen.getMatch_wineId().equals("") && myNorderioSearchBaen.getStatus().equals("1")) {
					if(NordeRioApplication.getInstance().getAccountBean().getLoginType()==-1){
						intent.setClass(MyNorderioWebActivity.this, LoginActivity.class);
						startActivity(intent);
					}else {
						String search_id = myNorderioSearchBaen.getSearch_id();
						Intent intent_no =
								SearchNoResultAndRetryActivity.createIntent(mActivityInstance, myNorderioSearchBaen.getReq_str(),
										"未能自动识别", SearchNoResultAndRetryActivity.CONTENT_HAS_JOINED_THE_QUEUE, myNorderioSearchBaen.getRanking(), search_id, "type_result");
						startActivity(intent_no);
					}
				} else if (myNorderioSearchBaen.getMatch_wineId().equals("")&& myNorderioSearchBaen.getStatus().equals("0")) {
					AppUtil.openWebView(MyNorderioWebActivity.this,"14");
					norderioSetReadCheck(myNorderioSearchBaen);

				} else if (myNorderioSearchBaen.getMatch_wineId().equals("")&& myNorderioSearchBaen.getStatus().equals("2")) {

				} else if (!myNorderioSearchBaen.getMatch_wineId().equals("")) {
					// A single match with no ';' in the id string opens the wine detail directly.
					// Anything else opens the result list with all ids.
					int from_id = myNorderioSearchBaen.getMatch_wineId().indexOf(";");
					if (match.size() == 1 && from_id == -1) {
						MyNorderioWebActivity.startWineDetailActivity(mActivityInstance, match.get(0),myNorderioSearchBaen);
						getBaseLoggerBean().setOp_event("查看商品详情").send(mActivityInstance);
						norderioSetReadCheck(myNorderioSearchBaen);
					} else {
						intent.setClass(MyNorderioWebActivity.this, SearchResultActivity.class);
						intent.putExtra("Caller", MyNorderioWebActivity.class.getSimpleName());
						intent.putExtra("image_path", myNorderioSearchBaen.getReq_str());
						intent.putExtra(WINEID_STR, myNorderioSearchBaen.getMatch_wineId());
						intent.putExtra("result_first",true);
						// match may be empty here; get(0) then throws, and the year extra is
						// simply left out.
						try {
							intent.putExtra("result_first_year", match.get(0).getYear());
						} catch (Exception e) {
							e.printStackTrace();
						}
						intent.putExtra("result_search_id",myNorderioSearchBaen.getSearch_id());
						startActivity(intent);
					}
				}
			}
		});
		my_norderio_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int arg2,long id) {
				// The footer gets no delete menu; other rows get a list dialog whose first entry
				// deletes the row.
				if(view instanceof TextView){
					return false;
				}
				CustomDialog.Builder build = new CustomDialog.Builder(MyNorderioWebActivity.this);
				build.setShowListLayout(MyNorderioWebActivity.this.getResources().getStringArray(R.array.cellar_collect_user));
				build.setListback(new CustomDialog.Builder.listback() {
					@Override
					public void onClick(CustomDialog dialog, int select) {
						if (select == 0) {
							// Uses the same header offset as the tap handler. pos travels as the
							// request param so the 2109 reply knows which row to drop.
							int pos = arg2 - itemClick;
							MyNorderioSearchBaen searchBaen = search_list.get(pos);
							String group_id = searchBaen.getGroup_id();
							String search_id = searchBaen.getSearch_id();
							NorderioApi.sendMyNorderioDelete(MyNorderioWebActivity.this, group_id,search_id, pos);
							showProgressDialog(R.string.deleteing);
						}
						dialog.dismiss();
					}
				});
				build.create().show();
				return true;
			}
		});
		my_norderio_list.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int position, int visibleItemCount,
					int totalItemCount) {
				int pos = position;
				// The floating strips appear only once the first search row has scrolled under the
				// headers.
				if(position <= itemClick-1){
					my_norderio_strip.setVisibility(View.GONE);
					my_norderio_allstrip.setVisibility(View.GONE);
				}else{
					my_norderio_strip.setVisibility(View.VISIBLE);
					my_norderio_allstrip.setVisibility(View.VISIBLE);
				}
				if(search_list.size()>0){
					System.out.println("err arg1 : " + position +" , vertorPosJia : " + vertorPosJia);
					// Maps the first visible position to a row. Positions above 1 subtract
					// itemClick, position 1 maps to 0, and position 0 stays 0; with itemClick 2,
					// position 5 gives index 3.
					if(pos > 1){
						pos = pos - itemClick;
					}else if(pos > 0){
						pos = pos - 1;
					}
					MyNorderioSearchBaen myNorderioSearchBaen = search_list.get(pos);
					// The strip shows the visible row's time label followed by its formatted
					// count, rendered as HTML.
					String countStr = String.format(AppUtil.getRString(R.string.showtime_count), String.format(AppUtil.getRString(R.string.showtime_count2), myNorderioSearchBaen.getCurtimeCount()));
					my_norderio_strip.setText(Html.fromHtml(myNorderioSearchBaen.getShowTime()+ countStr));
				}
				// When the first visible position is seven below the adapter count, for example 13
				// of 20, the next page loads by starting a pull-from-end refresh. This is skipped
				// once everything is loaded, because the mode is then PULL_FROM_START. The mode is
				// switched to PULL_FROM_END only for the setRefreshing call and then restored to
				// BOTH.
				if (myNorderioWebAdapter.getCount() -7 == position) {
					if(!refreshList.contains(position)&& my_norderio_list.getMode() != PullToRefreshBase.Mode.PULL_FROM_START){
						my_norderio_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						my_norderio_list.setRefreshing(false,PullToRefreshBase.Mode.PULL_FROM_END);
						refreshList.add(position);
						my_norderio_list.setMode(PullToRefreshBase.Mode.BOTH);
					}
				}
				// Scrolling away from the top dismisses the unread banner.
				if (position >= 1) {
					showUnRead(0, false);
				}
			}
		});
		// Starts the status polling; each later poll is scheduled by the 2111 callbacks.
		handler.sendEmptyMessageDelayed(0, timerDelay);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AppMessageEvent event) {
		switch (event) {
		case REFRESH_UNREAD_MSG:
			UnReadMsgCountBean unReadMsgCountBean = event.getUnReadMsgCountBean();
			if (unReadMsgCountBean != null) {
				UnReadMsgCountBean.UnreadMsglistBean unreadMsglistBean = unReadMsgCountBean.getUnread_msglist();
				if (unreadMsglistBean != null) {
					initTabMsgCount(unreadMsglistBean.getSearch(), tv_msg_count);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A count above zero is shown through count99Plus; zero or less hides the badge.
	 */
	private void initTabMsgCount(int unreadCount, TextView countView) {
		if (countView != null) {
			if (unreadCount > 0) {
				countView.setVisibility(View.VISIBLE);
				countView.setText(AppUtil.count99Plus(String.valueOf(unreadCount)));
			} else {
				countView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the wine detail intent for one match. The search id is passed unless the row's state
	 * is "6" or "3"; the match year and the request image always go along.
	 */
	public static void startWineDetailActivity(Context context,MyNorderioSearchMatchBean match,MyNorderioSearchBaen myNorderioSearchBaen){
		Intent intent = new Intent();
		WineSimpleDataBean wineData = new WineSimpleDataBean(match.getWine_id(), match.getSign(), match.getYear());
		intent.putExtra("activity_name", MyNorderioWebActivity.class.getName());
		WineDetailActivity.setIntentClass(context, intent, wineData);
		if(!"6".equals(myNorderioSearchBaen.getState()) && !"3".equals(myNorderioSearchBaen.getState())){
			intent.putExtra("result_search_id",myNorderioSearchBaen.getSearch_id());
		}
		intent.putExtra("result_first",true);
		intent.putExtra("result_first_year",match.getYear());
		intent.putExtra(PersonalityLabelActivity.EXTRA_IMGURL, myNorderioSearchBaen.getReq_str());
		context.startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDestroyed = true;
		handler.removeCallbacksAndMessages(null);
		if (networkUtil != null) {
			networkUtil.setListener(null);
		}
		unregisterReceiver(webActivityReceiver);
		EventBus.getDefault().unregister(this);
	}

	class MyNorderioWebActivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String recieverString = intent.getAction();
			if (recieverString.equals(MyNorderioWebActivity.class.getName())) {
				handler.sendEmptyMessageDelayed(5, 2000);
			} else if (recieverString.equals(MyNorderioWebActivity.class
					.getSimpleName())) {
				// State is cleared first because the following request carries a null param, which
				// onSuccess appends to search_list.
				norderioReloadCelar();
				NorderioApi.sendMyNorderioList(MyNorderioWebActivity.this, start
						+ "," + pageSize, null);
				handler.sendEmptyMessageDelayed(7, 2000);
				// A fresh load lets upload and search replies be handled again.
				stopMoreSearch = false;
			} else if (recieverString.equals(ViewPageCameraActivity.class.getName())) {
				// Each photo path i gets thumbnail slot i, a mapPath entry "i" and its own upload.
				mapPath.clear();
				ArrayList<String> branchImg_url = intent.getStringArrayListExtra(PhotoActivity.EXTRA_PATH); // 更新照片
				for (int i = 0; i < branchImg_url.size(); i++) {
					String photoPath = branchImg_url.get(i);
					imageLoader.displayImage("file://"+ photoPath, iv[i]);
					iv[i].setVisibility(View.VISIBLE);
					if (myNorderioMoreTv.getVisibility() == View.GONE) {
						myNorderioMoreTv.setVisibility(View.VISIBLE);
					}
					mapPath.put(i + "", photoPath);
					upLoadImg(photoPath,i);
				}
			} else if (recieverString.equals("window")) {
				NorderioApi.sendMyNorderioList(MyNorderioWebActivity.this, start + "," + pageSize, "reload");
				MainTabhostActivity.mActivityInstance.refreshAllMsgCount();
				handler.sendEmptyMessageDelayed(7, 2000);
			} else if(recieverString.equals(WineDetailActivity.class.getName())) {
				handler.sendEmptyMessageDelayed(8, 500);
			} else if (recieverString.equals(CellarCollectActivity.class.getName())) {
					handler.sendEmptyMessageDelayed(8, 500);
			}
		}
	}

	private String getShareUrl() {
		return myNorderioSearchMatchBean.getShareUrl();
	}
	@Override
	public void onFailure(HttpException error, String msg, final int code, final Object param,String desc, String userMsg) {
		super.onFailure(error, msg, code, param, desc, userMsg);
		switch (code) {
		case 1015:
			 // For uploads the param is "slot,groupId", so its first field is the slot whose path
			 // is kept for retry.
			 String i = param.toString().split(",")[0];
			 myNorderioMoreTv.setText(AppUtil.getRString(R.string.mykacha_more_reupload_hint));
			 ivReupload.setVisibility(View.VISIBLE); 
			 if(picAndId == ""){
			 picAndId += mapPath.get(i)+","+i;
			 }else {
				 picAndId += ","+mapPath.get(i)+","+i;
			 }
			 ivReupload.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Walks the pairs two at a time: "/a.jpg,0,/b.jpg,2" re-uploads /a.jpg into
					// slot 0 and /b.jpg into slot 2, after which the hint text is restored.
					String[] arr = picAndId.split(",");
					 for (int j = 0; j < arr.length; j++) {
						 upLoadImg(arr[j],Integer.valueOf(arr[j+1]));
						 j+=1;
					}
					 ivReupload.setVisibility(View.GONE);
					 myNorderioMoreTv.setText(AppUtil.getRString(R.string.mykacha_more_upload_hint));
					 picAndId = "";
				}
			});
			 break;
		case 1016:
				 // A failed search still removes its thumbnail, so the hint disappears once every
				 // slot is done.
				 setIvVisililty(param);
			break;
		case 2107:
			// A failed pull-down reload ends the refresh with the failure text after 300 ms; any
			// other page load shows the error dialog.
			if (param != null && "reload".equals(param.toString())) {//下拉刷新数据
				Message message = new Message();
				message.obj = "刷新失败";
				message.what = 1;
				handler.sendMessageDelayed(message, 300);
			} else{//更多数据
				showErrCodeDesDialog(error, code, desc, userMsg);
				my_norderio_list.onRefreshComplete();
			}
			break;
		case 2108:
			showErrCodeDesDialog(error, code, desc, userMsg);
			my_norderio_list.onRefreshComplete();
			break;
		case 2109:
			showErrCodeDesDialog(error, code, desc, userMsg);
			break;
		case 2111:
			// param is the Boolean given to sendMyNorderioTimer. True ends a refresh with failure
			// text; false resumes polling after two minutes.
			boolean flag = (Boolean) param;
			if(flag){
				Message message = new Message();
				message.obj = "刷新失败";
				message.what = 1;
				handler.sendMessageDelayed(message, 300);
			}else {
				handler.sendEmptyMessageDelayed(0, timerDelay);
			}
		}
	}
	
	@Override
	public void onSuccess(Object object, final int code, final Object param) {
		super.onSuccess(object, code, param);
		switch (code) {
		case 2107:
			dismissProgressDialog();
			 MyNorderioBean myNorderioBean = (MyNorderioBean) object;
			 if(myNorderioBean.getResult().getAccept().equals("1")){
				 if(param != null && "reload".equals(param.toString())){//下拉刷新数据
					 norderioReloadCelar();
					 Message message = new Message();
					 message.obj = "刷新成功";
					 message.what = 1;
					 handler.sendMessageDelayed(message, 300);
				 }else if(param != null){//首次进入
				 }
				 // A reload has already cleared the list, so every branch appends the page to
				 // search_list. The flag only decides whether setMyNorderioList ends the refresh
				 // itself, because a reload ends it through message 1.
				 boolean isAddAll = param == null || !"reload".equals(param.toString());
				 setMyNorderioList(myNorderioBean,isAddAll);
				 setheaderCountText(myNorderioBean.getTotal_count());//显示条数
			 }else{
				 // On a rejected load, a null param reports the result code and a reload ends with
				 // failure text. The first load, tagged "one", gets no handling here.
				 if(param == null){
					 handleResultCode(myNorderioBean.getResult(), R.string.fail);
					 my_norderio_list.onRefreshComplete();
				 }else{
					 if (param != null && "reload".equals(param.toString())) {//下拉刷新数据
						 Message message = new Message();
						 message.obj = "刷新失败";
						 message.what = 1;
						 handler.sendMessageDelayed(message, 300);
					 }
				 }
			 }
			break;
		case 2108:
			MyNorderioBean updateNorderioBean = (MyNorderioBean) object;
			if(updateNorderioBean.getResult().getAccept().equals("1")){
				 // New searches go to the front, and statistics are requested again after 2 s.
				 setMykachaUpdate(updateNorderioBean);
				 setheaderCountText(updateNorderioBean.getTotal_count());//显示条数
				 handler.sendEmptyMessageDelayed(7, 2000);
			}else{
				my_norderio_list.onRefreshComplete();
			}
			break;
		case 2109:
		  dismissProgressDialog();
		  BaseApiBean baseBean = (BaseApiBean) object;
		  if("1".equals(baseBean.getResult().getAccept())){
				// param is the index sent with the delete. The strip is redrawn with that row's
				// count minus one before the row is removed.
				Integer pos = Integer.valueOf(param.toString());
				 MyNorderioSearchBaen myNorderioSearchBaen = search_list.get(pos);
				 String countStr = String.format(AppUtil.getRString(R.string.showtime_count), String.format(AppUtil.getRString(R.string.showtime_count2), (Integer.valueOf(myNorderioSearchBaen.getCurtimeCount())-1)+""));
				 my_norderio_strip.setText(Html.fromHtml(myNorderioSearchBaen.getShowTime()+ countStr));
				 String stime = myNorderioSearchBaen.getStime();
				search_list.remove(pos.intValue());
				myNorderioWebAdapter.setSearch_list(search_list,stime,-1);
				myNorderioWebAdapter.notifyDataSetChanged(true);
				total_count -= 1;
				my_norderio_all_count.setText(String.format(allCountString, total_count));
				if (total_count == 0) {
					isVisibility(false);
				} else {
					isVisibility(true);
				}
				// counts only drops while it stays above zero; at 1 the header count is hidden
				// instead.
				if (counts -1 > 0) {
					setheaderCountText(--counts+"");
				} else {
					headerCount.setVisibility(View.GONE);
				}
				handler.sendEmptyMessageDelayed(7, 2000);
			}else{
				ToastUtils.show(MyNorderioWebActivity.this, R.string.deletefail);
			}
			break;
		case 1015:
			if(stopMoreSearch) return;
			UploadImgBean imgBean = (UploadImgBean) object;
			// param is "slot,groupId". On success the search request passes the group id and uses
			// the slot as its tag; on rejection the photo in the same slot is uploaded again.
			String[] arr = param.toString().split(",");
			String imgIndex = arr[0];
			if (imgBean.getResult().getAccept().equals("1")) {
				NorderioApi.searchWineResult(MyNorderioWebActivity.this,
						imgBean.getSearch_id(), "wine", "", "ch", arr[1],
						imgBean.getImg_url(), imgIndex);
			} else {// 上传失败,再次上传
				upLoadImg(mapPath.get(imgIndex), Integer.valueOf(imgIndex));
			}
			break;
		case 1016:
			if(stopMoreSearch)
				return;
			SearchResultBean searchResultBean = (SearchResultBean) object;
			if (searchResultBean != null) {
				if (searchResultBean.getResult().getAccept().equals("1")) {
					// Queues the match with its slot tag and schedules its display through
					// setMoreSearch.
					moreList.add(searchResultBean);
					tagList.add(param);
					synchronized (this){
						setMoreSearch();
					}
				} else {
					// APP_1_10087 stops all further photo handling and hides every thumbnail and
					// the hint.
					if (searchResultBean.getResult().getCode().equals("APP_1_10087")) {
						stopMoreSearch = true;
						for (int j = 0; j < iv.length; j++) {
							iv[j].setVisibility(View.GONE);
						}
						myNorderioMoreTv.setVisibility(View.GONE);
					}
					handleResultCode(searchResultBean.getResult());
				}
				// While the statistics header is hidden, statistics are requested again after 2 s
				// so the header can appear.
				if(my_norderio_search_linear.getVisibility() == View.GONE){ //来了第一数据
					handler.sendEmptyMessageDelayed(7, 2000);
				}
			}
			break;
		case 1093:
			MyHeartCountBean myHeartCountBean = (MyHeartCountBean) object;
			if (myHeartCountBean != null) {
				my_heart_text.setText(getResources().getString(R.string.my_heart)+ " " + myHeartCountBean.getNumList().getPraiseCount());
				my_tall_text.setText(getResources().getString(R.string.my_tall)+ " " + myHeartCountBean.getNumList().getEvalCount());
			}
			break;
		case 1049:
			WineDetailCollectBean cellarData = (WineDetailCollectBean) object;
			if (cellarData!=null) {
				tab_cellar_text.setText(getResources().getString(R.string.tab_cellar)+ " " + cellarData.getCellar().size());
			}
			break;
		case 5003:
			UserNorderioSearchBean userNorderioSearchBean = (UserNorderioSearchBean) object;
		    if(userNorderioSearchBean.isSuccess()){
		    	// Non-empty data: the first reply builds the header, later ones redraw the chart
		    	// and legend in place. Empty data removes the header.
		    	if(userNorderioSearchBean.getJsonData().size()>0) {
					countryData = userNorderioSearchBean.getJsonData();
					allcountrycount = userNorderioSearchBean.getAllcount();
					if(my_norderio_list.getRefreshableView().getHeaderViewsCount() <=1){
						my_norderio_search_linear.setVisibility(View.VISIBLE);
						handler.sendEmptyMessage(4);
						// Rows now start below two headers.
						itemClick = 2;
						handler.sendEmptyMessageDelayed(8,1000);
					}else{
						// Old legend rows are removed before addViews adds the new ones.
						country_contenttext.removeAllViews();
						setChart(chart_norderio);
						addViews(country_contenttext,countryData);
						handler.sendEmptyMessageDelayed(8,500);
					}
				}else {
		    		handler.sendEmptyMessage(6);
				}
		    }
			break;
			case 2111:
			 MyNorderioTimerBean norderioTimerBean = (MyNorderioTimerBean) object;
			 if(norderioTimerBean!=null && "1".equals(norderioTimerBean.getResult().getAccept())){
					List<MyNorderioTimerListBean> statusBeanList = norderioTimerBean.getStatus_list();
					int up_count = 0;
					// For each returned status "0", the row with the same search id takes the
					// server's first match and fields. A row holding exactly one match has it
					// replaced; otherwise the new match is appended.
					for (int j = 0; j < statusBeanList.size(); j++) {
						final MyNorderioTimerListBean norderioStatusBean = statusBeanList.get(j);
						if(norderioStatusBean != null && norderioStatusBean.getStatus() != null && norderioStatusBean.getStatus().equals("0")){
							for (int i = 0; i < search_list.size(); i++) {
								final MyNorderioSearchBaen myNorderioSearchBaen = search_list.get(i);
								if(myNorderioSearchBaen.getSearch_id().equals(norderioStatusBean.getSearch_id())){
									List<MyNorderioSearchMatchBean> searchCurList = myNorderioSearchBaen.getMatch();
									List<MyNorderioSearchMatchBean> searchList = norderioStatusBean.getMatch();
									if(searchList.size() > 0){
										MyNorderioSearchMatchBean mykachaStatus1 = searchList.get(0);
										if(searchCurList.size() == 1){
											searchCurList.clear();
										}
										searchCurList.add(mykachaStatus1);
									}
									myNorderioSearchBaen.setMatch_wineId(norderioStatusBean.getMatch_wineId());
									myNorderioSearchBaen.setTitle(norderioStatusBean.getTitle());
									myNorderioSearchBaen.setNotes(norderioStatusBean.getNotes());
									myNorderioSearchBaen.setStatus(norderioStatusBean.getStatus());
									myNorderioSearchBaen.setState(norderioStatusBean.getState());
									myNorderioSearchBaen.setSend_url(norderioStatusBean.getSend_url());
									myNorderioSearchBaen.setSend_url_desc(norderioStatusBean.getSend_url_desc());
									myNorderioSearchBaen.setRead_check(norderioStatusBean.getRead_check());
									myNorderioWebAdapter.setSearch_list(search_list, null, 0);
									myNorderioWebAdapter.notifyDataSetChanged(false);
									up_count += 1;
								}
							}
						}
					}
					// Announces how many rows changed.
					if(up_count != 0){
						showUnRead(up_count, true);
					}
			 }
			// param true ends a refresh with success text; false schedules the next poll in two
			// minutes.
			if((Boolean) param){
				Message message = new Message();
				message.obj = "刷新成功";
				message.what = 1;
				handler.sendMessageDelayed(message, 300);
			}else{
				handler.sendEmptyMessageDelayed(0, timerDelay);
			}
			break;

		case 55002001:
			UserSearchHistoryStatisticsBean userSearchHistoryStatisticsBean = (UserSearchHistoryStatisticsBean) object;
			if (userSearchHistoryStatisticsBean != null && userSearchHistoryStatisticsBean.getStatus() == 0) {
				// The preference grid is in the header and is filled 200 ms later by message 9.
				mFavList = userSearchHistoryStatisticsBean.getJsonData();
				 handler.sendEmptyMessageDelayed(9,200);
			}
			break;

			case 55002004:
				final HotSearchWineListBean hotSearchWineListBean = (HotSearchWineListBean) object;
				if (hotSearchWineListBean != null) {
					final List<SearchResultBaseBean> jsonData = hotSearchWineListBean.getJsonData();
					// Only a successful, non-empty reply fills the hot list shown on the empty
					// page; otherwise its title is hidden and the status is handled.
					if (hotSearchWineListBean.isSuccess() && !ListUtils.isEmpty(jsonData)) {
						ll_hot_search_title.setVisibility(View.VISIBLE);
						rv_hot_search_list.setLayoutManager(new LinearLayoutManager(mActivityInstance));
						int margin_bottom = AppUtil.dip2px(mActivityInstance, 6);
						rv_hot_search_list.addItemDecoration(new SearchResultItemDecoration(margin_bottom));
						SearchResultSMRVAdapter adapter = new SearchResultSMRVAdapter(jsonData, imageLoader, options, mActivityInstance);
						rv_hot_search_list.setAdapter(adapter);
					} else {
						ll_hot_search_title.setVisibility(View.GONE);
						handleResultStatus(hotSearchWineListBean);
					}
				}
				break;
		}
	}

	/**
	 * Does nothing until message 4 has created the header grid. Otherwise it shows the tip and
	 * sets a new adapter over list, with nested scrolling off so the grid does not scroll inside
	 * the list.
	 */
	private void initFavoriteList(List<UserSearchHistoryStatisticsBean.JsonDataBean> list) {
		if (mRvMyFavoriteList != null) {
			tv_fav_tips.setVisibility(View.VISIBLE);
			FavSearchTagAdapter adapter =new  FavSearchTagAdapter(mActivityInstance, list);
			mRvMyFavoriteList.setAdapter(adapter);
			mRvMyFavoriteList.setNestedScrollingEnabled(false);

		}
	}

	/**
	 * Spaces out queued inserts. If the last one was queued at least aminTime ago, show this one
	 * after 300 ms and reset the delay to 500. Otherwise the delay grows by the shortfall: with
	 * aminTime 500 and a gap of 200, it becomes 800. detime starts at 0, so the first gap is
	 * always large.
	 */
	public synchronized void setMoreSearch() {
		temp = System.currentTimeMillis() - detime;
		if (temp >= aminTime) {
			handler.sendEmptyMessageDelayed(3, 300);
			aminTime = 500;
		} else {
			aminTime += aminTime - temp;
			handler.sendEmptyMessageDelayed(3, aminTime);
		}
		detime = System.currentTimeMillis();
	}

	/**
	 * Runs from message 3. It counts one more search before updataMykacha, which reads total_count
	 * for the empty-page check, then puts the result's rows at the front, turns on the adapter's
	 * insert animation, animates the slot's thumbnail away and refreshes the header count.
	 */
	public synchronized void moreSearch(final Object param, SearchResultBean searchResultBean) {
		total_count += 1;
		updataMykacha(searchResultBean.getSearch_list());
		myNorderioWebAdapter.setIsPlayerAmni(true);
		setIvVisililty(param);
		setheaderCountText(total_count + "");
	}

	/**
	 * Blank strings are ignored, and non-numeric ones are caught and logged, leaving counts
	 * unchanged.
	 */
	private void setheaderCountText(String count) {
		try {
			if (!StringUtils.isBlank(count)) {
				counts = Integer.valueOf(count);
				my_norderio_allstrip.setText(String.format(AppUtil.getRString(R.string.title_count), counts));
				myNorderioWebAdapter.setMyNorderioAllCount(count);
				if(tv_search_count != null){
					tv_search_count.setText(String.format(AppUtil.getRString(R.string.all_count), counts));
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * param is the slot index as a string; a null param does nothing.
	 */
	private void setIvVisililty(final Object param) {
		if (param == null) {
			return;
		}
		final String moreId = param.toString();
		mapPath.remove(moreId);
		AnimationSet set = new AnimationSet(true);// 平移动画
		// The thumbnail slides down by its own height while fading out over 850 ms. Fill-after is
		// off, so onAnimationEnd hides the view.
		Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,TranslateAnimation.RELATIVE_TO_SELF, 0f,TranslateAnimation.RELATIVE_TO_SELF, 0f,TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		set.addAnimation(translateAnimation);
		Animation alphaAnimation = new AlphaAnimation(1.0f, 0f);// 渐变动画
		set.addAnimation(alphaAnimation);
		set.setDuration(850);
		set.setFillAfter(false);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv[Integer.valueOf(moreId)].setVisibility(View.GONE);
			}
		});
		iv[Integer.valueOf(moreId)].startAnimation(set);
		// Last pending photo gone: hide the hint and reset the spacing delay.
		if (mapPath.size() == 0) {
			myNorderioMoreTv.setVisibility(View.GONE);
			aminTime = 500;
		}
	}

	/**
	 * With isStartToBottom, the banner slides in with the count, shows the main tab badge, and
	 * hides itself after 3 s if the activity is in front. Without it, a visible banner slides out,
	 * the badge is hidden and a pending hide is cancelled.
	 */
	private void showUnRead(final int unCount, boolean isStartToBottom) {
		if (isStartToBottom) {
			my_norderio_unRead.setText(String.format(AppUtil.getRString(R.string.mykacha_unread), unCount + ""));
			my_norderio_unRead.startAnimation(AppUtil.getTranslateAnimation(0f, 0,-1, 0, 500));
			my_norderio_unRead.setVisibility(View.VISIBLE);
			my_norderio_unRead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MyNorderioWebActivity.this,QuerywordReunadActivity.class);
					startActivity(intent);
					AppUtil.umengCustom(mActivityInstance,"10013");
				}
			});
			MainTabhostActivity.myNorderioUnRead.setVisibility(View.VISIBLE);
			if (isAbove) {
				handler.sendEmptyMessageDelayed(2, 3000);
			}
		} else {
			if (my_norderio_unRead.getVisibility() == View.GONE) {
				return;
			}
			my_norderio_unRead.startAnimation(AppUtil.getTranslateAnimation(0f, 0,0, -1, 500));
			my_norderio_unRead.setVisibility(View.GONE);
			MainTabhostActivity.myNorderioUnRead.setVisibility(View.GONE);
			handler.removeMessages(2);
		}
	}

	/**
	 * Shows the history variant of the unread banner, which opens the same screen and hides itself
	 * after 6 s.
	 */
	private void showHistoryUnRead(int unCount) {
		my_norderio_unRead.setText(String.format(AppUtil.getRString(R.string.mykacha_history_unread), unCount + ""));
		my_norderio_unRead.startAnimation(AppUtil.getTranslateAnimation(0f, 0,-1, 0, 500));
		my_norderio_unRead.setVisibility(View.VISIBLE);
		my_norderio_unRead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyNorderioWebActivity.this,QuerywordReunadActivity.class);
				startActivity(intent);
				AppUtil.umengCustom(mActivityInstance,"10012");
			}
		});
		handler.sendEmptyMessageDelayed(2, 6000);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (SHOULDDOREFRESH) {
			sendBroadcast(new Intent("window"));
			SHOULDDOREFRESH = false;
		}
		isAbove = true;
		if (MainTabhostActivity.myNorderioUnRead.getVisibility() == View.VISIBLE) {
			handler.sendEmptyMessageDelayed(2, 3000);
		} 
	}

	@Override
	public void onPause() {
		super.onPause();
		isAbove = false;
	}

	/**
	 * Takes the new total from the update reply and puts its rows at the front of the list.
	 */
	private void setMykachaUpdate(MyNorderioBean myNorderioBean) {
		total_count = Integer.valueOf(myNorderioBean.getTotal_count());
		my_norderio_all_count.setText(String.format(allCountString, total_count));
		List<MyNorderioSearchBaen> searchBean = myNorderioBean.getSearch_list();
		synchronized (this) {
			updataMykacha(searchBean);
		}
	}

	/**
	 * Shows the empty page when total_count is 0. New rows go in at index 0, and the adapter gets
	 * the first new row's stime, or "" if there is none, with mode 1 before the refresh ends.
	 */
	private void updataMykacha(List<MyNorderioSearchBaen> searchBean) {
		if (total_count == 0) {
			isVisibility(false);
		} else {
			isVisibility(true);
		}
		if (searchBean != null)
			search_list.addAll(0, searchBean);
		if(myNorderioWebAdapter == null) return;
		String stime  = ListUtils.getSize(searchBean) > 0 ? searchBean.get(0).getStime() : "";
		myNorderioWebAdapter.setSearch_list(search_list, stime, 1);
		myNorderioWebAdapter.notifyDataSetChanged(true);
		my_norderio_list.onRefreshComplete();
	}

	/**
	 * Appends a page and compares the loaded size with total_count.
	 */
	private void setMyNorderioList(MyNorderioBean myNorderioBean, boolean isRefreshComplete) {
		total_count = Integer.valueOf(myNorderioBean.getTotal_count());
		my_norderio_all_count.setText(String.format(allCountString, total_count));
		if(myNorderioBean.getSearch_list() != null) search_list.addAll(myNorderioBean.getSearch_list());
		myNorderioWebAdapter.setSearch_list(search_list,null,0);
		myNorderioWebAdapter.notifyDataSetChanged(false);
		// Everything is loaded: only pull-down remains, and a grey "all shown" footer is added
		// unless one is present. A total of 0 also shows the empty page.
		if (search_list.size()  >= total_count) {
			if(isRefreshComplete)
				my_norderio_list.onRefreshComplete();
			my_norderio_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			tvShowAll = new TextView(this);
			tvShowAll.setTextColor(Color.GRAY);
			tvShowAll.setGravity(Gravity.CENTER);
			tvShowAll.setPadding(0, 10, 0, 10);
			tvShowAll.setText(getResources().getString(R.string.cell_all));
			my_norderio_list.onRefreshComplete();
			if(isRefreshComplete)
				my_norderio_list.removeFooter();
			ListView actualListView = my_norderio_list.getRefreshableView();
			if(actualListView.getFooterViewsCount() <=1)
				actualListView.addFooterView(tvShowAll);
			if (total_count == 0) {
				isVisibility(false);
			}
		} else {
			if(isRefreshComplete)
				my_norderio_list.onRefreshComplete();
		}
	}

	/**
	 * True hides the empty page and shows the footer; false shows the empty page, wires its camera
	 * button and loads the hot search list.
	 */
	private void isVisibility(boolean Visibility) {
		if(Visibility){
			myNorderioCountLinear.setVisibility(View.GONE);  
			ll_search_list_default_page.setVisibility(View.GONE);
			if(tvShowAll != null) tvShowAll.setVisibility(View.VISIBLE);
		}else{
			myNorderioCountLinear.setVisibility(View.GONE);  
			ll_search_list_default_page.setVisibility(View.VISIBLE); 
			cv_btn_goto_camera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Switches to the camera tab by clicking it; any exception is logged.
						MainTabhostActivity.mActivityInstance.mTabCamera.performClick();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Answered in onSuccess as code 55002004.
			getHotSearchList();
			if(tvShowAll != null) tvShowAll.setVisibility(View.GONE);
		}
	}

	private void getHotSearchList() {
		NorderioApi.getHotSearchWineList(mActivityInstance);
	}

	/**
	 * A null path is ignored, which covers a slot whose mapPath entry is already gone.
	 */
	private void upLoadImg(final String path, final int index) {
		if (path == null) {
			return;
		}
		// groupId is the current time in milliseconds, a dash and the user id. The tag
		// "slot,groupId" returns as param in the 1015 reply or failure.
		final String groupId = new Date().getTime() + "-"+ NordeRioApplication.getInstance().getAccountBean().getUserId();
		final String index_id = index + "," + groupId;
		ThreadPoolUtils.execute(new Runnable() {

			@Override
			public void run() {
				// Compression and upload run on a pool thread, away from the main thread.
				String picPath = ImageTool.compressPic1(MyNorderioWebActivity.this,	path, index);
				FileApi.uploadFileWineImg(MyNorderioWebActivity.this, picPath,groupId, index_id);
			}
		});
	}

	/**
	 * Resets list state before a reload: removes the footer, hides the empty page, allows both
	 * pull directions, and clears rows, the strip and the auto-load positions.
	 */
	public void norderioReloadCelar() {
		if(tvShowAll != null){
			my_norderio_list.getRefreshableView().removeFooterView(tvShowAll);
		}
		isVisibility(true);
		my_norderio_list.setMode(PullToRefreshBase.Mode.BOTH);
		search_list.clear();
		my_norderio_strip.setVisibility(View.GONE);
		refreshList.clear();
	}

	/**
	 * 饼状图
	 */
	private void setChart(PieChart chart) {
		// Shows slices as percentages, with a transparent centre hole at 58% of the radius.
		chart.setUsePercentValues(true);
		chart.setDescription("");
		chart.setDragDecelerationFrictionCoef(0.95f);
		chart.setDrawHoleEnabled(true);
		chart.setHoleColorTransparent(true);
		chart.setDrawCenterText(true);
		chart.setTransparentCircleColor(Color.WHITE);
		chart.setTransparentCircleAlpha(0);
		chart.setHoleRadius(58f);
		chart.setTransparentCircleRadius(61f);
		chart.setDrawCenterText(true);
		chart.setRotationAngle(0);
		chart.setRotationEnabled(true);
		yVals1 = new ArrayList<Entry>();
			// With more than five countries, the first four get their own slices and the fifth is
			// the remainder: all 100 with 40, 20, 15 and 10 gives 15. With five or fewer, each
			// country gets one slice.
			if(countryData.size()>5){
				for (int i = 0; i < 5; i++) {
					if(i == 4 ){
						int count0 = Integer.parseInt(countryData.get(0).getAcount());
						int count1 = Integer.parseInt(countryData.get(1).getAcount());
						int count2 = Integer.parseInt(countryData.get(2).getAcount());
						int count3 = Integer.parseInt(countryData.get(3).getAcount());
						int otherCount = allcountrycount - (count0+count1+count2+count3);
						yVals1.add(new Entry(otherCount, i));
					}else{
						yVals1.add(new Entry(Integer.parseInt(countryData.get(i).getAcount()), i));
					}
				}
			}else{
				for (int i = 0; i < countryData.size(); i++) {
					yVals1.add(new Entry(Integer.parseInt(countryData.get(i).getAcount()), i));
				}
			}
		setData(countryData.size(),chart,yVals1);
		chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
	}
	private void setData(int count, PieChart chart, ArrayList<Entry> yVals1) {
		ArrayList<String> xVals = new ArrayList<String>();
		// One label per country plus one, taken from mParties by index modulo its length; slices
		// use the pastel palette with white percent text.
		for (int i = 0; i < count+1; i++)
			xVals.add(mParties[i % mParties.length]);

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(2f);
		dataSet.setSelectionShift(5f);
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// 设置颜色
		for (int c : ColorTemplate.PASTEL_COLORS)
			colors.add(c);
		dataSet.setColors(colors);
		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.WHITE);
		data.setValueTypeface(tf);
		chart.setData(data);
		chart.highlightValues(null);
		chart.invalidate();
	}
	/**
	 * Builds up to five legend rows matching the chart's slices, with the fifth row standing for
	 * the remainder when there are more than five countries.
	 */
	private void addViews(LinearLayout ll,List<UserNorderioSearchBean.JsonData> countData) {
		int countierPos[] = {R.color.search1,R.color.search2,R.color.search3,R.color.search4,R.color.search5};
		int countPos = 0;
		if(countData.size() > 5){
			countPos = 5;
		}else if(countData.size() <=5){
			countPos = countData.size();
		}
		for (int i = 0; i<countPos; i++) {
			String light_of_Percentage = ""; //百分比
			String countierName  = ""; //国家名
			if(countData.size() > 5){
				if(i == 4 ){
					int count0 = Integer.parseInt(countData.get(0).getAcount());
					int count1 = Integer.parseInt(countData.get(1).getAcount());
					int count2 = Integer.parseInt(countData.get(2).getAcount());
					int count3 = Integer.parseInt(countData.get(3).getAcount());
					int otherCount = allcountrycount - (count0+count1+count2+count3);
					// Rounds to one decimal: 15 of 100 gives round(150)/10 = 15.0%, and 1 of 3
					// gives round(333.3)/10 = 33.3%.
					float countsub = Math.round((float) otherCount/(float) allcountrycount *10 *100)/10f;
					light_of_Percentage = countsub +"%";
					countierName = getResources().getString(R.string.other_content);
				}else{
					float count = Math.round((float) Integer.parseInt(countData.get(i).getAcount())/(float)allcountrycount*10 *100)/10f;
					light_of_Percentage = count +"%"; 
					String countrySrt = countData.get(i).getCountry();
					if(!TextUtils.isEmpty(countrySrt)){
						countierName = countrySrt;
					}
				}
				}else if(countData.size() <= 5){
					float count = Math.round((float) Integer.parseInt(countData.get(i).getAcount())/(float)allcountrycount*10 *100)/10f;
					light_of_Percentage = count + "%";
					String countrySrt = countData.get(i).getCountry();
					if(!TextUtils.isEmpty(countrySrt)){
						countierName = countrySrt;
					}
			}
			// Row i uses the i-th of five colours; there are never more than five rows.
			int textColor  = getResources().getColor(countierPos[i]);
			int maxWidth = 70;
			ll.addView(SearchStatisticsNorderioActivity.getCountryWeightItemView(mActivityInstance,light_of_Percentage,countierName,textColor,maxWidth));
		}
	}
	/**
	 * Tells the server the row was read only when read_check is set and not "0", swallowing any
	 * exception. It then marks the row "0" locally and redraws.
	 */
	private void norderioSetReadCheck(final MyNorderioSearchBaen myNorderioSearchBaen) {
		try {
			if(myNorderioSearchBaen.getRead_check()!=null 
				&& !myNorderioSearchBaen.getRead_check().equals("0")){
				NorderioApi.sendNorderioRead(MyNorderioWebActivity.this, myNorderioSearchBaen.getSearch_id());
			}
		} catch (Exception e) {
		}
		myNorderioSearchBaen.setRead_check("0");
		myNorderioWebAdapter.notifyDataSetChanged(false);
	}

	@Override
	public String getModuleName() {
		return "记录";
	}

	@Override
	public void handleLogin() {

	}
}
