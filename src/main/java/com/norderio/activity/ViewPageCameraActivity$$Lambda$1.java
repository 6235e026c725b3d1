/*
 * Forwards a click on a view to ViewPageCameraActivity._lambda$onCreate$0, along with the activity
 * held in arg$1 and the view that was clicked.
 */
package com.norderio.activity;

import android.view.View;

final class ViewPageCameraActivity$$Lambda$1 implements View.OnClickListener {
    private final ViewPageCameraActivity arg$1;

    private ViewPageCameraActivity$$Lambda$1(ViewPageCameraActivity viewPageCameraActivity) {
        this.arg$1 = viewPageCameraActivity;
    }

    /**
     * Each call makes a new listener bound to the given activity.
     */
    public static View.OnClickListener lambdaFactory$(ViewPageCameraActivity viewPageCameraActivity) {
        return new ViewPageCameraActivity$$Lambda$1(viewPageCameraActivity);
    }

    public void onClick(View view) {
        ViewPageCameraActivity._lambda$onCreate$0(this.arg$1, view);
    }
}
