/*
 * Shows the message thread with one user and loads older messages page by page through
 * pull-to-refresh. initData reads the user id, requests the first range and sets up the refresh
 * listener. It can also open a URL carried by a push payload. Results come back through onSuccess
 * or onFailure with code 2116. The first page creates the adapter over gainMsgsBeans, and each
 * later page is inserted at the front of that same list. Long-click deletion sends a removal
 * request and removes the item locally at once.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.adapter.ShowUserNewsAdapter;
import com.norderio.bean.json.GainMsgBean;
import com.norderio.bean.json.GainMsgListBean;
import com.norderio.bean.json.GainMsgsBean;
import com.norderio.bean.json.ReceviceUserListBean;
import com.norderio.bean.json.XgBean;
import com.norderio.bean.json.XgParamBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowUserNewsActivity extends BaseActivity{
	/**
	 * These extra keys must match between createIntent and initData.
	 */
	public static final String TAG_USER_ID = "user_id";
	public static final String TAG_XG_BEAN = "xg_bean";
	
	@ViewInject(R.id.shownews_listView)
	private PullToRefreshListView listView;
	
	private ShowUserNewsAdapter adapter;
	private String mUserId;
	private ReceviceUserListBean user;
	
	/**
	 * These are the bounds of the first page. Each refresh shifts both by the number of messages
	 * already held.
	 */
	private int start = 1;
	private int end = 10;
	/**
	 * This list is shared with the adapter. Every change to it must be followed by
	 * notifyDataSetChanged.
	 */
	private List<GainMsgsBean> gainMsgsBeans = new ArrayList<GainMsgsBean>();
	
	
	public static Intent createIntent(Context context,String userId,XgBean bean) {
		Intent intent = new Intent(context, ShowUserNewsActivity.class);
		intent.putExtra(TAG_USER_ID, userId);
		intent.putExtra(TAG_XG_BEAN, bean);
		return intent;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shownews);
		ViewUtils.inject(this);
		initData();
	}

	/**
	 * If the user id is empty, the screen finishes before any request is made or any listener is
	 * set.
	 */
	private void initData() {
		mUserId = getIntent().getStringExtra(TAG_USER_ID);

		if(TextUtils.isEmpty(mUserId)) {
			ToastUtils.show(this, R.string.default_err);
			finish();
			return;
		}
		showProgressDialog(R.string.loadings);
		// The first request covers "1,10" and sends no createtime.
		NorderioApi.getChatMsgList(this,mUserId,start + "," + end, null);

		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Index 0 holds the oldest loaded message, because each page is reversed and
				// inserted at the front. When the list is empty, get(0) throws, the catch leaves
				// createtime null, and the request still goes out.
				String createtime = null;
				try{
					createtime = gainMsgsBeans.get(0).getCreatetime();
				}catch (Exception e) {
					e.printStackTrace();
				}
				// For example, with 10 messages held the requested range is "11,20".
				NorderioApi.getChatMsgList(ShowUserNewsActivity.this,
						mUserId, (gainMsgsBeans.size() + start ) + ","
						+ (gainMsgsBeans.size() + end), createtime );
			}
		});
		listView.getLoadingLayoutProxy().setPullLabel(AppUtil.getRString(R.string.pull_to_refresh_pull_label_end));
		listView.getLoadingLayoutProxy().setRefreshingLabel(AppUtil.getRString(R.string.pull_to_refresh_from_bottom_refreshing_label));
		listView.getLoadingLayoutProxy().setReleaseLabel(AppUtil.getRString(R.string.pull_to_refresh_from_bottom_release_label));
		// The push payload is checked only after the list is set up. A missing bean, missing
		// params or an invalid URL each return quietly. Only the "mymsg" type opens the browser.
		XgBean bean = (XgBean) getIntent().getSerializableExtra(TAG_XG_BEAN);
		if(bean == null) {
			return;
		}
		XgParamBean paramBean = bean.getParams();
		if(paramBean == null) {
			return;
		}
		String url = paramBean.getUrl();
		if(!StringUtils.isValidUrl(url)) {
			return;
		}
		if("mymsg".equals(bean.getType())) {
			Utility.openInnerBrowser(mActivityInstance, url);
		}
	}
	
	/**
	 * pos indexes gainMsgsBeans directly. The message at that index is what gets deleted.
	 */
	public void setOnItemLongClick(final int pos) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(R.string.remove_msg);
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(gainMsgsBeans == null) {
					return;
				}
				GainMsgsBean bean = gainMsgsBeans.get(pos);
				
				// The removal request is sent before the local removal and its result is not
				// awaited. The position is sent as a string.
				NorderioApi.sendRrmoveMsg(ShowUserNewsActivity.this, mUserId,bean.getMsg_id(), pos +"");

				gainMsgsBeans.remove(pos);
				adapter.notifyDataSetChanged();
			}
		});
		builder.create().show();
	}

	@Override
	public void onFailure(HttpException error, String msg, int errorCode,
			Object errObj, String err, String backRaw) {
		super.onFailure(error, msg, errorCode, errObj, err, backRaw);
		// Only failures with code 2116 show the error dialog and end the refresh spinner. Other
		// codes are left to the base class.
		if (2116 == errorCode) {
			showErrCodeDesDialog(error, errorCode, err, backRaw);
			setRefreshComplete();
		}
	}

	@Override
	public void onSuccess(Object domain, int requestCode, Object msg) {
		super.onSuccess(domain, requestCode, msg);
		if (2116 == requestCode) {
			dismissProgressDialog();
			GainMsgBean bean = (GainMsgBean) domain;
			// The spinner is ended before the status check, so a non-"0" status just stops
			// refreshing with no change to the list.
			setRefreshComplete();
			if(bean.getStatus().equals("0")) {
				List<GainMsgListBean> gainMsgBeanList = bean.getMessage();
				if (ListUtils.isEmpty(gainMsgBeanList)) {
					// An empty page is taken as the end of history, so pulling is disabled for the
					// rest of the screen's life.
					listView.setMode(PullToRefreshBase.Mode.DISABLED);
					return;
				}
				// A list whose first entry belongs to another user is dropped, so messages from
				// another thread never enter this list.
				if(!gainMsgBeanList.get(0).getUser_id().equals(mUserId)) {
					return;
				}
				if(adapter == null) {
					List<GainMsgsBean> beans = gainMsgBeanList.get(0).getMessage();
					// The page is reversed in place before it is stored. Without this, a page's
					// messages would appear in the opposite order within the list.
					Collections.reverse(beans);
					gainMsgsBeans.addAll(beans);
					
					adapter = new ShowUserNewsAdapter(this, gainMsgsBeans, imageLoader, options);
					listView.setAdapter(adapter);
					// Selects the adapter count, which moves the view to the end of the list so
					// the latest loaded message is visible. The title is set from the first page's
					// nickname only.
					listView.getRefreshableView().setSelection(adapter.getCount());
					TextView title = (TextView) findViewById(R.id.title);
					title.setText(bean.getNike_name());
				}else {
					List<GainMsgsBean> beans = gainMsgBeanList.get(0).getMessage();
					Collections.reverse(beans);
					gainMsgsBeans.addAll(0, beans);
					
					adapter.notifyDataSetChanged();
					// This keeps the view near where the user was before the insert. For example,
					// after prepending 10 messages the selection moves to 11.
					listView.getRefreshableView().setSelection(beans.size()+1);
				}
			}
		}
		
	}

	/**
	 * The null check guards against the view not having been injected.
	 */
	private void setRefreshComplete() {
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

}
