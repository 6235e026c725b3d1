/*
 * Shows a pull-to-refresh, paged list of square messages whose API code, query parameters and
 * title come from the launching intent. Requests go through NorderioApi, and results come back
 * through the BaseApi.Callback methods, which handle only API codes 8024 and 8025. A pull reloads
 * page 1 and replaces the list, while scrolling to the end requests the next page and appends it.
 * currentStatus and noMore gate scroll loading so it starts only after the previous response and
 * stops after a short page. mTopic holds the current title statically until the activity is
 * destroyed.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiguang.imui.utils.date.DateStyle;
import cn.jiguang.imui.utils.date.DateUtil;

import com.norderio.adapter.SquareMsgAdapter;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WineDetailCommentBean;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.UltraPtrHeaderView;
import com.norderio.utils.ListUtils;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreCommentActivity extends BaseActivity implements BaseApi.Callback {

    /**
     * Extra keys read in onCreate. HIDE_WINE_INFO is not set by creatIntent, so without it the
     * wine info stays visible.
     */
    public static final String API_INT = "api_int";
    public static final String PARAMS_MAP = "params_map";
    public static final String TITLE = "title";
    public static final String HIDE_WINE_INFO = "hide_wine_info";
    @Bind(R.id.rv_wine_comment_list)
    RecyclerView            mRvWineCommentList;
    @Bind(R.id.ptr_wine_comment_refresh)
    PtrClassicFrameLayout   mPtrWineCommentRefresh;
    private SquareMsgAdapter mSquareMsgAdapter;
    private String                  wineId;
    private String                  sign;
    private List<WineDetailCommentBean> commentBeans = new ArrayList();
    private CommentAdapter                 commentAdapter;
    /**
     * Page size sent with each request and the threshold for noMore: a page with fewer than 10
     * items marks the end of the data.
     */
    private static final int               pageSize           = 10;
    private              int               pageNumber         = 0;
    /**
     * REFRESH until the first response arrives, LOADMORE while a next-page request is pending, and
     * COMPLETE once a handled response or failure is processed. Scroll loading starts only from
     * COMPLETE.
     */
    private              int               currentStatus      = LOAD_STATUS_REFRESH;
    public static final int                LOAD_STATUS_REFRESH = 0;
    public static final int                LOAD_STATUS_LOADMORE= 1;
    public static final int                LOAD_STATUS_COMPLETE= 2;
    /**
     * Static copy of the screen title, set in onCreate and reset to an empty string in onDestroy.
     */
    public static        String            mTopic;
    private              String            mTitle;
    private              int               mApiInt;
    private              HashMap<String,Object> mParamsMap;
    private SquareMsgListBean mMsgListBean;
    /**
     * Replaced in initList by the manager actually attached to the list. The scroll listener reads
     * this field to find the last visible row, so it must be that attached instance.
     */
    private LinearLayoutManager mLayoutManager=new LinearLayoutManager(mActivityInstance);
    private UltraPtrHeaderView mPtrUIHandler;
    /**
     * Set when a page returns fewer than pageSize items, and cleared when a pull-to-refresh
     * starts.
     */
    private boolean noMore;
    private boolean shouldHideWineInfo=false;

    /**
     * Only the API code, title and parameter map are set here. onCreate also reads wine_id, sign
     * and HIDE_WINE_INFO, which stay null or false unless added to the intent. The map must hold
     * Serializable values to travel as an extra.
     */
    public static Intent creatIntent(Context context, int api, String title, HashMap<String,Object> map) {
        return new Intent(context, MoreCommentActivity.class)
                .putExtra(API_INT, api)
                .putExtra(TITLE, title)
                .putExtra(PARAMS_MAP, map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_comment);
        ButterKnife.bind(this);
        wineId = getIntent().getStringExtra("wine_id");
        sign = getIntent().getStringExtra("sign");
        // A missing API code falls back to 0.
        mApiInt = getIntent().getIntExtra(API_INT,0);
        mParamsMap= (HashMap<String, Object>) getIntent().getSerializableExtra(PARAMS_MAP);
        mTitle = getIntent().getStringExtra(TITLE);
        mTopic = mTitle;
        shouldHideWineInfo = getIntent().getBooleanExtra(HIDE_WINE_INFO,false);
        ((TextView) findViewById(R.id.title)).setText(R.string.title_more_comment);
        ((TextView) findViewById(R.id.title)).setText(mTitle);
        // The progress dialog stays up until a handled response reaches onSuccess.
        showProgressDialog(R.string.loadings);
        // The first request asks for page 1 while currentStatus is still REFRESH, so its response
        // takes the replace branch in onSuccess.
        getMsgList(pageSize, 1,mParamsMap);
        // initView only installs the refresh and scroll handlers. The list adapter is created
        // later in initList, once the first response arrives.
        initView();
    }

    private void getMsgList(int pageSize, int pageNo, HashMap<String,Object> map) {
        NorderioApi.getSquareMsgTypeList(mActivityInstance, mApiInt, pageSize, pageNo,map);
    }

    private void initList(){
        // A first page shorter than pageSize means there is nothing more to load.
        if(ListUtils.getSize(mMsgListBean.getSquare_list())<pageSize){
            noMore=true;
        }
        // A new adapter and layout manager are built on every replace, so a refresh rebuilds the
        // list view rather than notifying the old adapter.
        mSquareMsgAdapter = new SquareMsgAdapter(this, mMsgListBean.getSquare_list());
        mSquareMsgAdapter.setHideWineInfo(shouldHideWineInfo);
        mLayoutManager = new LinearLayoutManager(this);
        mRvWineCommentList.setLayoutManager(mLayoutManager);
        mRvWineCommentList.setAdapter(mSquareMsgAdapter);

    }
    private void initView() {
        // header
        mPtrWineCommentRefresh.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (mRvWineCommentList != null) {
                    // Pull-to-refresh is allowed only when the list is scrolled to its top, so the
                    // gesture does not fight normal upward scrolling.
                    return ListUtils.getScollYDistance(mRvWineCommentList) <= 0;
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout view) {
                // Clearing noMore and marking REFRESH makes onSuccess replace the list with the
                // fresh page 1 instead of appending to it.
                noMore=false;
                currentStatus=LOAD_STATUS_REFRESH;
                getMsgList(pageSize, 1,mParamsMap);
            }
        });
        mPtrUIHandler = new UltraPtrHeaderView(this);
        mPtrWineCommentRefresh.setHeaderView(mPtrUIHandler);
        mPtrWineCommentRefresh.addPtrUIHandler(mPtrUIHandler);
        mPtrWineCommentRefresh.setDurationToClose(200);
        mRvWineCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The checks run only when scrolling settles, not on every frame of movement.
                if(newState!=RecyclerView.SCROLL_STATE_IDLE){
                    return;
                }
                int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                int allCount= (mMsgListBean.getSquare_list() != null ? mMsgListBean.getSquare_list().size() : 0);
                // Example: with 20 items the last index is 19, and nothing is loaded until row 19
                // is visible.
                if (lastVisiblePosition < allCount - 1) {
                    return;
                }
                // load the next page once the last item is visible
                if (!noMore && currentStatus == LOAD_STATUS_COMPLETE) {
                    // Example: 20 loaded items with pageSize 10 give loadCount 2, so page 3 is
                    // requested. Status LOADMORE then blocks further requests until a response or
                    // failure resets it to COMPLETE.
                    int loadCount = allCount / pageSize;
                    currentStatus=LOAD_STATUS_LOADMORE;
                    getMsgList(pageSize, loadCount+1, mParamsMap);
                }
            }

        });
    }

    @Override
    public void onStart(int api, Object requestParams) {

    }

    @Override
    public void onLoading(long total, long current, int api, Object loadParams) {

    }

    @Override
    public void onFailure(HttpException error, String msg, int api, Object requestParams, String failCode, String failMsg) {
        // Resetting to COMPLETE lets the next scroll to the end retry the request, and
        // refreshComplete closes the pull header.
        switch (api) {
            case 8024:
            case 8025:
                mPtrWineCommentRefresh.refreshComplete();
                showErrCodeDesDialog(error, api, failCode, failMsg);
                currentStatus = LOAD_STATUS_COMPLETE;
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object resultObj, int api, Object requestParams) {
        switch (api) {
            case 8024:
            case 8025:
                dismissProgressDialog();
                mPtrWineCommentRefresh.refreshComplete();
                SquareMsgListBean msgListBean = (SquareMsgListBean) resultObj;
                // An accept value of "1" marks a usable result. Anything else is passed with its
                // result block to handleResultCode.
                String accept = msgListBean.getResult().getAccept();
                if ("1".equals(accept)) {
                    // Appends only for a load-more when rows already exist. A refresh, or a list
                    // that is still absent or empty, takes the replace branch instead.
                    if (currentStatus != LOAD_STATUS_REFRESH && mMsgListBean != null && !ListUtils.isEmpty(mMsgListBean.getSquare_list())) {
                        ArrayList<SquareMsgListBean.SquareListBean> squareListBeen = msgListBean.getSquare_list();
                        if (ListUtils.isEmpty(squareListBeen)) {
                            // An empty next page hides the text in the adapter's footer row.
                            mSquareMsgAdapter.getFootHolder().getTvSquareMsgFootText().setVisibility(View.GONE);
                        } else {
                            // New rows are added to the list held by mMsgListBean, and then the
                            // whole adapter is notified.
                            mMsgListBean.getSquare_list().addAll(squareListBeen);
                            notifyDataSetChanged(false);
                        }
                    } else {
                        mMsgListBean = msgListBean;
                        initList();
                    }
                } else {
                    handleResultCode(msgListBean.getResult());
                }

                // This applies after both branches. Example: a page of 7 items sets noMore, and
                // later scrolls to the end request nothing until a pull-to-refresh clears it.
                if(ListUtils.getSize(msgListBean.getSquare_list())<pageSize){
                    noMore = true;
                }
                currentStatus = LOAD_STATUS_COMPLETE;
                break;
            default:
                break;
        }

    }

    /**
     * With add true, it reports a removal at the index equal to the list size, one past the last
     * row. With false, it redraws every row.
     */
    private void notifyDataSetChanged(boolean add) {
        if (add) {
            mSquareMsgAdapter.notifyItemRemoved(mMsgListBean.getSquare_list().size());

        } else {
            mSquareMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static title so it does not outlive the screen.
        mTopic="";
    }

    /**
     * ListView-style adapter over commentBeans that reuses rows through a ViewHolder kept in each
     * view's tag.
     */
    class CommentAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ImageLoader imageLoader;
        private final DisplayImageOptions options;

        public CommentAdapter(Context context, ImageLoader imageLoader, DisplayImageOptions options) {
            inflater = LayoutInflater.from(context);
            this.imageLoader = imageLoader;
            this.options = options;
        }

        @Override
        public int getCount() {
            return commentBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return commentBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A recycled row already carries its holder, so inflating and looking up the child
            // views happens once per row view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_comment_item, null);
                holder = new ViewHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.comment_avatar);
                holder.nickName = (TextView) convertView.findViewById(R.id.comment_nickname);
                holder.time = (TextView) convertView.findViewById(R.id.comment_time);
                holder.evaluate = (TextView) convertView.findViewById(R.id.comment_evaluate);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WineDetailCommentBean wineDetailCommentBean = commentBeans.get(position);

            holder.nickName.setText(wineDetailCommentBean.getNick());
            // The comment's time string is reformatted to a year-month-day date.
            holder.time.setText(DateUtil.StringToString(wineDetailCommentBean.getTime(), DateStyle.YYYY_MM_DD));
            holder.evaluate.setMaxLines(20);
            holder.evaluate.setText(wineDetailCommentBean.getEvaluate());
            // The avatar is loaded from the thumbnail URL only when the head path is non-empty and
            // not the literal text "null". Otherwise the default head picture is set, which also
            // replaces any image left on a recycled row.
            if (wineDetailCommentBean.getHeadpath() != null && !"".equals(wineDetailCommentBean.getHeadpath())&& !"null".equals(wineDetailCommentBean.getHeadpath())) {
                imageLoader.displayImage(wineDetailCommentBean.getThumburl(), holder.avatar, options);
            } else {
                holder.avatar.setImageResource(R.drawable.head_picture);
            }

            return convertView;
        }

        class ViewHolder {
            public ImageView avatar;
            public TextView nickName;
            public TextView time;
            public TextView evaluate;
        }
    }
}
