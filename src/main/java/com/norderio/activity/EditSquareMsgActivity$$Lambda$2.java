/*
 * A dialog click listener that holds the EditSquareMsgActivity and CellarBean2 it was made with.
 * On each click it passes them, the dialog and the clicked button's which value to
 * EditSquareMsgActivity._lambda$null$0.
 */
package com.norderio.activity;

import android.content.DialogInterface;

import com.norderio.bean.json.CellarBean2;

final class EditSquareMsgActivity$$Lambda$2 implements DialogInterface.OnClickListener {
    private final EditSquareMsgActivity activity;
    private final CellarBean2 cellarBean;

    private EditSquareMsgActivity$$Lambda$2(EditSquareMsgActivity editSquareMsgActivity, CellarBean2 cellarBean2) {
        this.activity = editSquareMsgActivity;
        this.cellarBean = cellarBean2;
    }

    /**
     * Each call builds a new instance, so every dialog keeps its own captured bean.
     */
    public static DialogInterface.OnClickListener lambdaFactory$(EditSquareMsgActivity activity, CellarBean2 cellarBean2) {
        return new EditSquareMsgActivity$$Lambda$2(activity, cellarBean2);
    }

    public void onClick(DialogInterface dialog, int which) {
        EditSquareMsgActivity._lambda$null$0(this.activity, this.cellarBean, dialog, which);
    }
}
