/*
 * Shows one user's wine cellar as a paged list with pull-to-refresh, load-more, error and empty
 * states, and a button that scrolls back to the top. The user comes from setData. onCreateView
 * binds the views and initView wires the listeners. onActivityCreated sends the first list
 * request. Later requests come from the refresh button, the error view, onRefresh and onLoadMore,
 * all through NorderioApi.getCellarCollect2 with the shared mHttpCallback. isWattingData allows
 * one list request at a time, and currentStatus tells the callback whether a reply replaces the
 * list or adds to it. Every RequestCall is kept so onDestroy can cancel it.
 */
package com.norderio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.adapter.CellarNoteAdapter;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.CellarBean2;
import com.norderio.bean.json.CellarCollectBean2;
import com.norderio.bean.json.ShortUrlBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.config.SysConfig;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.interfaces.IAdapterBack;
import com.norderio.layoutmanager.ErrStateController;
import com.norderio.layoutmanager.ErrStateViewHolder;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.LoadMoreListener;
import com.norderio.ui.widget.RecyclerViewUpRefresh;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class CellarRecyclerViewFragment extends android.support.v4.app.Fragment
        implements IAdapterBack, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    public static final String TAG               = "CellarRecyclerViewFragment";
    public static final String NAME              = "酒窖";

    public static final int    LOAD_STATUS_REFRESH  = 0;
    public static final int    LOAD_STATUS_LOADMORE = 1;
    /**
     * Read by the list reply handler: LOAD_STATUS_REFRESH replaces mCellarBeanList and
     * LOAD_STATUS_LOADMORE appends to it. Each request path sets it just before it sends a
     * request.
     */
    private             int    currentStatus         = LOAD_STATUS_REFRESH;

    @ViewInject(R.id.cellar_allstrip)
    private TextView cellar_allstrip;

    private LinearLayout                       linearLogin;
    /**
     * 创建当前Fragment所依赖的Activity
     **/
    private BaseActivity                       mActivity;
    private CellarNoteAdapter                  cellarCollectAdapter = null;
    private int counts = 0;
    /**
     * Number of rows held after the last list reply, and the offset onLoadMore uses to ask for the
     * next page.
     */
    private int mDataSize        = 0;
    private int startIndex       = 1;
    /**
     * Recomputed in onActivityCreated as page * PAGE_SIZE, which is 1 * 20 = 20. With startIndex
     * 1, the first page and each refresh ask for positions 1 to 20.
     */
    private int endIndex         = 20;
    private int page             = 1;
    private final int          PAGE_SIZE = 20;
    private List<CellarBean2>  mCellarBeanList;
    /**
     * Calls are added on every send and never removed, so onDestroy cancels every request sent
     * during the fragment's life.
     */
    private ArrayList<RequestCall> mRequestCalls       = new ArrayList<>();
    private boolean            noMore               = false;
    private Boolean isFirstShowCellar = true;  // 从 sp 加载完后，第一次显示，先清空数据库中我的数据。

    private LinearLayoutManager   mLayoutManager;
    private ErrStateController    mErrStateController;
    /**
     * Set only through setData. While it is null, every request path sends nothing.
     */
    private SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo;
    //--------------------- 新版 butter knife 注入 View  和 网络请求 -----------------
    @Bind(R.id.ll_cellar_clock_layout)         LinearLayout       mLlCellarClockLayout;
    @Bind(R.id.tv_btn_refresh)                 TextView           mTvBtnRefresh;
    @Bind(R.id.rl_none_data)                   RelativeLayout     mRlNoneData;
    @Bind(R.id.network_refresh)                Button             mNetworkRefresh;
    @Bind(R.id.rl_network_err_layout)          RelativeLayout     mRlNetworkErrLayout;
    @Bind(R.id.tv_none_data_tip_text)          TextView           mTvNoneDataTipText;
    @Bind(R.id.ptrlv_userhome_wine_cellar_list)
    RecyclerViewUpRefresh                                         mRecyclerView;
    @Bind(R.id.swiprefreshlayout)              SwipeRefreshLayout mSwipRefreshLayout;
    @Bind(R.id.fab_btn_goto_top)               FloatingActionButton mFabBtnGotoTop;

    /**
     * Set to true just before a list request is sent and cleared on any success or failure reply.
     * While it is true, a new request is refused, so the user-triggered paths do nothing during an
     * outstanding request.
     */
    private boolean isWattingData;
    private BaseApi.Callback mHttpCallback                = new SimpleCallback() {
        @Override
        public void onFailure(HttpException e, String message, int command, Object attach, String url, String ip) {

            // Runs for any failed command. The refresh spinner and the load-more footer are reset
            // only for the list command, because only that command starts them.
            mActivity.dismissProgressDialog();
            AppLogger.e("onFailure.command:" + command + "  ,提示:" + message);
            checkNetwork();
            isWattingData = false;
            // mSwipRefreshLayout is null after ButterKnife.unbind, so a failure that arrives after
            // onDestroyView does not touch the views.
            if (command == 55001108 && mSwipRefreshLayout != null) {
                mSwipRefreshLayout.setRefreshing(false);
                mRecyclerView.loadMoreComplete();
            }
        }

        @Override
        public void onLoading(long total, long current, int command, Object attach) {

        }

        @Override
        public void onStart(int command, Object attach) {
        }

        @Override
        public void onSuccess(Object o, int command, Object attach) {
            // The flag is cleared before the command is handled, so the next refresh or load-more
            // can go out as soon as any reply arrives.
            isWattingData = false;
            mActivity.dismissProgressDialog();
            checkNetwork();
            switch (command) {
                case 4:   // 分享短链接
                    List<ShortUrlBean> shortUrlBeans = (List<ShortUrlBean>) o;
                    // Falls back to the bean's own share URL when the reply has no entries or the
                    // first entry's short URL is empty.
                    if (ListUtils.isEmpty(shortUrlBeans) || StringUtils.isEmpty(shortUrlBeans.get(0).getUrl_short())) {
                        openShare(getShareUrl());
                    } else {
                        openShare(shortUrlBeans.get(0).getUrl_short());
                    }
                    break;

                case 2104:   // 喜欢 点"收藏"

                    BaseApiBean baseApiBean2 = (BaseApiBean) o;
                    if (!"0".equalsIgnoreCase(baseApiBean2.getResult().getAccept())) {
                        //收藏成功
                    }
                    break;
                case 55001103:   // 取消收藏
                    BaseApiBean baseApiBean = (BaseApiBean) o;
                    if (!"0".equalsIgnoreCase(baseApiBean.getResult().getAccept())) {
                        ToastUtils.show(mActivity, R.string.remove_wine_collect_succeed);
                        // Lowers the stored "all_count" by one, with 0 as the default when nothing
                        // is stored; for example 12 becomes 11. The local database row for the
                        // bean last passed to setAdapterBackCellarBean is then removed for the
                        // logged-in user.
                        int count = PreferencesUtils.getInt(mActivity, "all_count", 0);
                        PreferencesUtils.putInt(mActivity, "all_count", count - 1);
                        AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                        MyCellarDBTask.removeMyCellar(selectCellarBean.getCellar_wineid(), accountBean.getUserId());
                    }
                    break;
                case 55001108:   // 酒窖列表
                    // A list reply that arrives after the views are unbound is dropped.
                    if (mSwipRefreshLayout == null) {
                        break;
                    }
                    if (mSwipRefreshLayout.isRefreshing()) {
                        mSwipRefreshLayout.setRefreshing(false);
                    }
                    dataIsLoading = false;
                    CellarCollectBean2 cellarCollectBean = (CellarCollectBean2) o;
                    mRecyclerView.loadMoreComplete();
                    // A status of 10002 takes the same display path as a successful reply. In both
                    // cases the total is posted through EventBus so the tab count can update.
                    if (cellarCollectBean.isSuccess() || String.valueOf(10002).equals(cellarCollectBean.getStatus())) {
                        // The total is stored on the shared event constant before that constant is
                        // posted, so subscribers read it from the event.
                        AppMessageEvent.REFRESH_TAB_CELLAR_COUNT.setPushContent(String.valueOf(cellarCollectBean.getCellar_total()));
                        EventBus.getDefault().post(AppMessageEvent.REFRESH_TAB_CELLAR_COUNT);
                        mLlCellarClockLayout.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // The list is replaced when nothing is held yet or when the request was a
                        // refresh. Otherwise the reply is a further page and is appended below.
                        if (ListUtils.isEmpty(mCellarBeanList) || currentStatus == LOAD_STATUS_REFRESH) {
                            mCellarBeanList = cellarCollectBean.getRes();
                            if (ListUtils.isEmpty(mCellarBeanList)) {

                                //没有酒,显示TIps证明自己真没有,或者对方没有分享
                                if (String.valueOf(10002).equals(cellarCollectBean.getStatus())){
                                    loadData(mCellarBeanList, cellarCollectBean.isSuccess(), cellarCollectBean.getDescription());

                                }else {
                                    loadData(mCellarBeanList, cellarCollectBean.isSuccess(), cellarCollectBean.getDescription());
                                    mRlNoneData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mRlNoneData.setVisibility(View.GONE);
                                // Runs once, on the first non-empty reply. The local cellar table
                                // is wiped only when the viewed user's id matches the logged-in
                                // account. The ids are compared as strings, so the comparison does
                                // not depend on their numeric types.
                                if (isFirstShowCellar) {
                                    isFirstShowCellar = false;
                                    AccountBean myAccount = NordeRioApplication.getInstance().getAccountBean();
                                    if (myAccount != null && String.valueOf(myAccount.getUserId()).equals(String.valueOf(mUserInfo.getUser_id()))) {
                                        clearAllCellarBeans();
                                    }
                                }

                                loadData(mCellarBeanList, cellarCollectBean.isSuccess(), cellarCollectBean.getDescription());
                                // Integer.valueOf throws NumberFormatException if the total is not
                                // a decimal number.
                                counts = Integer.valueOf(cellarCollectBean.getCellar_total());
                            }
                        } else {
                            mRecyclerView.loadMoreComplete();
                            // New rows are added to the held list, and the whole adapter is then
                            // refreshed through notifyDataSetChanged(false).
                            mCellarBeanList.addAll(cellarCollectBean.getRes());
                            notifyDataSetChanged(false);
                        }

                        // Load-more is switched off once the held rows reach the reported total.
                        // For example, with a total of 35, a first page of 20 plus a second page
                        // of 15 gives 35 and calls loadMoreEnd.
                        if (mCellarBeanList.size() >= Integer.valueOf(cellarCollectBean.getCellar_total())) {
                            noMore = true;
                            mRecyclerView.loadMoreEnd();
                        }
                        // Becomes the offset for the next onLoadMore. getSize is used because the
                        // list may come back null from the reply.
                        mDataSize = ListUtils.getSize(mCellarBeanList);
                    } else if ("21005".equals(cellarCollectBean.getStatus()) || "70012".equals(cellarCollectBean.getStatus())) {
                        mLlCellarClockLayout.setVisibility(View.VISIBLE);
                        mRlNoneData.setVisibility(View.GONE);
                        checkNetwork();
                    } else {
                        // Any other status goes to the host activity's handleResultStatus, and
                        // both state layouts are hidden.
                        mActivity.handleResultStatus(cellarCollectBean);
                        mLlCellarClockLayout.setVisibility(View.GONE);
                        mRlNoneData.setVisibility(View.GONE);
                        checkNetwork();
                    }
                    break;
            }
        }
    };

    /**
     * The returned fragment has an empty argument bundle. The user to show must be supplied with
     * setData before the fragment's activity is created.
     */
    public static CellarRecyclerViewFragment newInstance(int sectionNumber) {
        CellarRecyclerViewFragment fragment = new CellarRecyclerViewFragment();
        Bundle                     args     = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public Fragment setData(SquareMsgListBean.SquareListBean.UserInfoBean userInfoBean) {
        mUserInfo = userInfoBean;
        return this;
    }

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same event is posted again in onDestroyView, so subscribers hear both when this view
        // is created and when it is destroyed.
        EventBus.getDefault().post(AppMessageEvent.NOTIFY_ADAPTER_CHANGE);
        mActivity = (BaseActivity) getActivity();

        ViewUtils.inject(getActivity());
        mRootView = inflater.inflate(R.layout.fragment_userhome_cellar, container, false);
        // Must run before initView, which dereferences the bound fields.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        endIndex = page * PAGE_SIZE;


        dataIsLoading = true;
        // The first load happens here, not in onCreateView. The runnable that
        // showProgressDialogLoading posted from initView checks isWattingData, so the refresh
        // indicator shows only if this request was actually sent.
        if (mUserInfo != null && !isWattingData) {
            isWattingData = true;
            RequestCall requestCall = NorderioApi.getCellarCollect2(mHttpCallback, mUserInfo.getUser_id(), startIndex, endIndex);
            mRequestCalls.add(requestCall);
        }
    }

    /**
     * With true, it reports a removal at position mCellarBeanList.size(), one past the last data
     * row. With false, it redraws everything.
     */
    private void notifyDataSetChanged(boolean loadAll) {
        if (loadAll) {
            cellarCollectAdapter.notifyItemRemoved(mCellarBeanList.size());
        } else {
            cellarCollectAdapter.notifyDataSetChanged();
        }

    }

    private void checkNetwork() {
        // The argument is false only for a system user. ErrStateController decides from it which
        // error or login state to show.
        mErrStateController.check(mUserInfo == null || !(mUserInfo.isSystemUser()));
    }


    private CellarBean selectCellarBean = null;

    @Override
    public void setAdapterBackCellarBean(CellarBean cellarBean) {
        // The stored bean is read later by the share and uncollect handling in the callback.
        this.selectCellarBean = cellarBean;
        openShare(getShareUrl());
    }

    @Override
    public Activity getTheContext() {
        return getActivity();
    }


    private void initView() {
        mSwipRefreshLayout.setOnRefreshListener(this);
        int color = mActivity.getResources().getColor(R.color.square_mine_indicator_color);
        mSwipRefreshLayout.setColorSchemeColors(color);
        // Makes RecyclerViewUpRefresh call onLoadMore when the user scrolls to the end.
        mRecyclerView.setCanloadMore(true);
        mRecyclerView.setLoadMoreListener(this);
        mTvNoneDataTipText.setText("酒窖空荡荡～");

        mActivity = (BaseActivity) getActivity();
        mTvBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the first-page range again in refresh mode, so a reply replaces the list.
                if (!isWattingData && mUserInfo != null) {
                    currentStatus = LOAD_STATUS_REFRESH;
                    isWattingData = true;
                    RequestCall requestCall = NorderioApi.getCellarCollect2(mHttpCallback, mUserInfo.getUser_id(), startIndex, endIndex);
                    mRequestCalls.add(requestCall);
                }
            }
        });

        // 默认的头像显示
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.avatar_off)
                .showImageOnFail(R.drawable.avatar_off).cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(5))// 设置成圆角图片
                .build(); // 构建完成


        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no data and receives rows through loadData once the first reply
        // arrives.
        cellarCollectAdapter = new CellarNoteAdapter(mActivity, null, true);
        mRecyclerView.setAdapter(cellarCollectAdapter);
        linearLogin = (LinearLayout) mRootView.findViewById(R.id.cellar_login_linear);

        // 如果是 个人中心，Margin给大一点
        if (mActivity instanceof UserHomeActivity2) {
            // Pushes the clock layout down by the header height when the host is
            // UserHomeActivity2. This assumes the layout's parent is a RelativeLayout, because of
            // the cast.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mLlCellarClockLayout.getLayoutParams();
            // 上边距
            layoutParams.setMargins(0, mActivity.getResources().getDimensionPixelSize(R.dimen.user_header_height), 0, 0);
            mLlCellarClockLayout.setLayoutParams(layoutParams);
        }



        showProgressDialogLoading();
        mFabBtnGotoTop.hide();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // Hides the button once scrolling stops with the first row visible, that is, at
                // the top of the list.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && firstItemPosition == 0) {
                    if (null != mFabBtnGotoTop) {
                        mFabBtnGotoTop.hide();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up past the first row shows the button, and scrolling down hides it.
                if (dy < 0) {
                    if (mLayoutManager.findFirstVisibleItemPosition() > 0) {
                        mFabBtnGotoTop.show();
                    }
                } else if (dy > 0) {
                    mFabBtnGotoTop.hide();
                }
            }
        });
        mFabBtnGotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.norderio.utils.ViewUtils.scrollRecycleViewToTop(mLayoutManager, mRecyclerView);
            }
        });

        // The retry handler calls showProgressDialogLoading before onRefresh. Because the
        // indicator is posted, it checks isWattingData only after onRefresh has set it. If
        // onRefresh sent nothing, no indicator appears.
        mErrStateController = new ErrStateController(new ErrStateViewHolder(mRlNetworkErrLayout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentStatus = LOAD_STATUS_REFRESH;
                showProgressDialogLoading();
                onRefresh();
                checkNetwork();
            }
        }).setLoginTips("登录后可查看Ta的藏酒");
        checkNetwork();
    }

    //显示加载中
    private void showProgressDialogLoading() {
        // Posted so setRefreshing runs after layout. The null check covers the view being unbound
        // before the runnable runs; a reply that came first has cleared isWattingData.
        mSwipRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // The runnable can run after unbind or after the reply has arrived, so both cases
                // must skip showing the indicator.
                if (mSwipRefreshLayout != null && isWattingData) {
                    mSwipRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    private void openShare(String shareUrl) {

        String text  = (StringUtils.isEmpty(selectCellarBean.getName()) ? selectCellarBean : selectCellarBean).getName_en();
        String image = SysConfig.getDomainUrl() + selectCellarBean.getWine_id() + File.separator + selectCellarBean.getSign() + "/small.jpg";
    }

    private String getShareUrl() {
        return selectCellarBean.getShareUrl();
    }


    /*
    * 清空所有的酒窖（一定是自己！）
    * */
    private void clearAllCellarBeans(){
        // Deletes every row in the local cellar table, not just one user's rows. Its one caller
        // first checks that the viewed user is the logged-in account.
        MyCellarDBTask.removeAll();
    }

    // ------------------------ 显示 Cellar 数据 ----------------------------------------------------

    protected
    DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * show cellar data
     */
    public void loadData(List<CellarBean2> cellarBeanList, boolean success, String message) {

        // The adapter gets the list together with the success flag and message, and is then fully
        // redrawn.
        cellarCollectAdapter.setData(cellarBeanList, success, message);
        cellarCollectAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().post(AppMessageEvent.NOTIFY_ADAPTER_CHANGE);
        // After this, bound fields are null. The callbacks and the posted runnable check
        // mSwipRefreshLayout so that late replies are skipped.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refused while a request is outstanding, so a swipe during loading does not queue a
        // second request. refreshComplete resets the list's own refresh state before the new
        // request goes out.
        if (mUserInfo != null && !isWattingData) {
            currentStatus = LOAD_STATUS_REFRESH;
            mRecyclerView.refreshComplete();
            isWattingData = true;
            RequestCall requestCall = NorderioApi.getCellarCollect2(mHttpCallback, mUserInfo.getUser_id(), startIndex, endIndex);
            mRequestCalls.add(requestCall);
        }
    }

    @Override
    public void onLoadMore() {

        // dataIsLoading is raised even when no request is sent because one is already outstanding.
        dataIsLoading = true;

        if (!isWattingData && mUserInfo != null ) {
            // Set only when a request is sent, so the next list response appends.
            currentStatus = LOAD_STATUS_LOADMORE;
            isWattingData = true;
            // Asks for the rows after those already held. For example, with mDataSize 20 the range
            // is 21 to 40.
            RequestCall requestCall = NorderioApi.getCellarCollect2(mHttpCallback, mUserInfo.getUser_id(), mDataSize + 1, mDataSize + PAGE_SIZE);
            mRequestCalls.add(requestCall);
        }
    }



    private boolean dataIsLoading = false;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every call sent during the fragment's life, including those that have already
        // finished.
        if (!ListUtils.isEmpty(mRequestCalls)) {
            for (RequestCall call : mRequestCalls) {
                call.cancel();
            }
        }
    }


}
