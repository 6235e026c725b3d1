/*
 * Runs a two-step password reset for a phone-number account on one screen. First the user enters a
 * six-digit code, which is sent with the phone number in the reset request. Once that is accepted,
 * the screen swaps to the new-password panel, and its submission goes through the same request
 * carrying the MD5 of the new password. Which step is active is read back from the option button's
 * label, set by setNextVisibility, rather than from a separate flag. A Handler ticks a 60-second
 * resend countdown, and asking for a new code passes through a verification page or a question
 * popup, with results returned to onSuccess and onFailure by request id.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.R;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.QuestionImgBean;
import com.norderio.http.NorderioApi;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.VerficationQuestionPopup;
import com.norderio.utils.AppUtil;
import com.norderio.utils.MD5;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;

/**
 *忘记密码(手机号登录方式)
 */
public class ForgetPhonePasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fields are filled by xUtils ViewUtils.inject in onCreate, so they are null until that call.
     */
    @ViewInject(R.id.btn_back)
    private View btn_back;//返回
    @ViewInject(R.id.btn_option)
    private Button btnOption;//下一步/完成
    @ViewInject(R.id.phone_get_code)
    private TextView phoneGetCode;//验证码时间
    @ViewInject(R.id.phone_code_linear)
    private LinearLayout phone_code_linear;
    @ViewInject(R.id.phone_resetting_linear)
    private LinearLayout phone_resetting_linear;
    @ViewInject(R.id.phone_code)
    private EditText phone_code;//验证码
    @ViewInject(R.id.phone_resetting)
    private EditText phone_resetting;//新密码
    @ViewInject(R.id.phone_resetting_ok)
    private EditText phone_resetting_ok;//确认密码
    @ViewInject(R.id.reset_psw_clean_psw)
    private ImageView mIvCleanPsw;
    @ViewInject(R.id.reset_psw_clean_psw2)
    private ImageView mIvCleanPsw2;
    @ViewInject(R.id.ll_login_name)
    private LinearLayout ll_login_name;
    @ViewInject(R.id.ll_new_pwd)
    private LinearLayout ll_new_pwd;
    @ViewInject(R.id.ll_re_new_pwd)
    private LinearLayout ll_re_new_pwd;
    /**
     * Phone number from the PHONE extra; sent with every reset and code request and checked before
     * a new code is asked for.
     */
    private String number; // 手机号码
    /**
     * Re-read from phone_code on every click, including clicks unrelated to submitting, so the
     * password step submits whatever is still in the code field.
     */
    private String code; //验证码
    /**
     * Seconds left on the resend countdown; set back to 60 by setTime and by an accepted code
     * request.
     */
    private int time = 60;//验证码时间
    /**
     * Each message 0 lowers time by one and shows it, then schedules the next tick one second
     * later. Starting from 60, the first tick shows 59 seconds. After the tick that shows -1,
     * setTime stops the chain and replaces the text with the click-to-resend label. Messages with
     * other what values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0) {
                time--;
                phoneGetCode.setText(time + "秒");
                if(time < 0) {
                    setTime();
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_phone);
        // Must follow setContentView so the injected views exist; every listener set below depends
        // on them.
        ViewUtils.inject(this);
        number = getIntent().getStringExtra("PHONE");
        btnOption.setText(getResources().getString(R.string.next));
        btnOption.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        phoneGetCode.setOnClickListener(this);
        // Starts the countdown at once, so the get-code text counts down from the moment the
        // screen opens.
        handler.sendEmptyMessage(0);//发送验证码计时器

        mIvCleanPsw.setOnClickListener(this);
        mIvCleanPsw2.setOnClickListener(this);
        // The clear icon tracks whether the new password has text. The option button is enabled
        // only when canClickFinishOnInputNewPsw passes. The confirm field's watcher does the same,
        // so editing either field re-evaluates the pair.
        phone_resetting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    mIvCleanPsw.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPsw.setVisibility(View.GONE);
                }
                boolean canClick = canClickFinishOnInputNewPsw();
                btnOption.setClickable(canClick);
                btnOption.setSelected(canClick);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phone_code.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus) {
                // Selected state drives the row's background selector.
                ll_login_name.setSelected(hasFocus);//控制背景选择器
            }
        });
        phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In the code step the button is enabled only at exactly six characters; for
                // example, five or seven digits leave it unclickable and unselected.
                boolean canClick = s.toString().length() == 6;
                btnOption.setClickable(canClick);
                btnOption.setSelected(canClick);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        phone_resetting_ok.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    mIvCleanPsw2.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPsw2.setVisibility(View.GONE);
                }

                boolean canClick = canClickFinishOnInputNewPsw();
                btnOption.setClickable(canClick);
                btnOption.setSelected(canClick);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus also shows or hides the clear icon, so the icon can appear on an empty focused
        // field and is hidden when focus leaves even if text remains.
        phone_resetting.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus) {
                ll_new_pwd.setSelected(hasFocus);//控制背景选择器
                if (hasFocus) {
                    mIvCleanPsw.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPsw.setVisibility(View.GONE);
                }
            }
        });

        phone_resetting_ok.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus) {
                ll_re_new_pwd.setSelected(hasFocus);//控制背景选择器
                if (hasFocus) {
                    mIvCleanPsw2.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPsw2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * True when both password fields hold the same text of at least two characters; for example,
     * "ab" and "ab" gives true, while "ab" and "abc" gives false. onClick separately rejects
     * passwords shorter than six, so this only governs the button's enabled look.
     */
    private boolean canClickFinishOnInputNewPsw() {
        String newsPsw = phone_resetting.getText().toString();
        String newsPsw2 = phone_resetting_ok.getText().toString();
        boolean isSame = newsPsw.equals(newsPsw2);
        boolean isLegal = newsPsw.length() >= 2;
        return isSame && isLegal;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        code = phone_code.getText().toString();  //验证码
        switch (id) {
            case R.id.btn_back://返回
                setBark();
                break;
            case R.id.btn_option://下一步/完成
                // The button label marks the step: if it reads the next label, the screen is still
                // in the code step; otherwise it is in the new-password step.
                String nextString = btnOption.getText().toString();
                String nextTxt = getResources().getString(R.string.next);
                if(nextString.equals(nextTxt)) {
                    // A blank code shakes the code field and sends nothing.
                    if(StringUtils.isBlank(code)) {
                        phone_code.startAnimation(AppUtil.getAnimation(this));
                        return;
                    }
                    // Code step: the reset request goes out with the phone number, the code and
                    // the MD5 of a fixed string in the password slot. An accepted 1005 result then
                    // moves the screen to the password step.
                    NorderioApi.sendForgetPhone(this,number, new MD5().getMD5ofStr("123456"),code);
                    showProgressDialog(R.string.check_verifi_code);
                } else {
                    // The password step checks, in order: new password blank, confirm blank,
                    // mismatch, shorter than six. Each failure shakes the affected field or fields
                    // and stops, and only the last two also show a toast.
                    String newstring = phone_resetting.getText().toString();
                    String resettingOk = phone_resetting_ok.getText().toString();
                    if(StringUtils.isBlank(newstring)) {
                        phone_resetting.startAnimation(AppUtil.getAnimation(this));
                        return;
                    }if(StringUtils.isBlank(resettingOk)) {
                        phone_resetting_ok.startAnimation(AppUtil.getAnimation(this));
                        return;
                    }
                    if(!newstring.equals(resettingOk)) {
                        phone_resetting.startAnimation(AppUtil.getAnimation(this));
                        phone_resetting_ok.startAnimation(AppUtil.getAnimation(this));
                        ToastUtils.show(this, R.string.reset_number_err);
                        return;
                    }
                    if(newstring.length() < 6) {
                        phone_resetting.startAnimation(AppUtil.getAnimation(this));
                        phone_resetting_ok.startAnimation(AppUtil.getAnimation(this));
                        ToastUtils.show(this, R.string.phone_pass_err);
                        return;
                    }
                    // Same request id as the code step, now with the digest of the confirmed
                    // password; onSuccess tells the two apart by the button label.
                    NorderioApi.sendForgetPhone(this,number,new MD5().getMD5ofStr(resettingOk),code);
                    showProgressDialog(R.string.forget_phone_commit);
                }
                break;
            case R.id.phone_get_code://重新获取验证码
                // A valid phone number opens the verification web page, whose result arrives in
                // onActivityResult.
                if(StringUtils.checkPhoneNumber(number)) {
                    HCIWebViewActivity.open(mActivityInstance);
                } else {
                    ToastUtils.show(this, R.string.phone_number_err);
                }
                break;

            case R.id.reset_psw_clean_psw: {
                // Setting empty text also fires the watcher, which re-checks the button state.
                phone_resetting.setText("");
                mIvCleanPsw.setVisibility(View.GONE);
                break;
            }

            case R.id.reset_psw_clean_psw2: {
                phone_resetting_ok.setText("");
                mIvCleanPsw2.setVisibility(View.GONE);

                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 112 with RESULT_OK is handled; a missing or empty hci extra sends
        // nothing.
        if (requestCode == 112 &&
                resultCode == RESULT_OK) {
            String hci = data.getStringExtra("hci");
            if (!TextUtils.isEmpty(hci)) {
                // The fixed user name and the returned hci value become the userName and hciCode
                // of the code request.
                getVerficationCodeWithSmsOrMail("norderio", hci);
            }
        }
    }

    private void getVerficationCodeWithSmsOrMail(String userName, String hciCode) {
        // Sends request 1112 with type "2", then disables the get-code text. It stays disabled
        // until the 1112 result either restarts the countdown or resets it through setTime.
        NorderioApi.getVerficationCode(this, number, "2", userName, hciCode);
        phoneGetCode.setClickable(false);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is routed through setBark and consumed, so in the password step it returns to the
        // code step instead of closing.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            setBark();
            return true;
        }
        return super.onKeyUp(keyCode,event);
    }

    private void setBark() {
        // A hidden code panel means the password step is showing; returning to the code step keeps
        // the entered code.
        if(phone_code_linear.getVisibility() != View.VISIBLE) {
            setNextVisibility(false);
        } else {
            finish();
        }
    }

    /**
     * true shows the password panel, labels the button finish and sets its state from the current
     * password fields. false restores the code panel with the next label and forces the button
     * enabled, whatever the code length.
     */
    public void setNextVisibility(boolean is) {
        if(is) {//重置密码
            phone_code_linear.setVisibility(View.INVISIBLE);
            phone_resetting_linear.setVisibility(View.VISIBLE);
            btnOption.setText(getResources().getString(R.string.phone_finish));
            boolean canClick = canClickFinishOnInputNewPsw();
            btnOption.setClickable(canClick);
            btnOption.setSelected(canClick);
        } else {//发送验证码
            phone_code_linear.setVisibility(View.VISIBLE);
            phone_resetting_linear.setVisibility(View.INVISIBLE);
            btnOption.setText(getResources().getString(R.string.next));
            btnOption.setClickable(true);
            btnOption.setSelected(true);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int what, Object objBack, String code,String desc) {
        super.onFailure(error, msg, what, objBack, code,desc);
        // 1005 is the reset request and 1112 the code request. Only 1005 opened a progress dialog,
        // so only it dismisses one, while 1112 resets the countdown so a new code can be
        // requested.
        switch (what) {
            case 1005: //忘记密码-手机
                dismissProgressDialog();
                showErrCodeDesDialog(error, what, code, desc);
                break;
            case 1112: //获取验证码
                showErrCodeDesDialog(error, what, code, desc);
                setTime();
                break;
        }
    }

    private void setTime() {
        phoneGetCode.setText(getResources().getString(R.string.phone_code_click));
        phoneGetCode.setClickable(true);
        time = 60;
        // Removing pending ticks keeps an old tick from decrementing the freshly reset time.
        handler.removeMessages(0);
    }

    @Override
    public void onSuccess(Object result, int what, Object extra) {
        super.onSuccess(result, what, extra);

        switch (what) {
            case 1005: //忘记密码-手机
                dismissProgressDialog();
                BaseApiBean baseBean = (BaseApiBean)result;
                // Accept value "1" means success; anything else goes to handleResultCode.
                if(baseBean.getResult().getAccept().equals("1")) {
                    String string = btnOption.getText().toString();
                    String txt = getResources().getString(R.string.next);
                    // Label still next means the code step succeeded. Otherwise the password was
                    // reset, so the screen reports success, returns result code 0 and closes.
                    if(string.equals(txt)) {
                        setNextVisibility(true);
                    } else {
                        ToastUtils.show(this, R.string.forget_phone_finish);
                        setResult(0);
                        finish();
                    }
                } else {
                    handleResultCode(baseBean.getResult());
                }
                break;
            case 1112: //获取验证码
                BaseApiBean baseBeanVerfi = (BaseApiBean) result;
                if (baseBeanVerfi.getResult().getAccept().equals("1")) {
                    // Pending ticks are removed before restarting from 60, so two tick chains
                    // never run at once.
                    handler.removeMessages(0);
                    time = 60;
                    handler.sendEmptyMessage(0);
                    phoneGetCode.setClickable(false);
                } else {
                    handleResultCode(baseBeanVerfi.getResult());
                    setTime();
                }
                break;

            case 55028001: //验证问题
                dismissProgressDialog();
                QuestionImgBean questionImgBean = (QuestionImgBean) result;
                if (null != questionImgBean) {
                    // Flag "1" shows the question popup and any other flag shows the description;
                    // a null result only dismisses the dialog.
                    if ("1".equals(questionImgBean.getFlag())) {
                        showQuestionPopup(questionImgBean);
                    } else {
                        showErrCodeDesDialog(questionImgBean.getDesc(), 1);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler stops touching views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showQuestionPopup(QuestionImgBean bean) {
        VerficationQuestionPopup popup = new VerficationQuestionPopup(mActivityInstance,
                bean, new NorderioOnClickListener<HashMap<CharSequence, CharSequence>>() {

            @Override
            public void onClick(HashMap<CharSequence, CharSequence> dataMap) {
                // Key and answer fill the userName and hciCode slots of the code request, the same
                // slots the web page path fills with a fixed name and the hci value; a missing
                // entry would throw on toString.
                CharSequence answer = dataMap.get("answer");
                CharSequence key = dataMap.get("key");
                getVerficationCodeWithSmsOrMail(key.toString(), answer.toString());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClick() {
            }
        });
        popup.showPopupWindow();
    }
}
