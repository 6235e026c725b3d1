/*
 * Stateless dialog click listener kept as a single shared instance that lambdaFactory$ hands out
 * on every call.
 */
package com.norderio.activity;

import android.content.DialogInterface;

final class EditSquareMsgActivity$CountInfoHolder$$Lambda$4 implements DialogInterface.OnClickListener {
    private static final EditSquareMsgActivity$CountInfoHolder$$Lambda$4 instance;

    static {
        instance = new EditSquareMsgActivity$CountInfoHolder$$Lambda$4();
    }

    private EditSquareMsgActivity$CountInfoHolder$$Lambda$4() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Forwards just the dialog and which arguments to CountInfoHolder._lambda$null$1, since
        // the listener holds no state.
        EditSquareMsgActivity.CountInfoHolder._lambda$null$1(dialog, which);
    }
}
