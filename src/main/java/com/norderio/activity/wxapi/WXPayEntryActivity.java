package com.norderio.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The payment screen the web pages start with a Ping++ charge (extra
 * com.pingplusplus.android.PaymentActivity.CHARGE). Payment is not rebuilt: every charge comes
 * back unpaid, as pay_result "fail", the way the pages' callers read a payment result.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "unpaid");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
