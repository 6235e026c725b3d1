package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view. Pages report their scroll position back through IOnWebScrollListener,
 * which callers register with addJavascriptInterface.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the page's script with the page's scroll offset; 0 means the page is at its top.
     */
    public interface IOnWebScrollListener {
        void onWebScrollToTop(int next);
    }
}
