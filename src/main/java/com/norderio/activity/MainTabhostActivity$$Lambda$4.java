/*
 * Dialog click listener that holds both the activity and the permission RequestExecutor captured
 * when it was built. On a click, it hands them, with the dialog and the pressed button index, to a
 * static handler on the activity.
 */
package com.norderio.activity;

import android.content.DialogInterface;

import com.yanzhenjie.permission.RequestExecutor;

final class MainTabhostActivity$$Lambda$4 implements DialogInterface.OnClickListener {
    private final MainTabhostActivity activity;
    /**
     * Captured at creation so that a click arriving later still reaches the same pending
     * permission request.
     */
    private final RequestExecutor executor;

    private MainTabhostActivity$$Lambda$4(MainTabhostActivity mainTabhostActivity, RequestExecutor requestExecutor) {
        this.activity = mainTabhostActivity;
        this.executor = requestExecutor;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(MainTabhostActivity mainTabhostActivity, RequestExecutor requestExecutor) {
        return new MainTabhostActivity$$Lambda$4(mainTabhostActivity, requestExecutor);
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        MainTabhostActivity._lambda$showCameraPermissionDialog$3(this.activity, this.executor, dialogInterface, i);
    }
}
