/*
 * Shows the paged list of praise notices the user has received, with pull-to-refresh and load-more
 * on scroll. Both gestures call NorderioApi.getSquarePraiseToMe and set currentStatus first. The
 * response comes back through onSuccess with code 8017, and currentStatus then decides whether the
 * list is replaced (initList) or appended to. noMore and isLoadingMore are shared between the
 * scroll listener and the callbacks so that further pages are not requested while one is pending
 * or after a short page.
 */
package com.norderio.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.R;
import com.norderio.adapter.SquareNewsPraiseAdapter;
import com.norderio.bean.json.SquareNewsPraiseBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.UltraPtrHeaderView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.ListUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 收到的点赞列表 {@link SquareNewsPraiseAdapter}
 */
public class NewsPraiseActivity extends BaseActivity {
    /**
     * These fields are filled by NewsPraiseActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.ptr_news_refresh)    PtrClassicFrameLayout mPtrNewsRefresh;
    @Bind(R.id.rv_news_list)        RecyclerView mRvNewsList;
    @Bind(R.id.title)               TextView mTitle;
    @Bind(R.id.rl_none_data)        RelativeLayout mRlNoneData;

    private LinearLayoutManager mLayoutManager;
    private SquareNewsPraiseAdapter mAdapter;
    /**
     * Stays null until the first successful refresh, and ListUtils.getSize is used wherever it may
     * still be null. The same list object is handed to the adapter, so appends are shown after
     * notifyDataSetChanged.
     */
    private List<SquareNewsPraiseBean.OpinionNoticelistBean> mPraise_noticelist;
    public static final int LOAD_STATUS_REFRESH = 0;
    public static final int LOAD_STATUS_LOADMORE = 1;
    /**
     * Set just before each request, so onSuccess knows whether the result replaces the list or
     * extends it.
     */
    private int currentStatus = LOAD_STATUS_REFRESH;
    public static final int PAGE_SIZE = 20;
    /**
     * Set once a page returns fewer than PAGE_SIZE rows, which stops the scroll listener from
     * asking for more.
     */
    private boolean noMore = false;
    /**
     * Guards against a second load-more request while one is in flight. It is cleared on success,
     * on failure and when a refresh starts.
     */
    private boolean isLoadingMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_praise);
        // Must run before initView, which reads mTitle, mRvNewsList and mPtrNewsRefresh.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showProgressDialogLoading(true);
        mTitle.setText("收到的点赞");
        mLayoutManager = new LinearLayoutManager(mActivityInstance);
        mRvNewsList.setLayoutManager(mLayoutManager);

        mRvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging is only checked once scrolling stops, so one fling produces at most one
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !noMore && !isLoadingMore) {
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    int size = ListUtils.getSize(mPraise_noticelist);
                    // Triggers when the last row is visible. With an empty or null list the size
                    // is 0, so any position of -1 or more passes.
                    if (lastVisibleItemPosition >= size - 1) {
                        // The next page is derived from the rows already held. For example, 40
                        // rows with PAGE_SIZE 20 give page 2, so page 3 is requested.
                        int page = size / PAGE_SIZE;
                        currentStatus = LOAD_STATUS_LOADMORE;
                        isLoadingMore = true;
                        NorderioApi.getSquarePraiseToMe(mActivityInstance, page + 1, PAGE_SIZE);
                    }
                }
            }
        });

        mPtrNewsRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (mRvNewsList != null) {
                    // Pull-to-refresh is allowed only when the list is scrolled to its top.
                    return ListUtils.getScollYDistance(mRvNewsList) <= 0;
                }
                AppLogger.e("checkCanDoRefresh:mRvSquareMsgList == null");
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentStatus = LOAD_STATUS_REFRESH;
                // Clears any pending load-more state, because the refreshed result will replace
                // the whole list.
                isLoadingMore = false;
                NorderioApi.getSquarePraiseToMe(mActivityInstance, 1, PAGE_SIZE);
            }
        });
        UltraPtrHeaderView ultraPtrHeader = new UltraPtrHeaderView(this);
        mPtrNewsRefresh.setHeaderView(ultraPtrHeader);
        mPtrNewsRefresh.addPtrUIHandler(ultraPtrHeader);
        mPtrNewsRefresh.setDurationToClose(200);
        // Starts a refresh straight away, which runs onRefreshBegin and loads page 1 when the
        // screen opens.
        mPtrNewsRefresh.autoRefresh();

    }

    @Override
    public void onSuccess(Object result, int code, Object currentOverTime) {
        super.onSuccess(result, code, currentOverTime);
        switch (code) {
            // Responses to both the refresh and the load-more request arrive under this code.
            case 8017:
                dismissProgressDialog();
                // Ends the pull-to-refresh animation and releases the load-more guard whichever
                // request produced the result.
                mPtrNewsRefresh.refreshComplete();
                isLoadingMore = false;
                SquareNewsPraiseBean bean = (SquareNewsPraiseBean) result;
                if (bean != null) {
                    // A short page means the end has been reached. For example, 12 rows against
                    // PAGE_SIZE 20 sets noMore. A null bean leaves noMore as it was.
                    if (bean.getRange_return() < PAGE_SIZE) {
                        noMore = true;
                    } else {
                        noMore = false;
                    }
                }
                if (currentStatus == LOAD_STATUS_REFRESH) {
                    initList(bean);
                } else {
                    // The load-more path appends to the list given to the adapter in initList,
                    // then refreshes the adapter.
                    mPraise_noticelist.addAll(bean.getPraise_noticelist());
                    notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int code, Object requestParams, String url, String param) {
        super.onFailure(error, msg, code, requestParams, url, param);
        // Only failures of the praise request release the load-more guard, so scrolling can retry.
        if (code == 8017) {
            isLoadingMore = false;
        }
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private void initList(SquareNewsPraiseBean bean) {
        mPraise_noticelist = bean.getPraise_noticelist();
        // An empty or null page shows the no-data layout and removes the adapter. Otherwise a new
        // adapter is built over the returned list.
        if (ListUtils.getSize(mPraise_noticelist) <= 0) {
            mRlNoneData.setVisibility(View.VISIBLE);
            mRvNewsList.setAdapter(null);
        } else {
            mRlNoneData.setVisibility(View.GONE);
            mAdapter = new SquareNewsPraiseAdapter(mActivityInstance, mPraise_noticelist);
            mRvNewsList.setAdapter(mAdapter);
        }
    }
}
