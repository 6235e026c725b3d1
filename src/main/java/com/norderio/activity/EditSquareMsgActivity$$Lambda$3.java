/*
 * Same shape as the listener that calls _lambda$null$0, but each click sends the captured
 * activity, bean, dialog and which value to EditSquareMsgActivity._lambda$null$1.
 */
package com.norderio.activity;

import android.content.DialogInterface;

import com.norderio.bean.json.CellarBean2;

final class EditSquareMsgActivity$$Lambda$3 implements DialogInterface.OnClickListener {
    private final EditSquareMsgActivity activity;
    private final CellarBean2 cellarBean;

    private EditSquareMsgActivity$$Lambda$3(EditSquareMsgActivity editSquareMsgActivity, CellarBean2 cellarBean2) {
        this.activity = editSquareMsgActivity;
        this.cellarBean = cellarBean2;
    }

    /**
     * Returns a fresh listener per call; nothing is cached or shared between dialogs.
     */
    public static DialogInterface.OnClickListener lambdaFactory$(EditSquareMsgActivity activity, CellarBean2 cellarBean2) {
        return new EditSquareMsgActivity$$Lambda$3(activity, cellarBean2);
    }

    public void onClick(DialogInterface dialog, int which) {
        EditSquareMsgActivity._lambda$null$1(this.activity, this.cellarBean, dialog, which);
    }
}
