/*
 * Wraps a MainTabhostActivity as a permission-library Action whose onAction forwards the
 * permission list to the activity's static handler numbered 1 in its camera-permission flow.
 */
package com.norderio.activity;

import com.yanzhenjie.permission.Action;

import java.util.List;

final class MainTabhostActivity$$Lambda$2 implements Action {
    private final MainTabhostActivity activity;

    private MainTabhostActivity$$Lambda$2(MainTabhostActivity mainTabhostActivity) {
        this.activity = mainTabhostActivity;
    }

    public static Action lambdaFactory$(MainTabhostActivity mainTabhostActivity) {
        return new MainTabhostActivity$$Lambda$2(mainTabhostActivity);
    }

    /**
     * Casts the raw argument to List, so a value of another type throws ClassCastException here.
     */
    public void onAction(Object obj) {
        MainTabhostActivity._lambda$cameraPermissionApply$1(this.activity, (List) obj);
    }
}
