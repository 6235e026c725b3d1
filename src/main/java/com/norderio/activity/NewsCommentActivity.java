/*
 * Lists the comment replies the user has received, loaded page by page with PAGE_SIZE items per
 * request. Pull-to-refresh, started automatically on create, fetches page 1 and replaces the list
 * through initList; scrolling to the bottom while idle fetches the next page and appends to it.
 * The shared flags currentStatus, noMore and isLoadingMore decide which of these paths a response
 * takes and whether another page may be requested: noMore is set when a page returns fewer than
 * PAGE_SIZE items, and isLoadingMore blocks both a second load-more and a refresh until the
 * response or failure arrives.
 */
package com.norderio.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.adapter.SquareNewsCommentAdapter;
import com.norderio.bean.json.SquareCommentNewsBean;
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
 * 收到的评论列表
 */
public class NewsCommentActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.header_count)
    TextView mHeaderCount;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.rv_news_list)
    RecyclerView mRvNewsList;
    @Bind(R.id.ptr_news_refresh)
    PtrClassicFrameLayout mPtrNewsRefresh;
    @Bind(R.id.activity_news_comment)
    LinearLayout mActivityNewsComment;
    private LinearLayoutManager mLayoutManager;
    private SquareNewsCommentAdapter mAdapter;
    private List<SquareCommentNewsBean.OpinionNoticelistBean> mOpinion_noticelist;
    public static final int PAGE_SIZE = 20;
    /**
     * Chooses how the next response is used: REFRESH replaces the list and LOADMORE appends to it.
     * It is set just before each request.
     */
    private int currentStatus = LOAD_STATUS_REFRESH;
    public static final int LOAD_STATUS_REFRESH = 0;
    public static final int LOAD_STATUS_LOADMORE = 1;
    @Bind(R.id.rl_none_data) RelativeLayout mRlNoneData;
    private boolean noMore = false;
    private boolean isLoadingMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showProgressDialogLoading(true);
        mTitle.setText("收到的评论");
        mLayoutManager = new LinearLayoutManager(mActivityInstance);
        mRvNewsList.setLayoutManager(mLayoutManager);
        mRvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more starts only once scrolling stops, no page load is pending, no refresh
                // is running and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !noMore && !isLoadingMore && !mPtrNewsRefresh.isRefreshing()
                ) {
                    //拿到当前屏幕可见的最后一条的下标
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    int dataSize = ListUtils.getSize(mOpinion_noticelist);
                    //判断是否滚动到底部
                    if (lastVisibleItem >= dataSize  - 1) {
                        // Next page number from the items already held, e.g. 20 items give page 2
                        // and 40 give page 3.
                        int page = dataSize / PAGE_SIZE;
                        currentStatus = LOAD_STATUS_LOADMORE;
                        isLoadingMore = true;
                        NorderioApi.getSquareReplyToMe(mActivityInstance, page + 1, PAGE_SIZE);
                    }
                }
            }
        });
        mPtrNewsRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (mRvNewsList != null) {
                    int scollYDistance = ListUtils.getScollYDistance(mRvNewsList);
                    // Refresh is allowed only with the list scrolled to the top and no load-more
                    // pending, so a refresh does not start while a page load is outstanding.
                    if (scollYDistance <= 0 && !isLoadingMore) {
                        return true;
                    }
                    AppLogger.e("checkCanDoRefresh:scrollY != 0 is:" + scollYDistance);
                    return false;
                }
                AppLogger.e("checkCanDoRefresh:mRvSquareMsgList == null");
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentStatus = LOAD_STATUS_REFRESH;
                NorderioApi.getSquareReplyToMe(mActivityInstance, 1, PAGE_SIZE);
            }
        });
        UltraPtrHeaderView header = new UltraPtrHeaderView(this);
        mPtrNewsRefresh.setHeaderView(header);
        mPtrNewsRefresh.addPtrUIHandler(header);
        mPtrNewsRefresh.setDurationToClose(200);
        // autoRefresh starts the first load through onRefreshBegin, which asks for page 1.
        mPtrNewsRefresh.autoRefresh();
    }

    @Override
    public void onSuccess(Object data, int requestCode, Object requestParams) {
        super.onSuccess(data, requestCode, requestParams);
        switch (requestCode) {
            case 8016:
                dismissProgressDialog();
                // The response releases both the load-more guard and the refresh indicator before
                // the data is used.
                isLoadingMore = false;
                mPtrNewsRefresh.refreshComplete();
                SquareCommentNewsBean bean = (SquareCommentNewsBean) data;
                if (bean != null) {
                    // A page shorter than PAGE_SIZE is treated as the last one and stops further
                    // scroll loads until a full page arrives again; a null bean leaves noMore
                    // unchanged.
                    if (bean.getRange_return() < PAGE_SIZE) {
                        noMore = true;
                    } else {
                        noMore = false;
                    }
                }
                if (currentStatus == LOAD_STATUS_REFRESH) {
                    AppLogger.e("" + bean);
                    initList(bean);
                } else {
                    // Appends to mOpinion_noticelist, the list handed to the adapter in initList,
                    // then notifies the adapter.
                    mOpinion_noticelist.addAll(bean.getOpinion_noticelist());
                    notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int requestCode, Object requestParams, String url, String param) {
        super.onFailure(error, msg, requestCode, requestParams, url, param);
        if (requestCode == 8016) {
            // Clearing the guard lets the next idle scroll retry the page.
            isLoadingMore = false;
        }
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private void initList(SquareCommentNewsBean bean) {
        mOpinion_noticelist = bean.getOpinion_noticelist();
        // On an empty result the placeholder is shown and the previous adapter, if any, is
        // detached.
        if (ListUtils.getSize(mOpinion_noticelist) <= 0) {
            mRlNoneData.setVisibility(View.VISIBLE);
            mRvNewsList.setAdapter(null);
            return;
        }
        mRlNoneData.setVisibility(View.GONE);
        mAdapter = new SquareNewsCommentAdapter(mActivityInstance, mOpinion_noticelist);
        mRvNewsList.setAdapter(mAdapter);
    }

}
