/*
 * Shows a user's wine wish list in a paged RecyclerView with pull-to-refresh and load-more, plus
 * overlays for empty data and network errors. NorderioApi.getWishList sends the requests from
 * onActivityCreated, onRefresh, onLoadMore and the two retry buttons. Every result comes back
 * through mHttpCallback, which dispatches on the command code and either replaces or extends
 * mCellarBeanList. currentStatus tells the callback which of the two to do, and isWattingData
 * blocks a new request while one is in flight. setData must supply the user before
 * onActivityCreated, or nothing is ever requested.
 */
package com.norderio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.norderio.adapter.CellarRecycleViewAdapter;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.ShortUrlBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WishListBean;
import com.norderio.config.SysConfig;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.interfaces.IAdapterBack;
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
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 想喝酒列表Fragment
 */
public class WishRecyclerViewFragment extends Fragment implements IAdapterBack, SwipeRefreshLayout.OnRefreshListener,LoadMoreListener {
    /**
     * Values for currentStatus: REFRESH makes the next wish-list response replace the list, and
     * LOADMORE makes it append.
     */
    public static final int LOAD_STATUS_REFRESH = 0;
    public static final int LOAD_STATUS_LOADMORE = 1;
    private int currentStatus = LOAD_STATUS_REFRESH;
    public static final String TAG = WishRecyclerViewFragment.class.getSimpleName();
    public static final String NAME = "想喝";

    /**
     * Created in initView, with this fragment passed as its IAdapterBack.
     */
    private CellarRecycleViewAdapter cellarCollectAdapter = null;
    @Bind(R.id.ptrlv_userhome_wine_cellar_list)
    RecyclerViewUpRefresh mRecyclerView;

    @ViewInject(R.id.cellar_allstrip)
    private TextView cellar_allstrip;
    /**
     * Overwritten with total_count each time a first page with data arrives.
     */
    private int counts = 0;

    @Bind(R.id.ll_cellar_clock_layout)
    LinearLayout mLlCellarClockLayout;
    //显隐 无数据界面
    @Bind(R.id.rl_none_data)
    RelativeLayout mRlNoneData;
    @Bind(R.id.network_refresh)
    Button mNetworkRefresh;
    /**
     * Null until the first wish-list response. A first page assigns the response's winelist here,
     * and later pages are added to that same list object.
     */
    private List<CellarBean> mCellarBeanList;

    //获取Activity对象
    private BaseActivity mActivity;
    private LinearLayout linearLogin;

    private int mDataSize = 0;//数据集的size

    protected ImageLoader imageLoader;
    protected DisplayImageOptions options;

    private int startIndex = 1;
    private int endIndex = 20;//默认每一页返回*条数据
    private int page = 1;
    private final int PAGE_SIZE = 20;
    /**
     * Sent as the count argument of every getWishList call, so each request asks for "20" items.
     */
    private final String COUNT = String.valueOf(PAGE_SIZE);

    private LinearLayoutManager mLayoutManager;
    private final int getMorePublish = 0;
    /**
     * Set once the shown items reach total_count. Every refresh path resets it to false.
     */
    private boolean noMore = false;//控制是都还显示更多
    private View mRootView;
    /**
     * Set at each getWishList call and cleared in both onSuccess and onFailure. While it is true,
     * refresh and load-more send nothing.
     */
    private boolean isWattingData;//是否正在获取网络数据

    /**
     * Stays true until the first non-empty first page arrives; that page clears the local cellar
     * table once. While it is true, an empty first page shows the no-data overlay.
     */
    private Boolean isFirstShowCellar = true;//是否刚开始查看酒柜
    @Bind(R.id.tv_btn_refresh)
    TextView mTvBtnRefresh;

    private SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo;
    @Bind(R.id.rl_network_err_layout)
    RelativeLayout mRlNetworkErrLayout;
    @Bind(R.id.swiprefreshlayout)
    SwipeRefreshLayout mSwipRefreshLayout;

