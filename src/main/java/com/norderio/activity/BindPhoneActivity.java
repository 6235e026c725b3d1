/*
 * Binds a phone number to the signed-in account. The user enters a number, passes a human check to
 * request an SMS code, and types the code, plus a password when the launch intent asks for one,
 * before submitting. Views come from two injectors, ButterKnife for the @Bind fields and xUtils
 * for the @ViewInject fields, and both run in onCreate before initView touches any view. Server
 * replies arrive through onSuccess and onFailure, keyed by the call code, while a Handler counts
 * down on the get-code button. The intent extras decide whether a password is required, whether
 * back works and which page follows a successful bind.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.R;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.LoginUserBean;
import com.norderio.bean.json.QuestionImgBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.database.AccountDBTask;
import com.norderio.database.SearchRecordDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.VerficationQuestionPopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.LoginEditText;
import com.norderio.utils.MD5;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by createIntent and read back in onCreate.
     */
    public static final String TAG_NEED_PSW = "need_psw";
    public static final String TAG_NEXT_PAGE = "next_page";
    public static final String TAG_BACK_CLICKABLE = "back_clickable";

    @ViewInject(R.id.btn_next)
    private Button mBtnNext;
    @ViewInject(R.id.ll_login_name)
    private LinearLayout ll_login_name;
    @ViewInject(R.id.ll_login_pass)
    private LinearLayout ll_login_pass;
    @ViewInject(R.id.phone_get_code)
    private TextView phoneGetCode;
    @ViewInject(R.id.phone_code)
    private LoginEditText phone_code;
    @ViewInject(R.id.phone_pass)
    private LoginEditText phone_pass;
    @ViewInject(R.id.tv_sign_up_send_tips)
    private TextView tv_sign_up_send_tips;

    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.et_phone_number)
    LoginEditText mEtPhoneNumber;
    @Bind(R.id.ll_phone_number)
    LinearLayout mLlPhoneNumber;
    @Bind(R.id.cb_psw_text)
    CheckBox mCbPswText;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.tv_bind_phone_tips)
    TextView mTvBindPhoneTips;

    /**
     * Shake animation played on a field that fails the submit checks.
     */
    private Animation shake;
    /**
     * Phone number read from the number field on each get-code tap and each submit. Later steps,
     * such as the code request, success handling and the saved login, use this copy rather than
     * the field.
     */
    private String mNumberSigup;
    /**
     * Password captured on submit. It is reused when the bind is retried with the extra argument
     * and hashed with MD5 when the login state is saved.
     */
    private String passWord;
    private boolean mNeedPsw;
    private String mNextPage;
    private boolean mBackClickable;
    /**
     * Seconds shown on the get-code button. The handler decrements it before each display, and
     * setTime puts it back to 60.
     */
    private int time = 60;

    /**
     * Passes an empty next page, so the skip button and the jump to SupplementInfoActivity are not
     * set up.
     */
    public static Intent createIntent(Context context, boolean needPsw, boolean backClickable) {
        return createIntent(context, needPsw, "", backClickable);
    }

    public static Intent createIntent(Context context, boolean needPsw, String nextPage, boolean backClickable) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(TAG_NEED_PSW, needPsw);
        intent.putExtra(TAG_NEXT_PAGE, nextPage);
        intent.putExtra(TAG_BACK_CLICKABLE, backClickable);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        ViewUtils.inject(this);

        mBtnNext.setOnClickListener(this);
        mBtnNext.setSelected(false);

        // Both booleans default to true when their extra is missing. mNextPage is then null, which
        // the equals checks against the class name treat as having no next page.
        mNeedPsw = getIntent().getBooleanExtra(TAG_NEED_PSW, true);
        mNextPage = getIntent().getStringExtra(TAG_NEXT_PAGE);
        mBackClickable = getIntent().getBooleanExtra(TAG_BACK_CLICKABLE, true);

        initView();
    }

    /**
     * Runs when the server accepts the code request. It shows which number the code went to and
     * keeps the countdown going. The hasMessages guard stops a second ticker from starting when
     * getVerficationCodeWithSmsOrMail already started one.
     */
    private void afterGetVerficationCode() {
        tv_sign_up_send_tips.setText(getString(R.string.sign_up_send_tips_text, mNumberSigup));
        //验证码已发送，禁用获取按钮并开始倒计时
        phoneGetCode.setClickable(false);
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    private void initView() {

        // Tapping the linked text opens a dialog with the net_law_24 message. updateDrawState
        // colours the link #c13b4d and underlines it.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CustomDialog dialog = new CustomDialog.Builder(mActivityInstance)
                        .setMessage(R.string.net_law_24)
                        .setNegativeButton("知道了", (dialog1, which) -> dialog1.cancel()).create();
                dialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#c13b4d"));
                ds.setUnderlineText(true);
            }
        };

        SpannableString spannableString =
                new SpannableString(mActivityInstance.getResources().getString(R.string.bind_phone_as_law));
        // Characters 2 to 15 of bind_phone_as_law become the link, since the end index 16 is
        // exclusive. The string must be at least 16 characters long or setSpan throws.
        // LinkMovementMethod is what lets the span receive taps.
        spannableString.setSpan(span, 2, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvBindPhoneTips.setText(spannableString);
        mTvBindPhoneTips.setMovementMethod(LinkMovementMethod.getInstance());

        // With back disabled, the back button and its label are hidden and made inert, and
        // onBackKeyUp also ignores the back key.
        if (!mBackClickable) {
            mBtnBack.setVisibility(View.INVISIBLE);
            mBtnBack.setClickable(false);
            findViewById(R.id.tv_back_text).setVisibility(View.INVISIBLE);
        }
        mTitle.setText("绑定手机号");
        // The password row shows only when a password is required. The watcher and the submit
        // checks also skip the password when mNeedPsw is false.
        ll_login_pass.setVisibility(mNeedPsw ? View.VISIBLE : View.GONE);

        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        phoneGetCode.setOnClickListener(this);
        // One watcher is shared by the code, password and number fields, so any edit re-evaluates
        // all three.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String current_passCode = phone_pass.getText().toString();
                String currentCode = phone_code.getText().toString();

                // Selects the next button only when every check passes, in this order: a password
                // of at least six characters if one is required, a non-blank code, and a number
                // accepted by checkPhoneNumber. For example, with mNeedPsw true, the password
                // "abc12" (five characters) leaves the button unselected even with a valid code
                // and number. Selection is only a visual state, and onClick runs its own checks.
                if (mNeedPsw && (StringUtils.isBlank(current_passCode) || current_passCode.length() < 6)) {
                    mBtnNext.setSelected(false);
                } else if (StringUtils.isBlank(currentCode)) {
                    mBtnNext.setSelected(false);
                } else if (!StringUtils.checkPhoneNumber(mEtPhoneNumber.getText().toString())) {
                    mBtnNext.setSelected(false);
                } else {
                    mBtnNext.setSelected(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        phone_code.addTextChangedListener(watcher);
        phone_pass.addTextChangedListener(watcher);
        mEtPhoneNumber.addTextChangedListener(watcher);

        // Runs the get-code path as soon as the screen opens. It reads the number field and opens
        // the human-check page only if checkPhoneNumber accepts the number; otherwise nothing
        // happens.
        phoneGetCode.performClick();

        // Focus on each field highlights its enclosing row through setSelected.
        phone_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                ll_login_name.setSelected(b);
            }
        });

        phone_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                ll_login_pass.setSelected(b);
            }
        });

        mEtPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mLlPhoneNumber.setSelected(hasFocus);
            }
        });

        // Switches the password between visible and masked. Changing the input type can move the
        // caret, so the selection start is saved first and restored afterwards.
        mCbPswText.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (phone_pass != null) {
                int selection = phone_pass.getSelectionStart();
                phone_pass.setSingleLine();
                phone_pass.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT));
                phone_pass.setSelection(selection);
            }
        });

        // Only when the next page is SupplementInfoActivity does the option button become a skip
        // that opens that page and closes this screen.
        if (SupplementInfoActivity.class.getSimpleName().equals(mNextPage)) {
            mBtnOption.setText("跳过");
            mBtnOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(SupplementInfoActivity.createIntent(mActivityInstance));
                    finish();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // On submit, the number, password and code are read fresh from the fields. A blank
                // or short required password shakes the field, shows an error and returns, and a
                // blank code only shakes the code field. Otherwise the event is logged, the bind
                // request is sent and a progress dialog opens, which the 1114 branches close.
                mNumberSigup = mEtPhoneNumber.getText().toString();
                passWord = phone_pass.getText().toString();
                String current_passCode = phone_code.getText().toString();
                if (mNeedPsw && (StringUtils.isBlank(passWord) || passWord.length() < 6)) {
                    phone_pass.startAnimation(shake);
                    showDialog(getString(R.string.phone_pass_err));
                    return;
                } else if (StringUtils.isBlank(current_passCode)) {
                    phone_code.startAnimation(shake);
                } else {
                    getBaseLoggerBean().setOp_event("执行绑定操作").send(mActivityInstance);
                    NorderioApi.bindPhoneNumber(mActivityInstance, mNumberSigup, current_passCode, passWord);
                    showProgressDialog();
                }
                break;
            case R.id.phone_get_code:
                // An invalid number returns with no feedback. A valid one is kept in mNumberSigup
                // before the human-check page opens.
                mNumberSigup = mEtPhoneNumber.getText().toString();
                if (!StringUtils.checkPhoneNumber(mNumberSigup)) {
                    return;
                }
                getQuestion();
                break;

        }
    }

    private void getQuestion() {
        HCIWebViewActivity.open(mActivityInstance);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 112: 人机验证页面返回
        if (requestCode == 112 && resultCode == RESULT_OK) {
            // A non-empty hci extra becomes the token for a code request to mNumberSigup. An empty
            // or missing one leaves the button unchanged.
            String hci = data.getStringExtra("hci");
            if (!TextUtils.isEmpty(hci)) {
                getVerficationCodeWithSmsOrMail(mNumberSigup, "norderio", hci);
            }
        }
    }

    /**
     * Sends the code request with type "1", then locks the get-code button and starts the
     * countdown at once, without waiting for the reply. A later failure or rejection calls setTime
     * to unlock it.
     */
    private void getVerficationCodeWithSmsOrMail(String phoneOrMail, String appId, String hci) {
        NorderioApi.getVerficationCode(this, phoneOrMail, "1", appId, hci);
        //请求验证码，禁用获取按钮并开始倒计时
        phoneGetCode.setClickable(false);
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFailure(HttpException e, String error, int calledCode, Object requestInfo, String returnCode, String returnMessage) {
        super.onFailure(e, error, calledCode, requestInfo, returnCode, returnMessage);
        // For 1112, the error dialog is shown and setTime resets the button so the user can ask
        // again. 1114 and 55028001 also close the progress dialog. Other codes get only the base
        // class handling.
        switch (calledCode) {
            case 1112:
                showErrCodeDesDialog(e, calledCode, returnCode, returnMessage);
                setTime();
                break;
            case 1114:
            case 55028001:
                dismissProgressDialog();
                showErrCodeDesDialog(e, calledCode, returnCode, returnMessage);
                break;
        }
    }

    @Override
    public void onSuccess(Object obj, int calledCode, Object requestInfo) {
        super.onSuccess(obj, calledCode, requestInfo);
        switch (calledCode) {
            // Accept "1" keeps the countdown running and shows the sent-to tips. Any other value
            // passes the result to handleResultCode and resets the button.
            case 1112:
                BaseApiBean baseApiBean = (BaseApiBean) obj;
                if (baseApiBean.getResult().getAccept().equals("1")) {
                    afterGetVerficationCode();
                } else {
                    handleResultCode(baseApiBean.getResult());
                    setTime();
                }
                break;
            case 1114:
                dismissProgressDialog();
                BaseApiBean obtainBean = (BaseApiBean) obj;
                // On success, the new number is written to the application's account, to
                // SettingActivity's static copy when one exists, and to the database. The screen
                // then either opens SupplementInfoActivity or shows a confirmation dialog whose
                // button closes it.
                if (obtainBean.isSuccess()) {
                    AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                    accountBean.setTelephone(mNumberSigup);
                    if (SettingActivity.accountBean != null) {
                        SettingActivity.accountBean.setTelephone(mNumberSigup);
                    }
                    AccountDBTask.addOrUpdateAccount(accountBean);
                    if (SupplementInfoActivity.class.getSimpleName().equals(mNextPage)) {
                        startActivity(SupplementInfoActivity.createIntent(mActivityInstance));
                        finish();
                    } else {
                        // A failure while building or showing the dialog is only printed, so the
                        // callback still completes.
                        try {
                            CustomDialog dialog = new CustomDialog.Builder(mActivityInstance)
                                    .setMessage("绑定成功。您以后可使用手机号+密码直接登陆。")
                                    .setPositiveButton("知道了", (dialog12, which) -> {
                                        dialog12.cancel();
                                        finish();
                                    }).create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ResultBean mResultBean = obtainBean.getResult();
                    // APP_1_20029 asks the user to confirm. Confirming resends the bind with the
                    // extra "1" argument, using the stored number and password and the code
                    // field's current text.
                    if ("APP_1_20029".equals(mResultBean.getCode())) {
                        CustomDialog dialog = new CustomDialog.Builder(mActivityInstance)
                                .setMessage("该手机号已注册，是否继续将它与此账号绑定？确定绑定后，您以后可使用该手机号+密码直接登录此账号")
                                .useDefaultNegativeButton()
                                .setPositiveButton(StringUtils.getColorText("继续绑定", getResources().getColor(R.color.login_red_c13b4d)), (dialog1, which) -> {
                                    showProgressDialog();
                                    NorderioApi.bindPhoneNumber(mActivityInstance, mNumberSigup, phone_code.getText().toString(), passWord, "1");
                                })
                                .create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        handleResultCode(mResultBean);
                    }
                }
                break;
            case 55028001:
                dismissProgressDialog();

                // A flag of "1" shows the question popup, whose answer drives a new code request.
                // Any other flag shows the reply's description. A null reply does nothing beyond
                // closing the progress dialog.
                QuestionImgBean questionImgBean = (QuestionImgBean) obj;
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
        new VerficationQuestionPopup(mActivityInstance, questionImgBean, new NorderioOnClickListener<HashMap<CharSequence, CharSequence>>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onClick() {

            }

            // The popup returns a key and an answer. The key fills the app-id argument of the code
            // request and the answer fills its token argument.
            @Override
            public void onClick(HashMap<CharSequence, CharSequence> data) {
                CharSequence answer = data.get("answer");
                CharSequence key = data.get("key");
                getVerficationCodeWithSmsOrMail(mNumberSigup, key.toString(), answer.toString());
            }
        }).showPopupWindow();
    }


    /**
     * A null bean closes the screen through handleLoginFail with RESULT_CANCELED. Otherwise the
     * login is saved, RESULT_OK is set and BindSocialTipsActivity opens with "type_bind" before
     * this screen finishes.
     */
    public void handleLogin(LoginUserBean loginUserBean) {
        if (loginUserBean == null) {
            handleLoginFail();
            return;
        }
        savePublicLoginStatus(loginUserBean);
        setResult(RESULT_OK);
        startActivity(BindSocialTipsActivity.createIntent(mActivityInstance, "type_bind"));
        finish();
    }

    /**
     * The previous user id is read before it is overwritten, because moving the search records
     * needs the old id. The method then writes an account row with login type 0 and flag 1,
     * storing the bound number in the email field. Finally it saves the new user id, the MD5 of
     * the password and first_show_cellar.
     */
    private void savePublicLoginStatus(LoginUserBean loginUserBean) {
        String userId = PreferencesUtils.getString(this, "user_id", "");
        AccountBean accountBean = AccountDBTask.getAccount(userId);
        // 游客账号的搜索记录转到新登录的账号
        if (accountBean != null && accountBean.getLoginType() == -1) {
            SearchRecordDBTask.updateSearchRecord(userId, loginUserBean.getUser_id());
        }

        AccountBean tempBean = new AccountBean();
        tempBean.setUserId(loginUserBean.getUser_id());
        tempBean.setSessionId(loginUserBean.getSession_id());
        tempBean.setEmail(mNumberSigup);
        tempBean.setNickname("");
        tempBean.setLoginType(0);
        tempBean.setFlag(1);
        AccountDBTask.addOrUpdateAccount(tempBean);

        PreferencesUtils.putString(this, "user_id", loginUserBean.getUser_id());
        PreferencesUtils.putString(this, "password", new MD5().getMD5ofStr(passWord));
        PreferencesUtils.putBoolean(this, "first_show_cellar", true);
    }

    public void handleLoginFail() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Counts down on message 0. Each tick decrements time, shows it and reposts itself after one
     * second. Starting from 60, the button shows 59, 58 … 0, and the tick that takes time to -1
     * calls setTime, which replaces the text and unlocks the button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    phoneGetCode.setText((--time) + "秒");
                    if (time < 0) {
                        setTime();
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Restores the clickable prompt, sets time back to 60 and removes any pending tick, so the
     * next hasMessages check starts a fresh countdown.
     */
    private void setTime() {
        phoneGetCode.setText(getResources().getString(R.string.phone_code_click));
        phoneGetCode.setClickable(true);
        time = 60;
        handler.removeMessages(0);
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so no delayed message touches the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackKeyUp() {
        // When back is disabled, the back key is ignored.
        if (mBackClickable) {
            super.onBackKeyUp();
        }
    }

    @Override
    protected void attachSwipeableContentLayout(boolean useSwipe) {
        // Always passes false, so swipe-to-close stays off whatever value the caller gives.
        super.attachSwipeableContentLayout(false);
    }

    @Override
    public String getModuleName() {
        return "绑定手机号页面";
    }
}
