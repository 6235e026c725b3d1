/*
 * Shows a paged list of wines from one of two requests, chosen by the integer extra read in
 * onCreate: 1 asks for praise details and 2 for comment details, each with a "start,end" range
 * string. Responses come back through the BaseActivity callbacks onSuccess and onFailure. Those
 * callbacks append accepted wine lists to search_list, record the server's total and post message
 * 0 to end the pull-to-refresh animation. Pulling up asks for the next ten rows while fewer than
 * that total are held, and tapping a row opens that wine's detail screen.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.adapter.WineDetailKchaAdapter;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.CellarCollectBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class WineDetailNorderioActivity extends BaseActivity {
    @ViewInject(R.id.my_norderio_list)
    public PullToRefreshListView my_norderio_list;
    @ViewInject(R.id.title)
    public TextView title;

    private int type;

    private static final int pageSize = 10;
    private static final int start = 1;

    private CellarCollectBean myNorderioBean;
    private WineDetailKchaAdapter myNorderioWebAdapter;

    private List<CellarBean> search_list = new ArrayList<CellarBean>();

    /**
     * Server's total row count; it stays 0 until a response is accepted, so a pull-up before then
     * requests nothing and only closes the indicator.
     */
    private int allcount;

    //重写 刷新lisview
    private PullToRefreshBase.OnRefreshListener2<ListView> RefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            // Pull-down does not reload anything; it only closes the refresh indicator.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // n rows are already held, so the next range starts right after them: with 10 rows and
            // allcount 25 it is "11,20", and with 20 rows it is "21,30".
            int n = search_list.size();
            if (n < allcount) {
                //加载更多
                if (type == 1) {
                    NorderioApi.getpraisedetails(WineDetailNorderioActivity.this, (1 + n) + "," + (n + pageSize));
                } else if (type == 2) {
                    NorderioApi.getCommentdetails(WineDetailNorderioActivity.this, (1 + n) + "," + (n + pageSize));
                }

            } else {
                mHandler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Created with the activity on the main thread, so message 0 runs onRefreshComplete from the
     * main looper after the current callback returns.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                my_norderio_list.onRefreshComplete();
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wine_details);
        ViewUtils.inject(this);
        // Values other than 1 or 2 set no title and send no request, but the list below is still
        // wired up.
        type = getIntent().getIntExtra("PRAISE", 0);
        initView();
    }

    private void initView() {
        if (type == 1) {
            title.setText(getResources().getString(R.string.my_heart));
            showProgressDialogLoading(false);
            NorderioApi.getpraisedetails(this, start + "," + pageSize);
        } else if (type == 2) {
            title.setText(getResources().getString(R.string.my_tall));
            showProgressDialogLoading(false);
            NorderioApi.getCommentdetails(this, start + "," + pageSize);
        }

        my_norderio_list.setOnRefreshListener(RefreshListener);
        // The adapter holds search_list itself, so addAll followed by notifyDataSetChanged shows
        // new rows without rebinding.
        myNorderioWebAdapter = new WineDetailKchaAdapter(this, search_list, imageLoader, options);
        my_norderio_list.setAdapter(myNorderioWebAdapter);
        my_norderio_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Minus one because the pull-to-refresh list puts a header row at position 0, so
                // row 1 is search_list index 0.
                CellarBean cellarBean = search_list.get(position - 1);
                startWineDetailActivity(cellarBean);
            }
        });
    }

    @Override
    public void onSuccess(Object obj, int api, Object response) {
        super.onSuccess(obj, api, response);
        // Both api codes get the same handling: rows are appended only when accept is "1", and the
        // indicator closes either way.
        switch (api) {
            case 1094:
                dismissProgressDialog();
                myNorderioBean = (CellarCollectBean) obj;
                if (myNorderioBean.getResult().getAccept().equals("1")) {
                    setMyNorderioList(myNorderioBean);
                    allcount = myNorderioBean.getTotal_count();
                }
                mHandler.sendEmptyMessage(0);
                break;
            case 1095:
                dismissProgressDialog();
                myNorderioBean = (CellarCollectBean) obj;
                if (myNorderioBean.getResult().getAccept().equals("1")) {
                    setMyNorderioList(myNorderioBean);
                    allcount = myNorderioBean.getTotal_count();
                }
                mHandler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int api, Object response, String errorNo, String strMsg) {
        super.onFailure(error, msg, api, response, errorNo, strMsg);
        switch (api) {
            case 1094:
                showErrCodeDesDialog(error, api, errorNo, strMsg);
                mHandler.sendEmptyMessage(0);
                break;
            case 1095:
                showErrCodeDesDialog(error, api, errorNo, strMsg);
                mHandler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }

    /**
     * Appends rather than replaces, so each new page follows the rows already shown. When the
     * response has no wine list, a new adapter over the same search_list is set on the view, which
     * redraws the current rows.
     */
    private void setMyNorderioList(CellarCollectBean myNorderio) {
        if (myNorderio.getWineList() != null) {
            search_list.addAll(myNorderio.getWineList());
            myNorderioWebAdapter.notifyDataSetChanged();
        } else {
            myNorderioWebAdapter = new WineDetailKchaAdapter(this, search_list, imageLoader, options);
            myNorderioWebAdapter.notifyDataSetChanged();
            my_norderio_list.setAdapter(myNorderioWebAdapter);
        }
        mHandler.sendEmptyMessage(0);
    }

    private void startWineDetailActivity(CellarBean cellarBean) {
        Intent intent = new Intent();
        // Passes the wine id, sign and year through setIntentClass, and the label image URL under
        // PersonalityLabelActivity.EXTRA_IMGURL.
        WineDetailActivity.setIntentClass(this, intent, new WineSimpleDataBean(cellarBean.getWine_id(), cellarBean.getSign(), cellarBean.getYear()));
        intent.putExtra(PersonalityLabelActivity.EXTRA_IMGURL, cellarBean.getWlable_img());
        startActivity(intent);
    }
}
