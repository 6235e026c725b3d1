package com.norderio.utils;

import android.view.View;

/**
 * A click listener that tells a click from one that follows the last within a second.
 */
public abstract class LowSpeedClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < MIN_INTERVAL) {
            onFastClick();
        } else {
            lastClick = now;
            onSingleClick();
        }
    }

    protected abstract void onSingleClick();

    protected abstract void onFastClick();
}