    /**
     * The image loader singleton is fetched here so that initView can hand it to the adapter.
     */
    public WishRecyclerViewFragment() {
        //必须的无参构造函数
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * index is ignored and the arguments bundle stays empty. The user must therefore be supplied
     * through setData.
     */
    public static WishRecyclerViewFragment newInstance(int index) {
        WishRecyclerViewFragment homePageFragment = new WishRecyclerViewFragment();
        Bundle args = new Bundle();
        homePageFragment.setArguments(args);
        return homePageFragment;
    }

    //传递数据到该Fragment
    public Fragment setData(SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo) {
        // Returns this so the call can be chained after newInstance.
        this.mUserInfo = mUserInfo;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();//Activity获取
        ViewUtils.inject(getActivity());
        mRootView = inflater.inflate(R.layout.fragment_userhome_cellar, container, false);
        // Runs the generated ViewBinder on mRootView, so the @Bind fields are set before initView
        // uses them.
        ButterKnife.bind(this, mRootView);
        initView();
        // The error overlay starts hidden. Only a failed request or a non-zero response status
        // shows it again.
        mRlNetworkErrLayout.setVisibility(View.GONE);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With page 1 and PAGE_SIZE 20, endIndex becomes 20.
        endIndex = page * PAGE_SIZE;
        dataIsLoading = true;
        // Without a user from setData, no first request is sent and the spinner never appears. The
        // empty string is the same start time that every refresh sends.
        if (mUserInfo != null && !isWattingData) {
            isWattingData = true;
            showProgressDialogLoading();//展示加载框
            NorderioApi.getWishList(mHttpCallback, mUserInfo.getUser_id(), "", COUNT);
        }
    }

    /**
     * true时只通知末尾一项被移除，false时刷新整个列表
     *
     * @param lastItemRemoved
     */
    private void notifyDataSetChanged(boolean lastItemRemoved) {
        // notifyItemRemoved receives the current size, which is the position just past the last
        // remaining item. With 5 items left after a removal, it reports position 5.
        if (lastItemRemoved) {
            cellarCollectAdapter.notifyItemRemoved(mCellarBeanList.size());
        } else {
            cellarCollectAdapter.notifyDataSetChanged();
        }
    }

    private BaseApi.Callback mHttpCallback = new SimpleCallback() {

        @Override
        public void onFailure(HttpException ex, String strMsg, int command, Object extra, String data, String json) {
            // Failure hides the spinner, the pull-to-refresh indicator and the load-more footer,
            // and clears the in-flight flag. The user can then retry with the refresh button.
            mActivity.dismissProgressDialog();
            AppLogger.e("onFailure.command:" + command + "  ,提示:" + strMsg);
            mRlNetworkErrLayout.setVisibility(View.VISIBLE);
            isWattingData = false;
            mSwipRefreshLayout.setRefreshing(false);
            mRecyclerView.loadMoreComplete();
        }

        @Override
        public void onStart(int command, Object extra) {

        }

        @Override
        public void onSuccess(Object t, int command, Object extra) {
            // Cleared before the switch, so every branch leaves new requests unblocked, including
            // the early break when the views are gone.
            isWattingData = false;
            mActivity.dismissProgressDialog();
            switch (command) {
                case 4://短链接结果
                    List<ShortUrlBean> shortUrlBeans = (List<ShortUrlBean>) t;
                    if (!ListUtils.isEmpty(shortUrlBeans) && !StringUtils.isEmpty(shortUrlBeans.get(0).getUrl_short())) {
                        openShare(shortUrlBeans.get(0).getUrl_short());
                    } else {
                        openShare(getShareUrl());
                    }
                    break;
                case 2104:
                    String isSuccess = ((BaseApiBean) t).getResult().getAccept();
                    break;
                case 55001103://从列表中移除酒
                    isSuccess = ((BaseApiBean) t).getResult().getAccept();
                    // Any accept value other than "0" counts as success. The stored all_count
                    // drops by one (12 becomes 11), and the wine is removed from the local cellar
                    // table for the current account. The removal reads selectCellarBean, so that
                    // field must still refer to the wine that was removed.
                    if (!"0".equalsIgnoreCase(isSuccess)) {
                        ToastUtils.show(mActivity, R.string.remove_wine_collect_succeed);
                        int allCount = PreferencesUtils.getInt(mActivity, "all_count", 0);
                        PreferencesUtils.putInt(mActivity, "all_count", allCount - 1);
                        AccountBean account = NordeRioApplication.getInstance().getAccountBean();
                        MyCellarDBTask.removeMyCellar(selectCellarBean.getCellar_wineid(), account.getUserId());
                    }
                    break;
                case 55010://想喝列表
                    // ButterKnife.unbind in onDestroyView nulls this field. A list response that
                    // arrives after the view is gone is therefore dropped here.
                    if (mSwipRefreshLayout == null) {
                        break;
                    }
                    if (mSwipRefreshLayout.isRefreshing()) {
                        mSwipRefreshLayout.setRefreshing(false);
                    }
                    mRecyclerView.loadMoreComplete();
                    dataIsLoading = false;
                    WishListBean wishListBean = (WishListBean) t;
                    if (wishListBean.getStatus() == 0) {
                        mRlNetworkErrLayout.setVisibility(View.GONE);
                        mLlCellarClockLayout.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (wishListBean.getStatus() == 0) {
                            // A response is appended only when a list already exists and the
                            // request was a load-more. In every other case, including a load-more
                            // sent before any data existed, it replaces the list.
                            if (!ListUtils.isEmpty(mCellarBeanList) && (currentStatus != LOAD_STATUS_REFRESH)) {//说明加载更多内容
                                // Compares the items already shown, without the new page, against
                                // total_count, which must be a numeric string or Integer.valueOf
                                // throws. With 40 shown and a total of 40, the page is discarded
                                // and load-more ends. With 20 shown and a total of 40, the 20 new
                                // items are appended.
                                if (mCellarBeanList.size() >= Integer.valueOf(wishListBean.getTotal_count())) {
                                    noMore = true;
                                    mRecyclerView.loadMoreEnd();
                                } else {
                                    mCellarBeanList.addAll(wishListBean.getWinelist());
                                    // The whole list is refreshed after the append.
                                    notifyDataSetChanged(false);
                                }
                            } else {
                                // A first page replaces the list.
                                mCellarBeanList = wishListBean.getWinelist();
                                if (ListUtils.isEmpty(mCellarBeanList)) {
                                    // After the first view, an empty first page does not change
                                    // the overlay here. The size check below still shows it.
                                    if (isFirstShowCellar) {
                                        mRlNoneData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mRlNoneData.setVisibility(View.GONE);
                                    if (isFirstShowCellar) {
                                        isFirstShowCellar = false;//已经查看过
                                        // The local cellar table is wiped only on the first
                                        // non-empty first page.
                                        clearAllCellarBeans();
                                    }
                                    loadData(mCellarBeanList);
                                    counts = Integer.valueOf(wishListBean.getTotal_count());
                                }
                            }
                        }
                        // The overlay is decided again from the final list size, which covers both
                        // the append and the replace paths.
                        mDataSize = ListUtils.getSize(mCellarBeanList);//数据集的size
                        if (mDataSize <= 0) {
                            //显示无数据的界面
                            mRlNoneData.setVisibility(View.VISIBLE);
                        } else {
                            mRlNoneData.setVisibility(View.GONE);
                        }
                    } else {
                        //网络错误显示
                        mRlNetworkErrLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoading(long count, long current, int command, Object extra) {

        }
    };

    /**
     * 检查网络，根据连接状态显示或隐藏网络错误界面
     */
    private void checkNetwork() {
        // Only switches the error overlay and dismisses the dialog. It sends no request.
        if (!Utility.isConnected(getActivity())) {
            mActivity.dismissProgressDialog();
            //网络连接失败的UI
            mRlNetworkErrLayout.setVisibility(View.VISIBLE);
        } else {//联网的情况下
            mRlNetworkErrLayout.setVisibility(View.GONE);
        }
    }

    private CellarBean selectCellarBean;

    @Override
    public void setAdapterBackCellarBean(CellarBean cellarBean) {
        // Stored before opening the share view, because openShare, getShareUrl and the remove-wine
        // response all read selectCellarBean.
        selectCellarBean = cellarBean;
        openShare(getShareUrl());
    }

    @Override
    public Activity getTheContext() {
        return getActivity();
    }

    private void initView() {
        //注册EventBus
        EventBus.getDefault().register(this);
        mActivity = (BaseActivity) getActivity();
        // Unlike onRefresh, this retry keeps the current list on screen and shows no spinner.
        mTvBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfo != null && !isWattingData) {
                    currentStatus = LOAD_STATUS_REFRESH;
                    noMore = false;
                    NorderioApi.getWishList(mHttpCallback, mUserInfo.getUser_id(), "", COUNT);
                    isWattingData = true;
                }
            }
        });

        mSwipRefreshLayout.setOnRefreshListener(this);
        int color = mActivity.getResources().getColor(R.color.square_mine_indicator_color);
        mSwipRefreshLayout.setColorSchemeColors(color);
        // This fragment receives onLoadMore when the list asks for more items.
        mRecyclerView.setCanloadMore(true);
        mRecyclerView.setLoadMoreListener(this);

        // Avatars fall back to avatar_off when the URI is empty or loading fails. Images are
        // cached in memory and drawn with a corner radius of 5.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.avatar_off)
                .showImageOnFail(R.drawable.avatar_off).cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(5))
                .build();

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        cellarCollectAdapter = new CellarRecycleViewAdapter(this, imageLoader, options, mActivity.getModuleName(), NAME);
        mRecyclerView.setAdapter(cellarCollectAdapter);
        linearLogin = (LinearLayout) mRootView.findViewById(R.id.cellar_login_linear);
        // In UserHomeActivity2, the clock layout gets a top margin of user_header_height. Its
        // layout params must be RelativeLayout.LayoutParams for the cast to work.
        if (mActivity instanceof UserHomeActivity2) {
            RelativeLayout.LayoutParams linearLogin = (RelativeLayout.LayoutParams) mLlCellarClockLayout.getLayoutParams();
            linearLogin.setMargins(0, mActivity.getResources().getDimensionPixelSize(R.dimen.user_header_height), 0, 0);
            mLlCellarClockLayout.setLayoutParams(linearLogin);
        }
    }

