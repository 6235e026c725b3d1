package com.norderio.back.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Activity that can be closed by swiping its content to the right from the left edge. Once the
 * activity is created, attachSwipeableContentLayout(true) puts the window's content into a layout
 * that follows such a drag; screens that must not be swiped away override it and pass false.
 */
public class SwipeBackActivity extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        attachSwipeableContentLayout(true);
    }

    /**
     * With swipeBackEnable, wraps the window's content in the swipeable layout; otherwise leaves
     * it as it is.
     */
    protected void attachSwipeableContentLayout(boolean swipeBackEnable) {
        if (!swipeBackEnable) {
            return;
        }
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeLayout swipeLayout = new SwipeLayout(this);
        swipeLayout.addView(content);
        decor.addView(swipeLayout);
    }

    /**
     * Starts the activity with no opening animation.
     */
    public void startActivityWithoutTransition(Intent intent) {
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Follows a drag that starts at the left edge; let go past a third of the width (or flung to
     * the right) the content slides out and the activity finishes, otherwise it slides back.
     */
    private class SwipeLayout extends FrameLayout {

        private final ViewDragHelper mDragHelper;

        SwipeLayout(Context context) {
            super(context);
            mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return false;
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    mDragHelper.captureChildView(getChildAt(0), pointerId);
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    boolean close = child.getLeft() > getWidth() / 3 || xvel > mDragHelper.getMinVelocity();
                    mDragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    invalidate();
                }

                @Override
                public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                    if (left >= getWidth() && !isFinishing()) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            });
            mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            mDragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }
}
