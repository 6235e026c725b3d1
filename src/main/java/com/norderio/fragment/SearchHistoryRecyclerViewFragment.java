/*
 * Shows another user's wine-search history in a paged list with pull-to-refresh, load-more, a
 * go-to-top button, and empty and error views. onCreateView reads the user from the arguments,
 * binds the views and runs initView, which builds the adapter over the shared search_list.
 * onActivityCreated then requests the first ten items. Every request goes through
 * NorderioApi.sendMyNorderioList with a range string and a tag, and all responses arrive in
 * mHttpCallback. The tag "reload" clears search_list first, while other tags append to it, and
 * after each response the total count decides the empty view and whether load-more is ended.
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
import com.norderio.adapter.OtherUserSearchHistoryListAdapter;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.MyNorderioBean;
import com.norderio.bean.json.MyNorderioSearchBaen;
import com.norderio.bean.json.ResultBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.config.SysConfig;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.interfaces.IAdapterBack;
import com.norderio.layoutmanager.ErrStateController;
import com.norderio.layoutmanager.ErrStateViewHolder;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.LoadMoreListener;
import com.norderio.ui.widget.RecyclerViewUpRefresh;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户主页-搜酒记录列表
 */
public class SearchHistoryRecyclerViewFragment extends Fragment implements IAdapterBack, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    public static final String TAG = SearchHistoryRecyclerViewFragment.class.getSimpleName();
    public static final String USER_INFO = "USER_INFO";
    public static final String NAME = "搜酒";

    private static final int pageSize = 10;
    private static final int start = 1;


    /**
     * Values for currentStatus: onRefresh sets LOAD_STATUS_REFRESH and onLoadMore sets
     * LOAD_STATUS_LOADMORE.
     */
    public static final int LOAD_STATUS_REFRESH = 0;
    public static final int LOAD_STATUS_LOADMORE = 1;
    @ViewInject(R.id.cellar_allstrip)
    private TextView cellar_allstrip;
    @Bind(R.id.tv_btn_refresh)
    TextView mTvBtnRefresh;
    @Bind(R.id.rl_none_data)
    RelativeLayout mRlNoneData;
    @Bind(R.id.network_refresh)
    Button mNetworkRefresh;
    @Bind(R.id.rl_network_err_layout)
    RelativeLayout mRlNetworkErrLayout;
    @Bind(R.id.ll_cellar_clock_layout)
    LinearLayout mLlCellarClockLayout;
    @Bind(R.id.tv_none_data_tip_text)
    TextView mTvNoneDataTipText;
    @Bind(R.id.ptrlv_userhome_wine_cellar_list)
    RecyclerViewUpRefresh mRecyclerView;
    @Bind(R.id.swiprefreshlayout)
    SwipeRefreshLayout mSwipRefreshLayout;
    @Bind(R.id.fab_btn_goto_top)
    FloatingActionButton mFabBtnGotoTop;
    private ErrStateController mErrStateController;
    private LinearLayoutManager mLayoutManager;
    private SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo;
    OtherUserSearchHistoryListAdapter myNorderioWebAdapter;
    private LinearLayout linearLogin;
    protected DisplayImageOptions options;
    private int currentStatus = LOAD_STATUS_REFRESH;
    /**
     * Last total parsed by setheaderCountText.
     */
    private int counts = 0;
    private int mDataSize = 0;
    private int startIndex = 1;
    private int endIndex = 20;
    private int page = 1;
    private final int PAGE_SIZE = 20;
    private boolean noMore = false;
    /**
     * Holds every item shown on screen and is handed to the adapter, so it is changed in place
     * with clear and addAll rather than replaced.
     */
    private List<MyNorderioSearchBaen> search_list = new ArrayList<>();
    private BaseActivity mActivity;
    private View mRootView;
    /**
     * Total parsed in setMyNorderioList and compared with the list size there; it keeps its old
     * value when the text is not a number.
     */
    private int total_count;
    private String mUserId;
    // 选中酒详情Bean
    private CellarBean selectCellarBean = null;
    /**
     * True while a first-load or load-more request is in flight, and cleared by either callback
     * method; reload requests do not set it.
     */
    private boolean dataIsLoading = false;

    /**
     * Stores the user in the arguments so onCreateView can restore it when the fragment is
     * recreated.
     */
    public static SearchHistoryRecyclerViewFragment newInstance(int index, SquareMsgListBean.SquareListBean.UserInfoBean userInfo) {
        SearchHistoryRecyclerViewFragment cellar = new SearchHistoryRecyclerViewFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(USER_INFO, userInfo);
        cellar.setArguments(arguments);
        return cellar;
    }

    /**
     * Sets the user directly and returns this for chaining. onCreateView overwrites both fields
     * from the arguments, so the USER_INFO argument must still be present.
     */
    public Fragment setData(SquareMsgListBean.SquareListBean.UserInfoBean userInfo) {
        mUserInfo = userInfo;
        mUserId = mUserInfo.getUser_id();
        return this;
    }

    /**
     * Needs a non-null USER_INFO argument, because getUser_id is called on it without a check. The
     * adapter-change event is posted here and again in onDestroyView. initView must run after
     * ButterKnife.bind because it uses the bound fields.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        EventBus.getDefault().post(AppMessageEvent.NOTIFY_ADAPTER_CHANGE);
        mActivity = (BaseActivity) getActivity();
        mUserInfo = (SquareMsgListBean.SquareListBean.UserInfoBean) getArguments().getSerializable(USER_INFO);
        mUserId = mUserInfo.getUser_id();

        // 设置FieldInject
        ViewUtils.inject(getActivity());

        mRootView = inflater.inflate(R.layout.fragment_userhome_cellar, container, false);
        ButterKnife.bind(this, mRootView);

        initView();
        return mRootView;
    }

    /**
     * Sends the first-page request for items 1 to 10 with the tag "one". That tag is neither null
     * nor "reload", so onSuccess appends the items and lets setMyNorderioList stop the spinner.
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 第一次进入页面加载数据
        endIndex = page * PAGE_SIZE;
        dataIsLoading = true;
        if (mUserInfo != null) {
            NorderioApi.sendMyNorderioList(mHttpCallback, "1,10", "one", mUserId);
        }
    }

    /**
     * 检查网络
     */
    private void checkNetwork() {
        // Stops any pull-to-refresh spinner first; the null check covers calls made after
        // onDestroyView has unbound the views.
        if (mSwipRefreshLayout != null && mSwipRefreshLayout.isRefreshing()) {
            mSwipRefreshLayout.setRefreshing(false);
        }
        // 系统用户不可查看
        boolean enableVisit = mUserInfo == null || !mUserInfo.isSystemUser();
        // enableVisit is false only for a known system user; when there is no user info, visiting
        // stays allowed.
        mErrStateController.check(enableVisit);
    }

    /**
     * Single handler for every list request. The tag given to sendMyNorderioList comes back here
     * to tell first load ("one"), reload ("reload") and load-more (null) apart.
     */
    private BaseApi.Callback mHttpCallback = new SimpleCallback() {
        @Override
        public void onFailure(HttpException e, String content, int cmdId, Object result, String method, String urlPath) {
            // Clears the loading flag and lets the error-state controller show the matching view;
            // search_list is left as it was.
            dataIsLoading = false;
            mActivity.dismissProgressDialog();
            AppLogger.e("onFailure.command:" + cmdId + "  ,提示:" + content);
            checkNetwork();
        }

        @Override
        public void onSuccess(Object result, int cmdId, Object tag) {
            mActivity.dismissProgressDialog();

            checkNetwork();

            // Only command 2107 is handled; other command ids get only the dialog dismissal and
            // the network check above.
            if (cmdId == 2107) {
                dataIsLoading = false;
                // ButterKnife.unbind in onDestroyView nulls the views, so a response that arrives
                // after that stops here.
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.loadMoreComplete();

                MyNorderioBean myNorderioBean = (MyNorderioBean) result;

                if (myNorderioBean != null) {
                    ResultBean resultBean = myNorderioBean.getResult();
                    // An accept value of "1" or the code "NOGRANT_2107" both count as a usable
                    // result and update the tab count and the list.
                    if (resultBean != null && (resultBean.getAccept().equals("1") || ("NOGRANT_2107").equals(resultBean.getCode()))) {
                        //通过EventBus 设置tab中的搜酒数量
                        AppMessageEvent.REFRESH_TAB_SEARCH_COUNT.setPushContent(myNorderioBean.getTotal_count());
                        EventBus.getDefault().post(AppMessageEvent.REFRESH_TAB_SEARCH_COUNT);

                        if (tag != null && tag.toString().equals("reload")) {
                            // A reload restarts the list. Clearing it before setMyNorderioList
                            // appends means the first ten items replace what was shown instead of
                            // being added after it.
                            search_list.clear();
                            if (mSwipRefreshLayout.isRefreshing()) {
                                mSwipRefreshLayout.setRefreshing(false);
                            }
                        }
                        // The flag is true for the first load and for load-more, which lets
                        // setMyNorderioList stop the spinner. For reload the spinner was already
                        // stopped above.
                        setMyNorderioList(myNorderioBean, (tag == null || (!tag.toString().equals("reload"))));

                        String totalCount = myNorderioBean.getTotal_count();
                        setheaderCountText(totalCount);
                    } else if (tag == null) {
                        mActivity.handleResultCode(resultBean, R.string.fail);
                        if (mSwipRefreshLayout.isRefreshing()) {
                            mSwipRefreshLayout.setRefreshing(false);
                        }
                    } else if (tag != null && tag.toString().equals("reload")) {
                        Message message = new Message();
                        message.obj = "刷新失败";
                        message.what = 1;
                    }

                    // Runs for accepted and rejected results alike. Example: with a total of "25"
                    // and 20 items shown, load-more stays open. When the next page brings the list
                    // to 25, 25 >= 25 and loadMoreEnd is called. A total of 0 shows the empty
                    // view.
                    if (!StringUtils.isBlank(myNorderioBean.getTotal_count())) {
                        Integer cellarListOne = Integer.valueOf(myNorderioBean.getTotal_count());
                        if (cellarListOne <= 0) {
                            mRlNoneData.setVisibility(View.VISIBLE);
                        } else {
                            mRlNoneData.setVisibility(View.GONE);
                        }
                        noMore = ListUtils.getSize(search_list) >= cellarListOne;
                        if (noMore) {
                            mRecyclerView.loadMoreEnd();
                        }
                    }
                }
            }
        }

        @Override
        public void onLoading(long count, long current, int cmdId, Object tag) {
        }

        @Override
        public void onStart(int cmdId, Object tag) {

        }
    };

    protected ImageLoader imageLoader = ImageLoader.getInstance();


    /**
     * Ignores blank totals, keeping the previous count and adapter header. Otherwise it stores the
     * number and passes the original text to the adapter.
     */
    private void setheaderCountText(String totalCount) {
        if (!StringUtils.isBlank(totalCount)) {
            counts = Integer.valueOf(totalCount);
            myNorderioWebAdapter.setMyNorderioAllCount(totalCount);
        }

    }

    /**
     * Called by the adapter with the chosen wine. The bean must be stored before openShare,
     * because getShareUrl reads selectCellarBean.
     */
    @Override
    public void setAdapterBackCellarBean(final CellarBean  bean) {
        selectCellarBean = bean;
        openShare(getShareUrl());
    }

    /**
     * Lets the adapter reach the hosting activity; getActivity returns null while the fragment is
     * detached.
     */
    @Override
    public Activity getTheContext() {
        return getActivity();
    }

    /**
     * Must run after ButterKnife.bind, since every step uses the bound views. mErrStateController
     * is created last, and checkNetwork is called only once it exists.
     */
    private void initView() {
        /**************** RecyclerView Start *************************/
        mSwipRefreshLayout.setOnRefreshListener(this);
        int color = mActivity.getResources().getColor(R.color.square_mine_indicator_color);
        mSwipRefreshLayout.setColorSchemeColors(color);
        mRecyclerView.setCanloadMore(true);
        mRecyclerView.setLoadMoreListener(this);
        /**************** RecyclerView End *************************/

        //无数据提示
        mTvNoneDataTipText.setText("大人求搜酒啊～");

        mActivity = (BaseActivity) getActivity();

        mTvBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Takes the same reload path as pull-to-refresh, so the list is cleared and
                // refilled from item 1.
                NorderioApi.sendMyNorderioList(mHttpCallback, "1,10", "reload", mUserId);
            }
        });

        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.avatar_off)
                .showImageOnFail(R.drawable.avatar_off).cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(5)).build();

        mFabBtnGotoTop.hide();
        // These listeners read mLayoutManager only when scrolling happens, which is after it is
        // assigned further down.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the first item visible, the button is hidden again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        if (mFabBtnGotoTop != null) {
                            mFabBtnGotoTop.hide();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // 下滑了需要显示
                if (dy < 0) {
                    // 如果不是第一个显示
                    if (mLayoutManager.findFirstVisibleItemPosition() > 0) {
                        // A negative dy moves the content back toward the top, and the button
                        // appears only if the first item is out of view.
                        mFabBtnGotoTop.show();
                    }
                } else if (dy > 0) {
                    // Scrolling toward the end hides the button.
                    mFabBtnGotoTop.hide();
                }
            }
        });
        mFabBtnGotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                com.norderio.utils.ViewUtils.scrollRecycleViewToTop(mLayoutManager, mRecyclerView);
            }
        });

        // Assigned before any data arrives, so the scroll listeners and the go-to-top click find a
        // manager.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Adapter的初始化在请求数据之前
        myNorderioWebAdapter = new OtherUserSearchHistoryListAdapter(NAME, search_list, mActivity);
        mRecyclerView.setAdapter(myNorderioWebAdapter);

        linearLogin = (LinearLayout) mRootView.findViewById(R.id.cellar_login_linear);

        // Inside UserHomeActivity2 the content is pushed down by the user header height so the
        // header does not cover it. The cast requires the layout's parent to be a RelativeLayout.
        if (mActivity instanceof UserHomeActivity2) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlCellarClockLayout.getLayoutParams();
            layoutParams.setMargins(0, (int) mActivity.getResources().getDimension(R.dimen.user_header_height), 0, 0);
            mLlCellarClockLayout.setLayoutParams(layoutParams);
        }

        // The retry click resets the status to refresh, sends a reload request and runs the check
        // again at once, before the response arrives.
        mErrStateController = new ErrStateController(new ErrStateViewHolder(mRlNetworkErrLayout), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                currentStatus = LOAD_STATUS_REFRESH;
                onRefresh();
                checkNetwork();
            }
        }).setLoginTips("登录后可查看Ta的搜酒");

        checkNetwork();
    }

    /**
     * Reads the selected bean's English name and builds its small image URL as domain, wine id,
     * path separator, sign and "/small.jpg". selectCellarBean must be set before this is called.
     */
    private void openShare(String shareUrl) {

        CellarBean bean = selectCellarBean;

        if (StringUtils.isEmpty(bean.getName())) {
            bean = selectCellarBean;
        }
        String wineNameEn = bean.getName_en();
        // 取得酒图片Url
        String imgUrl = SysConfig.getDomainUrl() + bean.getWine_id() + File.separator + bean.getSign() + "/small.jpg";


    }

    /**
     * Throws if no wine has been selected yet, since selectCellarBean starts as null.
     */
    private String getShareUrl() {
        return selectCellarBean.getShareUrl();
    }

    /**
     * Unbinding nulls the view fields, and the callback's mRecyclerView check relies on that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().post(AppMessageEvent.NOTIFY_ADAPTER_CHANGE);
        ButterKnife.unbind(this);
    }

    /**
     * Appends the page to search_list and refreshes the whole adapter with the combined list. A
     * non-numeric total leaves total_count unchanged. The spinner is stopped only when
     * isSetSquareData is true.
     */
    private void setMyNorderioList(MyNorderioBean myNorderioBean, boolean isSetSquareData) {
        try {
            total_count = Integer.valueOf(myNorderioBean.getTotal_count());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        if (myNorderioBean.getSearch_list() != null) {
            search_list.addAll(myNorderioBean.getSearch_list());
        }
        myNorderioWebAdapter.setSearch_list(myNorderioBean.getResult(), search_list, null, 0);
        myNorderioWebAdapter.notifyDataSetChanged();

        if (search_list.size() >= total_count) {
            if (isSetSquareData && mSwipRefreshLayout.isRefreshing()) {
                mSwipRefreshLayout.setRefreshing(false);
            }
            int cellarPointCount = total_count;
        } else {
            if (isSetSquareData && mSwipRefreshLayout.isRefreshing()) {
                mSwipRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Always requests items 1 to 10 with the tag "reload", so pull-to-refresh replaces the list
     * with the first page. Nothing is sent when there is no user info.
     */
    @Override
    public void onRefresh() {
        currentStatus = LOAD_STATUS_REFRESH;
        if (mUserInfo != null) {
            NorderioApi.sendMyNorderioList(mHttpCallback, "1,10", "reload", mUserId);
        }
    }

    @Override
    public void onLoadMore() {
        // The range starts right after the items already held, so with 20 items the request is
        // "21,30". The null tag marks it as load-more in the callback.
        currentStatus = LOAD_STATUS_LOADMORE;
        dataIsLoading = true;
        int size = ListUtils.getSize(search_list);
        StringBuilder builder = new StringBuilder();
        builder.append(size + 1)
                .append(",")
                .append(size + 10);
        NorderioApi.sendMyNorderioList(mHttpCallback, builder.toString(), null, mUserId);
    }
}