    /**
     * 展示加载框
     */
    private void showProgressDialogLoading() {
        // Posted to the view's queue, so the spinner is switched on after the current pass.
        // onActivityCreated calls this before the first layout.
        mSwipRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 必须的 在销毁View的状态下
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. The wish-list callback checks mSwipRefreshLayout for
        // exactly this case.
        ButterKnife.unbind(this);
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.network_refresh)
    public void onClick() {
        currentStatus = LOAD_STATUS_REFRESH;//下拉刷新
        noMore = false;
        showProgressDialogLoading();
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppMessageEvent event) {
        // Only REFRESH_WANT_TO_DRINK_LIST is handled. Delivery on the main thread matters because
        // onRefresh updates the adapter.
        switch (event) {
            case REFRESH_WANT_TO_DRINK_LIST:
                //刷新想喝酒的列表
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 打开分享界面
     *
     * @param shortUrl
     */
    private void openShare(String shortUrl) {
        // Uses the English name when the name is empty.
        String paramShare = StringUtils.isEmpty(selectCellarBean.getName()) ? selectCellarBean.getName_en() : selectCellarBean.getName();
        String wineUrl = SysConfig.getDomainUrl() + selectCellarBean.getWine_id() + File.separator + selectCellarBean.getSign() + "/small.jpg";
    }

    /**
     * 获取要分享的URL地址
     *
     * @return
     */
    private String getShareUrl() {
        return selectCellarBean.getShareUrl();
    }

    /**
     * 清空所有的数据
     */
    private void clearAllCellarBeans() {
        MyCellarDBTask.removeAll();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The list is emptied and the adapter notified before the request is sent, so the screen
        // stays blank until the response arrives. If a request is already in flight, the list is
        // still cleared but no new request is sent.
        currentStatus = LOAD_STATUS_REFRESH;//下拉刷新
        noMore = false;
        if (mCellarBeanList != null) {
            mCellarBeanList.clear();
            notifyDataSetChanged(false);
        }
        if (mUserInfo != null && !isWattingData) {
            NorderioApi.getWishList(mHttpCallback, mUserInfo.getUser_id(), "", COUNT);
            isWattingData = true;
        }
    }

    private boolean dataIsLoading = false;//数据是否荏苒加载中

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        currentStatus = LOAD_STATUS_LOADMORE;
        // Cleared again when a wish-list response arrives.
        dataIsLoading = true;
        //以最后一条的创建时间作为下一页的起点
        String minCreateTime = "";
        // The last item's create_time is the cursor for the next page. If the list is empty or
        // that item has no time, "" is sent, just as for a first page, and the response replaces
        // the list.
        if (!ListUtils.isEmpty(mCellarBeanList)) {
            CellarBean minCellar = mCellarBeanList.get(ListUtils.getSize(mCellarBeanList) - 1);
            if (minCellar != null && !TextUtils.isEmpty(minCellar.getCreate_time())) {
                minCreateTime = minCellar.getCreate_time();
            }
        }
        if (mUserInfo != null && !isWattingData) {
            isWattingData = true;
            if (mUserInfo != null) {
                NorderioApi.getWishList(mHttpCallback, mUserInfo.getUser_id(), minCreateTime, COUNT);
            }
        }
    }

    public void loadData(List<CellarBean> cb) {
    }
}
