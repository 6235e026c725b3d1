/*
 * Listener passed to Purchase_.init by CMPay.init. Each method only logs, except onInitFinish,
 * which records in CMPay.initSuccess whether setup succeeded.
 */
package com.norderio.cm;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase_;

final class CMPayInitListener implements OnPurchaseListener {

    @Override
    public void onBeforeApply() {
        Log.i(CMPay.TAG, "init onBeforeApply");
    }

    @Override
    public void onAfterApply() {
        Log.i(CMPay.TAG, "init onAfterApply");
    }

    @Override
    public void onBeforeDownload() {
        Log.i(CMPay.TAG, "init onBeforeDownload");
    }

    @Override
    public void onAfterDownload() {
        Log.i(CMPay.TAG, "init onAfterDownload");
    }

    @Override
    public void onQueryFinish(String code, HashMap<String, Object> hashMap) {
        // The map is serialized with fastjson only for the log line.
        Log.i(CMPay.TAG, "init onQueryFinish code: " + code  + " hashMap: " + JSON.toJSONString(hashMap));
    }

    @Override
    public void onBillingFinish(String code, HashMap<String, String> hashMap) {
        Log.i(CMPay.TAG, "init onBillingFinish code: " + code  + " hashMap: " + JSON.toJSONString(hashMap));
    }

    @Override
    public void onUnsubscribeFinish(String code) {
        Log.i(CMPay.TAG, "init onUnsubscribeFinish code: " + code);
    }

    @Override
    public void onInitFinish(String code) {
        // Only the exact code 1010000 marks setup as succeeded; any other code, including null,
        // leaves pay disabled, and a later init overwrites the flag.
        CMPay.initSuccess = "1010000".equals(code);
        Log.i(CMPay.TAG, "init onInitFinish code: " + code + " reason: " + Purchase_.getReason(code) + " initSuccess: " + CMPay.initSuccess);
    }

}
