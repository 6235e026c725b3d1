/*
 * Constant for the app's custom push-message permission name.
 */
package com.norderio.activity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.norderio.activity.permission.JPUSH_MESSAGE";
    }
}
