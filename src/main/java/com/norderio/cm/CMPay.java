/*
 * Static wrapper around the Purchase_ billing SDK. init registers the app info and starts an
 * asynchronous setup, whose result CMPayInitListener writes into initSuccess. pay refuses with a
 * toast until that flag is true. Otherwise it places an order with a fresh random order string and
 * maps the billing result code to Callback.onSuccess or onFailure.
 */
package com.norderio.cm;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Random;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase_;

public class CMPay {

    final static String TAG = CMPay.class.getSimpleName();

    public final static String APP_ID = "YOUR_PAY_APP_ID";

    public final static String APP_KEY = "YOUR_PAY_APP_KEY";

    public final static String PAY_ID_10 = "YOUR_PAY_ID_10";
    public final static String PAY_ID_15 = "YOUR_PAY_ID_15";

    /**
     * Set by init; pay uses it without a null check, relying on initSuccess staying false until
     * init has run.
     */
    private static Purchase_ purchase;

    /**
     * Written only by CMPayInitListener.onInitFinish; false by default, so pay refuses before
     * setup completes.
     */
    static boolean initSuccess;

    public static void init(final Activity activity) {
        purchase = Purchase_.getInstance();
        purchase.setAppInfo(APP_ID, APP_KEY);
        purchase.init(activity, new CMPayInitListener());
    }

    public static void pay(Activity activity, String payId, Callback callback) {
        // When setup has not succeeded, the caller gets only a toast, and the Callback is not
        // called.
        if (!initSuccess) {
            Toast.makeText(activity, "移动支付初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i(TAG, "pay, payId: " + payId);
        try {
            // Only onBillingFinish reaches the Callback; the other listener methods just log
            // progress.
            purchase.order(activity, payId, getRandomString(), new OnPurchaseListener() {
                @Override
                public void onBeforeApply() {
                    Log.i(TAG, "order onBeforeApply");
                }

                @Override
                public void onAfterApply() {
                    Log.i(TAG, "order onAfterApply");
                }

                @Override
                public void onBeforeDownload() {
                    Log.i(TAG, "order onBeforeDownload");
                }

                @Override
                public void onAfterDownload() {
                    Log.i(TAG, "order onAfterDownload");
                }

                @Override
                public void onQueryFinish(String s, HashMap<String, Object> hashMap) {
                    Log.i(TAG, "order onQueryFinish code: " + s + " hashMap: " + JSON.toJSONString(hashMap));
                }

                @Override
                public void onBillingFinish(String code, HashMap<String, String> hashMap) {
                    Log.i(TAG, "order onBillingFinish code: " + code  + " hashMap: " + JSON.toJSONString(hashMap));
                    // Three result codes count as success; any other code is reported as failure.
                    if ("1030000".equals(code) || "1020000".equals(code) || "1090003".equals(code)) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }

                @Override
                public void onUnsubscribeFinish(String code) {
                    Log.i(TAG, "order onUnsubscribeFinish onUnsubscribeFinish code: " + code);
                }

                @Override
                public void onInitFinish(String code) {
                    Log.i(TAG, "order onInitFinish code: " + code);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "pay Exception", e);
            // An exception from order is logged and reported as failure.
            callback.onFailure();
        }
    }

    /**
     * Builds "norderio", then the current millis, then 10 characters from 36. For example, 5 + 13
     * digits + 10 gives 28 characters, with 36^10 possible suffixes.
     */
    private static String getRandomString() {
        // For example, a 13-digit millisecond value gives 8 + 13 + 10 = 31 characters; a new
        // Random is created on each call.
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        sb.append("norderio").append(System.currentTimeMillis());
        for (int i = 0; i < 10; i++) {
            String str = "abcdefghijklmnopqrstuvwxyz0123456789";
            //产生0-35的数字
            int number = random.nextInt(str.length());
            //取出对应字符追加到sb中
            char charAt = str.charAt(number);
            sb.append(charAt);
        }
        return sb.toString();
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

}
