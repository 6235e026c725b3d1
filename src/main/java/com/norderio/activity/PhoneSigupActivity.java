/*
 * Second registration step: takes the phone number or mail address passed in the "PHONE" extra,
 * obtains a verification code for it, and submits that code with a new password. Opening the page
 * performs a click on the get-code view, which opens HCIWebViewActivity. onActivityResult then
 * requests the code using the returned "hci" value, and a 55028001 response may instead show a
 * question popup whose answer repeats that request. A Handler counts down 60 seconds on the
 * get-code view until the code can be requested again. Submitting calls NorderioApi.signUp with
 * the MD5 of the password. An accepted 1001 response stores the account locally and moves on to
 * the main tabs, the supplement-info page or the phone-binding page.
 */
package com.norderio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.R;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.LoginBean;
import com.norderio.bean.json.LoginUserBean;
import com.norderio.bean.json.QuestionImgBean;
import com.norderio.database.AccountDBTask;
import com.norderio.database.SearchRecordDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.VerficationQuestionPopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.LoginEditText;
import com.norderio.utils.AppUtil;
import com.norderio.utils.MD5;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;

/**
 * 注册页面 - 填写验证码+新密码页面
 *
 */
public class PhoneSigupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ViewUtils.inject in onCreate and must not be used before it runs.
     */
    @ViewInject(R.id.phone_code)
    private LoginEditText phone_code;
    @ViewInject(R.id.phone_pass)
    private LoginEditText phone_pass;
    @ViewInject(R.id.btn_option)
    private Button btnOption;
    @ViewInject(R.id.phone_get_code)
    private TextView phoneGetCode;

    @ViewInject(R.id.ll_login_name)
    private LinearLayout ll_login_name;
    @ViewInject(R.id.ll_login_pass)
    private LinearLayout ll_login_pass;
    @ViewInject(R.id.tv_sign_up_send_tips)  private TextView tv_sign_up_send_tips; //点击获取short code tips
    @ViewInject(R.id.tv_type_title)         private TextView tv_type_title; //注册方式 显示

    /**
     * Set from the password field on each submit click. savePublicLoginStatus hashes it again for
     * preferences, so it must be set before a 1001 success arrives.
     */
    private String passWord;
    /**
     * Whether this passes StringUtils.checkPhoneNumber decides the page title, the type sent to
     * signUp, the analytics event and the page opened after login.
     */
    private String mNumberSigup;

    private Animation shake;
    /**
     * Countdown in seconds. setTime resets it to 60, and the Handler decrements it before each
     * display.
     */
    private int time = 60;

    /**
     * Each message 0 shows one tick and schedules the next one a second later. The time < 0 check
     * ends the chain.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The first tick shows 59. When time reaches -1, setTime immediately replaces
                    // the text with the click-to-get prompt and stops the chain.
                    phoneGetCode.setText(--time + "秒");
                    if (time < 0) {
                        setTime();
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonesigup);
        ViewUtils.inject(this);
        btnOption.setOnClickListener(this);
        // Starts highlighted. The text watcher then recomputes the state on every edit of either
        // field.
        btnOption.setSelected(true);
        mNumberSigup = getIntent().getStringExtra("PHONE");
        initView();
    }

    /**
     * Runs when the send-code request is accepted. It shows where the code was sent and makes sure
     * the countdown is running.
     */
    private void afterGetVerficationCode() {
        tv_sign_up_send_tips.setText(getString(R.string.sign_up_send_tips_text, mNumberSigup));

        phoneGetCode.setClickable(false);
        // The selected state mirrors clickability, so the view looks disabled while the countdown
        // runs.
        phoneGetCode.setSelected(phoneGetCode.isClickable());

        // Starting a second message chain would decrement time twice per second, so a new chain
        // starts only when none is queued.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    private void initView() {
        tv_sign_up_send_tips.setText("");
        // Titles the page as phone or mail registration, using the same phone check as the rest of
        // the class.
        if (StringUtils.checkPhoneNumber(mNumberSigup)) {
            tv_type_title.setText("手机注册");
        } else {
            tv_type_title.setText("邮箱注册");
        }
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        phoneGetCode.setOnClickListener(this);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String phone = phone_pass.getText().toString();                 // 密码
                String code = phone_code.getText().toString();           // 验证码

                // The submit button is highlighted only when the password has at least 6
                // characters and the code is not blank. onClick re-checks both, so the highlight
                // is visual only.
                if (StringUtils.isBlank(phone) || phone.length() < 6) {
                    btnOption.setSelected(false);
                    return;
                }

                if (StringUtils.isBlank(code)) {
                    btnOption.setSelected(false);
                    return;
                }

                btnOption.setSelected(true);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        phone_code.addTextChangedListener(textWatcher);
        phone_pass.addTextChangedListener(textWatcher);

        // Fires the get-code branch of onClick as soon as the page opens, so the user does not
        // have to tap for the first code.
        phoneGetCode.performClick();

        phone_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Highlights the row that contains the focused field.
                ll_login_name.setSelected(hasFocus);
            }
        });

        phone_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ll_login_pass.setSelected(hasFocus);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_option:
                passWord = phone_pass.getText().toString();

                String code = phone_code.getText().toString();
                // Same length rule as the text watcher. A failure shakes the field and explains
                // the rule in a dialog.
                if (StringUtils.isBlank(passWord) || passWord.length() < 6) {
                    phone_pass.startAnimation(shake);
                    showDialog(getString(R.string.phone_pass_err));
                    return;
                }

                if (StringUtils.isBlank(code)) {
                    phone_code.startAnimation(shake);
                    return;
                }

                // The type sent to signUp is "2" for a phone number and otherwise "1".
                String phoneNumberType = "1"; //邮箱
                if (StringUtils.checkPhoneNumber(mNumberSigup)) {
                    phoneNumberType = "2"; //手机号码
                }
                // Only the MD5 hash of the password is sent. The three empty strings are passed as
                // blank values.
                NorderioApi.signUp(PhoneSigupActivity.this, mNumberSigup, new MD5().getMD5ofStr(passWord), "", "", "",
                        code, phoneNumberType);
                showProgressDialog(R.string.sign_up_commit);
                break;
            case R.id.phone_get_code:
                String numberStr = mNumberSigup;
                // A valid mail address or a valid phone number both lead to getQuestion. Any other
                // value leaves the click without effect.
                if (!StringUtils.checkMail(numberStr)) {
                    if (!StringUtils.checkPhoneNumber(numberStr)) {
                        break; //错误号码
                    }
                    getQuestion();
                    break;
                }
                getQuestion();
                break;
        }
    }

    private void getQuestion() {
        HCIWebViewActivity.open(mActivityInstance);
    }

    /**
     * 风控验证后 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The "hci" extra is read only for RESULT_OK, and an empty value requests no code.
            case 112:
                if (RESULT_OK == resultCode) {
                    String hciCode = data.getStringExtra("hci");
                    if (!TextUtils.isEmpty(hciCode)) {
                        getVerficationCodeWithSmsOrMail(mNumberSigup, "norderio", hciCode); //获取验证码
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerficationCodeWithSmsOrMail(String number, String from, String hciCode) {
        // Besides sending the request, this disables the get-code view and starts the countdown at
        // once, before the 1112 reply arrives.
        NorderioApi.getVerficationCode(PhoneSigupActivity.this,
                number, "1", from, hciCode);

        phoneGetCode.setClickable(false);
        phoneGetCode.setSelected(phoneGetCode.isClickable());

        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int code, Object currentOverTime, String errorCode, String errorNo) {
        super.onFailure(error, msg, code, currentOverTime, errorCode, errorNo);
        switch (code) {
            // Failures of the signup or question request close the progress dialog before showing
            // the error.
            case 1001:
            case 55028001:
                dismissProgressDialog();
                showErrCodeDesDialog(error, code, errorCode, errorNo);
                break;
            case 1112:
                showErrCodeDesDialog(error, code, errorCode, errorNo);
                // A failed send-code request resets the get-code view through setTime, so the user
                // can ask again.
                setTime();
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int code, Object currentOverTime) {
        super.onSuccess(result, code, currentOverTime);
        switch (code) {
            case 1001:      // 注册验证码
                dismissProgressDialog();
                final LoginBean loginBean = (LoginBean) result;
                // Only an accept value of "1" counts as success. Anything else goes to
                // handleResultCode.
                if ("1".equals(loginBean.getResult().getAccept())) {
                    String phoneNumberType = "手机号";
                    if (StringUtils.checkPhoneNumber(mNumberSigup)) {
                        // Records a custom analytics event for the kind of registration.
                        // phoneNumberType is only the label used in the dialog text.
                        AppUtil.umengCustom(mActivityInstance, "phone_register_success");
                        phoneNumberType = "手机号";
                    } else {
                        phoneNumberType = "邮箱";
                        AppUtil.umengCustom(mActivityInstance, "email_register_success");
                    }
                    if (loginBean.isAlreadyExists()) {//该手机号已经注册可直接登陆:
                        try {
                            CustomDialog mCustomDialog;
                            CustomDialog.Builder builder = new CustomDialog.Builder(mActivityInstance);
                            mCustomDialog = builder.setMessage("该" + phoneNumberType + "已注册，您可直接登陆")
                                    .setPositiveButton("确定",
                                            new android.content.DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.cancel();
                                                    // Marks the result OK and saves the returned user
                                                    // before opening the main tabs, so the saved login
                                                    // is in place when the next screen starts.
                                                    PhoneSigupActivity.this.setResult(RESULT_OK);
                                                    savePublicLoginStatus(loginBean.getUser());
                                                    startActivity(new Intent(mActivityInstance, MainTabhostActivity.class));
                                                    MainTabhostActivity.setCurrentTab0(mActivityInstance);
                                                    finish();
                                                }
                                            }).create();
                            // The dialog cannot be dismissed by tapping outside, so leaving it
                            // goes through the button.
                            mCustomDialog.setCanceledOnTouchOutside(false);
                            mCustomDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the dialog cannot be built or shown, the page finishes without
                            // saving a login.
                            finish();
                        }
                    } else {
                        handleLogin(loginBean.getUser());
                    }
                } else {
                    handleResultCode(loginBean.getResult());
                }
                break;
            case 1112: //注册短信
                BaseApiBean baseApiBean = (BaseApiBean) result;
                // An accepted send confirms the countdown. A rejection shows the reason and resets
                // the get-code view.
                if (baseApiBean.getResult().getAccept().equals("1")) {
                    afterGetVerficationCode();
                } else {
                    handleResultCode(baseApiBean.getResult());
                    setTime();
                }
                break;
            case 55028001: //获取验证码, 风控异常
                dismissProgressDialog();
                QuestionImgBean imgBean = (QuestionImgBean) result;
                if (imgBean != null) {
                    // A flag of "1" means a question must be answered. Any other flag only shows
                    // the description.
                    if ("1".equals(imgBean.getFlag())) {
                        showQuestionPopup(imgBean);
                    } else {
                        showErrCodeDesDialog(imgBean.getDesc(), 1);
                    }
                }
                break;
        }
    }

    /**
     * 显示验证问题 -- 加载验证码
     */
    private void showQuestionPopup(QuestionImgBean questionImgBean) {
        new VerficationQuestionPopup(mActivityInstance,
                questionImgBean,
                new NorderioOnClickListener<HashMap<CharSequence, CharSequence>>() {
                    @Override
                    public void onClick(HashMap<CharSequence, CharSequence> resultMap) {
                        // The popup returns its result in a map under "key" and "answer". These
                        // are passed as the from and hciCode values of a new code request.
                        CharSequence answer = resultMap.get("answer");
                        CharSequence key = resultMap.get("key");

                        getVerficationCodeWithSmsOrMail(mNumberSigup, key.toString(), answer.toString());
                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onCancel() {
                    }
                }).showPopupWindow();
    }

    public void handleLogin(LoginUserBean user) {

        // A null user ends the page with RESULT_CANCELED.
        if (user == null) {
            handleLoginFail();
            return;
        }

        savePublicLoginStatus(user);

        // The result is set before finish, so the caller receives RESULT_OK.
        setResult(RESULT_OK);

        /**
         * 手机注册 不用绑定
         */

        if (StringUtils.checkPhoneNumber(mNumberSigup)) {
            // A phone registration goes straight to supplementing profile details. A mail
            // registration first goes to binding a phone number, passing SupplementInfoActivity's
            // simple name, and logs that event.
            startActivity(SupplementInfoActivity.createIntent(mActivityInstance));
            finish();
        } else {
            startActivity(BindPhoneActivity.createIntent(mActivityInstance, false, SupplementInfoActivity.class.getSimpleName(), false));
            finish();
            getBaseLoggerBean().setOp_event("邮箱注册成功进入绑定手机号页面").send(mActivityInstance);
        }

    }

    private void savePublicLoginStatus(LoginUserBean user) {
        // Looks up the account stored under the previous "user_id" preference. If its login type
        // is -1, its search records are moved to the new user id.
        String userId = PreferencesUtils.getString(PhoneSigupActivity.this, "user_id", "");
        AccountBean accountBean = AccountDBTask.getAccount(userId);

        if (accountBean != null && accountBean.getLoginType() == -1) {
            SearchRecordDBTask.updateSearchRecord(userId, user.getUser_id());
        }

        // Stores a fresh account row for the new user with login type 0 and flag 1. The
        // registration number is saved in the email field whether it is a phone number or a mail
        // address.
        accountBean = new AccountBean();
        accountBean.setUserId(user.getUser_id());
        accountBean.setSessionId(user.getSession_id());
        accountBean.setEmail(mNumberSigup);
        accountBean.setNickname("");
        accountBean.setLoginType(0);
        accountBean.setFlag(1);
        AccountDBTask.addOrUpdateAccount(accountBean);

        PreferencesUtils.putString(PhoneSigupActivity.this, "user_id", user.getUser_id());
        // Stores the hash of passWord, which onClick set from the password field.
        PreferencesUtils.putString(PhoneSigupActivity.this, "password", new MD5().getMD5ofStr(passWord));
        PreferencesUtils.putBoolean(PhoneSigupActivity.this, "first_show_cellar", true);
    }

    public void handleLoginFail() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns the get-code view to its clickable prompt, resets the counter to 60 and cancels any
     * pending tick.
     */
    private void setTime() {
        phoneGetCode.setText(getResources().getString(R.string.phone_code_click));
        phoneGetCode.setClickable(true);
        phoneGetCode.setSelected(phoneGetCode.isClickable());
        time = 60;
        handler.removeMessages(0);
    }

    @Override
    protected void onDestroy() {
        // Removes all pending ticks so the Handler no longer updates views after the page is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public String getModuleName() {
        return "注册页面";
    }
}
