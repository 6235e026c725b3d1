/*
 * Shows a user's expert-recommendation list in a pull-to-refresh RecyclerView with paged
 * load-more, plus separate empty-data and network-error layouts. onCreateView reads the user from
 * the arguments, binds the views and runs initView. onActivityCreated then requests page 1 when
 * the user id is non-empty. Swipe refresh, the retry button and the empty-state button all go
 * through refreshList, which clears the adapter and requests page 1. onLoadMore requests the page
 * after the items already held. Both requests share mHttpCallback, which fills the adapter,
 * updates total_count and the empty and no-more state, and stops the spinners.
 */
package com.norderio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.activity.R;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.adapter.ExpertRecommendAdapter;
import com.norderio.bean.ExpertRecommendBean;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.config.SysConfig;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.interfaces.IAdapterBack;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.LoadMoreListener;
import com.norderio.ui.widget.RecyclerViewUpRefresh;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter's callback target through IAdapterBack, and as the listener for both swipe
 * refresh and load-more on the list.
 */
public class ExpertRecommendListFragment
        extends Fragment
        implements IAdapterBack, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {


    public static final String TAG = "ExpertRecommendListFragment";


    public static final String      NAME           = "推荐";
    public static final String      USER_INFO      = "USER_INFO";
    /**
     * Values stored in currentStatus. onRefresh and onClick set the refresh value; onLoadMore sets
     * the load-more value.
     */
    public static final int         LOAD_STATUS_REFRESH = 0;
    public static final int    LOAD_STATUS_LOADMORE = 1;
    ExpertRecommendAdapter mAdapter;
    /**
     * 当前加载状态
     */
    private int currentStatus = LOAD_STATUS_REFRESH;
    private int counts = 0;//count 藏酒数量
    private int mDataSize = 0;
    /**
     * user info
     */
    private UserInfoBean mUserInfo;

    private BaseActivity mActivity;
    @Bind(R.id.tv_btn_refresh)
    TextView mTvBtnRefresh;
    //无数据时的页面
    @Bind(R.id.rl_none_data)
    RelativeLayout mRlNoneData;
    @Bind(R.id.network_refresh)
    Button mNetworkRefresh;
    //网络异常时的 界面
    @Bind(R.id.rl_network_err_layout)
    RelativeLayout mRlNetworkErrLayout;
    //无数据时的文字提示
    @Bind(R.id.tv_none_data_tip_text)
    TextView mTvNoneDataTipText;

    @Bind(R.id.ptrlv_userhome_wine_cellar_list)
    RecyclerViewUpRefresh mRecyclerView;
    @Bind(R.id.swiprefreshlayout)
    SwipeRefreshLayout mSwipRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private String mUserId;


    /**
     * endIndex becomes page times PAGE_SIZE in onActivityCreated, which is 1 × 10 = 10.
     */
    private int startIndex = 1;


    private int endIndex = 20;

    private int page = 1;

    private  int total_count;

    /**
     * Page size used to work out the next page number from the adapter's item count in onLoadMore.
     */
    private final int PAGE_SIZE = 10;

    /**
     * True once the adapter holds at least total_count items; set after each successful response.
     */
    private boolean noMore = false;

    private static final int start = 1;
    private static final int pageSize = 10;

    /**
     * Shared by the refresh and load-more requests, so both paths update the same adapter,
     * counters and views.
     */
    private BaseApi.Callback mHttpCallback = new SimpleCallback() {


        @Override
        public void onStart(int actionId, Object tag) {

        }


        @Override
        public void onLoading(long count, long current, int actionId, Object tag) {

        }


        // Every success dismisses the progress dialog and, while the view exists, hides the
        // network error layout before the action id is checked.
        @Override
        public void onSuccess(Object responseInfo, int actionId, Object tag) {
            mActivity.dismissProgressDialog();
            if (mRlNetworkErrLayout == null) {
                return;
            }
            mRlNetworkErrLayout.setVisibility(View.GONE);
            // Only this action id is handled further. Any other successful action just dismisses
            // the dialog and hides the error layout.
            if (actionId == 55029001) {
                // The loading flag and the load-more footer are reset before the bean is
                // inspected, so they are cleared even when the response reports failure.
                dataIsLoading=false;
                mRecyclerView.loadMoreComplete();

                ExpertRecommendBean bean = (ExpertRecommendBean) responseInfo;
                if (bean.isSuccess()) {
                    //刷新数据
                    if (tag != null && tag.toString().equals("reload")) {
                        mAdapter.clear();
                        if (mSwipRefreshLayout.isRefreshing()) {
                            mSwipRefreshLayout.setRefreshing(false);
                        }
                    }
                    // The second argument is false only for "reload"; that path has already
                    // stopped the spinner above.
                    setMyNorderioList(bean, tag == null || !tag.toString().equals("reload"));
                    // This is the size of this page alone, not the server total. For example, a
                    // page of 10 items stores 10 in counts.
                    String counts = String.valueOf(ListUtils.getSize(bean.getJsonData()));
                    setheaderCountText(counts);
                } else {
                    // With no tag, a failed status is passed to the activity's handleResultStatus.
                    if (tag == null) {
                        mActivity.handleResultStatus(bean);
                        if (mSwipRefreshLayout.isRefreshing()) {
                            mSwipRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        if (tag != null && tag.toString().equals("reload")) {
                            Message mess = new Message();
                            mess.obj = "刷新失败";
                            mess.what = 1;
                        }

                    }

                }


                // If the total does not parse, total_count keeps its previous value, which starts
                // at 0.
                try {
                    total_count = Integer.valueOf(bean.getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                //显示无记录 时 的 显示效果
                if (total_count <= 0) {
                    mRlNoneData.setVisibility(View.VISIBLE);
                } else {
                    mRlNoneData.setVisibility(View.GONE);
                }
                // Example: total 23 with 20 items held leaves more to load. After the next page
                // brings the count to 23, loadMoreEnd stops further load-more calls.
                noMore =  (mAdapter.getDataSize()>=total_count) ? true : false;
                if(noMore){mRecyclerView.loadMoreEnd();}

            }
        }


        @Override
        public void onFailure(HttpException error, String msg, int actionId, Object tag, String errorCode, String errMsg) {
            // The loading flag is cleared before the view check, so it resets even after the view
            // is gone.
            dataIsLoading=false;
            mActivity.dismissProgressDialog();
            AppLogger.e(("onFailure.command:" + actionId + "  ,提示:" + msg));
            // The bound fields are null after unbind, which here means the view has been
            // destroyed.
            if (mRlNetworkErrLayout == null) {
                return;
            }
            mRlNetworkErrLayout.setVisibility(View.VISIBLE);
            if (mSwipRefreshLayout.isRefreshing()) {
                mSwipRefreshLayout.setRefreshing(false);
            }
            mRecyclerView.loadMoreComplete();

        }
    };

    public ExpertRecommendListFragment() {
    }

    /**
     * The selection must be stored first, because openShare and getShareUrl both read
     * selectCellarBean.
     */
    @Override
    public void setAdapterBackCellarBean(CellarBean selectCellarBean) {
        this.selectCellarBean = selectCellarBean;
        openShare(getShareUrl());
    }

    @Override
    public Activity getTheContext() {
        return getActivity();
    }

    /**
     * Stores userInfo under USER_INFO; onCreateView reads it back from there.
     */
    public static ExpertRecommendListFragment newInstance(int status,
                                                          UserInfoBean userInfo) {
        ExpertRecommendListFragment fragment = new ExpertRecommendListFragment
                ();
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_INFO", userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the user and derives its id. onCreateView later replaces both from the arguments.
     */
    public Fragment setData(UserInfoBean mUserInfo) {
        this.mUserInfo = mUserInfo;
        // mUserId is null when the info carries no user object.
        this.mUserId = this.mUserInfo.getUser() == null ? null : this
                .mUserInfo.getUser()
                .getId();
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //通知adapter自己将要被创建了
        EventBus.getDefault().post(AppMessageEvent.NOTIFY_ADAPTER_CHANGE);
        mActivity= (BaseActivity) getActivity();
        // Expects arguments holding a UserInfoBean under USER_INFO, as newInstance provides.
        this.mUserInfo = (UserInfoBean) getArguments().getSerializable
                (USER_INFO);
        this.mUserId = this.mUserInfo.getUser() == null ? null : this
                .mUserInfo.getUser()
                .getId();
        ViewUtils.inject(getActivity());
        mRootView = inflater.inflate(R.layout.fragment_userhome_cellar, container, false);
        // Binding must come before initView, which uses the bound views right away.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        endIndex = page * PAGE_SIZE;
        dataIsLoading = true;
        // A null or empty id skips the initial request, leaving the list empty.
        if (!TextUtils.isEmpty(mUserId)) {
            refreshList();

        }
    }

    /**
     * Checks connectivity only at call time. When offline, it stops the spinner, dismisses the
     * dialog and shows the error layout; when online, it hides that layout.
     */
    private void checkNetwork() {
        if (!Utility.isConnected(getActivity())) {
            if (mSwipRefreshLayout.isRefreshing()) {
                mSwipRefreshLayout.setRefreshing(false);
            }
            mActivity.dismissProgressDialog();
            mRlNetworkErrLayout.setVisibility(View.VISIBLE);
        } else {
            mRlNetworkErrLayout.setVisibility(View.GONE);
        }

    }

    //设置 总记录 为多少
    private void setheaderCountText(String counts) {
        // The input comes from String.valueOf of a list size in onSuccess, so it always parses.
        if (!StringUtils.isBlank(counts)) {
            this.counts = Integer.valueOf(counts);

        }

    }


    private CellarBean selectCellarBean = null;

    private void initView() {
        // Runs first so the error layout is already visible when the fragment opens offline.
        checkNetwork();
        mSwipRefreshLayout.setOnRefreshListener(this);
        int mSwipeRefreshLayoutColor = mActivity.getResources().getColor(R.color.square_mine_indicator_color);
        mSwipRefreshLayout.setColorSchemeColors(mSwipeRefreshLayoutColor);

        mRecyclerView.setCanloadMore(true);
        mRecyclerView.setLoadMoreListener(this);


        mTvNoneDataTipText.setText("大人求搜酒啊～");
        mActivity = (BaseActivity) getActivity();

        //无数据时 刷新
        mTvBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
        // Avatar display options: show avatar_off for empty or failed URLs, cache in memory, and
        // draw with a 5-pixel corner radius.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.avatar_off)
                .showImageOnFail(R.drawable.avatar_off)
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(5))
                .build();
        // The go-to-top button starts hidden. It appears only while scrolling up with the first
        // item off screen.
        mFabBtnGotoTop.hide();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is the idle state. The button hides once scrolling stops with the first
                // item visible.
                if (newState == 0 && mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    //top
                    if (mFabBtnGotoTop != null){
                        mFabBtnGotoTop.hide();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Negative dy means the content is scrolling upward.
                if (dy < 0) {
                    //UP
                    if (mLayoutManager.findFirstVisibleItemPosition() > 0) {
                        mFabBtnGotoTop.show();
                    }
                } else if (dy > 0) {
                    //down
                    mFabBtnGotoTop.hide();;
                }
            }

        });

        mFabBtnGotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.norderio.utils.ViewUtils.scrollRecycleViewToTop(mLayoutManager, mRecyclerView);
            }
        });
        // Assigned here, after the scroll listener that reads it is registered; scroll events only
        // arrive once the list has content.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ExpertRecommendAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        linearLogin = (LinearLayout) mRootView.findViewById(R.id.cellar_login_linear);

        // Inside UserHomeActivity2, the clock layout's top margin is set to the user_header_height
        // dimension.
        if (mActivity instanceof UserHomeActivity2) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlCellarClockLayout.getLayoutParams();
            layoutParams.setMargins(0, mActivity.getResources().getDimensionPixelSize(R.dimen.user_header_height), 0, 0);
            mLlCellarClockLayout.setLayoutParams(layoutParams);
        }
    }

    private void openShare(String url) {
        String shareTitle = StringUtils.isEmpty(selectCellarBean.getName()) ? selectCellarBean.getName_en() : selectCellarBean.getName_en();
        String shareImgUrl =SysConfig.getDomainUrl()+selectCellarBean.getWine_id()+ File.separator +selectCellarBean.getSign()+"/small.jpg";
    }

    private String getShareUrl() {
        return selectCellarBean.getShareUrl();
    }

    /**
     * Posts the same adapter notification as onCreateView, then unbinds so the bound fields become
     * null for late callbacks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //通知adapter自己将要被销毁
        EventBus.getDefault().post(AppMessageEvent.NOTIFY_ADAPTER_CHANGE);
        ButterKnife.unbind(this);
    }

    /**
     * Marks a refresh, shows progress, reloads page 1 through onRefresh, then re-checks
     * connectivity to set the error layout.
     */
    @OnClick(R.id.network_refresh)
    public void onClick() {
        currentStatus = LOAD_STATUS_REFRESH;
        mActivity.progressIsShowing();
        onRefresh();
        checkNetwork();
    }

    @Bind(R.id.fab_btn_goto_top)
    FloatingActionButton mFabBtnGotoTop;
    @Bind(R.id.ll_cellar_clock_layout)
    LinearLayout mLlCellarClockLayout;

    private View mRootView;



    private boolean dataIsLoading = false;

    /**
     * Appends a page and records the server total. isFriends is false only on reload, where
     * onSuccess has already stopped the spinner.
     */
    private void setMyNorderioList(ExpertRecommendBean beans,
                                boolean isFriends) {



        try {
            total_count = Integer.valueOf(beans.getTotal());
            mAdapter.setTotalText(beans.getTotal());

        } catch (NumberFormatException e) {
            e.printStackTrace();

        }

        // An empty or null list leaves the adapter unchanged.
        if (!ListUtils.isEmpty(beans.getJsonData())) {
            mAdapter.addData(beans.getJsonData(),beans.getTotal());
        }

        // Both branches stop the spinner only when isFriends is true.
        if (mAdapter.getDataSize() >= total_count) {
            if (isFriends && mSwipRefreshLayout.isRefreshing()) {mSwipRefreshLayout.setRefreshing(false);}
        } else {
            if (isFriends && mSwipRefreshLayout.isRefreshing()) {
                mSwipRefreshLayout.setRefreshing(false);
            }
        }
    }

    @ViewInject(R.id.cellar_allstrip)
    private TextView cellar_allstrip;
    private LinearLayout linearLogin;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options;

    @Override
    public void onRefresh() {

        // Does nothing beyond setting the status when mUserInfo is null.
        currentStatus = LOAD_STATUS_REFRESH;
        if (mUserInfo != null) {
            refreshList();
        }
    }

    /**
     * Clears the adapter before sending the request. If mUserId is null or not numeric,
     * Long.valueOf throws and no request is sent, but the list is already empty.
     */
    private void refreshList() {
        try {
            if (mAdapter != null){
                mAdapter.clear();
            }
            NorderioApi.getExpertRecommend(mHttpCallback,Long.valueOf(mUserId), 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLoadMore() {
        currentStatus=LOAD_STATUS_LOADMORE;
        dataIsLoading = true;
        // Integer division gives the number of full pages held. For example, 25 items gives 25 /
        // 10 = 2, so page 3 is requested.
        int pageCount = this.mAdapter.getDataSize() / PAGE_SIZE ;
        try {
            NorderioApi.getExpertRecommend(mHttpCallback,Long.valueOf(mUserId), pageCount+1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


}
