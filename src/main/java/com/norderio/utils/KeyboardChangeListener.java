package com.norderio.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity shows or hides, from the height of its visible
 * frame.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View content;
    private KeyBoardListener listener;
    private boolean showing;

    public KeyboardChangeListener(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        content.getWindowVisibleDisplayFrame(frame);
        int screen = content.getRootView().getHeight();
        int keyboard = screen - frame.bottom;
        boolean show = keyboard > screen / 4;
        if (show != showing && listener != null) {
            showing = show;
            listener.onKeyboardChange(show, show ? keyboard : 0);
        }
    }
}
