/*
 * Shows a chat-style feedback thread and lets the user send new feedback text. On creation it
 * loads the first page of past messages into msg_list, which the adapter displays. Network replies
 * come back through onSuccess and onFailure keyed by command number, and both the load branch and
 * the send branch change msg_list before notifying the adapter. A broadcast whose action is this
 * class's name clears the list and loads it again; the receiver lives from onCreate to onDestroy,
 * as does the static isAlive flag. Tapping the text box shrinks the input area, and a layout
 * listener restores it when the visible frame grows.
 */
package com.norderio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norderio.adapter.FeedBackChatMsgViewAdapter;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.FeedBackBean;
import com.norderio.bean.json.MsgListBean;
import com.norderio.bean.json.ReplyListbean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.ResizeLineLayout;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class FeedbackActivity2 extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private EditText mEditTextContent;
    private Button mBtnSend;
    @ViewInject(R.id.title)
    private TextView header_title;
    @ViewInject(R.id.feed_resize)
    private ResizeLineLayout feed_resize;
    @ViewInject(R.id.feed_input)
    private RelativeLayout feed_input;
    /**
     * page and size are sent as strings with every load and never change here, so each reload asks
     * for page "1" with 20 items.
     */
    private String page = "1";
    private String size = "20";
    private FeedBackChatMsgViewAdapter mAdapter;
    private int COUNT = 1;
    private ArrayList<MsgListBean> msg_list = new ArrayList<MsgListBean>();
    /**
     * Holds the text last handed to the server, so the success branch can show it as the user's
     * bubble.
     */
    private String sentContent = "";
    /**
     * Starts at 0, so the first layout pass always counts as growth: any r.height() above 0 sets
     * keyboardClosed and gives feed_input MATCH_PARENT.
     */
    private int lastVisibleHeight;
    /**
     * True from onCreate until onDestroy; it is static, so it belongs to the class and not to one
     * instance.
     */
    public static boolean isAlive;
    /**
     * Kept as a field so onDestroy unregisters the same receiver instance that onCreate
     * registered.
     */
    FeedbakcReceiver feedbakcReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_xiaohei);
        ViewUtils.inject(this);
        initView();
        // The dialog shown here is dismissed in the 1066 branch of onSuccess or in onFailure.
        showProgressDialog(R.string.loadings);
        NorderioApi.getFeedBack(this, page, size);
        isAlive = true;
        feedbakcReceiver = new FeedbakcReceiver();
        // The filter action is the fully qualified class name, the same string onReceive compares
        // against.
        IntentFilter filter = new IntentFilter(FeedbackActivity2.class.getName());
        registerReceiver(feedbakcReceiver, filter);

    }

    public void initView() {
        header_title.setText(AppUtil.getRString(R.string.title_feedback));
        mListView = (ListView) findViewById(R.id.listview);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
        mEditTextContent.setOnClickListener(this);
        AccountBean acc = NordeRioApplication.getInstance().getAccountBean();
        String imgurl = "";
        if (acc != null) {
            imgurl = acc.getAvatarPath();
        }
        // A null avatar path becomes "" before it reaches the adapter.
        mAdapter = new FeedBackChatMsgViewAdapter(this, msg_list, userRound, imageLoader, imgurl == null ? "" : imgurl);
        mListView.setAdapter(mAdapter);
        // Prints the user domain URL joined with the avatar path to standard output.
        System.out.println(SysConfig.getDomainUserUrl() + imgurl);

        // Runs on every layout pass of feed_resize, not only when the keyboard changes.
        feed_resize.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                feed_resize.getWindowVisibleDisplayFrame(r);
                // The visible frame grows when the keyboard closes, and only then does the input
                // area go back to full height. While it stays or shrinks (the keyboard opening),
                // the current height is kept.
                boolean keyboardClosed = r.height() > lastVisibleHeight;
                lastVisibleHeight = r.height();
                if (!keyboardClosed) {
                    // Keyboard shown or opening: keep the current input area height.
                } else {
                    // The cast needs feed_input to sit inside a LinearLayout; any other parent
                    // makes it throw ClassCastException.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) feed_input.getLayoutParams();
                    //获取当前控件的布局对象  
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//设置当前控件布局的高度  
                    feed_input.setLayoutParams(layoutParams);//将设置好的布局参数应用到控件中  
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The send button and the edit box both use this listener, so the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.btn_send:
                send();
                break;
            case R.id.et_sendmessage:
                // Tapping the text box shrinks the input area to 288dp. The layout listener above
                // restores MATCH_PARENT once the keyboard closes.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) feed_input.getLayoutParams();
                //获取当前控件的布局对象  
                layoutParams.height = AppUtil.dip2px(this, 288);//设置当前控件布局的高度  
                feed_input.setLayoutParams(layoutParams);//将设置好的布局参数应用到控件中  
                break;
        }

    }

    private void send() {

        String contString = mEditTextContent.getText().toString();
        // Only a string of length 0 is rejected; whitespace such as "  " has length 2 and is sent.
        if (contString.equals("") || (contString.length() <= 0)) {
            ToastUtils.show(this, "意见不能为空");
            return;
        }
        showProgressDialog(R.string.send_feedback);
        sentContent = contString;
        // The first five arguments are empty strings; only the typed content is filled in.
        NorderioApi.feedback(this, "", "", "", "", "", contString);
        // Blocks a second send until the 1062 branch of onSuccess or onFailure enables the button
        // again.
        mBtnSend.setEnabled(false);
    }

    @Override
    public void onSuccess(Object entry, int command, Object newTag) {
        super.onSuccess(entry, command, newTag);
        switch (command) {
            case 1062:
                dismissProgressDialog();
                mBtnSend.setEnabled(true);
                BaseApiBean feedback = (BaseApiBean) entry;
                // Only an accept value of "0", in any case, counts as failure; any other value,
                // null included, takes the success branch.
                if ("0".equalsIgnoreCase(feedback.getResult().getAccept())) {
                    handleResultCode(feedback.getResult(), R.string.feedback_fail);
                } else {
                    MsgListBean mb = new MsgListBean();
                    // The bubble text is the message that was sent, kept in send().
                    mb.setContent(sentContent);
                    ReplyListbean rp = new ReplyListbean();
                    // The reply shown under the new bubble is the description text from the
                    // server's result.
                    rp.setReplyContent(feedback.getResult().getDescription());
                    mb.setReply_list(rp);
                    // Inserting at index 0 puts the new message at the head of the list, ahead of
                    // all loaded ones.
                    msg_list.add(0, mb);
                    mAdapter.notifyDataSetChanged();//通知ListView，数据已发生改变
                    if (msg_list != null)
                        mListView.setSelection(msg_list.size());//发送一条消息时，ListView显示选择最后一项
                    mEditTextContent.setText("");//清空编辑框数据
                }
                break;
            case 1066:
                dismissProgressDialog();
                FeedBackBean fback = (FeedBackBean) entry;
                if (fback.getResult().getAccept().equals("1")) {
                    // Fetched messages are appended after what is already in the list; the
                    // receiver clears the list first so a reload does not double it.
                    if (fback != null && fback.getMsg_list().size() > 0) {
                        msg_list.addAll(fback.getMsg_list());
                    }
                    // When nothing was fetched, one blank MsgListBean is added, so the list holds
                    // at least one row after a successful load.
                    if (msg_list == null || msg_list.size() <= 0) {
                        MsgListBean b = new MsgListBean();
                        msg_list.add(b);
                    }
                    mAdapter.notifyDataSetChanged();//通知ListView，数据已发生改变
                    if (msg_list != null)
                        mListView.setSelection(msg_list.size());


                } else {
                    // Here handleResultCode gets no message id, unlike the failure path in the
                    // 1062 branch.
                    handleResultCode(fback.getResult());
                }
                break;
        }
    }


    @Override
    public void onFailure(HttpException error, String msg, int command, Object mStartTag, String scope, String errResponse) {
        super.onFailure(error, msg, command, mStartTag, scope, errResponse);
        // The dialog is dismissed for every command, before the switch picks the command.
        dismissProgressDialog();
        switch (command) {
            case 1062:
                ToastUtils.show(this, R.string.net_err);
                mBtnSend.setEnabled(true);
                break;
            case 1066:
                ToastUtils.show(this, R.string.network_err);
                // A failed load closes the screen, while a failed send leaves it open with the
                // button enabled again.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
        // Matches the registerReceiver call in onCreate; isAlive is cleared first.
        unregisterReceiver(feedbakcReceiver);
    }

    class FeedbakcReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(FeedbackActivity2.class.getName())) {
                // Clearing first makes the 1066 branch's addAll replace the thread rather than
                // append to it.
                msg_list.clear();
                showProgressDialog(R.string.loadings);
                NorderioApi.getFeedBack(FeedbackActivity2.this, page, size);
            }
        }
    }
}
