package com.norderio.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Smooth Radio Button: a tap checks it but never unchecks it; inside a SmoothRadioGroup,
 * checking one unchecks the others.
 */
public class SmoothRadioButton extends SmoothCompoundButton {

    public SmoothRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmoothRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.radioButtonStyle);
    }

    public SmoothRadioButton(Context context) {
        this(context, null);
    }

    @Override
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
        }
    }

    @Override
    protected SmoothMarkDrawer makeSmoothMarkDrawer(Context context, int color, int borderWidth) {
        return new SmoothMarkDrawerRadioButton(context, color, borderWidth);
    }
}
