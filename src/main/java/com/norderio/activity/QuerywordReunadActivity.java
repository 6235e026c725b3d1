/*
 * Shows four tabbed pull-to-refresh lists (all, identify, correct, other) in a view pager, each
 * with its own backing list, adapter and floating date strip. Page requests go through
 * NorderioApi.sendQuerywordUnread with a "first,last" range and a tab tag; onSuccess action 2125
 * routes the page by tag, appends it and decides whether pulling may continue. The all tab loads
 * in init, other tabs on first selection, and a successful delete (2109) clears and reloads the
 * visible tab. Opening an item marks it read locally and on the server, then republishes unread
 * counts over EventBus.
 */
package com.norderio.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.adapter.MyViewPageAdapter;
import com.norderio.adapter.QuerywordUnreadAdapter;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.MyNorderioBean;
import com.norderio.bean.json.MyNorderioSearchBaen;
import com.norderio.bean.json.MyNorderioSearchMatchBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.CustomViewPager;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 专家服务
 */
public class QuerywordReunadActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Fields marked ViewInject are filled by ViewUtils.inject in onCreate, while mBtnOption and
	 * mTitle are filled by ButterKnife.bind; init reads both kinds, so both calls must run before
	 * it.
	 */
	@ViewInject(R.id.qu_relative)
	private RelativeLayout qu_relative;
	@ViewInject(R.id.query_tv_all)
	private TextView query_tv_all;
	@ViewInject(R.id.query_line1)
	private TextView query_line1;
	@ViewInject(R.id.query_tv_identify)
	private TextView query_tv_identify;
	@ViewInject(R.id.query_line2)
	private TextView query_line2;
	@ViewInject(R.id.query_tv_correct)
	private TextView query_tv_correct;
	@ViewInject(R.id.query_line3)
	private TextView query_line3;
	@ViewInject(R.id.query_tv_other)
	private TextView query_tv_other;
	@ViewInject(R.id.query_line4)
	private TextView query_line4;
	@ViewInject(R.id.fp_name_tv)
	private TextView fp_name_tv;
	@ViewInject(R.id.fp_detailed_tv)
	private TextView fp_detailed_tv;
	@ViewInject(R.id.query_viewpager)
	private CustomViewPager query_viewpager;
	/**
	 * One list per tab, in pager order all, identify, correct, other; each comes from its own
	 * inflation of the same item layout in init.
	 */
	private PullToRefreshListView allListView;
	private PullToRefreshListView identifyListView;
	private PullToRefreshListView correctListView;
	private PullToRefreshListView otherListView;
	/**
	 * The loadPage methods send start+","+pageSize, i.e. "1,10", as the first range; later pages
	 * are computed from the list size instead, so the two only agree while start stays 1.
	 */
	private int start = 1;
	private int pageSize = 10;
	private List<View> viewList = new ArrayList<View>();
	/**
	 * Backing data per tab, passed to the adapter constructor and again to setSearch_list; pages
	 * are appended in place, and clearing a list empties its tab after the next notify.
	 */
	private List<MyNorderioSearchBaen> search_list = new ArrayList<MyNorderioSearchBaen>();
	private List<MyNorderioSearchBaen> identify_list = new ArrayList<MyNorderioSearchBaen>();
	private List<MyNorderioSearchBaen> correct_list = new ArrayList<MyNorderioSearchBaen>();
	private List<MyNorderioSearchBaen> other_list = new ArrayList<MyNorderioSearchBaen>();
	private QuerywordUnreadAdapter allAdapter;
	private QuerywordUnreadAdapter identifyAdapter;
	private QuerywordUnreadAdapter correctAdapter;
	private QuerywordUnreadAdapter otherAdapter;
	/**
	 * Offset between a list row position and the data index: row 1 maps to element 0, and the date
	 * strip is hidden while row 0 is at the top.
	 */
	private int itemClick = 1;
	/**
	 * Server totals from the latest accepted 2125 response; adapterNotifyData compares each list's
	 * size against them to detect the last page, and a count of 0 never ends paging.
	 */
	private int total_count;
	/**
	 * Set after the first accepted page response so the tab titles and the mark-all button are
	 * configured only once.
	 */
	private boolean tvIsSet;
	private int identifyCount;
	private int correctCount;
	private int otherCount;
	private TextView tip1;
	private TextView tip2;
	private TextView tip3;
	private TextView tip4;
	/**
	 * Row position that forces a strip update on the next scroll callback; one value shared by the
	 * scroll listeners of all four lists.
	 */
	private int vertorPosJia = 0;
	/**
	 * Tags sent with each request and handed back to onSuccess, which compares them with equals to
	 * pick the tab.
	 */
	private String all = "all";
	private String identify = "identify";
	private String correct = "correct";
	private String other = "other";
	@Bind(R.id.btn_option) Button mBtnOption;
    @Bind(R.id.title) TextView mTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queryword_reunad);
		ButterKnife.bind(this);
		ViewUtils.inject(this);
        mTitle.setText("专家服务");
		init();
	}

	/**
	 * Builds the four pages and their listeners and starts the first request for the all tab; the
	 * progress dialog shown here is closed by dismissProgressDialog when the 2125 response
	 * arrives.
	 */
	private void init() {
		showProgressCancelFalse();
		loadPage0();
		View allView = View.inflate(this, R.layout.item_query_listview, null);
		View identifyView = View.inflate(this, R.layout.item_query_listview, null);
		View correctView = View.inflate(this, R.layout.item_query_listview, null);
		View otherView = View.inflate(this, R.layout.item_query_listview, null);
		allListView = (PullToRefreshListView) allView.findViewById(R.id.query_listview);
		identifyListView = (PullToRefreshListView) identifyView.findViewById(R.id.query_listview);
		correctListView = (PullToRefreshListView) correctView.findViewById(R.id.query_listview);
		otherListView = (PullToRefreshListView) otherView.findViewById(R.id.query_listview);
		tip1 = (TextView) allView.findViewById(R.id.query_strip);
		tip2 = (TextView) identifyView.findViewById(R.id.query_strip);
		tip3 = (TextView) correctView.findViewById(R.id.query_strip);
		tip4 = (TextView) otherView.findViewById(R.id.query_strip);
		// The order of these adds fixes each tab's pager index: 0 all, 1 identify, 2 correct, 3
		// other; onPageSelected, setState, onClick and the 2109 reload all rely on it.
		viewList.add(allView);
		viewList.add(identifyView);
		viewList.add(correctView);
		viewList.add(otherView);
		query_tv_all.setTextColor(AppUtil.getRColor(R.color.queryunread_gry));
		query_tv_correct.setTextColor(AppUtil.getRColor(R.color.queryunread_gry));
		query_tv_other.setTextColor(AppUtil.getRColor(R.color.queryunread_gry));
		query_tv_identify.setTextColor(AppUtil.getRColor(R.color.queryunread_red));
		// setState(0) overrides the colours set just above to match the initial page 0.
		setState(0);
		query_viewpager.setAdapter(new MyViewPageAdapter(viewList));
		query_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setState(position);
				// tabs other than "all" load their first page lazily
				switch (position) {
				case 1:
					// An empty list counts as not yet loaded, so a tab whose server list is empty
					// requests its first page again each time it is selected.
					if (identify_list.size() == 0) {
						showProgressCancelFalse();
						loadPage1();
					}
					break;

				case 2:
					if (correct_list.size() == 0) {
						showProgressCancelFalse();
						loadPage2();
					}
					break;

				case 3:
					if (other_list.size() == 0) {
						showProgressCancelFalse();
						loadPage3();
					}
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		// Each adapter gets its tab's backing list, so the appends made by the initLiseData
		// methods show after the adapter is notified.
		allAdapter = new QuerywordUnreadAdapter(this, search_list, imageLoader, options);
		identifyAdapter = new QuerywordUnreadAdapter(this, identify_list, imageLoader, options);
		correctAdapter = new QuerywordUnreadAdapter(this, correct_list, imageLoader, options);
		otherAdapter = new QuerywordUnreadAdapter(this, other_list, imageLoader, options);
		
		setListViewAdapter(allListView, allAdapter, search_list, tip1);
		setListViewAdapter(identifyListView, identifyAdapter, identify_list, tip2);
		setListViewAdapter(correctListView, correctAdapter, correct_list, tip3);
		setListViewAdapter(otherListView, otherAdapter, other_list, tip4);
		
		// Each tab's pull requests the page after what it already holds: with 10 items the range
		// is "11,20", with 20 items "21,30".
		allListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				int asize = search_list.size();
				int starta = asize + 1;
				int enda = asize + pageSize;
				String ap = starta + "," + enda;
				NorderioApi.sendQuerywordUnread(QuerywordReunadActivity.this, ap, all);
			}
		});
		
		identifyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				int asize = identify_list.size();
				int starta= asize + 1;
				int enda = asize + pageSize;
				String ap = starta + "," + enda;
				NorderioApi.sendQuerywordUnread(QuerywordReunadActivity.this, ap, identify);
				
			}
		});
		correctListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				int asize = correct_list.size();
				int starta = asize + 1;
				int enda = asize + pageSize;
				String ap = starta + "," + enda;
				NorderioApi.sendQuerywordUnread(QuerywordReunadActivity.this, ap, correct);
			}
		});
		otherListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				int asize = other_list.size();
				int starta = asize + 1;
				int enda = asize + pageSize;
				String ap = starta + "," + enda;
				NorderioApi.sendQuerywordUnread(QuerywordReunadActivity.this, ap, other);
			}
		});
		// On every tab a long press offers deletion, and a tap opens the item and marks it read.
		setListItemLongClickToDelete(allListView, search_list);
		allListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Subtracts itemClick to turn the row position into a data index, e.g. row 3 reads
				// element 2.
				MyNorderioSearchBaen baen = search_list.get(position - itemClick);
				List<MyNorderioSearchMatchBean> match = baen.getMatch();
				// With no match a fixed page is opened through AppUtil.openWebView; otherwise the
				// first match's wine id, sign and year open the detail screen.
				if (match.size() == 0) {
					AppUtil.openWebView(QuerywordReunadActivity.this,"14");
				} else {
					MyNorderioSearchMatchBean bean = match.get(0);
					Utility.openWineDetail(QuerywordReunadActivity.this, bean.getWine_id(), bean.getSign(), bean.getYear(), null);
				}
				// The item is marked read locally before the server call so the adapter redraws it
				// at once; a failing server call is only logged, and the unread counts are
				// refetched either way.
				baen.setRead_check("0");
				allAdapter.notifyDataSetChanged();
				try {
					NorderioApi.sendNorderioRead(QuerywordReunadActivity.this, baen.getSearch_id());
				} catch (Exception e) {
					e.printStackTrace();
				}
				refreshMsgCount();
			}
		});
		setListItemLongClickToDelete(identifyListView, identify_list);
		identifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyNorderioSearchBaen baen = identify_list.get(position - itemClick);
				// The first match is read without a size check, so every item in this tab must
				// carry at least one match.
				MyNorderioSearchMatchBean bean = (MyNorderioSearchMatchBean) baen.getMatch().get(0);
				Utility.openWineDetail(QuerywordReunadActivity.this, bean.getWine_id(), bean.getSign(), bean.getYear(), null);
				baen.setRead_check("0");
				identifyAdapter.notifyDataSetChanged();
				try {
					NorderioApi.sendNorderioRead(QuerywordReunadActivity.this, baen.getSearch_id());
				} catch (Exception e) {
					e.printStackTrace();
				}
				refreshMsgCount();
			}});
		setListItemLongClickToDelete(correctListView, correct_list);
		correctListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyNorderioSearchBaen baen = correct_list.get(position - itemClick);
				MyNorderioSearchMatchBean bean = (MyNorderioSearchMatchBean) baen.getMatch().get(0);
				Utility.openWineDetail(QuerywordReunadActivity.this, bean.getWine_id(), bean.getSign(), bean.getYear(), null);
				baen.setRead_check("0");
				correctAdapter.notifyDataSetChanged();
				try {
					NorderioApi.sendNorderioRead(QuerywordReunadActivity.this, baen.getSearch_id());
				} catch (Exception e) {
					e.printStackTrace();
				}
				refreshMsgCount();
			}});
		setListItemLongClickToDelete(otherListView, other_list);
		otherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyNorderioSearchBaen baen = other_list.get(position - itemClick);
				List<MyNorderioSearchMatchBean> match = baen.getMatch();
				// Only an item without matches opens anything here; an item with matches is just
				// marked read.
				if (match.size() == 0) {
					AppUtil.openWebView(QuerywordReunadActivity.this,"14");
				} 
				baen.setRead_check("0");
				otherAdapter.notifyDataSetChanged();
				try {
					NorderioApi.sendNorderioRead(QuerywordReunadActivity.this, baen.getSearch_id());
				} catch (Exception e) {
					e.printStackTrace();
				}
				refreshMsgCount();
			}
		});
		refreshMsgCount();
	}

	/**
	 * Installs a long-press dialog listing the cellar_collect_user strings; choosing entry 0 asks
	 * the server to delete the pressed item, and the 2109 response then reloads the tab on screen.
	 */
	private void setListItemLongClickToDelete(PullToRefreshListView alllistview, final List<MyNorderioSearchBaen> listdatas) {
		alllistview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				CustomDialog.Builder builder = new CustomDialog.Builder(mActivityInstance);

				builder.setShowListLayout(getResources().getStringArray(
						R.array.cellar_collect_user));

				builder.setListback(new CustomDialog.Builder.listback() {
					@Override
					public void onClick(CustomDialog dialog, int which) {

						if (which == 0) {
							// position is captured from the long press, so the item is looked up
							// when the dialog entry is chosen rather than when the dialog opens.
							MyNorderioSearchBaen baen = listdatas.get(position - itemClick);
							NorderioApi.sendMyNorderioDelete(mActivityInstance, baen.getGroup_id(), baen.getSearch_id(), which - itemClick);
							// The deleting dialog stays up until either the failure branch of 2109
							// or the 2125 response of the reload dismisses it.
							mActivityInstance.showProgressDialog(R.string.deleteing);
						}
						dialog.dismiss();
					}
				});
				builder.create().show();

				// Returning true consumes the long press, so no tap click follows it.
				return true;
			}
		});
	}

	/**
	 * Each loadPage method requests the first range "1,10" for one tab; results are appended, so a
	 * reload must clear the list first.
	 */
	private void loadPage3() {
		NorderioApi.sendQuerywordUnread(this,start+","+pageSize,other);
	}

	private void loadPage2() {
		NorderioApi.sendQuerywordUnread(this,start+","+pageSize,correct);
	}

	private void loadPage1() {
		NorderioApi.sendQuerywordUnread(this, start + "," + pageSize, identify);
	}

	private void loadPage0() {
		NorderioApi.sendQuerywordUnread(this, start+","+pageSize, all);
	}

	@Override
	public void onSuccess(Object respose,int action,Object tag) {
		super.onSuccess(respose,action,tag);
		
		// action names the request: 2125 a page of a list, 2109 a deletion, 2114 mark-all-read.
		switch (action) {
		case 2125: // one page of a list, tag names the tab
			dismissProgressDialog();
			MyNorderioBean norderioBean = (MyNorderioBean) respose;
			String accept = norderioBean.getResult().getAccept();
			// A rejected page stops here after the progress dialog is closed, leaving lists and
			// counts untouched.
			if (!"1".equals(accept)) {
				return;
			}
			// Counts arrive as strings; Integer.valueOf throws NumberFormatException on null or
			// non-numeric values.
			total_count = Integer.valueOf(norderioBean.getTotal_count());
			identifyCount = Integer.valueOf(norderioBean.getIdentifyCount());
			correctCount = Integer.valueOf(norderioBean.getCorrectCount());
			otherCount = Integer.valueOf(norderioBean.getOtherCount());
			// Titles and the mark-all button use the counts of the first accepted page only; later
			// pages and reloads update the totals used for paging but not these labels.
			if (!tvIsSet) {
				query_tv_all.setText(String.format(AppUtil.getRString(R.string.query_all), total_count));
                // The mark-all button is wired only when the all count is positive.
                if (total_count > 0) {
                    mBtnOption.setText("全标已读");
                    mBtnOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProgressDialogLoading(true);
                            NorderioApi.markAllServiceMsgAsRead(mActivityInstance);
                        }
                    });
                }

				query_tv_identify.setText(String.format(AppUtil.getRString(R.string.query_identify), identifyCount));
				query_tv_correct.setText(String.format(AppUtil.getRString(R.string.query_correct), correctCount));
				query_tv_other.setText(String.format(AppUtil.getRString(R.string.query_other), otherCount));
				tvIsSet = true;
			}
			// tag is the tab string passed with the request; an unknown tag updates the counts but
			// no list.
			String s = tag.toString();
			if (s.equals(all)) {
				initLiseDataAll(norderioBean);
			} else if (s.equals(identify)) {
				initLiseDataIdentify(norderioBean);
			} else if (s.equals(correct)) {
				initLiseDataCorrect(norderioBean);
			} else if (s.equals(other)) {
				initLiseDataOther(norderioBean);
			}
			break;
		case 2109: // item deleted, reload the current tab
			BaseApiBean deleteBean = (BaseApiBean) respose;
			String deleteaccept = deleteBean.getResult().getAccept();
			if (!"1".equals(deleteaccept)) {
				dismissProgressDialog();
				ToastUtils.show(this,R.string.deletefail);
				return;
			}
			// The reload targets the tab now shown, clearing it first because the initLiseData
			// methods append; it restarts at range "1,10", so only the first page comes back.
			switch (query_viewpager.getCurrentItem()) {
			case 0:
				if (search_list != null) {
					search_list.clear();
				}
				loadPage0();
				break;
			case 1:
				if (identify_list != null) {
					identify_list.clear();
				}
				loadPage1();
				break;
			case 2:
				if (correct_list != null) {
					correct_list.clear();
				}
				loadPage2();
				break;
			case 3:
				if (other_list != null) {
					other_list.clear();
				}
				loadPage3();
				break;
			}
			break;
        case 2114: // all messages marked as read
            dismissProgressDialog();
            BaseApiBean bean = (BaseApiBean) respose;
            if (bean != null) {
                ResultBean resultBean = bean.getResult();
                if (resultBean != null) {
                    // On success ON_MARK_AS_READ is posted to EventBus subscribers and the button
                    // is hidden, while this screen's lists are not reloaded; other result codes go
                    // to handleResultCode.
                    if ("1".equals(resultBean.getAccept())) {
                        EventBus.getDefault().post(AppMessageEvent.ON_MARK_AS_READ);
                        ToastUtils.show(mActivityInstance, "标记成功");
                        mBtnOption.setVisibility(View.GONE);
                    } else {
                        handleResultCode(resultBean);
                    }
                }
            }
            break;

		}
	}
	
	/**
	 * Fetches unread counts and publishes them by storing the bean on the shared
	 * REFRESH_UNREAD_MSG event before posting it; a null response posts nothing.
	 */
	private void refreshMsgCount(){
		NorderioApi.getAllMsgCount(new com.norderio.http.SimpleCallback() {
			@Override
			public void onSuccess(Object o, int i, Object o1) {
				com.norderio.bean.json.wine.UnReadMsgCountBean countBean = (com.norderio.bean.json.wine.UnReadMsgCountBean) o;
				if (countBean != null) {
					AppMessageEvent.REFRESH_UNREAD_MSG.setUnReadMsgCountBean(countBean);
					EventBus.getDefault().post(AppMessageEvent.REFRESH_UNREAD_MSG);
				}
			}
		});
	}

	/**
	 * Each initLiseData method appends a page to one tab's list when the response carries one,
	 * then passes that list to adapterNotifyData, which runs even for an empty response.
	 */
	private void initLiseDataAll(MyNorderioBean norderioBean) {
		if (norderioBean.getSearch_list() != null) {
			search_list.addAll(norderioBean.getSearch_list());
		}
		adapterNotifyData(search_list, allAdapter, allListView);
	}
	
	private void initLiseDataIdentify(MyNorderioBean norderioBean) {
		if (norderioBean.getSearch_list() != null) {
			identify_list.addAll(norderioBean.getSearch_list());
		}
		adapterNotifyData(identify_list, identifyAdapter, identifyListView);
	}

	private void initLiseDataCorrect(MyNorderioBean norderioBean) {
		if (norderioBean.getSearch_list() != null) {
			correct_list.addAll(norderioBean.getSearch_list());
		}
		adapterNotifyData(correct_list, correctAdapter, correctListView);
	}

	private void initLiseDataOther(MyNorderioBean norderioBean) {
		if (norderioBean.getSearch_list() != null) {
			other_list.addAll(norderioBean.getSearch_list());
		}
		adapterNotifyData(other_list, otherAdapter, otherListView);
	}

	private void adapterNotifyData(List<MyNorderioSearchBaen> list,
			QuerywordUnreadAdapter adapter, PullToRefreshListView listView) {

		adapter.setSearch_list(list, null, 0);
		adapter.notifyDataSetChanged(false);
		// Ends paging once a list holds at least its server count, e.g. identifyCount 15: the
		// first page of 10 only stops the refresh spinner, the second brings 15 and shows the end
		// footer. A count of 0 skips this, so pulling stays enabled.
		if (listView.equals(otherListView) && other_list.size() >= otherCount && otherCount != 0) {
			showAllView(listView);
		} else if(listView.equals(correctListView) && correct_list.size() >= correctCount && correctCount != 0) {
			showAllView(listView);
		} else if(listView.equals(identifyListView) && identify_list.size() >= identifyCount && identifyCount != 0) {
			showAllView(listView);
		}else if (listView.equals(allListView) && search_list.size() >= total_count && total_count != 0) {
			showAllView(listView);
		} else {
			listView.onRefreshComplete();// 停止显示正在加载数据的状态
		}
		
	}
	/**
	 * Adds a grey footer with the cell_all text, stops the spinner and disables pulling, so no
	 * range past the total is requested.
	 */
	private void showAllView(PullToRefreshListView listView) {
		TextView tv = new TextView(this);
		tv.setTextColor(Color.GRAY);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 10, 0, 10);
		tv.setText(getResources().getString(R.string.cell_all));
		if(listView.getRefreshableView().getFooterViewsCount() <= 1)
			listView.getRefreshableView().addFooterView(tv);
		listView.onRefreshComplete();
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> RefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			int asize = search_list.size();
			int starta= asize + 1;
			int enda = asize + pageSize;
			String ap = starta + "," + enda;
			NorderioApi.sendQuerywordUnread(QuerywordReunadActivity.this,ap,all);
		}
	};

	/**
	 * Sets the adapter and a scroll listener that keeps the tab's floating strip showing the time
	 * group of the top visible row.
	 */
	private void setListViewAdapter(PullToRefreshListView v, final QuerywordUnreadAdapter adapter, final List<MyNorderioSearchBaen> listBean, final TextView strip) {
		v.setAdapter(adapter);
		v.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Row 0 at the top (itemClick - 1 = 0) hides the strip; any later row shows it.
				if (firstVisibleItem <= itemClick - 1) {
					strip.setVisibility(View.GONE);
				} else {
					strip.setVisibility(View.VISIBLE);
				}

				// update the floating date strip when a new time group scrolls to the top
				if (listBean.size() > 0&& (adapter.isShowTimeVector.contains(""+ firstVisibleItem) || firstVisibleItem == vertorPosJia)) {
					// Converts the row to a data index by subtracting one, e.g. firstVisibleItem 5
					// reads element 4, while row 0 reads element 0.
					int pos = 0;
					if (firstVisibleItem > 0) {
						pos = firstVisibleItem - 1;
					} else {
						pos = firstVisibleItem;
					}
					MyNorderioSearchBaen s = listBean.get(pos);

					// The strip text is the row's show time followed by its count formatted
					// through two string resources, rendered as HTML.
					String s3 = String.format(AppUtil.getRString(R.string.showtime_count), String.format(AppUtil.getRString(R.string.showtime_count2), s.getCurtimeCount()));
					strip.setText(Html.fromHtml(s.getShowTime() + s3));
					// Setting vertorPosJia to the next row makes that row also refresh the strip,
					// e.g. after row 5 row 6 qualifies even if it starts no group; the value is
					// shared across all four lists.
					vertorPosJia = firstVisibleItem + 1;
				}

			}
		});
	}

	@Override
	@OnClick({R.id.query_tv_all, R.id.query_tv_identify, R.id.query_tv_correct, R.id.query_tv_other})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query_tv_all:
			query_viewpager.setCurrentItem(0);
			break;
		case R.id.query_tv_identify:
			query_viewpager.setCurrentItem(1);
			break;
		case R.id.query_tv_correct:
			query_viewpager.setCurrentItem(2);
			break;
		case R.id.query_tv_other:
			query_viewpager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Highlights the title and underline for the given page, greys the rest and sets that page's
	 * description texts; a position outside 0 to 3 greys all four and leaves the descriptions
	 * unchanged.
	 */
	private void setState(int position) {
		
		if (position == 0) {
			query_tv_all.setTextColor(AppUtil.getRColor(R.color.queryunread_red));
			query_line1.setVisibility(View.VISIBLE);
			fp_name_tv.setText(AppUtil.getRString(R.string.queryword_reunad_all_name_tv));
			fp_detailed_tv.setText(AppUtil.getRString(R.string.queryword_reunad_all_detail_tv));
		} else {
			query_tv_all.setTextColor(AppUtil.getRColor(R.color.queryunread_gry));
			query_line1.setVisibility(View.INVISIBLE);
		}
		
		if (position == 1) {
			query_tv_identify.setTextColor(AppUtil.getRColor(R.color.queryunread_red));
			query_line2.setVisibility(View.VISIBLE);
			fp_name_tv.setText(AppUtil.getRString(R.string.queryword_reunad_indentify_name_tv));
			fp_detailed_tv.setText(AppUtil.getRString(R.string.queryword_reunad_indentify_detail_tv));
		} else {
			query_tv_identify.setTextColor(AppUtil.getRColor(R.color.queryunread_gry));
			query_line2.setVisibility(View.INVISIBLE);
		}
		
		if (position == 2) {
			query_tv_correct.setTextColor(AppUtil.getRColor(R.color.queryunread_red));
			query_line3.setVisibility(View.VISIBLE);
			fp_name_tv.setText(AppUtil.getRString(R.string.queryword_reunad_correct_name_tv));
			fp_detailed_tv.setText(AppUtil.getRString(R.string.queryword_reunad_correct_detail_tv));
		} else {
			query_tv_correct.setTextColor(AppUtil.getRColor(R.color.queryunread_gry));
			query_line3.setVisibility(View.INVISIBLE);
		}
		
		if (position == 3) {
			query_tv_other.setTextColor(AppUtil.getRColor(R.color.queryunread_red));
			query_line4.setVisibility(View.VISIBLE);
			fp_name_tv.setText(AppUtil.getRString(R.string.queryword_reunad_other_name_tv));
			fp_detailed_tv.setText(AppUtil.getRString(R.string.queryword_reunad_other_detail_tv));
		} else {
			query_tv_other.setTextColor(AppUtil.getRColor(R.color.queryunread_gry));
			query_line4.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg, int action,Object tag, String errorKey, String errorDes) {
		super.onFailure(error, msg, action, tag, errorKey, errorDes);
		// Only page-request failures (2125) show the error dialog here; delete and mark-all
		// failures get just the base handling.
		if (action == 2125) {
			showErrCodeDesDialog(error,action,errorKey,errorDes);
		}
	}
}
