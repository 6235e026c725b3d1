/*
 * An RxJava Function that maps an Integer through ViewPageCameraActivity._lambda$onClick$2. It
 * holds no state, so one static instance is shared.
 */
package com.norderio.activity;

import io.reactivex.functions.Function;

final class ViewPageCameraActivity$$Lambda$3 implements Function {
    private static final ViewPageCameraActivity$$Lambda$3 instance = new ViewPageCameraActivity$$Lambda$3();

    private ViewPageCameraActivity$$Lambda$3() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // A non-Integer input makes this cast throw ClassCastException.
        return ViewPageCameraActivity._lambda$onClick$2((Integer) obj);
    }
}
