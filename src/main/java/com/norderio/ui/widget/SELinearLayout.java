package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Holds a multi-line EditText inside a ScrollView. While the text itself can scroll, a drag that
 * starts here scrolls the text instead of the outer scroll view.
 */
public class SELinearLayout extends LinearLayout {

    private ScrollView mParentScrollview;
    private EditText mEditText;

    public SELinearLayout(Context context) {
        super(context);
    }

    public SELinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollview(ScrollView parentScrollview) {
        mParentScrollview = parentScrollview;
    }

    public void setEditeText(EditText editText) {
        mEditText = editText;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mParentScrollview != null && mEditText != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean textCanScroll = mEditText.canScrollVertically(1) || mEditText.canScrollVertically(-1);
            mParentScrollview.requestDisallowInterceptTouchEvent(textCanScroll);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
