/*
 * Adapts a WineDetailWebActivity$6 instance and a SimpleCallback into a
 * DialogInterface.OnClickListener. lambdaFactory$ captures both in final fields when the listener
 * is built. Each click forwards them, with the dialog and the pressed button id, to the static
 * WineDetailWebActivity$6._lambda$onClick$0.
 */
package com.norderio.activity;

import android.content.DialogInterface;

import com.norderio.http.SimpleCallback;

final /* synthetic */ class WineDetailWebActivity$6$$Lambda$1 implements DialogInterface.OnClickListener {
    private final WineDetailWebActivity$6 arg$1;
    private final SimpleCallback arg$2;

    private WineDetailWebActivity$6$$Lambda$1(WineDetailWebActivity$6 wineDetailWebActivity$6, SimpleCallback simpleCallback) {
        this.arg$1 = wineDetailWebActivity$6;
        this.arg$2 = simpleCallback;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(WineDetailWebActivity$6 wineDetailWebActivity$6, SimpleCallback simpleCallback) {
        return new WineDetailWebActivity$6$$Lambda$1(wineDetailWebActivity$6, simpleCallback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WineDetailWebActivity$6._lambda$onClick$0(this.arg$1, this.arg$2, dialog, which);
    }
}
