package com.norderio.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Pull-to-refresh around a web view: the pull starts only while the view given to setViewGroup
 * is scrolled to its top.
 */
public class SwipeRefreshForWebView extends SwipeRefreshLayout {

    private ViewGroup mViewGroup;

    public SwipeRefreshForWebView(Context context) {
        super(context);
    }

    public SwipeRefreshForWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mViewGroup != null) {
            return mViewGroup.getScrollY() > 0;
        }
        return super.canChildScrollUp();
    }
}
