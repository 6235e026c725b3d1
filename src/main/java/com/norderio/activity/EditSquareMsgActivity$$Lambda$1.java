/*
 * Adapts the Callback interface to a static method of EditSquareMsgActivity, holding the activity
 * and Intent that lambdaFactory$ was given and passing both along with each value the callback
 * receives.
 */
package com.norderio.activity;

import android.content.Intent;

import com.norderio.bean.json.CellarBean2;
import com.norderio.utils.Callback;

final class EditSquareMsgActivity$$Lambda$1 implements Callback {
    private final EditSquareMsgActivity activity;
    private final Intent intent;

    private EditSquareMsgActivity$$Lambda$1(EditSquareMsgActivity editSquareMsgActivity, Intent intent) {
        this.activity = editSquareMsgActivity;
        this.intent = intent;
    }

    public static Callback lambdaFactory$(EditSquareMsgActivity activity, Intent intent) {
        return new EditSquareMsgActivity$$Lambda$1(activity, intent);
    }

    /**
     * The value is cast to CellarBean2 before forwarding, so a value of any other non-null type
     * throws ClassCastException here.
     */
    public void onValue(Object obj) {
        EditSquareMsgActivity._lambda$initData$2(this.activity, this.intent, (CellarBean2) obj);
    }
}
