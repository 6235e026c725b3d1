/*
 * Shows one square message's comment list and lets the user post a comment or a reply, copy,
 * delete or report comments, and share the message. onCreate binds the views, and initView reads
 * the intent extras and either queries the message detail first or loads the comment list straight
 * away. Responses come back through onSuccess and onFailure, keyed by request code. mMsgBean comes
 * from the intent or from the detail response and supplies the pub id for every later call.
 * mSelectComment is set when a comment is tapped and makes the next send a reply, until the input
 * is closed while empty.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.adapter.SquareCommentAdapter;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.bean.json.SquareCommentListBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.SquareCommentMenuPopup;
import com.norderio.ui.popup.SquareFullTextSharePopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.ProgressSpinnerImageView;
import com.norderio.utils.AndroidBug5497Workaround;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

public class SquareCommentActivity extends BaseActivity {

    /**
     * Used as the title text, as the value getModuleName returns, and as the module argument of
     * every logger call in this class.
     */
    public static final String MODULE_NAME = "全文";

    @Bind(R.id.ll_comment_root)
    LinearLayout mLlCommentRoot;

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.rv_square_comment)
    RecyclerView mRvSquareComment;

    @Bind(R.id.et_square_comment)
    EditText mEtSquareComment;

    @Bind(R.id.iv_btn_square_commit_comment)
    ProgressSpinnerImageView mIvBtnSquareCommitComment;

    @Bind(R.id.btn_option)
    Button mBtnOption;

    /**
     * While non-null, the input hint names this comment's author and a send passes its user and
     * opinion ids. Only hideSoftInput clears it, and only when the input is empty.
     */
    private SquareCommentListBean.OpinionListBean mSelectComment;//选中的评论信息
    /**
     * Starts as the MSG_BEAN extra and is replaced by the square info from a detail response; the
     * list query, send, share and logging all read its pub id or wine data.
     */
    private SquareMsgListBean.SquareListBean mMsgBean;
    private SquareCommentListBean mCommentListBean;
    private SquareCommentAdapter mCommentAdapter;
    /**
     * Layout type from MSG_LAYOUT_TYPE, 0 when absent, and passed only to the adapter.
     */
    private int msgType;
    /*定数*/
    public static final String PUB_ID = "pub_id";
    public static final String MSG_BEAN = "msg_bean";
    public static final String MSG_LAYOUT_TYPE = "msg_layout_type";
    public static final String TARGET_POSITION = "target_position";
    /**
     * When true, initView queries details with the pub id of the MSG_BEAN extra and ignores
     * PUB_ID.
     */
    public static final String RELOAD_FLAG = "reload_flag";//用来进入后是否需要重新查询查询pubId的开关默认为false
    /**
     * -1 means the extra was absent; any other value makes an empty comment list focus the input
     * and open the keyboard once it loads.
     */
    private int target_position = -1;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens. setContentView has to come
        // before ButterKnife.bind so the ids exist, and bind before initView, which uses the bound
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_square_comment);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Carries only PUB_ID, so initView queries details by that id, while target position, layout
     * type and MSG_BEAN keep their defaults (-1, 0, null).
     */
    public static Intent createIntent(Context context, String pubId) {
        return new Intent(context, SquareCommentActivity.class)
                .putExtra(SquareCommentActivity.PUB_ID, pubId);
    }

    private void initView() {
        Intent intent = getIntent();
        target_position = intent.getIntExtra(TARGET_POSITION, -1);
        msgType = intent.getIntExtra(MSG_LAYOUT_TYPE, 0);
        mMsgBean = (SquareMsgListBean.SquareListBean) intent.getSerializableExtra(MSG_BEAN);
        mBtnOption.setBackgroundResource(R.drawable.share_button);
        mTitle.setText(MODULE_NAME);
        // This loading dialog is dismissed when the comment list response is handled in onSuccess.
        showProgressDialogLoading(true);
        String pubId = intent.getStringExtra(PUB_ID);
        boolean existRealPubid = intent.getBooleanExtra(RELOAD_FLAG,false);
        // Three start paths. With RELOAD_FLAG true, details are queried by the MSG_BEAN pub id.
        // Otherwise a non-empty PUB_ID is queried. Otherwise the MSG_BEAN message is used as it is
        // and its comments load at once. Both detail paths reach the comment list through
        // onSuccess.
        if (existRealPubid){
            NorderioApi.querySquareMsgDetailInfo(mActivityInstance,mMsgBean.getPub_id());
        }else if(!TextUtils.isEmpty(pubId)){
            NorderioApi.querySquareMsgDetailInfo(mActivityInstance,pubId);
        } else {
            queryCommentListData();
        }
        InputFilter[] inputFilter = new InputFilter[1];
        // The parent LengthFilter(240) does the truncation; the override only adds a toast when
        // text is typed into a field already holding 240 chars or when one insertion is longer
        // than 240. Example: pasting 300 chars into an empty field shows the toast and keeps the
        // first 240.
        inputFilter[0] = new InputFilter.LengthFilter(240) {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                if ((source.length() > 0 && dest.length() >= 240)
                        || source.length() > 240) {
                    ToastUtils.show(mActivityInstance, "内容不可大于240字");
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }

        };
        mEtSquareComment.setFilters(inputFilter);

        // Any editor action works like tapping send, but only while the button is clickable, that
        // is, while no send is waiting for its result; returning true consumes the action.
        mEtSquareComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (mIvBtnSquareCommitComment.isClickable()) {
                    mIvBtnSquareCommitComment.performClick();
                }
                return true;
            }
        });
    }

    /**
     * Sets the focus listener that refreshes the reply hint, then requests comment page "1" for
     * mMsgBean; the list is built when the response reaches onSuccess.
     */
    private void queryCommentListData() {
        mEtSquareComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkSelectComment();
                }
            }
        });
        NorderioApi.getSquareCommentList(this, mMsgBean.getPub_id(), "1");
    }

    /**
     * The hint reads as a reply to the selected comment's nickname, which requires that comment to
     * carry user info; otherwise the default hint is restored.
     */
    private void checkSelectComment() {
        if (mSelectComment != null) {
            mEtSquareComment.setHint("回复：" + mSelectComment.getUserInfo().getNickname());
        } else {
            mEtSquareComment.setHint(R.string.edit_comment_hint);
        }
    }


    /**
     * super.onSuccess runs first; request codes not listed below are ignored here.
     */
    @Override
    public void onSuccess(Object bean, int requestCode, Object object) {
        super.onSuccess(bean, requestCode, object);
        switch (requestCode) {
            // If the result's accept flag is present and not "1", the result code is shown and the
            // screen closes. A missing result or accept "1" adopts the square info as mMsgBean and
            // loads its comments. A null bean closes the screen.
            case 8021:
                SquareMsgListBean baseBean = (SquareMsgListBean) bean;
                if (baseBean != null) {
                    ResultBean resultInfo = baseBean.getResult();
                    if (resultInfo != null && !TextUtils.equals("1", resultInfo.getAccept())) {
                        handleResultCode(resultInfo);
                        finish();
                    }else{
                        mMsgBean = baseBean.getSquare_info();
                        queryCommentListData();
                    }
                }else{
                    finish();
                }
                break;
            case 8004:
                dismissProgressDialog();
                AppLogger.e("获取评论列表成功");
                mCommentListBean = (SquareCommentListBean) bean;
                String wineId = mMsgBean.getWine_id();
                String year = mMsgBean.getSign();
                // The adapter and layout manager are rebuilt on every list response, so a reload
                // after sending replaces the whole list and starts again at the top.
                mCommentAdapter = new SquareCommentAdapter(this,mMsgBean, msgType, mCommentListBean.getOpinion_list());
                mLayoutManager = new LinearLayoutManager(this);
                mRvSquareComment.setLayoutManager(mLayoutManager);
                mRvSquareComment.setAdapter(mCommentAdapter);
                // A tap selects the comment as the reply target and opens a menu whose delete and
                // report options depend on who owns the message and the comment.
                mCommentAdapter.setOnCommentItemClickListener(new SquareCommentAdapter.OnCommentItemClickListener() {
                    @Override
                    public void onCommentItemClick(final SquareCommentListBean.OpinionListBean opinionBean) {
                        mSelectComment = opinionBean;
                        SquareMsgListBean.SquareListBean msgBean = SquareCommentActivity.this.mMsgBean;
                        // 自己的评论不可举报；自己发布的消息或自己的评论可删除
                        boolean canInform = false;
                        boolean canDelete = false;
                        // The message owner may delete any comment and report any comment but
                        // their own; anyone else may delete only their own comment and report only
                        // others'. Example: the owner taps their own comment and gets delete but
                        // not report. If a check throws, the flags keep whatever was set before
                        // it.
                        if (msgBean != null){
                            try{
                                if (AppUtil.isCurrLoginUser(SquareCommentActivity.this.mMsgBean.getUser_id())) {
                                    canDelete = true;
                                    canInform = !AppUtil.isCurrLoginUser(opinionBean.getUser_id());
                                } else {
                                    boolean isMyComment = AppUtil.isCurrLoginUser(opinionBean.getUser_id());
                                    canInform = !isMyComment;
                                    canDelete = isMyComment;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        SquareMsgListBean.SquareListBean.UserInfoBean userInfoBean = opinionBean.getUserInfo();
                        String msgComment = null;
                        String userNickName = null;
                        String copyMsgStr = null;
                        if (!TextUtils.isEmpty(opinionBean.getContent())) {
                            msgComment = opinionBean.getContent();
                        }
                        if(userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getNickname())){
                            userNickName = userInfoBean.getNickname();
                        }
                        // Yields "nickname:content", or only the part that is non-empty, or null
                        // when both are empty; the copy action below copies only the content.
                        if (!TextUtils.isEmpty(msgComment)) {
                            copyMsgStr = TextUtils.isEmpty(userNickName) ? msgComment : userNickName + ":" + msgComment;
                        } else {
                            copyMsgStr = userNickName;
                        }
                        final SquareCommentMenuPopup menuPopup = new SquareCommentMenuPopup(mActivityInstance,copyMsgStr,
                                canInform,canDelete);
                        menuPopup.setOnclickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (menuPopup != null) {
                                    menuPopup.dismiss();
                                }
                                // The one-element array lets the anonymous dialog listener assign
                                // the event name.
                                final String[] op_event = {""};
                                switch (view.getId()) {
                                    case R.id.rl_btn_menu_copy:
                                        op_event[0] = "复制";
                                        AppUtil.copyTextToClipboard(mActivityInstance, opinionBean.getContent());
                                        break;
                                    case R.id.rl_btn_menu_del: {
                                        CustomDialog.Builder builder = new CustomDialog.Builder(mActivityInstance);
                                        builder.setMessage("确定删除吗？");
                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.cancel();
                                                    }
                                                });

                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                        op_event[0] = "删除评论";
                                                        NorderioApi.deleteSquareComment(mActivityInstance, opinionBean.getPub_id(), opinionBean.getOpinion_id());
                                                    }
                                                });
                                        // A failure while showing the dialog is only printed
                                        // instead of crashing the screen.
                                        try {
                                            builder.create().show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                    case R.id.rl_btn_menu_inform:
                                        op_event[0] = "举报";
                                        startActivity(InformActivity.createIntent(mActivityInstance, opinionBean));
                                        break;
                                    case R.id.rl_btn_menu_reply:
                                        op_event[0] = "回复";
                                        onReplyClick();
                                        break;
                                }
                                // Logs the chosen menu action, adding pub id and wine id to the
                                // base user and app info object; "NV" goes in the slot where the
                                // send path passes the wine year.
                                try{
                                    JSONObject jsonObject = BaseApi.getObjectWithModelUserAppinfo();
                                    jsonObject.put("pub_id",opinionBean.getPub_id());
                                    jsonObject.put("wine_id",mMsgBean.getWine_id());
                                    NorderioApi.norderioLogger(mActivityInstance,MODULE_NAME,"",op_event[0],mMsgBean.getWine_id(),"NV",jsonObject);
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        menuPopup.showPopupWindow();
                    }
                });
                // When a target position was given and no comments came back, focus the input and
                // toggle the keyboard so the user can write the first comment.
                if (target_position != -1){
                    int commentCount = mCommentListBean != null?
                            ListUtils.getSize(mCommentListBean
                                .getOpinion_list())
                            :0;
                    if (commentCount == 0) {
                        mEtSquareComment.setFocusable(true);
                        mEtSquareComment.requestFocus();
                        InputMethodManager imm = (InputMethodManager) mActivityInstance.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            // On accept "1": show the description, clear the input, hide the keyboard (which also
            // drops mSelectComment, because the text is now empty) and reload page "1". The send
            // button is re-enabled in every case, even for a null bean.
            case 8003:
                dismissProgressDialog();
                BaseApiBean mBaseApiBean = (BaseApiBean) bean;
                if (mBaseApiBean != null) {
                    ResultBean resultInfo = mBaseApiBean.getResult();
                    if (resultInfo != null && "1".equals(resultInfo.getAccept())) {
                        ToastUtils.show(mActivityInstance, resultInfo.getDescription());
                        mEtSquareComment.setText("");
                        hideSoftInput();
                        NorderioApi.getSquareCommentList(this, mMsgBean.getPub_id(), "1");
                    } else {
                        handleResultCode(resultInfo);
                    }
                }
                resetSendBtn();
                break;
            case 8015:
                // Reloads the comment list for the current mMsgBean.
                queryCommentListData();
                break;
        }
    }

    /**
     * requestFocus fires the focus listener only when focus actually changes, so
     * checkSelectComment runs again at the end to update the hint when the input was already
     * focused.
     */
    private void onReplyClick() {
        if (!mEtSquareComment.isFocused()) {
            mEtSquareComment.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) mEtSquareComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSquareComment, 0);
        checkSelectComment();
    }

    /**
     * Undoes the sending state set in onClick: clickable again, spinner stopped, send icon back.
     */
    private void resetSendBtn() {
        mIvBtnSquareCommitComment.setClickable(true);
        mIvBtnSquareCommitComment.setStop();
        mIvBtnSquareCommitComment.setImageResource(R.drawable.comment_send);
    }

    @Override
    public void onFailure(HttpException e, String jsonStr, int flag, Object json, String defaultErrorCode, String getDefaultErrorDesc) {
        super.onFailure(e, jsonStr, flag, json, defaultErrorCode, getDefaultErrorDesc);
        // Only code 8003 is handled here: an error dialog, then the send button is re-enabled so
        // the user can retry. Other failures get only the base handling.
        if (flag == 8003) {
            showErrCodeDesDialog(e, flag, defaultErrorCode, getDefaultErrorDesc);
            resetSendBtn();
        }
    }


    @OnClick({R.id.rv_square_comment, R.id.iv_btn_square_commit_comment, R.id.ll_comment_root,R.id.btn_option})
    public void onClick(View v) {
        switch (v.getId()) {
            //点击发送
            case R.id.iv_btn_square_commit_comment: {
                // Empty text does nothing. When a comment is selected, the send carries its
                // author's user id and its opinion id, with null turned into ""; otherwise both go
                // as empty strings.
                String comment = mEtSquareComment.getText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    StringUtils.utf8Encode(comment);
                    String uid = "";
                    String opinionId = "";
                    if (mSelectComment != null) {
                        uid = mSelectComment.getUserInfo().getUser_id();
                        uid = uid == null ? "" : uid;
                        opinionId = mSelectComment.getOpinion_id();
                        opinionId = opinionId == null ? "" : opinionId;
                    }
                    // The button becomes a spinner and stops taking clicks until resetSendBtn runs
                    // on the send's success or failure. This also blocks the editor-action
                    // shortcut from sending twice.
                    mIvBtnSquareCommitComment.setImageResource(R.drawable.my_progress_dialog);
                    mIvBtnSquareCommitComment.setStart();
                    mIvBtnSquareCommitComment.setClickable(false);
                    NorderioApi.sendSquareMsgComment(mActivityInstance, mMsgBean.getPub_id(), uid,
                            opinionId, comment);
                    SquareMsgListBean.SquareListBean.WineInfoBean wine_info = mMsgBean.getWine_info();
                    String wineYear = wine_info != null ? wine_info.getWineYear() : "";
                    NorderioApi.norderioLogger(mActivityInstance,MODULE_NAME,"","评论",mMsgBean.getWine_id(),wineYear,null);
                }
                break;
            }
            //隐藏输入框
            case R.id.ll_comment_root: {
                // Tapping the root area closes the keyboard.
                hideSoftInput();
                break;
            }
            case R.id.btn_option:
                // Opens the share popup for mMsgBean with a logger bean holding module, wine id
                // and wine year, which is "" when the message has no wine info.
                SquareFullTextSharePopup popup = new SquareFullTextSharePopup(mActivityInstance, mMsgBean);
                SquareMsgListBean.SquareListBean.WineInfoBean wine_info = mMsgBean.getWine_info();
                String wineYear = wine_info != null ? wine_info.getWineYear() : "";
                NorderioLoggerBean loggerBean = new NorderioLoggerBean();
                loggerBean.setModule(getModuleName());
                loggerBean.setWine_id(mMsgBean.getWine_id());
                loggerBean.setYear(wineYear);
                popup.setLoggerBean(loggerBean);
                popup.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
                dismissProgressDialog();
        }
    }

    /**
     * Hides the keyboard and clears focus. Only an empty input forgets the reply target and resets
     * the hint, so a half-written reply keeps its target.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mEtSquareComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSquareComment.getWindowToken(), 0);
        mEtSquareComment.clearFocus();
        if (TextUtils.isEmpty(mEtSquareComment.getText())) {
            mSelectComment = null;
            checkSelectComment();
        }
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
}
