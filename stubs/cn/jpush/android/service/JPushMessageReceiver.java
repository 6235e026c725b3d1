// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android), a push service that is not rebuilt:
// the base of the app's receiver/PushReceiver; no push ever arrives, so it handles nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
