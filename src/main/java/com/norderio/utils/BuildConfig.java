package com.norderio.utils;

/**
 * Build values the requests send.
 */
public class BuildConfig {
    /** The app id sent with the account requests. */
    public static final String APPID = "norderio";
}
