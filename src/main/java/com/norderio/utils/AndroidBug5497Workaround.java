/*
 * assistActivity attaches a global-layout listener to the first child of the activity's content
 * frame. On each layout pass where the visible height has changed, the child's height is set to
 * the visible height if the keyboard seems open, and to the root view's height otherwise.
 */
package com.norderio.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * For full-screen activities, where adjustResize does not work: the content is resized to the
 * frame the soft keyboard leaves visible.
 */
public class AndroidBug5497Workaround {
    public static void assistActivity(Activity activity) {
        // Nothing holds the instance except the listener it registers.
        new AndroidBug5497Workaround(activity);
    }

    private final View child;
    private final FrameLayout.LayoutParams params;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always sets the height.
     */
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        params = (FrameLayout.LayoutParams) child.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int full = child.getRootView().getHeight();
            int keyboard = full - usableHeightNow;
            // A gap larger than a quarter of the root counts as the keyboard. With a root of 2000:
            // visible 1200 leaves a gap of 800, over 500, so the height becomes 1200; visible 1900
            // leaves 100, so the height is 2000.
            params.height = keyboard > full / 4 ? full - keyboard : full;
            child.requestLayout();
            // Remembering the height makes the layout pass that requestLayout triggers see no
            // change, so it does not resize again.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
