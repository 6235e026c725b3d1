/*
 * Supplies a stateless DialogInterface.OnClickListener. lambdaFactory$ always returns the single
 * instance created when the class loads, and its onClick forwards the dialog and button id to
 * WineDetailWebActivity$6._lambda$onClick$1.
 */
package com.norderio.activity;

import android.content.DialogInterface;

final /* synthetic */ class WineDetailWebActivity$6$$Lambda$2 implements DialogInterface.OnClickListener {
    private static final WineDetailWebActivity$6$$Lambda$2 instance = new WineDetailWebActivity$6$$Lambda$2();

    private WineDetailWebActivity$6$$Lambda$2() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WineDetailWebActivity$6._lambda$onClick$1(dialog, which);
    }
}
