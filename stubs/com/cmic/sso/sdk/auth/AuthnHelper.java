// Stand-in for China Mobile one-tap sign-in's AuthnHelper (com.cmic.sso.sdk), a service that is not
// rebuilt. It shows no screen and asks no operator: every call answers, on the main thread, with
// success for the device's number (the system property cmic.phone, default 13800138000):
// {"resultCode":"103000","desc":"success","securityphone":"138****8000",
//  "token":"cmic_token_<number>","openId":"cmic_<number>"}, so the app's own login code runs on.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONObject;

public class AuthnHelper {

    private static AuthnHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void SMSAuthOn(boolean on) {
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
    }

    public void getPhoneInfo(String appId, String appKey, long timeoutMillis, TokenListener listener, int requestCode) {
        answer(listener, requestCode);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener, int requestCode) {
        answer(listener, requestCode);
    }

    public void mobileAuth(String appId, String appKey, TokenListener listener, int requestCode) {
        answer(listener, requestCode);
    }

    public void quitAuthActivity() {
    }

    public void quitSmsActivity() {
    }

    private void answer(final TokenListener listener, final int requestCode) {
        final JSONObject reply = new JSONObject();
        try {
            String phone = System.getProperty("cmic.phone", "13800138000");
            reply.put("resultCode", "103000");
            reply.put("desc", "success");
            reply.put("securityphone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            reply.put("token", "cmic_token_" + phone);
            reply.put("openId", "cmic_" + phone);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(requestCode, reply);
            }
        });
    }
}
