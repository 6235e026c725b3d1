/*
 * Starts password recovery from an account name that is an email address or a phone number. The
 * button reacts only while the text passes one of those checks, and a click stores the trimmed
 * text in mUserName, which every later step reads. An email opens ForgetPasswordActivity and also
 * requests the question image. A phone number opens HCIWebViewActivity, and a RESULT_OK return on
 * request 112 carrying "hci" triggers a verification code request. Replies arrive in onSuccess,
 * and a return from either reset page closes this screen.
 */
package com.norderio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.QuestionImgBean;
import com.norderio.http.NorderioApi;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.VerficationQuestionPopup;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;

import java.util.HashMap;

public class EnterForgetNameActivity extends BaseActivity {

    private EditText mEtName;
    /**
     * Set only in onFindPasswordClick; sendEmail, the code request, the popup callback and the
     * 1112 branch all read it, so it must be filled before any of them runs.
     */
    private String mUserName = "";
    private Animation shake;
    private int colored = AppUtil.getRColor(R.color.wine_red);
    private int colorGray = AppUtil.getRColor(R.color.gray_login_hint);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_forget_name);
        final Button btnFindNow = (Button) findViewById(R.id.btn_find_now);
        btnFindNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFindPasswordClick();
            }
        });
        mEtName = (EditText) findViewById(R.id.et_name_forget);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String userNameLogin = s.toString();
                // Runs on every edit with the raw text; clickable and selected always follow the
                // same flag, so the button's look matches whether it reacts.
                boolean flag = StringUtils.checkMail(userNameLogin)
                        || StringUtils.checkPhoneNumber(userNameLogin);
                btnFindNow.setClickable(flag);
                btnFindNow.setSelected(flag);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                findViewById(R.id.ll_login_name).setSelected(hasFocus);
            }
        });
    }

    public void onFindPasswordClick() {
        Utility.hideSoftInput(this, mEtName);
        // Trimming before the blank check means a name made only of spaces counts as blank, shows
        // the email_empty toast and shakes the field.
        mUserName = mEtName.getText().toString().trim();
        if (StringUtils.isBlank(mUserName)) {
            ToastUtils.show(this, R.string.email_empty);
            mEtName.startAnimation(shake);
            return;
        }
        // An email takes the else branch. Otherwise a phone number opens the verification page
        // behind a wait dialog, and anything else gets a dialog with one dismiss button plus the
        // shake.
        if (!StringUtils.checkMail(mUserName)) {
            if (StringUtils.checkPhoneNumber(mUserName)) {
                showProgressDialog("请稍候");
                HCIWebViewActivity.open(mActivityInstance);
            } else {
                showDialog(null, "请输入有效手机号码或邮箱", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null, null);
                mEtName.startAnimation(shake);
            }
        } else {
            // For an email both calls run in turn: the question image request is sent, then
            // ForgetPasswordActivity is started.
            NorderioApi.getQuestionImg(mActivityInstance);
            sendEmail();
        }
    }

    /**
     * 发邮件
     */
    private void sendEmail() {
        // Request code 0 ties this launch to onActivityResult, where any return with that code
        // finishes this screen.
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("EMAIL", mUserName);
        startActivityForResult(intent, 0);
    }

    /**
     * 通过短信或邮箱获取验证码
     */
    private void getVerficationCodeWithSmsOrMail(String captcha, String verification_code) {
        // Passes mUserName as the account with the fixed value "2"; the parameters come in the
        // order captcha, then code, and callers must keep that order.
        NorderioApi.getVerficationCode(this, mUserName, "2", captcha, verification_code);
        showProgressDialog("请稍候");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both reset pages are started with request code 0, so returning from either one, with any
        // result code, also finishes this screen.
        if (requestCode == 0) {
            finish();
        }
        // Any return from the verification page closes the wait dialog shown before it.
        if (requestCode == 112) {
            dismissProgressDialog();
        }
        // A missing or empty "hci" extra sends nothing. Otherwise it is sent as the code, with
        // "norderio" as the captcha.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("hci");
            if (!TextUtils.isEmpty(code)) {
                getVerficationCodeWithSmsOrMail("norderio", code);
            }
        }
    }

    @Override
    public void onSuccess(Object obj, int requestCode, Object paramObject1) {
        super.onSuccess(obj, requestCode, paramObject1);
        switch (requestCode) {
            case 1112:
                dismissProgressDialog();
                BaseApiBean bean = (BaseApiBean) obj;
                // Only an accept value of exactly "1" opens ForgetPhonePasswordActivity with
                // mUserName under "PHONE"; any other value goes to handleResultCode.
                if (bean.getResult().getAccept().equals("1")) {
                    Intent intent = new Intent(this, ForgetPhonePasswordActivity.class);
                    intent.putExtra("PHONE", mUserName);
                    startActivityForResult(intent, 0);
                } else {
                    handleResultCode(bean.getResult());
                }
                break;
            case 55028001:
                dismissProgressDialog();
                QuestionImgBean questionImgBean = (QuestionImgBean) obj;
                // A null bean shows nothing beyond closing the dialog. Flag "1" opens the question
                // popup, and any other flag shows the bean's description in an error dialog.
                if (questionImgBean != null) {
                    if ("1".equals(questionImgBean.getFlag())) {
                        showQuestionPopup(questionImgBean);
                    } else {
                        showErrCodeDesDialog(questionImgBean.getDesc(), 1);
                    }
                }
                break;
        }
    }

    private void showQuestionPopup(QuestionImgBean questionImgBean) {
        // The listener's plain onClick and onCancel do nothing; only the callback that takes a
        // result map acts.
        VerficationQuestionPopup popup = new VerficationQuestionPopup(mActivityInstance, questionImgBean, new NorderioOnClickListener<HashMap<CharSequence, CharSequence>>() {

            @Override
            public void onClick() {

            }

            @Override
            public void onClick(HashMap<CharSequence, CharSequence> result) {
                // An email skips the answer and starts ForgetPasswordActivity. Otherwise the map
                // must hold both "key" and "answer", since each is turned into a string; the key
                // goes in as the captcha and the answer as the code.
                if (!StringUtils.checkMail(mUserName)) {
                    CharSequence answer = result.get("answer");
                    CharSequence key = result.get("key");
                    getVerficationCodeWithSmsOrMail(key.toString(), answer.toString());
                } else {
                    sendEmail();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        popup.showPopupWindow();
    }
}
