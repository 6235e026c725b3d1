/*
 * Stateless dialog click listener shared as one instance: the static initializer builds it once,
 * and lambdaFactory$ returns that same object on every call.
 */
package com.norderio.activity;

import android.content.DialogInterface;

final class EditSquareMsgActivity$CountInfoHolder$$Lambda$3 implements DialogInterface.OnClickListener {
    private static final EditSquareMsgActivity$CountInfoHolder$$Lambda$3 instance;

    static {
        instance = new EditSquareMsgActivity$CountInfoHolder$$Lambda$3();
    }

    private EditSquareMsgActivity$CountInfoHolder$$Lambda$3() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Nothing was captured, so only the dialog and which arguments reach
        // CountInfoHolder._lambda$null$0.
        EditSquareMsgActivity.CountInfoHolder._lambda$null$0(dialog, which);
    }
}
