package com.norderio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norderio.ui.base.BaseActivity;

/**
 * The prompt to bind a phone number to an account that has none (MainTabhostActivity opens it
 * with MODE GUIDE_BIND_PHONE): binding opens BindPhoneActivity; "以后再说" closes the prompt.
 */
public class BindPhoneTipWebActivity extends BaseActivity implements View.OnClickListener {

    public static final String MODE = "mode";
    public static final int GUIDE_BIND_PHONE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_prompt);
        ((TextView) findViewById(R.id.tv_bind_phone_prompt)).setText("为了您的账号安全，请绑定手机号。绑定后可使用手机号+密码直接登录。");
        findViewById(R.id.btn_bind_phone_prompt_bind).setOnClickListener(this);
        findViewById(R.id.btn_bind_phone_prompt_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bind_phone_prompt_bind) {
            startActivity(BindPhoneActivity.createIntent(this, false, true));
            setResult(RESULT_OK);
        }
        finish();
    }
}
