/*
 * Shows the paged list of users that one user follows, with pull-to-refresh, load-more at the end
 * of the list, a retry button, and empty and network-error layouts. The caller passes that user
 * through setData before the activity is created. onActivityCreated, onRefresh and onClick then
 * request page 1, while onLoadMore requests the page after those already held. Every request
 * reports back to onSuccess or onFailure on this object; onSuccess uses currentStatus to decide
 * whether the response replaces the list or extends it, then passes the total count to the
 * optional listener. A REFRESH_FOLLOW_LIST event from EventBus reloads the list only when the host
 * activity is SquareMineActivity.
 */
package com.norderio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.activity.R;
import com.norderio.activity.SquareMineActivity;
import com.norderio.adapter.UserFollowAdapter;
import com.norderio.bean.SearchUserByNameBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.LoadMoreListener;
import com.norderio.ui.widget.RecyclerViewUpRefresh;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.ListUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的用户
 */
@SuppressLint("ValidFragment")
public class FollowRecyleViewFragment extends Fragment implements BaseApi.Callback,
		SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

	public static final int LOAD_STATUS_REFRESH = 0;
	public static final int LOAD_STATUS_LOADMORE = 1;

	/**
	 * Each request method sets this just before calling the API, and onSuccess reads it to choose
	 * between replacing the list and appending to it.
	 */
	private int currentStatus = LOAD_STATUS_REFRESH;
	/**
	 * Serves both as the page size sent with each request and as the threshold for the last page:
	 * a response shorter than this ends load-more.
	 */
	private int PAGE_SIZE = 20; //页容量
	/**
	 * Becomes true once a response shows that the last page has been reached.
	 */
	private boolean noMore;
	/**
	 * 刷新关注数
	 */
	private OnRefreshFollowCountListener mOnRefreshFollowCountListener;

	public static final String NAME = "关注";

	private LinearLayoutManager mLayoutManager;
	@Bind(R.id.smrv_user_home_list) RecyclerViewUpRefresh mRecyclerView;

	private UserFollowAdapter mAdapter;
	private List<SquareMsgListBean.SquareListBean.UserInfoBean> mNicknameBeanList;
	@Bind(R.id.swiprefreshlayout) SwipeRefreshLayout mSwipRefreshLayout;
	private BaseActivity mActivity;
	@Bind(R.id.network_refresh) Button     mNetworkRefresh;
	@Bind(R.id.rl_network_err_layout) RelativeLayout mRlNetworkErrLayout;
	@Bind(R.id.tv_none_data_tip_text) TextView     mTvNoneDataTipText;

	@Bind(R.id.rl_none_data) RelativeLayout mRlNoneData;

	private SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo;

	/**
	 * 已加载的数据大小
	 */
	private int mDataSize = 0;

	public FollowRecyleViewFragment() {
	}

	/**
	 * Stores args as the fragment's arguments without reading any value from them.
	 */
	public FollowRecyleViewFragment(Bundle args) {
		setArguments(args);
	}

	public static FollowRecyleViewFragment newInstance(int param1) {
		FollowRecyleViewFragment fragment = new FollowRecyleViewFragment();
		Bundle                   args     = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Every request method reads the user id from this object, so it must be set before
	 * onActivityCreated for the first page to load; returning this allows chaining after
	 * construction.
	 */
	public FollowRecyleViewFragment setData(SquareMsgListBean.SquareListBean.UserInfoBean userInfo) {
		mUserInfo = userInfo;
		return this;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAppEventMsg(AppMessageEvent appEvent) {
		if (appEvent == null) return;

		switch (appEvent) {
			case REFRESH_FOLLOW_LIST:
				// Other host activities ignore the event, so the list reloads on this signal only
				// inside that screen.
				if (mActivity instanceof SquareMineActivity){
					onRefresh();
				}
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {

		// Paired with the unregister in onDestroyView, so events arrive only while the view
		// exists.
		EventBus.getDefault().register(this);

		mActivity = (BaseActivity) getActivity();
		View mView = inflater.inflate(R.layout.fragment_pager_follow_list,
				container, false);

		// Must come before any use of the annotated fields below, which stay null until this call
		// fills them.
		ButterKnife.bind(this, mView);

		// The swipe gesture calls onRefresh, which reloads page 1.
		mSwipRefreshLayout.setOnRefreshListener(this);
		int color = mActivity.getResources().getColor(R.color.square_mine_indicator_color);
		mSwipRefreshLayout.setColorSchemeColors(color);

		mRecyclerView.setCanloadMore(true);
		mRecyclerView.setLoadMoreListener(this);
		// The list starts with an adapter over no data; initList later replaces it with one
		// holding the fetched users.
		UserFollowAdapter mAdapter = new UserFollowAdapter(getActivity(),
				null);
		mRecyclerView.setAdapter(mAdapter);

		// Shows the network-error layout at once when there is no connection; this only changes
		// visibility and does not stop the request made later.
		checkNetwork();

		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// With no user set, no request is made and the spinner is not shown.
		if (mUserInfo != null) {
			currentStatus = LOAD_STATUS_REFRESH;
			NorderioApi.getFollowerById(this, mUserInfo.getUser_id(),
					PAGE_SIZE, 1);

			showProgressDialogLoading();
		}
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
	}

	private void showProgressDialogLoading() {
		// Posting runs setRefreshing on the view's message queue after the current setup work
		// instead of immediately.
		mSwipRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				mSwipRefreshLayout.setRefreshing(true);
			}
		});
	}

	private void initList(List<SquareMsgListBean.SquareListBean.UserInfoBean> nicknameBeanList) {
		// A null or empty result shows the empty tip with an empty adapter and returns.
		if (ListUtils.getSize(nicknameBeanList) <= 0) {
			//空布局
			mAdapter = new UserFollowAdapter(getActivity(),
					nicknameBeanList);
			mRecyclerView.setAdapter(mAdapter);
			mRlNoneData.setVisibility(View.VISIBLE);
			mTvNoneDataTipText.setText("暂未关注任何用户");
			return;
		}
		mRlNoneData.setVisibility(View.GONE);

		mAdapter = new UserFollowAdapter(getActivity(),
				nicknameBeanList);
		mRecyclerView.setAdapter(mAdapter);

		// A first page shorter than PAGE_SIZE is the whole list, so the footer text is cleared;
		// for example, 12 users against a page size of 20 leaves an empty footer.
		if (ListUtils.getSize(nicknameBeanList)<PAGE_SIZE){
			mAdapter.setFooterText("");
		}
	}

	private void checkNetwork() {
		if (Utility.isConnected(getActivity())) {
			mRlNetworkErrLayout.setVisibility(View.GONE);
		} else {
			mActivity.dismissProgressDialog();
			mRlNetworkErrLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onStart(int command, Object extra) {

	}

	@Override
	public void onLoading(long count, long current, int command, Object extra) {

	}

	@Override
	public void onFailure(HttpException error, String message, int command,
			Object extra, String msg, String url) {

		mActivity.dismissProgressDialog();

		AppLogger.e("onFailure.command:"+command+"  ,提示:"+message);
		// After onDestroyView, unbind has set the bound fields to null, so a response that arrives
		// late skips the rest of the UI update.
		if (mRecyclerView == null) return;
		mRecyclerView.loadMoreComplete();
		mRlNetworkErrLayout.setVisibility(View.VISIBLE);

		if (mSwipRefreshLayout.isRefreshing()) {
			mSwipRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onSuccess(Object result, int command, Object extra) {
		mActivity.dismissProgressDialog();
		if (mRecyclerView == null) return;
		mRlNetworkErrLayout.setVisibility(View.GONE);
		if (mSwipRefreshLayout.isRefreshing()) {
			mSwipRefreshLayout.setRefreshing(false);
		}
		mRecyclerView.loadMoreComplete();

		SearchUserByNameBean mSearchUserByNameBean = (SearchUserByNameBean) result;

		// A load-more response that arrives while no list is held is handled like a refresh and
		// replaces the list.
		if (currentStatus == LOAD_STATUS_REFRESH || mNicknameBeanList == null
				|| ListUtils.isEmpty(mNicknameBeanList)) {
			mNicknameBeanList = mSearchUserByNameBean.getUser();
			initList(mNicknameBeanList);
		} else {
			mNicknameBeanList.addAll(mSearchUserByNameBean.getUser());
			// A count that is not a multiple of PAGE_SIZE marks the end: with PAGE_SIZE 20, 7 new
			// users gives 7 % 20 = 7, so noMore is true, while 20 gives 0 and loading can go on.
			noMore = mSearchUserByNameBean.getUser().size() % PAGE_SIZE != 0;
			if (noMore) {  //无新数据
				mRecyclerView.loadMoreEnd();
			}
			notifyDataSetChanged(noMore);
		}
		// onLoadMore uses this count to work out the next page number.
		mDataSize=ListUtils.getSize(mNicknameBeanList);
		// Also catches an empty page, which the modulo test treats as full: 0 % 20 = 0, but 0 < 20
		// still sets noMore and ends load-more. The check applies after a refresh as well.
		if (ListUtils.getSize(mSearchUserByNameBean.getUser())<PAGE_SIZE){
				noMore=true;
			mRecyclerView.loadMoreEnd();

		}
		// The listener receives the response's total count as a string, after a refresh and after
		// a load-more alike.
		if (mOnRefreshFollowCountListener != null) {
			mOnRefreshFollowCountListener.onRefreshFollowCount(mSearchUserByNameBean
					.getTotal_count());
		}
	}

	/**
	 * @param noMore true 木有新数据
	 */
	private void notifyDataSetChanged(boolean noMore) {
		if (noMore) {
			mAdapter.notifyDataSetChanged();
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding sets the view fields to null, and the null checks in onSuccess and onFailure
		// depend on that.
		ButterKnife.unbind(this);

		EventBus.getDefault().unregister(this);
	}

	@OnClick(R.id.network_refresh)
	public void onClick() {

		showProgressDialogLoading();
		if (mUserInfo != null) {
			currentStatus = LOAD_STATUS_REFRESH;
			NorderioApi.getFollowerById(this, mUserInfo.getUser_id(),
					PAGE_SIZE, 1);
		}

		// The connection check runs after the request is sent; the error layout is hidden again
		// only when a connection exists.
		checkNetwork();
	}

	public OnRefreshFollowCountListener getOnRefreshFollowCountListener() {
		return mOnRefreshFollowCountListener;
	}

	public void setOnRefreshFollowCountListener(OnRefreshFollowCountListener onRefreshFollowCountListener) {
		mOnRefreshFollowCountListener = onRefreshFollowCountListener;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Reloads only page 1; either callback stops the spinner.
		if (mUserInfo != null) {
			currentStatus = LOAD_STATUS_REFRESH;
			NorderioApi.getFollowerById(this, mUserInfo.getUser_id(),
					PAGE_SIZE, 1);
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		currentStatus = LOAD_STATUS_LOADMORE;
		// Integer division gives the number of full pages held: 40 users gives page 2, so page 3
		// is requested.
		int page=mDataSize/PAGE_SIZE;
		NorderioApi.getFollowerById(this, mUserInfo.getUser_id(),
				PAGE_SIZE, page+1);
	}

	/**
	 * The host implements this to show the count of followed users; onRefreshFollowCount receives
	 * the total count from each successful response.
	 */
	public interface OnRefreshFollowCountListener {
		/**
		 * 刷新关注数
		 * @param count 关注数
		 */
		void onRefreshFollowCount(String count);
	}
}
