/*
 * Shows one user's published posts as a paged list, with pull-to-refresh, load-more on scroll, a
 * back-to-top button, an empty-data view and a network/login error layout. Requests go out through
 * loadData and come back in onSuccess or onFailure. currentStatus decides whether a reply replaces
 * the list (refresh) or is appended to it (load-more), and noMore stops further load-more requests
 * until the next refresh. setData must supply the user before the view is created, or no request
 * starts. While the view exists, EventBus events about deleted or newly published posts trigger a
 * refresh.
 */
package com.norderio.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.adapter.UserHomePublishAdapter;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.layoutmanager.ErrStateController;
import com.norderio.layoutmanager.ErrStateViewHolder;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.LoadMoreListener;
import com.norderio.ui.widget.RecyclerViewUpRefresh;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.ListUtils;
import com.norderio.utils.Utility;
import com.norderio.utils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishRecyclerViewFragment extends Fragment implements BaseApi.Callback, SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener {

    public static final String TAG = PublishRecyclerViewFragment.class.getSimpleName();

    public static final int LOAD_STATUS_REFRESH = 0 ;

    public static final int LOAD_STATUS_LOADMORE = 1 ;

    /**
     * Read by onSuccess to choose between replacing mMsgListBean and appending to it. onRefresh
     * and the error-layout retry set REFRESH, and onLoadMore sets LOADMORE just before its
     * request.
     */
    private int currentStatus = LOAD_STATUS_REFRESH ;

    /**
     * Used to detect the end of the list. A first page shorter than this sets noMore in initList,
     * and in onSuccess a total that is not a multiple of it (e.g. 25 items, 25 % 10 = 5) marks the
     * last page.
     */
    public static final int PAGE_SIZE = 10;

    public static final String NAME = "发布";

    @Bind(R.id.rl_none_data)
    RelativeLayout mRlNoneData;

    @Bind(R.id.network_refresh)
    Button mNetworkRefresh;

    @Bind(R.id.rl_network_err_layout)
    RelativeLayout mRlNetworkErrLayout;

    @Bind(R.id.iv_default)
    ImageView mIvDefault;

    @Bind(R.id.smrv_user_home_list)
    RecyclerViewUpRefresh mRecyclerView;

    @Bind(R.id.swiprefreshlayout)
    SwipeRefreshLayout mSwipRefreshLayout;

    @Bind(R.id.fab_btn_goto_top)
    FloatingActionButton mFabBtnGotoTop;

    /**
     * Holds every item received since the last refresh. A refresh reply replaces it, and a
     * load-more reply has its items appended to its square_list.
     */
    private SquareMsgListBean mMsgListBean;

    private int mDataSize = 0;

    private UserHomePublishAdapter mSquareMsgAdapter;

    @Bind(R.id.ll_err_state_view)
    LinearLayout ll_err_state_view;

    private View mPublishRootView;
    private BaseActivity mActivity;
    private LinearLayoutManager mLayoutManager;

    private UserHomeActivity2.IOnFragmentRequestSucessListener mOnFragmentRequestSucessListener;
    /**
     * Null unless setData ran; without it onCreateView skips the first load and onRefresh sends no
     * request.
     */
    private SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo;

    private ErrStateController mErrStateController;

    /**
     * Creates the fragment with an empty argument bundle; the user and the listener come only from
     * setData, which must be called before onCreateView.
     */
    public static PublishRecyclerViewFragment newInstance(int index) {

        PublishRecyclerViewFragment fragment = new PublishRecyclerViewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance. Both values live only in fields,
     * not in the arguments bundle, so they are not restored if the system recreates the fragment.
     */
    public Fragment setData(SquareMsgListBean.SquareListBean.UserInfoBean userInfo, UserHomeActivity2.IOnFragmentRequestSucessListener onFragmentRequestSucessListener) {
        mUserInfo = userInfo;
        mOnFragmentRequestSucessListener = onFragmentRequestSucessListener;
        return this;
    }



    private final int getMorePublish = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Posted before register below, so this fragment's own onPublishAMsg does not receive it.
        EventBus.getDefault().post(AppMessageEvent.NOTIFY_ADAPTER_CHANGE);
        mActivity = (BaseActivity) getActivity();
        mPublishRootView = inflater.inflate(R.layout.fragment_pager_list, container, false);
        // Binding must come before every use of the @Bind fields below.
        ButterKnife.bind(this, mPublishRootView);

        mSwipRefreshLayout.setOnRefreshListener(this);

        int color = mActivity.getResources().getColor(R.color.square_mine_indicator_color);
        mSwipRefreshLayout.setColorSchemeColors(color);

        // Load-more starts disabled; initList enables it once a non-empty first page arrives.
        mRecyclerView.setCanloadMore(false);
        mRecyclerView.setLoadMoreListener(this);

        mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mFabBtnGotoTop.hide();

        // Shows the back-to-top button when scrolling toward the top (dy < 0) while past the first
        // item, and hides it when scrolling down. It also hides the button once scrolling stops
        // with item 0 first visible.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        if (mFabBtnGotoTop != null) {
                            mFabBtnGotoTop.hide();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0) {
                    if (mLayoutManager.findFirstVisibleItemPosition() > 0) {
                        mFabBtnGotoTop.show();
                    }
                } else if (dy > 0) {
                    mFabBtnGotoTop.hide();
                }

            }
        });

        // An adapter with no data is set at once so the list has one before the first reply;
        // initList replaces it.
        mRecyclerView.setAdapter(new UserHomePublishAdapter(mActivity, null));

        // The spinner is posted first, so it appears after layout has run.
        if(mUserInfo != null){
            showProgressDialogLoading();
            onRefresh();
        }

        try {
            // EventBus.register throws if this object is already registered; the exception is only
            // printed, so view creation goes on.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mIvDefault.setImageResource(R.drawable.none_data_publish);

        // The retry click resets to refresh mode and reloads. Because the spinner was only posted,
        // the isRefreshing check in the checkNetwork call that follows does not yet see it on.
        mErrStateController = new ErrStateController(new ErrStateViewHolder(mRlNetworkErrLayout), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStatus = LOAD_STATUS_REFRESH;
                showProgressDialogLoading();
                onRefresh();
                checkNetwork();
            }
        }).setLoginTips("登录后可查看Ta的评酒");

        checkNetwork();
        return mPublishRootView;
    }

    /**
     * Posting defers setRefreshing until the layout has run; the inner null check covers views
     * unbound before the post runs. A reply that comes first takes the post back (onSuccess).
     */
    private final Runnable mShowRefreshing = new Runnable() {
        @Override
        public void run() {
            if (mSwipRefreshLayout != null) {
                mSwipRefreshLayout.setRefreshing(true);
            }
        }
    };

    private void showProgressDialogLoading(){
        if (mSwipRefreshLayout != null) {
            mSwipRefreshLayout.post(mShowRefreshing);
        }
    }

    /**
     * Stops any visible spinner, then passes the controller a flag that is true unless a user is
     * known and is a system user. It runs at the end of view creation, on each retry and on every
     * failed request.
     */
    private void checkNetwork(){
        if (mSwipRefreshLayout != null && mSwipRefreshLayout.isRefreshing()) {
            mSwipRefreshLayout.setRefreshing(false);
        }

        if((mErrStateController != null)){
            boolean isLogin = (mUserInfo == null || !mUserInfo.isSystemUser()) ;
            mErrStateController.check(isLogin);
        }
    }

    /**
     * Deletes and publishes fall through to the same onRefresh; any other event, including
     * NOTIFY_ADAPTER_CHANGE, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPublishAMsg(AppMessageEvent event) {
        switch (event){
            case DELETE_A_SQUARE_MSG_FROM_SQUARE:
            case DELETE_A_SQUARE_MSG_FROM_MINE :
                // 删除成功后刷新列表
            case PUBLISH_A_SQUARE_MSG:
                // 发布新评酒后刷新列表
                onRefresh();
            break;
        }
    }

    /**
     * Rebuilds the list from mMsgListBean. With no items it only shows the empty-data view and
     * returns, leaving the adapter as it was. With 1 to 9 items it also sets noMore. With any
     * items it enables load-more, installs a new adapter over square_list and wires the
     * back-to-top button.
     */
    private void initList() {
        ArrayList<SquareMsgListBean.SquareListBean> square_list = mMsgListBean.getSquare_list();
        int size = ListUtils.getSize(square_list);
        if (size <= 0) {
            mRlNoneData.setVisibility(View.VISIBLE);
            return;
        } else {
            mRlNoneData.setVisibility(View.GONE) ;
            if(size < PAGE_SIZE) {
                noMore = true;
                mRecyclerView.loadMoreEnd();
            }
        }

        mRlNoneData.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        mRecyclerView.setCanloadMore(true);
        mSquareMsgAdapter = new UserHomePublishAdapter(mActivity, square_list);
        mRecyclerView.setAdapter(mSquareMsgAdapter);
        mFabBtnGotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.scrollRecycleViewToTop(mLayoutManager, mRecyclerView);
            }
        });
    }

    /**
     * false redraws the whole adapter after an append; true reports one item removed at a position
     * equal to the current list size.
     */
    private void notifyDataSetChanged(boolean isNoneData) {
        if (isNoneData) {
            mSquareMsgAdapter.notifyItemRemoved(mMsgListBean.getSquare_list().size());
        } else {
            mSquareMsgAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onFailure(HttpException error, String msg, int command, Object extra, String errCode, String errorCodeDes) {
        // Ends the spinner, re-checks the error layout and resets the recycler's load-more state.
        // An error-code dialog is shown only when Utility reports a connection.
        mActivity.dismissProgressDialog();

        AppLogger.e("onFailure.command:" + command + "  ,提示:" + msg);
        checkNetwork();
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
        }
        if (Utility.isConnected(mActivity)) {
            mActivity.showErrCodeDesDialog(error, command, errCode, errorCodeDes);
        }
    }

    @Override
    public void onSuccess(Object result, int command, Object extra) {

        mActivity.dismissProgressDialog();

        // Only replies for command 8010 are handled; others just dismiss the progress dialog.
        if (command == 8010) {
            // A null binding means the view was destroyed before the reply arrived, so the reply
            // is dropped.
            if (mSwipRefreshLayout == null) {
                return;
            }
            mSwipRefreshLayout.removeCallbacks(mShowRefreshing);
            if (mSwipRefreshLayout.isRefreshing()) {
                mSwipRefreshLayout.setRefreshing(false);
            }
            mRecyclerView.loadMoreComplete() ;

            // Called for every handled reply that reaches this point, whether or not it is
            // accepted below.
            if(mOnFragmentRequestSucessListener != null){
                mOnFragmentRequestSucessListener.onSuccess();
            }

            SquareMsgListBean squareMsgList = (SquareMsgListBean) result;

            // Only an accept value of "1" is used as data; otherwise the activity handles the
            // result code.
            if ("1".equals(squareMsgList.getResult().getAccept())) {
                // The count is stored on the enum constant before posting, so subscribers read it
                // from the event itself.
                AppMessageEvent.REFRESH_TAB_PUB_COUNT.setPushContent(squareMsgList.getTotal_count());
                EventBus.getDefault().post(AppMessageEvent.REFRESH_TAB_PUB_COUNT);

                // In load-more mode, a reply with no items ends the list and disables load-more,
                // and a reply with items is appended before the adapter is redrawn. If no list is
                // held yet, the reply is used as a fresh list, as in a refresh.
                if(!(currentStatus == LOAD_STATUS_REFRESH)) {
                    if(mMsgListBean != null && !ListUtils.isEmpty(mMsgListBean.getSquare_list())) {
                        ArrayList<SquareMsgListBean.SquareListBean> square_list = ((SquareMsgListBean) result).getSquare_list();
                        if (ListUtils.isEmpty(square_list)) {
                            mSquareMsgAdapter.getFootHolder().getTvSquareMsgFootText().setText("到底了！");
                            noMore = true;
                            mRecyclerView.loadMoreEnd();
                            mRecyclerView.setCanloadMore(false) ;
                        }else {
                            mRecyclerView.setCanloadMore(true) ;
                            mMsgListBean.getSquare_list().addAll(square_list);
                            notifyDataSetChanged(false);
                        }
                    }else{
                        mMsgListBean = (SquareMsgListBean) result;
                        initList() ;
                    }
                }else {
                    mMsgListBean = (SquareMsgListBean) result;
                    initList() ;
                }

                // Counts the whole held list, not just this reply. For example, two pages of 10
                // plus 3 gives 23, and 23 % 10 = 3, so the end footer is shown and noMore is set.
                // An exact multiple such as 20 leaves load-more open, and the next empty reply
                // ends it in the branch above.
                mDataSize = ListUtils.getSize(mMsgListBean.getSquare_list()) ;
                if((mDataSize % PAGE_SIZE) != 0){ //不足以分页,则表示已经最后一页
                    // Any exception while setting the footer text is printed and skipped, so the
                    // end flags below are still applied.
                    try {
                        mSquareMsgAdapter.getFootHolder().getTvSquareMsgFootText().setText("到底了！");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    noMore = true;
                    mRecyclerView.loadMoreEnd();
                }
            } else {
                mActivity.handleResultCode(squareMsgList.getResult());
            }
        }
    }


    @Override
    public void onLoading(long count, long current, int command, Object extra) {
    }

    @Override
    public void onStart(int command, Object extra) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; late callbacks depend on the null checks against them.
        ButterKnife.unbind(this);
        // Posted before unregister, so this fragment's handler still receives it, but its switch
        // ignores it.
        EventBus.getDefault().post(AppMessageEvent.NOTIFY_ADAPTER_CHANGE);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Resetting the mode and noMore before the request makes the reply replace the list. With
        // no user, only this state is reset.
        currentStatus = LOAD_STATUS_REFRESH;
        noMore = false;
        mRecyclerView.refreshComplete();
        if(mUserInfo != null) {
            loadData("");
        }
    }

    /**
     * Set when the end is reached (a short first page, an empty load-more reply or a total that is
     * not a multiple of PAGE_SIZE); onRefresh is the only place that clears it.
     */
    private boolean noMore = false;
    @Override
    public void onLoadMore() {

        // Requests more only when the last visible position has reached mDataSize, one past the
        // last item (e.g. 10 items and position 10 visible), the end has not been reached and the
        // list is non-empty. Otherwise it ends load-more and shows the end footer.
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        mDataSize = ListUtils.getSize(mMsgListBean.getSquare_list()) ;
        if ((lastVisibleItem >= mDataSize) && !noMore && mDataSize > 0) {
            int currentPage = (int) mDataSize / PAGE_SIZE;
            currentStatus = LOAD_STATUS_LOADMORE;
            // The timestamp of the last held item marks where the next page starts.
            loadData(mMsgListBean.getSquare_list().get(mDataSize - 1).getTimestamp());
            if(mSquareMsgAdapter.getFootHolder() != null) {
                mSquareMsgAdapter.getFootHolder().getTvSquareMsgFootText().setText("加载中...");
            }
        } else {
            mRecyclerView.loadMoreEnd() ;
            if(mSquareMsgAdapter != null && mSquareMsgAdapter.getFootHolder() != null) {
                mSquareMsgAdapter.getFootHolder().getTvSquareMsgFootText().setText("到底了！");
            }
        }
    }

    /**
     * Passes this fragment, a BaseApi.Callback, with the user id and a timestamp: empty from
     * onRefresh, the last item's from onLoadMore. mUserInfo must be set.
     */
    protected void loadData(String timeStamp) {
        NorderioApi.getPublishByUserId(this, mUserInfo.getUser_id(), timeStamp);
    }
}
