/*
 * Searches users by a typed keyword and lists the matches in a paged RecyclerView. The search
 * button, or any keyboard editor action, sends page 1 through NorderioApi with the keyword and
 * follow flag and marks the load as a refresh. When scrolling stops past the last loaded row, the
 * next page is requested as a load-more. Results arrive in onSuccess under action id 55004: a
 * refresh replaces mMResultBean and rebuilds the adapter, while a load-more appends rows. noMore
 * and mLoadingMore are shared by the scroll listener and the callbacks, and they stop further
 * requests after a short page or while one is pending.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.adapter.UserListAdapter;
import com.norderio.bean.SearchUserByNameBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.ListUtils;
import com.lidroid.xutils.exception.HttpException;

/**
 * 搜索好友界面
 */
public class SearchUserByNameActivity extends BaseActivity {

    @Bind(R.id.header_stauts_bar)
    TextView mHeaderStautsBar;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.header_count)
    TextView mHeaderCount;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.iv_search_user_head_icon)
    ImageView mIvSearchUserHeadIcon;
    @Bind(R.id.et_search_user)
    EditText mEtSearchUser;
    @Bind(R.id.tv_btn_search)
    TextView mTvBtnSearch;


    @Bind(R.id.rl_search_user_head_item)
    LinearLayout mRlSearchUserHeadItem;
    @Bind(R.id.rv_search_user_by_name_result_list)
    RecyclerView mRvSearchUserByNameResultList;
    @Bind(R.id.activity_search_user_by_name)
    LinearLayout mActivitySearchUserByName;

    public static  final String TAG_FLAG="tag_flag";
    public static  final String TAG_TITLE="tag_title";

    /**
     * Sent with every search request; stays "0" unless a non-empty TAG_FLAG extra was supplied.
     */
    private String mFollowFlag="0";
    /**
     * Keyword of the last submitted search, reused for load-more so that later pages match the
     * first even if the text box has since changed.
     */
    private String mKeyWord;

    public static final int LOAD_STATUS_REFRESH = 0;
    public static final int LOAD_STATUS_LOADMORE = 1;
    /**
     * Tells onSuccess whether the response replaces the list (refresh) or is appended (load-more);
     * set by whichever path sent the request.
     */
    private int currentStatus = LOAD_STATUS_REFRESH;

    /**
     * Page length assumed by the paging math: a response reporting fewer than 20 rows ends paging,
     * and the next page number is derived from the loaded row count.
     */
    public static final int PAGE_SIZE = 20;

    public static Intent createIntent(Context context, String flag,String title) {
        Intent intent = new Intent(context, SearchUserByNameActivity.class);
        intent.putExtra(TAG_FLAG,flag);
        intent.putExtra(TAG_TITLE,title);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_by_name);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String flag = getIntent().getStringExtra(TAG_FLAG);
        if (!TextUtils.isEmpty(flag)) {
            mFollowFlag=flag;
        }
        String title = getIntent().getStringExtra(TAG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }else {
            mTitle.setText("搜索好友");
        }


        mTvBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword=mEtSearchUser.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                mKeyWord=keyword;
                NorderioApi.searchUserByname(SearchUserByNameActivity.this, mKeyWord,mFollowFlag, 1);
                currentStatus = LOAD_STATUS_REFRESH;
                showProgressDialogLoading(true);
            }
        });

        //软键盘 回车做为查询
        mEtSearchUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, whatever its id, triggers the search button, and returning
                // true marks the action as handled.
                mTvBtnSearch.performClick();
                return true;
            }
        });


        mRvSearchUserByNameResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    int size = ListUtils.getSize(mMResultBean.getDataList());
                    // A position at or past the data count means the row after the last result is
                    // visible. For example, with 20 rows loaded, positions 0 to 19 are data and
                    // position 20 triggers a load.
                    if(lastVisibleItemPosition >= size){
                        // No request is sent after a short page has set noMore, or while
                        // mLoadingMore shows a request is still pending.
                        if(noMore || mLoadingMore){
                            return;
                        }
                        // Counts the full pages loaded so far; for example, 40 rows give 2, so
                        // page 3 is requested next.
                        int currentPage = size / PAGE_SIZE;
                        currentStatus = LOAD_STATUS_LOADMORE;
                        mLoadingMore = true;
                        NorderioApi.searchUserByname(SearchUserByNameActivity.this, mKeyWord,mFollowFlag, currentPage + 1);
                        try {
                            mAdapter.getFootHolder().getTvSquareMsgFootText().setText("加载中...");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    private SearchUserByNameBean mMResultBean;
    @Override
    public void onSuccess(Object result, int actionId, Object tag) {
        super.onSuccess(result, actionId, tag);
        dismissProgressDialog();
        if (actionId==55004) {
            SearchUserByNameBean searchUserByNameBean = (SearchUserByNameBean) result;
            mLoadingMore = false;

            dismissProgressDialog();

            try {
                // range_return is parsed as the count in this page, and a value below 20 marks the
                // end. If it cannot be parsed, the exception is printed and noMore keeps its
                // previous value.
                Integer rangeReturn =  Integer.valueOf(searchUserByNameBean.getRange_return());
                if (rangeReturn < PAGE_SIZE) {
                    noMore = true;
                    mAdapter.getFootHolder().getTvSquareMsgFootText().setText("到底了！");
                } else {
                    noMore = false;
                    mAdapter.getFootHolder().getTvSquareMsgFootText().setText("加载中...");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A response is also treated as a refresh when no earlier result exists, so the first
            // page never reaches the append branch.
            if (currentStatus==LOAD_STATUS_REFRESH||mMResultBean==null) {
                mMResultBean=searchUserByNameBean;
                mMResultBean.collectData();

                // A new adapter is built over the result's list on every refresh, replacing the
                // one that the scroll listener and footer calls use.
                initList();


                // Sets footer text for an empty result, or clears it for a partial first page;
                // this overrides the text set from range_return above.
                if (mMResultBean.getDataList().size()<=0) {
                    mAdapter.getFootHolder().getTvSquareMsgFootText().setText("没有搜索到您指定的用户!");
                }else if (mMResultBean.getDataList().size()<PAGE_SIZE) {
                    try {
                        mAdapter.getFootHolder().getTvSquareMsgFootText().setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else {
                searchUserByNameBean.collectData();
                if (!ListUtils.isEmpty(searchUserByNameBean.getDataList())) {
                    // Rows go into mMResultBean's list, the same list that initList passed to the
                    // adapter.
                    mMResultBean.getDataList().addAll(searchUserByNameBean.getDataList());
                }else {
                    try {
                        mAdapter.getFootHolder().getTvSquareMsgFootText().setText("到底了！");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // The list is redrawn whether or not noMore is set.
            notifyDataSetChanged(noMore);


        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int actionId, Object tag, String errCode, String errDesc) {
        // Only a failed search clears mLoadingMore, so scrolling to the end can request that page
        // again. The error dialog is shown for every action id.
        if (actionId==55004) {
            mLoadingMore = false;
        }
        dismissProgressDialog();
        showErrCodeDesDialog(error, actionId, errCode, errDesc);
    }

    private UserListAdapter mAdapter;
    private void initList() {
        mAdapter = new UserListAdapter(this, mMResultBean.getDataList());
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvSearchUserByNameResultList.setLayoutManager(mLinearLayoutManager);
        mRvSearchUserByNameResultList.setAdapter(mAdapter);
        try {
            mAdapter.getFootHolder().getTvSquareMsgFootText().setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LinearLayoutManager mLinearLayoutManager;

    private boolean noMore;

    /**
     * True from sending a load-more until its success or failure arrives.
     */
    private boolean mLoadingMore;

    private void notifyDataSetChanged(boolean noMore){
        if(noMore){
            // Redraws the whole list so appended rows and the footer are shown.
            mAdapter.notifyDataSetChanged();
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
