/*
 * Singleton that drives phone-number login through the AuthnHelper SDK. login stores the caller's
 * Callback and ensures READ_PHONE_STATE on Android M and later. getPhoneInfo then shows a dialog
 * and asks for phone info; a successful answer leads to loginAuth, whose result goes to
 * Callback.onSuccess or onFailure. Every SDK answer arrives in one TokenListener and is told apart
 * by request code. When the permission had to be requested, the host Activity must forward its
 * result to onRequestPermissionsResult to resume the flow.
 */
package com.norderio.cm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

public class CMLogin {

    public static final String TAG = CMLogin.class.getSimpleName();
    /**
     * Request codes passed with each SDK call and switched on in mListener to know which step
     * answered.
     */
    private static final int SDK_REQUEST_GET_PHONE_INFO_CODE = 1111;
    private static final int SDK_REQUEST_MOBILE_AUTH_CODE = 2222;
    private static final int SDK_REQUEST_LOGIN_AUTH_CODE = 3333;

    /**
     * Android permission request code; onRequestPermissionsResult acts only on this value.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_PRE = 1000;

    /**
     * Created once by init and kept for the singleton's lifetime; null means init has not run.
     */
    private AuthnHelper mAuthnHelper;

    private Callback callback;


    public interface Callback {

        void showDialog();
        void dismissDialog();

        void onSuccess(CMLoginAuthData data);

        void onFailure(CMLoginAuthData data);

    }

    private CMLogin() {
    }

    private TokenListener mListener = (requestCode, jsonObject) -> {
        Log.i(TAG, "SDKRequestCode: " + requestCode + " jObj: " + jsonObject);
        CMLoginAuthData data = CMLoginAuthData.from(jsonObject);
        switch (requestCode) {
            case SDK_REQUEST_GET_PHONE_INFO_CODE:
                // The dialog shown by getPhoneInfo closes here whether or not phone info
                // succeeded; the later auth steps never touch it.
                dismissDialog();
                if (data.isSuccess()) {
                    loginAuth();
                } else {
                    // On failure, the JSON desc field becomes the result text passed to the
                    // caller.
                    data.setResultDesc(jsonObject.optString("desc"));
                    onFailure(data);
                }
                break;
            case SDK_REQUEST_MOBILE_AUTH_CODE:
            case SDK_REQUEST_LOGIN_AUTH_CODE:
                if (data.isSuccess()) {
                    onSuccess(data);
                } else {
                    onFailure(data);
                }
                break;
        }
    };

    private void showDialog() {
        if (callback != null) {
            callback.showDialog();
        }
    }

    private void dismissDialog() {
        if (callback != null) {
            callback.dismissDialog();
        }
    }

    private void onSuccess(CMLoginAuthData data) {
        // Closes the SDK's auth and SMS screens before telling the caller.
        mAuthnHelper.quitAuthActivity();
        mAuthnHelper.quitSmsActivity();
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    private void onFailure(CMLoginAuthData data) {
        if (callback != null) {
            callback.onFailure(data);
        }
    }

    /**
     * getInstance:(单例模式入口). <br/>
     *
     * @return 返回CMLogin实例对象
     */
    public static CMLogin getInstance() {
        if (mInstance == null) {
            synchronized (CMLogin.class) {
                if (mInstance == null) {
                    mInstance = new CMLogin();
                }
            }
        }
        return mInstance;
    }

    private void init(Context context) {

        // Repeat calls return early, so the helper and its theme are configured only once.
        if (mAuthnHelper != null) {
            //已经初始化完毕
            return;
        }

        Log.i(TAG, "init");
        // The application context is used so the long-lived helper does not keep the Activity.
        mAuthnHelper = AuthnHelper.getInstance(context.getApplicationContext());
        // 开启短信验证
        mAuthnHelper.SMSAuthOn(true);

        mAuthnHelper.setAuthThemeConfig(new AuthThemeConfig.Builder()
                .setStatusBar(0xff0086d0, false)
                .build());
    }

    public void login(Activity activity, Callback callback) {
        Log.i(TAG, "login");
        this.callback = callback;


        // Below Android M, or without an Activity, the permission check is skipped and phone info
        // is requested at once.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSIONS_REQUEST_READ_PHONE_STATE_PRE);
            } else {
                getPhoneInfo(activity);
            }
        } else {
            getPhoneInfo(activity);
        }
    }

    /**
     * 获取scrip<br/>
     */
    private void getPhoneInfo(Context context) {

        init(context);

        Log.i(TAG, "getPhoneInfo");
        showDialog();
        mAuthnHelper.getPhoneInfo(Config.APP_ID, Config.APP_KEY, 8000L, mListener, SDK_REQUEST_GET_PHONE_INFO_CODE);
    }

    private void mobileAuth() {
        Log.i(TAG, "mobileAuth");
        mAuthnHelper.mobileAuth(Config.APP_ID, Config.APP_KEY, mListener, SDK_REQUEST_MOBILE_AUTH_CODE);
    }

    private void loginAuth() {
        Log.i(TAG, "loginAuth");
        mAuthnHelper.loginAuth(Config.APP_ID, Config.APP_KEY, mListener, SDK_REQUEST_LOGIN_AUTH_CODE);
    }

    private static CMLogin mInstance;

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        // Runs init for this request code; returns false if init has still not run.
        if (mAuthnHelper == null && activity != null && requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE_PRE) {
            init(activity);
        }
        if (mAuthnHelper == null) {
            return false;
        }
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE_PRE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-entering login repeats the permission check, which now passes and continues
                // to getPhoneInfo.
                login(activity, callback);
            } else {
                if (callback != null) {
                    // A refusal reports failure directly, without reaching the SDK.
                    callback.onFailure(new CMLoginAuthData("用户授权失败"));
                }
            }

            return true;
        }

        return false;
    }

    public void onDestroy() {
        // Drops the callback so later SDK answers reach nobody; the helper and the singleton
        // remain.
        callback = null;
    }
}
