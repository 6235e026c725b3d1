/*
 * Provides the shared base for the app's animated check marks: each subclass supplies the mark
 * drawable, which this base builds at construction with a 2 dp border, and setChecked reports each
 * real state change to one widget listener inside the package.
 */
package com.norderio.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Compound button whose mark is a SmoothMarkDrawer in the accent colour of MaterialColor, so
 * checking and unchecking animate.
 */
public abstract class SmoothCompoundButton extends CompoundButton {

    private static final int BORDER_WIDTH_DP = 2;

    /** Set by a SmoothRadioGroup; told of every change besides the public listener. */
    private OnCheckedChangeListener mOnCheckedChangeWidgetListener;

    public SmoothCompoundButton(Context context) {
        this(context, null);
    }

    public SmoothCompoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SmoothCompoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dp to pixels, rounded to nearest: at density 1.5, 2 * 1.5 + 0.5 = 3.5, cast to 3 px.
        int borderWidth = (int) (BORDER_WIDTH_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        // This runs inside the superclass constructor chain, before subclass fields are
        // initialised, so implementations must use only their arguments.
        setButtonDrawable(makeSmoothMarkDrawer(context, MaterialColor.DefaultLight.colorAccent, borderWidth));
    }

    protected abstract SmoothMarkDrawer makeSmoothMarkDrawer(Context context, int color, int borderWidth);

    @Override
    public void setChecked(boolean checked) {
        // Taken before super.setChecked, since afterwards isChecked already equals checked;
        // setting the same state again does not notify the widget listener.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && mOnCheckedChangeWidgetListener != null) {
            mOnCheckedChangeWidgetListener.onCheckedChanged(this, checked);
        }
    }

    /**
     * Passing null removes the listener.
     */
    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeWidgetListener = listener;
    }
}
