/*
 * Adds fades around expanding and collapsing a group. Expanding stamps the group and the start
 * time into the adapter; the adapter's getChildView then fades in each row it builds for that
 * group inside the animation window. Collapsing fades out that group's child rows already on
 * screen and collapses once the fade ends, or at once if none are visible. Expand fades happen
 * only with adapters of the nested AnimatedExpandableListAdapter type.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups can open and close with a fade of their child rows. Its
 * adapter extends AnimatedExpandableListAdapter and supplies the rows through getRealChildView
 * and getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter mAdapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // With any other adapter type, mAdapter becomes null and expandGroupWithAnimation expands
        // without a fade.
        mAdapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    /**
     * Expands the group; its child rows fade in as they are laid out.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        if (mAdapter != null) {
            // The stamp is set before expanding, so the rows built by the layout that follows can
            // see it.
            mAdapter.mAnimGroup = groupPos;
            mAdapter.mAnimStart = SystemClock.uptimeMillis();
        }
        return expandGroup(groupPos);
    }

    /**
     * Fades out the group's visible child rows, then collapses it.
     */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        boolean animated = false;
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            // Each on-screen row is mapped to a packed group/child position, and only child rows
            // of groupPos are faded.
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(packed) == groupPos) {
                AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                fadeOut.setDuration(ANIMATION_DURATION);
                // Fill-after keeps the rows invisible until the delayed collapse removes them.
                fadeOut.setFillAfter(true);
                getChildAt(i).startAnimation(fadeOut);
                animated = true;
            }
        }
        if (!animated) {
            return collapseGroup(groupPos);
        }
        // The collapse waits for the fade, but true is returned right away, before the group has
        // actually collapsed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPos);
            }
        }, ANIMATION_DURATION);
        return true;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * The group whose rows fade in, or -1 for none; mAnimStart holds the uptime when its
         * window opened.
         */
        private int mAnimGroup = -1;
        private long mAnimStart;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // A recycled row may still hold a finished fade-out.
            view.clearAnimation();
            // Rows built after the window closes appear without a fade: with a 300 ms duration, a
            // row built 350 ms after the expand is not faded.
            if (groupPosition == mAnimGroup && SystemClock.uptimeMillis() - mAnimStart < ANIMATION_DURATION) {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(ANIMATION_DURATION);
                view.startAnimation(fadeIn);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
