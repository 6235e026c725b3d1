/*
 * An RxJava Consumer that hands each Boolean it receives, together with the activity in arg$1, to
 * ViewPageCameraActivity._lambda$onClick$3.
 */
package com.norderio.activity;

import io.reactivex.functions.Consumer;

final class ViewPageCameraActivity$$Lambda$4 implements Consumer {
    private final ViewPageCameraActivity arg$1;

    private ViewPageCameraActivity$$Lambda$4(ViewPageCameraActivity viewPageCameraActivity) {
        this.arg$1 = viewPageCameraActivity;
    }

    public static Consumer lambdaFactory$(ViewPageCameraActivity viewPageCameraActivity) {
        return new ViewPageCameraActivity$$Lambda$4(viewPageCameraActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Any value that is not a Boolean makes this cast throw ClassCastException.
        ViewPageCameraActivity._lambda$onClick$3(this.arg$1, (Boolean) obj);
    }
}
