/*
 * Both constructors run one shared init, which turns on JavaScript in the web view's settings.
 */
package com.norderio.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view for Baidu's sign-in page; the sign-in page needs JavaScript.
 */
public class BaiDuLoginWebView extends WebView {

    public BaiDuLoginWebView(Context context) {
        super(context);
        init();
    }

    public BaiDuLoginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The annotation only silences lint's JavaScript warning for this method and does not change
     * behaviour.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
    }
}
