/*
 * Shows a paged list of users for one user id. The list comes either from a bean passed in the
 * intent or from the server, using the request type stored under API_INT. When no users are passed
 * in, initView requests the first page. Scrolling that stops at the last item requests the next
 * page. onSuccess either rebuilds the adapter or appends into mMResultBean's user list, which the
 * adapter shows. noMore and isWaittingForData decide whether another page may be requested, and
 * onFailure shows at most one error dialog per three seconds.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.adapter.SearchBarUserListWithAdapter;
import com.norderio.adapter.UserListAdapter;
import com.norderio.bean.SearchUserByNameBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * 用户列表，
 * 比如粉丝的列表、关注的人的列表。
 */

public class UserListActivity extends BaseActivity {

    public static final String USER_ID = "user_id";
    private String mUserId;
    public static final String API_INT = "api_int";
    public static final String TITLE = "title";
    public static final int PAGE_SIZE = 20;
    /**
     * Request type given by the caller, with 55003 as the default. The first load and paging both
     * switch on it, so a value outside the four handled cases sends no request.
     */
    private int mApiInt;
    /**
     * Holds the list the adapter displays; later pages are appended into its user list in place.
     */
    private SearchUserByNameBean mMResultBean;
    @Bind(R.id.rv_search_user_by_name_result_list)
    RecyclerView mRvSearchUserByNameResultList;
    @Bind(R.id.activity_search_user_by_name)
    LinearLayout mActivitySearchUserByName;

