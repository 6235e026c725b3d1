/*
 * Sends user feedback text along with a contact address. onFeedBackClick checks the text, picks
 * the contact, and sends both with the device model behind a wait dialog. onSuccess and onFailure
 * handle the reply for request code 1062, and a successful reply clears the text and closes the
 * screen after one second.
 */
package com.norderio.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @ViewInject(R.id.feedback_content)
    private AutoCompleteTextView contentTextView;

    @ViewInject(R.id.feedback_contact)
    private AutoCompleteTextView contactTextView;

    @ViewInject(R.id.ll_feedback_contact)
    private LinearLayout contactLayout;

    /**
     * Read once in onCreate; a null value, or any login type other than 0, makes the contact field
     * the source of the address.
     */
    private AccountBean accountBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        ViewUtils.inject(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.title_feedback);

        // 获取用户信息
        accountBean = NordeRioApplication.getInstance().getAccountBean();
    }

    public void onFeedBackClick(View view) {
        String content = contentTextView.getText().toString().trim();
        // The content is trimmed first, so text made only of spaces counts as empty and nothing is
        // sent.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(this, R.string.feedback_input_empty);
            return;
        }
        Utility.hideSoftInput(this, contentTextView);
        String mobile = Build.MODEL;
        String email = null;
        String phoneNo = null;
        // Login type 0 uses the account's email and ignores whatever was typed into the contact
        // field.
        if (accountBean != null && accountBean.getLoginType() == 0) {
            email = accountBean.getEmail();
        } else {
            email = contactTextView.getText().toString().trim();
            if (!StringUtils.isEmpty(email)) {
                // A contact that is a valid phone number moves into phoneNo and clears email.
                // Otherwise it must be a valid email, or the send stops with a toast. An empty
                // contact passes with no check.
                if (Utility.isPhonelValid(email)) {
                    phoneNo = email;
                    email = null;
                } else {
                    if (!Utility.isEmailValid(email)) {
                        ToastUtils.show(this, R.string.feedback_contact_valid);
                        return;
                    }
                }
            }
        }
        // Whichever of the two was not set becomes an empty string rather than null before the
        // request is built.
        email = StringUtils.isEmpty(email) ? "" : email;
        phoneNo = StringUtils.isEmpty(phoneNo) ? "" : phoneNo;
        showProgressDialog(R.string.send_feedback);
        NorderioApi
                .feedback(this, email, mobile, "", "", phoneNo, content);
    }

    @Override
    public void onFailure(HttpException error, String msg, int requestCode,
                          Object paramObject, String serverCode, String serverMsg) {
        super.onFailure(error, msg, requestCode, paramObject, serverCode, serverMsg);
        switch (requestCode) {
            case 1062:
                showErrCodeDesDialog(error, requestCode, serverCode, serverMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object obj, int requestCode, Object paramObject1) {
        super.onSuccess(obj, requestCode, paramObject1);
        switch (requestCode) {
            case 1062:
                dismissProgressDialog();
                BaseApiBean result = (BaseApiBean) obj;
                // Only an accept value of "0", in any letter case, counts as failure; every other
                // value, null included, shows the success toast.
                if ("0".equalsIgnoreCase(result.getResult().getAccept())) {
                    handleResultCode(result.getResult(), R.string.feedback_fail);
                } else {
                    ToastUtils.show(this, R.string.feedback_success);
                    contentTextView.setText("");
                    // The content box is cleared at once, and the screen finishes 1000 ms later
                    // through a runnable posted on the content view.
                    contentTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
                break;
        }
    }
}
