/*
 * Receives JPush broadcasts and branches on the intent action. Registration and plain notification
 * arrivals are only logged, custom messages go to processCustomMessage, and a tapped notification
 * starts PushHandlerActivity with the notification's extra string. Every broadcast is first logged
 * with its extras, and any action outside these four is logged as unhandled.
 */
package com.norderio.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norderio.activity.PushHandlerActivity;
import com.norderio.utils.AppLogger;
import com.norderio.utils.Util;

import cn.jpush.android.api.JPushInterface;

public class JPushReceiver extends BroadcastReceiver {

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The NotificationManager is fetched on the first broadcast and kept in the field for
        // later broadcasts handled by the same receiver instance.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        AppLogger.e("JPushOnReceive - " + intent.getAction() + ", extras: \n" + Util.printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            AppLogger.e("JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            AppLogger.e("JPush接受到推送下来的自定义消息");
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            AppLogger.e("JPush接受到推送下来的通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String customContent = bundle.getString(JPushInterface.EXTRA_EXTRA);
            AppLogger.e("JPush用户点击打开了通知 customContent: " + customContent);

            //打开自定义的Activity
            Intent i = new Intent(context.getApplicationContext(), PushHandlerActivity.class);
            // The notification's extra payload travels under the key xg_context, so whatever reads
            // this intent has to look it up by that name.
            i.putExtra("xg_context", customContent);
            // The activity is started from a receiver context, which has no task of its own, so
            // FLAG_ACTIVITY_NEW_TASK is required. CLEAR_TOP removes any activities above an
            // existing PushHandlerActivity in its task.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            AppLogger.e("JPushUnhandled intent - " + intent.getAction());
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        bundle.getString(JPushInterface.EXTRA_MESSAGE);

        // A custom message without a title is logged and dropped here. Otherwise only its extra
        // payload is logged.
        if (TextUtils.isEmpty(title)) {
            AppLogger.e("JPushUnexpected: empty title (friend). Give up");
            return;
        }
        AppLogger.e("JPush推送下来的自定义消息：" + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }
}
