/*
 * Shows a paged list of log entries. onCreate sets up the list behind a wait dialog and requests
 * the first page with 0 and PAGE_SIZE. Each time the list asks for more, onLoadMore requests the
 * next range starting at the adapter's current size. onSuccess appends each page to the adapter
 * and turns off loading more once a page comes back short, while onFailure only resets the loading
 * state so that another attempt can be made.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.adapter.ExpLogAdapter;
import com.norderio.bean.json.ExpLogBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.LoadMoreListener;
import com.norderio.ui.widget.RecyclerViewUpRefresh;
import com.norderio.utils.ListUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

public class ExpLogActivity extends BaseActivity implements LoadMoreListener {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rv_exp_log_list)
    RecyclerViewUpRefresh mRvExpLogList;

    private ExpLogAdapter mAdapter;
    /**
     * Page length; a reply with fewer entries than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ExpLogActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_log);
        ButterKnife.bind(this);
        showProgressDialog();
        mTitle.setText("得分记录");
        mRvExpLogList.setLayoutManager(new LinearLayoutManager(mActivityInstance));
        mAdapter = new ExpLogAdapter(mActivityInstance);
        mRvExpLogList.setAdapter(mAdapter);
        mRvExpLogList.setLoadMoreListener(this);
        mRvExpLogList.setCanloadMore(true);
        NorderioApi.getExpLog(mActivityInstance, 0, PAGE_SIZE);
    }

    @Override
    public void onSuccess(Object obj, int requestCode, Object paramObject1) {
        super.onSuccess(obj, requestCode, paramObject1);
        switch (requestCode) {
            case 550051001:
                dismissProgressDialog();
                // The loading state is reset before the bean is checked, so a null or failed reply
                // still lets the list ask again.
                mRvExpLogList.loadMoreComplete();
                ExpLogBean expLogBean = (ExpLogBean) obj;
                if (expLogBean != null) {
                    if (expLogBean.isSuccess()) {
                        List<ExpLogBean.DataBean.ResultBean> newDataSet = ExpLogAdapter.initData(expLogBean.getData());
                        // New entries are appended to what the adapter already holds, and the
                        // refresh is posted to the UI thread.
                        mAdapter.addData(newDataSet);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        // For example, a page of 12 entries is below 20, so the end marker is
                        // shown and loading more is switched off.
                        if (ListUtils.getSize(newDataSet) < PAGE_SIZE) {
                            mRvExpLogList.loadMoreEnd();
                            mRvExpLogList.setCanloadMore(false);
                        }
                    } else {
                        handleResultStatus(expLogBean);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int requestCode,
                          Object paramObject, String serverCode, String serverMsg) {
        super.onFailure(error, msg, requestCode, paramObject, serverCode, serverMsg);
        dismissProgressDialog();
        ToastUtils.show(mActivityInstance, R.string.network_err);
        mRvExpLogList.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        int dataSize = mAdapter.getDataSize();
        // With 40 entries already loaded this requests (40, 60): the first value is the loaded
        // count and the second is that count plus PAGE_SIZE.
        NorderioApi.getExpLog(mActivityInstance, dataSize, dataSize + PAGE_SIZE);
    }
}
