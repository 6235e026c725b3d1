/*
 * Lets the user write a comment for one wine and post it. The wine id and sign come from the
 * WineSimpleDataBean in the launching intent. Sending, either by the title-bar button or the Enter
 * key, calls NorderioApi.addWineDetailComment with this activity as the callback. A token 1020
 * reply closes the progress dialog; when accepted it records that a comment was added and leaves
 * through onBackKeyUp, which returns RESULT_OK. Rejections go to handleResultCode and request
 * failures to an error dialog, while token 1019 replies carry a comment list that loadData
 * displays.
 */
package com.norderio.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.WineDetailCommentBean;
import com.norderio.bean.json.WineDetailMoreBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.UICommentView;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

public class AddCommentActivity extends BaseActivity implements BaseApi.Callback {
    private String wine_id = "";
    private String sign = "";

    private String description = null;

    private EditText commentEvaluateAutoCompleteTextView;

    private UICommentView uiCommentView = null;
    private TextView moreCommentTextView = null;

    private boolean isAddComment = false;//提交过任何评论，决定是否返回被回复的页面

    private WineSimpleDataBean mWineSimpleDataBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);

        ((TextView) findViewById(R.id.title)).setText(R.string.title_add_comment);// title

        // The launching intent must carry a WineSimpleDataBean under "wine_simple_data"; without
        // it the next line fails on null.
        mWineSimpleDataBean = (WineSimpleDataBean) getIntent().getSerializableExtra("wine_simple_data");
        wine_id = mWineSimpleDataBean.wine_id;
        sign = mWineSimpleDataBean.sign;

        commentEvaluateAutoCompleteTextView = (EditText) findViewById(R.id.add_comment_evaluate);

        commentEvaluateAutoCompleteTextView.requestFocus();

        commentEvaluateAutoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL arrives for a hardware Enter key. The comment is sent on ACTION_DOWN or
                // a null event, and returning true for the key-up too keeps one press from sending
                // twice.
                if (actionId == EditorInfo.IME_NULL) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        onAddCommentClick(null);
                    }

                    return true;
                }

                return false;
            }
        });

        // The title-bar option button is relabeled and becomes the send button.
        Button btn_option = (Button) findViewById(R.id.btn_option);
        btn_option.setText(AppUtil.getRString(R.string.send_common));

        btn_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddCommentClick(null);
            }
        });
    }

    private void initCommentData() {
        commentEvaluateAutoCompleteTextView.setText("");
        description = null;
    }

    /**
     * The Enter key and the option button both call this with a null view, and the parameter is
     * never read.
     */
    public void onAddCommentClick(View v) {
        description = commentEvaluateAutoCompleteTextView.getText().toString();

        // An empty comment only shows a toast; no progress dialog or request is started.
        if (StringUtils.isEmpty(description)) {
            ToastUtils.show(this, R.string.add_comment_empty);

            return;
        }

        showProgressDialog(R.string.sending_comment_content);

        // The reply comes back through onSuccess or onFailure under token 1020, and an analytics
        // event is logged right after sending.
        NorderioApi.addWineDetailComment(this, wine_id, sign, description, "", "");

        /*----友盟统计------*/
        AppUtil.umengCustom(mActivityInstance, "P02_R03_B06");//评论详情页-发评论
    }

    /**
     * A total of 0 hides the comment section. Otherwise the section is shown, the more-comments
     * link appears only for totals above 3 (total 5 shows it, total 3 does not), and the list is
     * replaced with the given comments.
     */
    private void loadData(List<WineDetailCommentBean> uiComments, int total) {

        if (total == 0) {

            findViewById(R.id.more_comment_ll).setVisibility(View.GONE);
        } else {

            findViewById(R.id.more_comment_ll).setVisibility(View.VISIBLE);
            if (total > 3) {
                moreCommentTextView.setVisibility(View.VISIBLE);
            }
            // 添加评论
            uiCommentView.clear();
            uiCommentView.addItems(uiComments);
        }
    }

    @Override
    public void onStart(int tokenId, Object tag) {

    }

    @Override
    public void onSuccess(Object object, int tokenId,
                          Object tag) {
        switch (tokenId) {

            case 1019:    //评论列表
                WineDetailMoreBean wineDetailMoreBean = (WineDetailMoreBean) object;

                // An accept value of "0", compared ignoring case, means the server refused the
                // request.
                String wineDetailAccept = wineDetailMoreBean.getResult().getAccept();
                // 被拒绝
                if ("0".equalsIgnoreCase(wineDetailAccept)) {

                    handleResultCode(wineDetailMoreBean.getResult());
                }
                // 被接收
                else {
                    if (wineDetailMoreBean.getComment() != null && wineDetailMoreBean.getTotal_count() != null) {

                        // Both the list and the string total must be present; the total is parsed
                        // to an int before display.
                        loadData(wineDetailMoreBean.getComment(), Integer.valueOf(wineDetailMoreBean.getTotal_count()));
                    }
                }
                break;
            case 1020: //添加评论

                // Closes the dialog opened in onAddCommentClick before either outcome is handled.
                dismissProgressDialog();

                BaseApiBean baseApiBean = (BaseApiBean) object;

                String accept = baseApiBean.getResult().getAccept();
                // 被拒绝
                if ("0".equalsIgnoreCase(accept)) {
                    handleResultCode(baseApiBean.getResult(), R.string.add_comment_fail);
                }
                // 被接收
                else {
                    // Must be set before onBackKeyUp, which reads it to return RESULT_OK.
                    isAddComment = true;// 是否提交过任何评论

                    ToastUtils.show(this, R.string.add_comment_succeed);
                    onBackKeyUp();

                }
                break;
        }
    }

    @Override
    public void onLoading(long count, long current,
                          int tokenId, Object tag) {

    }

    @Override
    public void onFailure(HttpException error, String msg,
                          int tokenId, Object tag, String code, String des) {
        // Only failures of the add-comment request are shown; other tokens are ignored.
        switch (tokenId) {
            case 1020:
                showErrCodeDesDialog(error, tokenId, code, des);
                break;
        }
    }

    @Override
    public void onBackKeyUp() {
        // RESULT_OK is set only after at least one accepted comment; otherwise the result is left
        // untouched.
        if (isAddComment) {
            setResult(RESULT_OK);
        }
        super.onBackKeyUp();
    }
}