    private UserListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set once the loaded count reaches total_count or a page comes back smaller than PAGE_SIZE;
     * after that, scrolling requests no more pages.
     */
    private boolean noMore;
    public static final int LOAD_STATUS_REFRESH = 0; //刷新数据
    public static final int LOAD_STATUS_LOADMORE = 1; //添加数据。
    /**
     * Only ever set to LOAD_STATUS_LOADMORE, after the first scroll-triggered request; from then
     * on, results are appended unless the list is empty.
     */
    private int currentStatus = LOAD_STATUS_REFRESH; //默认为刷新数据。
    /**
     * True while a request is pending, so another scroll stop cannot start a second page request.
     */
    private boolean isWaittingForData = false;
    /**
     * Time in milliseconds of the last error dialog shown, used by onFailure.
     */
    long lastTime;
    public static final String FANS_LIST_DATA = "fans_list_data";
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_by_name);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Packs the arguments into the extras that initView reads back. The bean is read with
     * getSerializableExtra, so it must travel as a Serializable.
     */
    public static Intent creatIntent(Context context, String title, String user_id, int apiInt, SearchUserByNameBean resultBean) {
        Intent intent = new Intent(context, UserListActivity.class );
        intent.putExtra(USER_ID, user_id);
        intent.putExtra(API_INT, apiInt);
        intent.putExtra(TITLE, title);
        intent.putExtra(FANS_LIST_DATA, resultBean);
        return intent;
    }

    /**
     * Builds exactly the same extras as creatIntent.
     */
    public static Intent creatIntentForCollecterList(Context context, String title, String user_id, int apiInt, SearchUserByNameBean resultBean) {
        Intent intent = new Intent(context, UserListActivity.class );
        intent.putExtra(USER_ID, user_id);
        intent.putExtra(API_INT, apiInt);
        intent.putExtra(TITLE, title);
        intent.putExtra(FANS_LIST_DATA, resultBean);
        return intent;
    }
    private void initView() {
        mUserId = getIntent().getStringExtra(USER_ID);
        mApiInt = getIntent().getIntExtra(API_INT, 55003);
        String titleName = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(titleName)) {
            mTitle.setText(titleName);
        }
        mMResultBean = (SearchUserByNameBean) getIntent().getSerializableExtra(FANS_LIST_DATA);
        // With no users passed in, page 1 is requested only when a user id is present. The
        // follower and fans requests also pass PAGE_SIZE; the two wine lists do not. Without a
        // user id, nothing is requested and no adapter is created.
        if (mMResultBean == null ||ListUtils.isEmpty(mMResultBean.getUser())) {
            if(!TextUtils.isEmpty(mUserId)){
                isWaittingForData = true;
                showProgressDialog();
                switch (mApiInt) {
                    case 55002:
                        NorderioApi.getFollowerById(this, mUserId, PAGE_SIZE, 1);
                        break;
                    case 55003:
                        NorderioApi.getFansById(this, mUserId, PAGE_SIZE, 1);
                        break;
                    case 55001008:
                        NorderioApi.getCollecterListOfWine(this, mUserId, 1);
                        break;
                    case 55003003:
                        NorderioApi.getSearcherListOfWine(this, mUserId, 1);
                        break;
                }
            }
        } else {
            initList();
        }
        // The search header row is hidden; this screen only lists users.
        mRlSearchUserHeadItem.setVisibility(View.GONE);

        mRvSearchUserByNameResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging is checked only when scrolling stops, and only if the last visible
                // position reaches the final loaded user.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    int itemCount = ListUtils.getSize(mMResultBean.getUser());
                    if (lastPosition >= itemCount - 1 && !noMore && !isWaittingForData) {
                        try {
                            // The footer lookup sits inside a try, so a missing footer holder does
                            // not stop the page request below.
                            mAdapter.getFootHolder().getTvSquareMsgFootText().setText("\u52a0\u8f7d\u4e2d...");
                        } catch (Exception e) {
                        }
                        isWaittingForData = true;
                        // Pages are counted from 1. With 40 users loaded, 40 / 20 = 2, so page 3
                        // is requested.
                        int pageNum = itemCount / PAGE_SIZE;
                        currentStatus = LOAD_STATUS_LOADMORE;
                        switch (mApiInt) {
                            case 55002:
                                NorderioApi.getFollowerById(mActivityInstance, mUserId, PAGE_SIZE, pageNum + 1);
                                break;
                            case 55003:
                                NorderioApi.getFansById(mActivityInstance, mUserId, PAGE_SIZE, pageNum + 1);
                                break;
                            case 55001008:
                                NorderioApi.getCollecterListOfWine(mActivityInstance, mUserId, pageNum + 1);
                                break;
                            case 55003003:
                                NorderioApi.getSearcherListOfWine(mActivityInstance, mUserId, pageNum + 1);
                                break;
                        }

                    } else {
                        // When not at the end, or when no page may be requested, the footer text
                        // is hidden instead.
                        try {
                            mAdapter.getFootHolder().getTvSquareMsgFootText().setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(Object result, int getWay, Object extraWay) {
        super.onSuccess(result, getWay, extraWay);
        dismissProgressDialog();
        // Cleared before the switch, so any result, including other request ids, allows the next
        // page request.
        isWaittingForData = false;
        switch (getWay) {
            case 55002:
            case 55003:
            case 55001008:
            case 55003003: {
                SearchUserByNameBean mBean = (SearchUserByNameBean) result;
                dismissProgressDialog();

                // A refresh or an empty list replaces the data and builds a new adapter. Zero
                // users set one footer text; fewer than PAGE_SIZE users set an empty footer text.
                if (currentStatus == LOAD_STATUS_REFRESH
                        || mMResultBean == null || ListUtils.isEmpty(mMResultBean.getUser())) {
                    mMResultBean = mBean;
                    initList();
                    if (mMResultBean.getUser().size() <= 0) {
                        mAdapter.setFootText("\u6ca1\u6709\u641c\u7d22\u5230\u60a8\u6307\u5b9a\u7684\u7528\u6237!");
                    } else if (mMResultBean.getUser().size() < PAGE_SIZE) {
                        mAdapter.setFootText("");
                    }
                } else {
                    // A later page is appended into the list the adapter already holds, and the
                    // whole adapter is then refreshed; an empty page only changes the footer text.
                    List<SquareMsgListBean.SquareListBean.UserInfoBean> mData = mBean.getUser();
                    if (ListUtils.isEmpty(mData)) {
                        mAdapter.getFootHolder().getTvSquareMsgFootText().setText("\u5230\u5e95\u4e86\uff01");
                    } else {
                        mMResultBean.getUser().addAll(mData);
                        notifyDataSetChanged(false);
                    }
                }
                // noMore is set unless this page was full and the loaded total is still below
                // total_count. For example, a page of 20 bringing the list to 40 of 55 keeps
                // paging; reaching 40 of 40, or getting a page of 15, stops it. total_count is
                // parsed with Integer.valueOf, so non-numeric text throws here.
                if (!(ListUtils.getSize(mBean.getUser()) >= PAGE_SIZE && ListUtils.getSize(mMResultBean.getUser()) < Integer.valueOf(mMResultBean.getTotal_count()))) {
                    noMore = true;
                    mAdapter.setFootText("\u5230\u5e95\u4e86\uff01");
                }
            }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String errormsg, int getWay, Object obj, String code, String codeDes) {
        dismissProgressDialog();
        isWaittingForData = false;
        long mCurrentTime = System.currentTimeMillis();

        // 3秒内只提示一次错误
        if (mCurrentTime - lastTime < 3 * 1000) {
            return;
        }
        // Only a shown error moves the window, so errors within three seconds of the last shown
        // one are dropped without extending the window.
        lastTime = mCurrentTime;
        showErrCodeDesDialog(error, getWay, code, codeDes);
    }

    private void initList() {

        // A first load already holding total_count users marks the list as complete before any
        // scrolling.
        if (ListUtils.getSize(mMResultBean.getUser()) >= Integer.valueOf(mMResultBean.getTotal_count())) {
            noMore = true;
        }
        // Only the 55002 list of the logged-in user gets SearchBarUserListWithAdapter; every other
        // case uses UserListAdapter. Both receive the same user list object that paging appends
        // into.
        if (AppUtil.isCurrLoginUser(mUserId) && mApiInt == 55002) {
            mAdapter = new SearchBarUserListWithAdapter(this, mMResultBean.getUser(), mApiInt);
        } else {
            mAdapter = new UserListAdapter(this, mMResultBean.getUser(), mApiInt);
        }
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvSearchUserByNameResultList.setLayoutManager(mLinearLayoutManager);
        mRvSearchUserByNameResultList.setAdapter(mAdapter);
    }

    /**
     * With true, only the position equal to the current user count is reported as removed; the one
     * caller here passes false, which refreshes the whole adapter.
     */
    private void notifyDataSetChanged(boolean isRemoveFootData) {
        if (isRemoveFootData) {
            mAdapter.notifyItemRemoved(mMResultBean.getUser().size());
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the user list on exit. The adapter was given this same list object, so it is
        // emptied too.
        if (mMResultBean != null) {
            List<SquareMsgListBean.SquareListBean.UserInfoBean> data = mMResultBean.getUser();
            if (data != null) {
                data.clear();
            }
        }
    }
}
