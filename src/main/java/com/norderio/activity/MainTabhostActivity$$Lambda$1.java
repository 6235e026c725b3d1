/*
 * Adapts a MainTabhostActivity into a permission-library Rationale. When the library asks for a
 * rationale, it forwards the context, the permission list and the request executor to a static
 * handler on the activity.
 */
package com.norderio.activity;

import android.content.Context;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

final class MainTabhostActivity$$Lambda$1 implements Rationale {
    private final MainTabhostActivity activity;

    private MainTabhostActivity$$Lambda$1(MainTabhostActivity mainTabhostActivity) {
        this.activity = mainTabhostActivity;
    }

    public static Rationale lambdaFactory$(MainTabhostActivity mainTabhostActivity) {
        return new MainTabhostActivity$$Lambda$1(mainTabhostActivity);
    }

    /**
     * The permissions argument arrives as Object and is cast to List. The executor is passed
     * through unchanged, so the handler gets the same pending request.
     */
    public void showRationale(Context context, Object permissions, RequestExecutor requestExecutor) {
        MainTabhostActivity._lambda$cameraPermissionApply$0(this.activity, context, (List) permissions, requestExecutor);
    }
}
