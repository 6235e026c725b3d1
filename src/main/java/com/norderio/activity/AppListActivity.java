/*
 * Shows a pull-to-refresh list of apps fetched page by page, and opens an app's download link when
 * its row is tapped. Each refresh runs a new AppListTask: doProcess requests the next page, and
 * resultProcess decides whether more pages exist and passes the page to loadData. loadData appends
 * rows both to appInfoBeans, which taps use, and to the adapter, which drives the display, so the
 * two stay in step. Once a short or empty page arrives, isMoreApp turns false and pulling is
 * disabled.
 */
package com.norderio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.adapter.AppListAdapter;
import com.norderio.bean.json.AppInfoBean;
import com.norderio.bean.json.AppListBean;
import com.norderio.bean.json.RequestConfigBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioHttpApi;
import com.norderio.parsers.json.Group;
import com.norderio.task.ITask;
import com.norderio.ui.base.BaseActivity;

public class AppListActivity extends BaseActivity {
	/**
	 * Rows requested per page; a page with fewer rows than this is taken as the last one.
	 */
	private static final int pageSize = 15;
	
	private PullToRefreshListView appListListView;
	private AppListAdapter appListAdapter;
	private Group<AppInfoBean> appInfoBeans = new Group<AppInfoBean>();
	
	/**
	 * Zero-based index of the next page to fetch; it advances only after a full page arrives.
	 */
	private int pageNumber = 0;
	private boolean isMoreApp = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_list);
		
		TextView title = (TextView)findViewById(R.id.title);
		title.setText(R.string.title_app_list);
		
		appListListView = (PullToRefreshListView)findViewById(R.id.app_list);
		appListListView.setOnRefreshListener(RefreshListener);
		appListListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions run one above the data index, so position 1 maps to appInfoBeans
				// index 0.
				AppInfoBean appInfoBean = appInfoBeans.get(position - 1);
				Intent intent = new Intent();     
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(appInfoBean.getAppDownload()));     
				startActivity(intent);
			}
		});
		showProgressDialog(R.string.get_app_list);
		new AppListTask().execute();
	}

	private PullToRefreshBase.OnRefreshListener<ListView> RefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			new AppListTask().execute();
		}
	};

	private class AppListTask extends ITask {

		/**
		 * A new task is created for each refresh, so this starts null. It stays null if the
		 * request throws, and resultProcess then reports a network error.
		 */
		private AppListBean appListBean = null;
		
		@Override
		public ITask doProcess() {
			appListListView.setRefreshing(true);
			
			if(isMoreApp){
				RequestConfigBean requestConfigBean = SysConfig.getRequestConfigBean("1070");
				NorderioHttpApi norderioHttpApi = new NorderioHttpApi(requestConfigBean.getRequest_domain(), null);
				try {
					// The row range is 1-based and inclusive: page 0 asks for rows 1 to 15, and
					// page 1 asks for rows 16 to 30. The same "1070" key picks the request
					// configuration and is sent with the request.
					appListBean = norderioHttpApi.getAppList(requestConfigBean.getRequest_file(), "1070", pageNumber*pageSize + 1, (pageNumber +1)*pageSize);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return this;
		}

		@Override
		public void resultProcess() {
			// The refresh indicator and the progress dialog are cleared before any early return,
			// so neither stays on screen.
			appListListView.onRefreshComplete();
			dismissProgressDialog();
			
			if(isMoreApp){
				if(appListBean == null){
					Toast.makeText(AppListActivity.this, R.string.unknown_network_error, Toast.LENGTH_SHORT).show();
					return;
				}

				if(appListBean.getResultBean().getAccept().equals("1")){
					if(appListBean.getAppInfoBeans() == null || appListBean.getAppInfoBeans().size() == 0){
						isMoreApp = false;
						appListListView.setMode(PullToRefreshBase.Mode.DISABLED);
						Toast.makeText(AppListActivity.this, R.string.no_comment, Toast.LENGTH_SHORT).show();
						return;
					}

					// For example, a page of 15 rows advances pageNumber for the next pull, while
					// a page of 9 rows ends paging and turns the pull gesture off.
					if(appListBean.getAppInfoBeans().size() >= pageSize){
						pageNumber ++;
						isMoreApp = true;
					} else {
						isMoreApp = false;
						appListListView.setMode(PullToRefreshBase.Mode.DISABLED);
					}
					loadData(appListBean);
				} else {
					handleResultCode(appListBean.getResultBean());
				}
			}
		}
	}

	private void loadData(AppListBean appListBean) {
		if(appListBean.getAppInfoBeans() != null && appListBean.getAppInfoBeans().size() > 0){
			appInfoBeans.addAll(appListBean.getAppInfoBeans());
		}
		
		// The adapter is built once, from the first page, so the URL domain of later pages is
		// never used.
		if(appListAdapter == null){
			appListAdapter = new AppListAdapter(this, appListBean.getUrlDomain(), imageLoader, options);
			appListListView.setAdapter(appListAdapter);
		}
		appListAdapter.addAppListBeans(appListBean.getAppInfoBeans());
	}
}
