// Stand-in for UMeng analytics' MobclickAgent (com.umeng.analytics), a service that is not
// rebuilt: page and session statistics and events go nowhere; the calls let the code run.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
