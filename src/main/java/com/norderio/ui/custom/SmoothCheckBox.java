/*
 * Check-box form of SmoothCompoundButton: its constructors only forward to the parent, and its one
 * change is the mark drawer it supplies.
 */
package com.norderio.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Smooth Check Box
 */
public class SmoothCheckBox extends SmoothCompoundButton {

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothCheckBox(Context context) {
        super(context);
    }

    /**
     * Hands the color and border width to the check-box drawer unchanged.
     */
    @Override
    protected SmoothMarkDrawer makeSmoothMarkDrawer(Context context, int color, int borderWidth) {
        return new SmoothMarkDrawerCheckBox(context, color, borderWidth);
    }

}
