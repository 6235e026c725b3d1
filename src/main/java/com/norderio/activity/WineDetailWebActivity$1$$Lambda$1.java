/*
 * Wraps a WineDetailWebActivity$1 instance as a Runnable. lambdaFactory$ builds a new wrapper on
 * each call, and run passes the stored instance to the static
 * WineDetailWebActivity$1.lambda$run$0.
 */
package com.norderio.activity;

final /* synthetic */ class WineDetailWebActivity$1$$Lambda$1 implements Runnable {
    private final WineDetailWebActivity$1 arg$1;

    private WineDetailWebActivity$1$$Lambda$1(WineDetailWebActivity$1 wineDetailWebActivity$1) {
        this.arg$1 = wineDetailWebActivity$1;
    }

    public static Runnable lambdaFactory$(WineDetailWebActivity$1 wineDetailWebActivity$1) {
        return new WineDetailWebActivity$1$$Lambda$1(wineDetailWebActivity$1);
    }

    public void run() {
        WineDetailWebActivity$1.lambda$run$0(this.arg$1);
    }
}
