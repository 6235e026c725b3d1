/*
 * Shows a list of square messages with pull-to-refresh, a network-error panel with a retry button,
 * and a badge with the new-message count. Each load starts with autoRefresh on the refresh layout,
 * whose handler sets currentStatus and logs the action. Results come back through onSuccess or
 * onFailure, which close the refresh header. For typeID 8002, onSuccess either rebuilds the
 * adapter from the new bean or appends the new page to the list already held. EventBus events
 * about a published or deleted message start a new refresh, and the scroll listener switches the
 * mode to load-more when the list end comes into view.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.adapter.SquareMsgAdapter;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.UltraPtrHeaderView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.ListUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.btn_exit)
    ImageView mBtnExit;

    @Bind(R.id.ptr_square_refresh)
    PtrClassicFrameLayout mPtrSquareRefresh;
    @Bind(R.id.rv_square_msg_list)
    RecyclerView mRvSquareMsgList;


    @Bind(R.id.tv_news_count)
    TextView mTvNewsCount;
    @Bind(R.id.rl_network_err_layout)
    RelativeLayout mRlNetworkErrLayout;
    @Bind(R.id.network_refresh)
    Button mNetworkRefresh;



    /**
     * Module name passed to NorderioApi.norderioLogger with every refresh and load-more log entry.
     */
    public static final String MODULE_NAME = "淘醉";

    /**
     * The scroll listener divides the loaded item count by this value to get a page number, for
     * example 25 items give page 2 by integer division.
     */
    public static final int PAGE_SIZE = 10;

    private SquareMsgAdapter mSquareMsgAdapter;
    private LinearLayoutManager mLayoutManager;
    private UltraPtrHeaderView mPtrUIHandler;
    /**
     * The bean whose square list the adapter is built from. Load-more pages are appended to that
     * list before the adapter is notified.
     */
    private SquareMsgListBean mMsgListBean;
    /**
     * Written by onRefreshBegin and the scroll listener, and read in onSuccess to choose between
     * replacing and appending the list.
     */
    private int currentStatus = LOAD_STATUS_REFRESH; // 0:刷新，1:加载
    public static final int LOAD_STATUS_REFRESH = 0;
    public static final int LOAD_STATUS_LOADMORE = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initView, because
        // initView uses the bound fields right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);

        ButterKnife.bind(this);

        initView();
    }






    /**
     * 检测网络状态
     */
    private void checkNetWork() {
        // When offline, the loading dialog from initView or the retry button is dismissed here
        // because no result will arrive to close it, and the error panel is shown.
        if (Utility.isConnected(mActivityInstance)) {
            mRlNetworkErrLayout.setVisibility(View.GONE);
        } else {
            dismissProgressDialog();
            mRlNetworkErrLayout.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {
        // The dialog stays up while online until onSuccess dismisses it.
        showProgressDialogLoading(true);
        // 检测网络是否连通
        checkNetWork();
        getMsg("1",String.valueOf(PAGE_SIZE));

        mTitle.setText(getString(R.string.tab_square));
        // Tapping the title opens TabSquareActivity. This listener is set here and not through the
        // click binding.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quicklyStartActivity(TabSquareActivity.class);
            }
        });
        mBtnOption.setBackgroundResource(R.drawable.sel_add_fri);
        mBtnBack.setImageResource(R.drawable.sel_msg);


        mPtrSquareRefresh.setPtrHandler(new PtrHandler() {     // 下拉刷新处理
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start a refresh only when the list is scrolled to its top, meaning
                // the scroll distance is 0 or less. A null list logs an error and refuses.
                if (mRvSquareMsgList != null)
                return ListUtils.getScollYDistance(mRvSquareMsgList) <= 0;
                else {
                    AppLogger.e("checkCanDoRefresh:mRvSquareMsgList == null");
                    return false;
                }
            }

            // Sets refresh mode so that the next 8002 result replaces the list, then sends a log
            // entry tagged with MODULE_NAME.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新
                currentStatus = LOAD_STATUS_REFRESH;
                NorderioApi.norderioLogger(
                        mActivityInstance,
                        MODULE_NAME,
                        "",
                        "下拉刷新淘醉页面",
                        "",
                        "",
                        null
                );
            }
        });

        // The same header view is both drawn and registered as a UI handler so that it can react
        // to pull progress, and the header closes over 200 ms.
        mPtrUIHandler = new UltraPtrHeaderView(this);
        mPtrSquareRefresh.setHeaderView(mPtrUIHandler);
        mPtrSquareRefresh.addPtrUIHandler(mPtrUIHandler);
        mPtrSquareRefresh.setDurationToClose(200);

        mRvSquareMsgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the end-of-list check runs only after
                // scrolling stops.
                if (newState == 0) {
                    int lastPosition = mLayoutManager.findLastVisibleItemPosition();
                    int addPosition = mMsgListBean.getSquare_list() == null ? 0 : mMsgListBean.getSquare_list().size();
                    // The list is at its end when the last visible position reaches the last
                    // loaded index. For example, with 10 items, position 9 satisfies 9 >= 9, which
                    // gives page 1 and switches to load-more mode.
                    if (lastPosition >= addPosition - 1) {
                        int page = (addPosition / PAGE_SIZE);
                        currentStatus = LOAD_STATUS_LOADMORE;
                        NorderioApi.norderioLogger(
                                mActivityInstance,
                                MODULE_NAME,
                                "",
                                "上拉加载更多淘醉页面",
                                "",
                                "",
                                null
                        );
                    }
                }
            }
        });

        // A count above zero shows the badge with the value from sumNewsCount, and zero or less
        // hides it.
        MainTabhostActivity.addOnSquareMsgCountChangeListener(new MainTabhostActivity.OnSquareMsgCountChangeListener() {
            @Override
            public void onMessageCountChange(int mMessageCount) {
                if (mMessageCount > 0) {

                    AppLogger.e("onMessageCountChange:" + mMessageCount);
                    mTvNewsCount.setVisibility(View.VISIBLE);
                    mTvNewsCount.setText(String.valueOf(MainTabhostActivity.sumNewsCount(mMessageCount)));

                } else {
                    mTvNewsCount.setVisibility(View.GONE);
                }
            }
        });


        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(mActivityInstance);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPublishAMsg(AppMessageEvent event) {
        // Publishing a message and deleting one of the user's own messages both reload the list
        // from the top. The null check guards events that arrive when the view is not bound.
        switch (event) {
            case PUBLISH_A_SQUARE_MSG:
                // 执行网络请求
                if (mPtrSquareRefresh != null) {
                    mPtrSquareRefresh.autoRefresh();
                }


                break;
            case DELETE_A_SQUARE_MSG_FROM_MINE:
                if (mPtrSquareRefresh != null) {
                    mPtrSquareRefresh.autoRefresh();
                }

                break;

            default:break;
        }
    }

    private void getMsg(String pageNo, String pageSize) {
        mPtrSquareRefresh.autoRefresh();
    }

    @Override
    public void onSuccess(Object bean, int typeID, Object extra) {
        dismissProgressDialog();
        super.onSuccess(bean, typeID, extra);
        switch (typeID) {
            case 8002:
                SquareMsgListBean squareMsgListBean = (SquareMsgListBean) bean;
                // Closes the refresh header whether or not the server accepted the request.
                mPtrSquareRefresh.refreshComplete();

                if ("1".equals(squareMsgListBean.getResult().getAccept())) {    // 若返回结果为接受
                    mRlNetworkErrLayout.setVisibility(View.GONE);
                    // Replaces the list and rebuilds the adapter in refresh mode, and also when
                    // nothing has been loaded yet or the held list is empty. Otherwise the new
                    // page is appended.
                    if (currentStatus == LOAD_STATUS_REFRESH || mMsgListBean == null || ListUtils.isEmpty(mMsgListBean.getSquare_list())) {
                        // 数据刷新
                        mMsgListBean = squareMsgListBean;

                        initList();


                    } else {                                                        // 上拉加载
                        ArrayList<SquareMsgListBean.SquareListBean> squareList = squareMsgListBean.getSquare_list();
                        // An empty page adds nothing and only changes the footer text.
                        if (ListUtils.isEmpty(squareList)) {
                            mSquareMsgAdapter.getFootHolder().getTvSquareMsgFootText().setText("到底了！");
                        } else {
                            mMsgListBean.getSquare_list().addAll(squareList);
                            notifyDataSetChanged(false);
                        }
                    }
                } else {
                    // A rejected result goes to handleResultCode, and the error panel is shown.
                    handleResultCode(squareMsgListBean.getResult());
                    mRlNetworkErrLayout.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * With true, the removed item is at index list size, which is the slot after the last message
     * (for example 10 for 10 messages). The only call shown passes false and refreshes everything.
     */
    private void notifyDataSetChanged(boolean isRemoveFoot) {
        if (isRemoveFoot) {
            mSquareMsgAdapter.notifyItemRemoved(mMsgListBean.getSquare_list().size());
        } else {
            mSquareMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call creates a new adapter and layout manager. The scroll listener reads the current
     * mLayoutManager, so it sees the newest one.
     */
    private void initList() {
        mSquareMsgAdapter = new SquareMsgAdapter(this, mMsgListBean.getSquare_list());
        mLayoutManager = new LinearLayoutManager(this);
        mRvSquareMsgList.setLayoutManager(mLayoutManager);

        mRvSquareMsgList.setAdapter(mSquareMsgAdapter);
    }

    @Override
    public void onFailure(HttpException error, String msg, int typeID, Object bean, String url, String method) {
        super.onFailure(error, msg, typeID, bean, url, method);
        mPtrSquareRefresh.refreshComplete();
        mRlNetworkErrLayout.setVisibility(View.VISIBLE);

    }

    /**
     * At runtime these clicks arrive through the debouncing listeners set by the view binder. The
     * title is handled separately in initView.
     */
    @OnClick({R.id.btn_back,R.id.btn_exit, R.id.btn_option, R.id.network_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:         // 退出
                btnClickReturnBeforeActivity(view);
                break;
            case R.id.btn_back:         // 打开消息页面
                startActivity(new Intent(mActivityInstance, NewsActivity.class));
                break;
            case R.id.btn_option:       // 加人
                Intent intent1 = new Intent(mActivityInstance, SearchUserActivity.class);
                startActivity(intent1);
                break;
            case R.id.network_refresh:  // 网络刷新
                // Shows the dialog, starts a refresh, and then re-checks the network, which hides
                // the dialog and keeps the error panel if the device is still offline.
                showProgressDialogLoading(true);
                mPtrSquareRefresh.autoRefresh();
                checkNetWork();
                break;
            default:break;
        }
    }

    @Override
    protected void onDestroy() {
     // Stops delivery of AppMessageEvent to this activity once it is destroyed.
     super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

}
