package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's scroll view; SELinearLayout keeps it from taking drags meant for a scrolling
 * text field inside it.
 */
public class NorderioScrollview extends ScrollView {

    public NorderioScrollview(Context context) {
        super(context);
    }

    public NorderioScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
