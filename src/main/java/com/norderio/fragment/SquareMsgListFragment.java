/*
 * Shows one tab of a paged feed of square messages in a RecyclerView inside a pull-to-refresh
 * layout, with the tab chosen by a follow-flag string taken from the fragment arguments. onCreate
 * first fills the list from SquareHomePageListCache, and network pages then arrive through the
 * shared mCallback: a refresh, or a reply when there is no data yet, replaces the list through
 * initList and writes it back to the cache, while a load-more reply appends to it. Load-more
 * starts when scrolling stops with the last item visible, and it asks for the page after the last
 * item's timestamp; isWaittingData blocks a second load-more until a reply or failure arrives.
 * Failures go through checkNetWork, which, while offline, schedules a retry two seconds later
 * until retryTimes falls below zero, and then shows the network error layout. EventBus events
 * either trigger a delayed auto-refresh or insert a published item at the top of the list.
 */
package com.norderio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.birbit.android.jobqueue.network.NetworkEventProvider;
import com.birbit.android.jobqueue.network.NetworkUtilImpl;
import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.adapter.FollowNoneAdapter;
import com.norderio.adapter.SquareMsgAdapter;
import com.norderio.bean.json.SearchUserBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.layoutmanager.WrapContentLinearLayoutManager;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.itemdecoration.SearchUserItemDecoration;
import com.norderio.ui.widget.PtrClassicRefreshLayout;
import com.norderio.ui.widget.UltraPtrHeaderView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.Callback;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.SquareHomePageListCache;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.norderio.utils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareMsgListFragment extends Fragment {

    @Bind(R.id.rv_square_msg_list)
    RecyclerView mRvSquareMsgList;
    @Bind(R.id.ptr_square_refresh)
    PtrClassicRefreshLayout mPtrSquareRefresh;
    @Bind(R.id.tv_net_err_text)
    TextView mTvNetErrText;
    @Bind(R.id.network_refresh)
    Button mNetworkRefresh;
    @Bind(R.id.rl_network_err_layout)
    RelativeLayout mRlNetworkErrLayout;
    @Bind(R.id.rl_none_data)
    RelativeLayout mRlNoneData;
    @Bind(R.id.fab_btn_goto_top)
    FloatingActionButton mFabBtnGotoTop;
    public static final String TAG_API_FOLLOW_FLAG = "TAG_API_FOLLOW_FLAG";
    /**
     * Holds the tab position as a string. "0" requests data as soon as the view is created, "1"
     * shows a grid of active users when its list is empty, and "2" shows a hot-user header and
     * accepts published URL items.
     */
    private String mApiFollowFlag;
    private UltraPtrHeaderView mPtrUIHandler;
    public static final String MODULE_NAME = "淘醉";
    public static final int PAGE_SIZE = 10;
    private List<SquareMsgListBean.SquareListBean> mMsgListBean;
    private SquareMsgAdapter mSquareMsgAdapter;

    public static final int LOAD_STATUS_REFRESH = 0;
    public static final int LOAD_STATUS_LOADMORE = 1;

    /**
     * Read when a list reply is handled, to choose between replacing and appending. onRefreshBegin
     * sets it to LOAD_STATUS_REFRESH and a load-more sets it to LOAD_STATUS_LOADMORE.
     */
    private int currentStatus = LOAD_STATUS_REFRESH;
    private BaseActivity mActivityInstance;
    private LinearLayoutManager mLayoutManager;
    private final Handler mHandler = new Handler();
    /**
     * One callback serves every request the fragment sends, including the logger calls, and it
     * tells the replies apart by their method code.
     */
    private BaseApi.Callback mCallback = new BaseApi.Callback() {
        @Override
        public void onStart(int method, Object tag) {

        }

        @Override
        public void onSuccess(Object data, int method, Object tag) {
            // Every successful reply first closes the progress dialog and is passed on to the
            // activity's own handler before the fragment handles it.
            mActivityInstance.dismissProgressDialog();
            mActivityInstance.onSuccess(data, method, tag);
            switch (method) {
                // This reply carries a page of the feed. Clearing isWaittingData here is what lets
                // the next scroll-to-bottom start another load-more.
                case 8002:
                    isWaittingData = false;
                    mNewResult = (SquareMsgListBean) data;
                    mPtrSquareRefresh.refreshComplete();
                    // The reply is applied only after the header's close duration has passed,
                    // which initView sets to 600 ms. The runnable reads the field mNewResult at
                    // the moment it runs.
                    mPtrSquareRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ("1".equals(mNewResult.getResult().getAccept())) {
                                mRlNetworkErrLayout.setVisibility(View.GONE);
                                // A refresh always replaces the list, and so does any reply that
                                // arrives while no data is held. Otherwise the page is appended:
                                // for example, with 10 items held and 10 more received, the list
                                // grows to 20; an empty page only changes the footer text.
                                if (LOAD_STATUS_REFRESH == currentStatus || ListUtils.isEmpty(mMsgListBean)) {
                                    initList(mNewResult.getSquare_list(), "from_cloud");
                                    try {
                                        // Caches the list that initList has just stored, keyed by
                                        // user id and tab flag. Any exception is printed and
                                        // dropped, so a cache failure does not stop the list from
                                        // being displayed.
                                        SquareHomePageListCache.put(mActivityInstance.getUserId_2(), mApiFollowFlag, mMsgListBean, mActivityInstance);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // On tab "1", an empty first page asks for active users
                                    // instead. That reply, handled in the next case, replaces the
                                    // list with a user grid through initUserData.
                                    if (mNewResult == null || ListUtils.isEmpty(mNewResult.getSquare_list())) {
                                        if ("1".equals(mApiFollowFlag)) {
                                            //热门推荐
                                            NorderioApi.getActiveUser(mCallback, "3");
                                        }
                                    }
                                } else {
                                    ArrayList<SquareMsgListBean.SquareListBean> newList = mNewResult.getSquare_list();
                                    if (!ListUtils.isEmpty(newList)) { //append new list to old data
                                        mMsgListBean.addAll(newList);
                                        notifyDataSetChanged(false);
                                    } else {
                                        setFooterText("到底了！");
                                    }
                                }
                            } else {
                                mActivityInstance.handleResultCode(mNewResult.getResult());
                            }
                        }
                    }, mPtrSquareRefresh.getDurationToCloseHeader());
                    break;

                // This reply is cast to SearchUserBean. On tab "1" it first replaces the whole
                // list with the user grid. On every tab, each group that has users is then passed
                // to the feed adapter as header hot users, provided the adapter exists.
                case 55005:
                    mRlNetworkErrLayout.setVisibility(View.GONE);
                    SearchUserBean searchUserBean = (SearchUserBean) data;
                    if ("1".equals(mApiFollowFlag)) {
                        initUserData(searchUserBean);
                    }
                    if (searchUserBean != null) {
                        List<SearchUserBean.JsonDataBean> jsonData = searchUserBean.getJsonData();
                        if (!ListUtils.isEmpty(jsonData)) {
                            for (SearchUserBean.JsonDataBean bean : jsonData) {
                                if (bean != null) {
                                    List<SquareMsgListBean.SquareListBean.UserInfoBean> user = bean.getUser();
                                    if (!ListUtils.isEmpty(user) && mSquareMsgAdapter != null) {
                                        mSquareMsgAdapter.setHeadHotUsers(user, bean.getRtype());
                                        notifyDataSetChanged(false);
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(HttpException error, String msg, int method, Object tag, String p4, String t2) {
            // On a failure the reply is passed to the activity, the header is closed and the
            // network state is checked, which may schedule a retry. The waiting flag is cleared so
            // that a later scroll can request data again.
            mActivityInstance.onFailure(error, msg, method, tag, p4, t2);
            mPtrSquareRefresh.refreshComplete();
            checkNetWork();
            isWaittingData = false;
        }

        @Override
        public void onLoading(long count, long current, int method, Object tag) {

        }
    };
    private int retryTimes = 5;
    private boolean isWaittingData = false;

    /**
     * Of these values, only PULL changes behaviour: it shows a toast when the device is offline.
     * The other values only label the caller.
     */
    enum RequestFrom {
        INIT, PULL, LOAD_MORE, AUTO_RETRY;
    }

    /**
     * Uses a one-shot Timer that cancels itself when it fires, so its thread ends. getSquareMsg
     * moves its work onto the UI thread itself, which is why it can be called from this timer
     * thread. The retry uses lastTimeStamp, which means it asks again for the page of the last
     * request that was actually sent.
     */
    private void retryToGetSquareMsg() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                getSquareMsg(RequestFrom.AUTO_RETRY, lastTimeStamp);
                retryTimes--;
            }
        }, 2000);
    }

    /**
     * Set only when a request is actually sent, so that a retry asks for the same page again.
     */
    private String lastTimeStamp;
    private SquareMsgListBean mNewResult;
    private SearchUserItemDecoration mSearchUserItemDecoration;

    public SquareMsgListFragment() {
    }

    /**
     * Stores the integer flag as a string. onPageSelected and onTabClick compare the tab position
     * with this flag, so the flag must match the tab's position.
     */
    public static SquareMsgListFragment newInstance(int flag) {
        String followflag = String.valueOf(flag);
        SquareMsgListFragment fragment = new SquareMsgListFragment();
        Bundle args = new Bundle();
        args.putString(TAG_API_FOLLOW_FLAG, followflag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance.
        mApiFollowFlag = getArguments().getString(TAG_API_FOLLOW_FLAG);
        mActivityInstance = (BaseActivity) getActivity();
        // Shows the cached list before any network reply arrives. initList touches views that
        // exist only between onCreateView and onDestroyView; any exception it throws is printed
        // and dropped.
        SquareHomePageListCache.get(mActivityInstance.getUserId_2(), mApiFollowFlag,
                mHandler, new Callback<List<SquareMsgListBean.SquareListBean>>() {
                    @Override
                    public void onValue(List<SquareMsgListBean.SquareListBean> list) {
                        try {
                            initList(list, "from_cache");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, mActivityInstance);

        NetworkUtilImpl networkUtil = new NetworkUtilImpl(mActivityInstance);
        // When connectivity is present at a network change, load-more is tried again. This only
        // sends a request if the last item is visible and no request is pending.
        networkUtil.setListener(new NetworkEventProvider.Listener() {
            @Override
            public void onNetworkChange(int state) {
                if (Utility.isConnected(mActivityInstance)) {
                    loadMoreSquareMsgIfLastPositionIsVisible();
                }
            }
        });
    }

    /**
     * Starts an auto-refresh only when this tab is the selected one and it has no data and no
     * successful reply yet. For example, selecting position 2 refreshes the fragment whose flag is
     * "2" if its list is empty.
     */
    public void onPageSelected(int position) {
        boolean isAtCurentTabPosition = String.valueOf(position).equals(mApiFollowFlag);
        if (isAtCurentTabPosition) {
            if ((mNewResult == null || !mNewResult.isSuccess()) && ListUtils.isEmpty(mMsgListBean)) {
                mPtrSquareRefresh.setKeepHeaderWhenRefresh(true);
                mPtrSquareRefresh.autoRefresh();
            }
        }
    }

    /**
     * If the flag cannot be parsed, currentPosition stays -1. The Integer is unboxed for the
     * comparison, so the check compares numbers.
     */
    public void onTabClick(int position) {
        Integer currentPosition = -1;
        try {
            currentPosition = Integer.valueOf(mApiFollowFlag);
        } catch (Exception e) {
        }
        if (position == currentPosition) {
            ViewUtils.scrollRecycleViewToTop(mLayoutManager, mRvSquareMsgList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square_msg_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Replaces the linear layout with a three-column grid. Positions 0 and 1 and every title
     * position span all three columns; any other position takes one column, so three users fit in
     * a row. Clearing the scroll listeners removes the FAB and load-more listener added in
     * initView. The item decoration is added only once, so it keeps the position list of the first
     * adapter it was built with.
     */
    private void initUserData(SearchUserBean searchUserBean) {
        if (searchUserBean == null) {
            return;
        }
        mRlNoneData.setVisibility(View.GONE);
        List<SearchUserBean.JsonDataBean> jsonData = searchUserBean.getJsonData();
        final FollowNoneAdapter adapter = new FollowNoneAdapter(mActivityInstance, jsonData);
        final GridLayoutManager layoutManager = new GridLayoutManager(mActivityInstance, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position <= 1) {
                    return 3;
                }
                ArrayList<Integer> titlePosition = adapter.getTitlePosition();
                if (titlePosition.contains(position)) { // 小标题
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        mRvSquareMsgList.clearOnScrollListeners();
        mRvSquareMsgList.setLayoutManager(layoutManager);
        int itemDividerHeight = AppUtil.dip2px(mActivityInstance, 18);
        if (mSearchUserItemDecoration == null) {
            mSearchUserItemDecoration = new SearchUserItemDecoration(3, itemDividerHeight, adapter.getPositionList(), true);
            mRvSquareMsgList.addItemDecoration(mSearchUserItemDecoration);
        }
        mRvSquareMsgList.setAdapter(adapter);
    }

    /**
     * EventBus is registered here and unregistered in onDestroyView, one registration per view.
     * Only tab "0" requests data right away; the other tabs rely on the cache or on the
     * auto-refresh in onPageSelected.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        mLayoutManager = new WrapContentLinearLayoutManager(mActivityInstance, LinearLayoutManager.VERTICAL, false);
        mRvSquareMsgList.setLayoutManager(mLayoutManager);
        if (!mActivityInstance.progressIsShowing()) {
            mActivityInstance.showProgressDialogLoading(true);
        }
        if ("0".equals(mApiFollowFlag)) {
            getSquareMsg(RequestFrom.INIT, "");
        }
        //init header view
        mPtrSquareRefresh.disableWhenHorizontalMove(true);
        mPtrSquareRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (mRvSquareMsgList != null) {
                    return ListUtils.getScollYDistance(mRvSquareMsgList) <= 0;
                } else {
                    AppLogger.e("checkCanDoRefresh:mRvSquareMsgList == null");
                    return false;
                }
            }
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Marks this as a refresh, so the reply replaces the list instead of being
                // appended to it.
                currentStatus = LOAD_STATUS_REFRESH;
                getSquareMsg(RequestFrom.PULL, "");
                NorderioApi.norderioLogger(mCallback, MODULE_NAME, "", "下拉刷新淘醉页面", "", "", null);

            }
        });
        mPtrUIHandler = new UltraPtrHeaderView(mActivityInstance);
        PtrFrameLayout.DEBUG = false;
        mPtrSquareRefresh.setHeaderView(mPtrUIHandler);
        mPtrSquareRefresh.addPtrUIHandler(mPtrUIHandler);
        mPtrSquareRefresh.setDurationToClose(200);
        // The 600 ms header close duration also sets how long each list reply waits in mCallback
        // before it is applied.
        mPtrSquareRefresh.setDurationToCloseHeader(600);
        mFabBtnGotoTop.hide();
        mRvSquareMsgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0) { // 向上滑动
                    if (mLayoutManager.findFirstVisibleItemPosition() > 0) {
                        // 滑动距离了 则显示
                        mFabBtnGotoTop.show();
                    }
                } else if (dy > 0) { //向下滑动
                    mFabBtnGotoTop.hide(); // 向下滑动-隐藏
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide is paused while the list moves and resumed when it stops. Until a list has
                // been set, mMsgListBean is null, so the idle state also takes the pause branch
                // and never starts a load-more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mMsgListBean != null) {
                    Glide.with(mActivityInstance).resumeRequests();
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        // 第一位时，隐藏fab按钮
                        mFabBtnGotoTop.hide();
                    }
                    loadMoreSquareMsgIfLastPositionIsVisible();
                } else {
                    Glide.with(mActivityInstance).pauseRequests();
                }
            }
        });
        // The retry button on the error layout starts a refresh and checks the network again,
        // which hides the error layout if the device is connected.
        mNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActivityInstance.progressIsShowing()) {
                    mActivityInstance.showProgressDialogLoading(true);
                }
                mPtrSquareRefresh.autoRefresh();
                checkNetWork();
            }
        });
        mFabBtnGotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.scrollRecycleViewToTop(mLayoutManager, mRvSquareMsgList);
            }
        });
    }

    /**
     * Fires when the last visible position is at least size - 1 and no request is pending. For
     * example, with 10 items and position 9 visible, it requests the items after item 9's
     * timestamp. With no items, findLastVisibleItemPosition returns -1, so -1 >= -1 passes and the
     * first page is requested with an empty timestamp.
     */
    private void loadMoreSquareMsgIfLastPositionIsVisible() {
        if (mLayoutManager != null) {
            int lastPosition = mLayoutManager.findLastVisibleItemPosition();
            List<SquareMsgListBean.SquareListBean> datas = mMsgListBean;
            int size = ListUtils.getSize(datas);
            if (lastPosition >= size - 1 && !isWaittingData) { //加载更多模式
                int page = size / PAGE_SIZE;
                currentStatus = LOAD_STATUS_LOADMORE;
                isWaittingData = true;
                if (size > 0) {
                    String timestamp = datas.get(size - 1).getTimestamp();
                    getSquareMsg(RequestFrom.LOAD_MORE, timestamp);
                } else {
                    getSquareMsg(RequestFrom.LOAD_MORE, "");
                }
                NorderioApi.norderioLogger(mCallback, MODULE_NAME, "", "上拉加载更多淘醉页面", "", "", null);
            }
        }
    }

    /**
     * Work is posted to the UI thread so that callers on Timer threads can use this method. When
     * offline, no request is sent: the dialog closes and the footer shows the offline text. Only a
     * pull also shows a toast.
     */
    private void getSquareMsg(final RequestFrom from, final String timestamp) {
        mActivityInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!Utility.isConnected(mActivityInstance)) {
                    if (RequestFrom.PULL.equals(from)) {
                        ToastUtils.show(mActivityInstance, "无网络连接");
                    }
                    mActivityInstance.dismissProgressDialog();
                    setFooterText("无网络连接");
                } else {
                    lastTimeStamp = timestamp;
                    NorderioApi.getSquareMsgList(mCallback, timestamp, mApiFollowFlag);
                    setFooterText("加载中...");
                }
            }
        });
    }

    /**
     * Does nothing until the adapter has been created. Exceptions from the adapter are printed and
     * dropped.
     */
    private void setFooterText(String text) {
        if (mSquareMsgAdapter != null) {
            try {
                mSquareMsgAdapter.setFooterText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The unbind call sets every bound view field to null, and EventBus is unregistered to match
     * the registration made in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * With POSTING, this handler runs on the thread that posted the event. That is why the refresh
     * is delayed on a Timer and then moved to the UI thread. The null check covers a view that was
     * unbound in the meantime.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPublishAMsg(AppMessageEvent event) {
        switch (event) {
            case ON_LOGIN_SUCCESS:
            case DELETE_A_SQUARE_MSG_FROM_MINE:
            case PUBLISH_A_SQUARE_MSG:
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        mActivityInstance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mPtrSquareRefresh != null) {
                                    mPtrSquareRefresh.autoRefresh();
                                }
                            }
                        });
                    }
                }, 500);
                break;
            // Runs only on tab "2" when it already holds data. The published item is inserted at
            // index 0, and 500 ms later the list scrolls to the top and the bean stored on the
            // enum constant is cleared. If this tab held no data, the bean stays set and initList
            // uses it on the next network load.
            case PUBLISH_A_SQUARE_URL:
                try {
                    if ("2".equals(mApiFollowFlag) && !ListUtils.isEmpty(mMsgListBean)) {
                        SquareMsgListBean.SquareListBean squareListBean = event.getSquareListBean();
                        mMsgListBean.add(0, squareListBean);
                        mSquareMsgAdapter.notifyDataSetChanged();
                        Timer timer1 = new Timer();
                        timer1.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mActivityInstance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLayoutManager.scrollToPositionWithOffset(0, 0);
                                        AppMessageEvent.PUBLISH_A_SQUARE_URL.setSquareListBean(null);
                                    }
                                });
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * When connected, the dialog and error layout are hidden. When offline, a retry is scheduled
     * while retryTimes is zero or more. Once it has dropped below zero, the dialog closes, the
     * error layout is shown if there is no data, and the counter is reset to 5.
     */
    private void checkNetWork() {
        if (Utility.isConnected(mActivityInstance)) {
            mActivityInstance.dismissProgressDialog();
            mRlNetworkErrLayout.setVisibility(View.GONE);
        } else {
            if (retryTimes < 0) {
                mActivityInstance.dismissProgressDialog();
                if (ListUtils.isEmpty(mMsgListBean)) {
                    mRlNetworkErrLayout.setVisibility(View.VISIBLE);
                }
                retryTimes = 5;
            } else {
                retryToGetSquareMsg();
            }
        }
    }

    /**
     * Passing true reports removal of the item at index mMsgListBean.size(), the slot just past
     * the last message. Every call in this class passes false, which triggers a full refresh.
     */
    private void notifyDataSetChanged(boolean isFootHolderRemoved) {
        if (isFootHolderRemoved) {
            mSquareMsgAdapter.notifyItemRemoved(mMsgListBean.size());
        } else {
            mSquareMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The field is set to the list object it is given, so later appends change that same list,
     * which is also the one written to the cache.
     */
    private void initList(List<SquareMsgListBean.SquareListBean> list, String from) {
        long hideHotUserTime = PreferencesUtils.getLong(mActivityInstance, "hide_hot_users_date");
        long currentTime = System.currentTimeMillis();
        // show the hot users again once a day has passed since they were hidden
        boolean shouldShowTheHotUsers = (currentTime - hideHotUserTime) > 86400000L;
        int size = ListUtils.getSize(list);
        this.mMsgListBean = list;
        if ("2".equals(mApiFollowFlag) && shouldShowTheHotUsers) {
            NorderioApi.getActiveUser(mCallback, "3");
        }
        // An empty list shows the no-data layout, except on tab "1", which gets the user grid
        // instead. The method then returns before the adapter is touched.
        if (size > 0 || mRlNoneData == null) {
            mRlNoneData.setVisibility(View.GONE);
        } else {
            if (!"1".equals(mApiFollowFlag) && ListUtils.isEmpty(this.mMsgListBean)) {
                mRlNoneData.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The first non-empty list creates the adapter. On tab "2", four empty users flagged -2
        // are set as header hot users until real users arrive from the active-user reply.
        if (mSquareMsgAdapter == null) {
            mSquareMsgAdapter = new SquareMsgAdapter(mActivityInstance, this.mMsgListBean, !"1".equals(mApiFollowFlag));
            if ("2".equals(mApiFollowFlag) && shouldShowTheHotUsers) {
                ArrayList<SquareMsgListBean.SquareListBean.UserInfoBean> headHotUsers = new ArrayList<>();
                headHotUsers.add(new SquareMsgListBean.SquareListBean.UserInfoBean().setAttention_flag(-2));
                headHotUsers.add(new SquareMsgListBean.SquareListBean.UserInfoBean().setAttention_flag(-2));
                headHotUsers.add(new SquareMsgListBean.SquareListBean.UserInfoBean().setAttention_flag(-2));
                headHotUsers.add(new SquareMsgListBean.SquareListBean.UserInfoBean().setAttention_flag(-2));
                mSquareMsgAdapter.setHeadHotUsers(headHotUsers, null);
            }
        } else {
            mSquareMsgAdapter.setMsglist(this.mMsgListBean);
            mSquareMsgAdapter.notifyDataSetChanged();
        }
        // If a published item is still pending when a network page loads, the list scrolls to
        // position 2 with a 400 px offset and the pending item is cleared.
        if ("from_cloud".equals(from) && AppMessageEvent.PUBLISH_A_SQUARE_URL.getSquareListBean() != null) {
            mLayoutManager.scrollToPositionWithOffset(2, 400);
            AppMessageEvent.PUBLISH_A_SQUARE_URL.setSquareListBean(null);
        }
        // The layout manager and adapter are set again because initUserData may have replaced them
        // with the grid layout and its own adapter.
        mRvSquareMsgList.setLayoutManager(mLayoutManager);
        mRvSquareMsgList.setAdapter(mSquareMsgAdapter);
        mRvSquareMsgList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }
}
