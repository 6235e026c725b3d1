/*
 * Click listener that keeps a CountInfoHolder and a View fixed at creation and, on each click,
 * calls the holder's static _lambda$new$3 with both and the view that was clicked.
 */
package com.norderio.activity;

import android.view.View;

final class EditSquareMsgActivity$CountInfoHolder$$Lambda$1 implements View.OnClickListener {
    private final EditSquareMsgActivity.CountInfoHolder holder;
    private final View view;

    private EditSquareMsgActivity$CountInfoHolder$$Lambda$1(EditSquareMsgActivity.CountInfoHolder countInfoHolder, View view) {
        this.holder = countInfoHolder;
        this.view = view;
    }

    public static View.OnClickListener lambdaFactory$(EditSquareMsgActivity.CountInfoHolder countInfoHolder, View view) {
        return new EditSquareMsgActivity$CountInfoHolder$$Lambda$1(countInfoHolder, view);
    }

    /**
     * The captured view and the clicked view are passed separately, and they need not be the same
     * object.
     */
    public void onClick(View clicked) {
        EditSquareMsgActivity.CountInfoHolder._lambda$new$3(this.holder, this.view, clicked);
    }
}
