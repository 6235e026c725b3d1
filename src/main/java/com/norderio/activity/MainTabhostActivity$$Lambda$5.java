/*
 * Dialog click listener that captures only a RequestExecutor, not the activity. It forwards the
 * executor, the dialog and the button index to a static handler on MainTabhostActivity.
 */
package com.norderio.activity;

import android.content.DialogInterface;

import com.yanzhenjie.permission.RequestExecutor;

final class MainTabhostActivity$$Lambda$5 implements DialogInterface.OnClickListener {
    private final RequestExecutor executor;

    private MainTabhostActivity$$Lambda$5(RequestExecutor requestExecutor) {
        this.executor = requestExecutor;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(RequestExecutor requestExecutor) {
        return new MainTabhostActivity$$Lambda$5(requestExecutor);
    }

    /**
     * The handler receives no activity reference, so it can act only through the executor and the
     * dialog.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        MainTabhostActivity._lambda$showCameraPermissionDialog$4(this.executor, dialogInterface, i);
    }
}
