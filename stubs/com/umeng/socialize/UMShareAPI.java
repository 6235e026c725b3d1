// Stand-in for UMeng share's UMShareAPI (com.umeng.socialize), a service (QQ, Weibo and WeChat
// sign-in) that is not rebuilt. Every platform counts as installed. A sign-in answers, on the main
// thread, with one identity per platform (uid/openid/id "<platform>_<umeng.social.uid>", the system
// property defaulting to 10001) and its tokens, so the app's own social login runs on with it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action each call answers with in UMAuthListener.onComplete. */
    private static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, identity(platform), listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, identity(platform), listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    /** Nothing comes back from a platform's own screens here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                        final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }

    private static Map<String, String> identity(SHARE_MEDIA platform) {
        String id = platform.name().toLowerCase() + "_" + System.getProperty("umeng.social.uid", "10001");
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("id", id);
        data.put("access_token", "token_" + id);
        data.put("refresh_token", "refresh_" + id);
        data.put("name", platform.name() + " " + id);
        data.put("screen_name", platform.name() + " " + id);
        data.put("profile_image_url", "");
        data.put("gender", "男");
        return data;
    }
}
