/*
 * Routes a view click to ViewPageCameraActivity._lambda$onCreate$1, passing the activity stored in
 * arg$1 and the clicked view.
 */
package com.norderio.activity;

import android.view.View;

final class ViewPageCameraActivity$$Lambda$2 implements View.OnClickListener {
    private final ViewPageCameraActivity arg$1;

    private ViewPageCameraActivity$$Lambda$2(ViewPageCameraActivity viewPageCameraActivity) {
        this.arg$1 = viewPageCameraActivity;
    }

    /**
     * Each call returns a fresh listener tied to the given activity.
     */
    public static View.OnClickListener lambdaFactory$(ViewPageCameraActivity viewPageCameraActivity) {
        return new ViewPageCameraActivity$$Lambda$2(viewPageCameraActivity);
    }

    public void onClick(View view) {
        ViewPageCameraActivity._lambda$onCreate$1(this.arg$1, view);
    }
}
