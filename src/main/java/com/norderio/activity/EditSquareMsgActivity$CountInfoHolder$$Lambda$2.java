/*
 * Click listener that holds a CountInfoHolder, a WineCountEditPopup and a View from creation time.
 * On every click it hands all three, together with the clicked view, to
 * CountInfoHolder._lambda$null$2.
 */
package com.norderio.activity;

import android.view.View;

import com.norderio.ui.popup.WineCountEditPopup;

final class EditSquareMsgActivity$CountInfoHolder$$Lambda$2 implements View.OnClickListener {
    private final EditSquareMsgActivity.CountInfoHolder holder;
    private final WineCountEditPopup popup;
    private final View view;

    private EditSquareMsgActivity$CountInfoHolder$$Lambda$2(EditSquareMsgActivity.CountInfoHolder countInfoHolder, WineCountEditPopup wineCountEditPopup, View view) {
        this.holder = countInfoHolder;
        this.popup = wineCountEditPopup;
        this.view = view;
    }

    /**
     * A new listener per call, so each popup handed in stays tied to the listener built for it.
     */
    public static View.OnClickListener lambdaFactory$(EditSquareMsgActivity.CountInfoHolder countInfoHolder, WineCountEditPopup wineCountEditPopup, View view) {
        return new EditSquareMsgActivity$CountInfoHolder$$Lambda$2(countInfoHolder, wineCountEditPopup, view);
    }

    public void onClick(View clicked) {
        // The popup reference is kept for the listener's whole lifetime, so the same popup object
        // reaches every call.
        EditSquareMsgActivity.CountInfoHolder._lambda$null$2(this.holder, this.popup, this.view, clicked);
    }
}
