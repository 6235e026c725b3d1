/*
 * Keeps at most one direct SmoothRadioButton child checked. addView gives each such button an id
 * if it has none and attaches mChildListener to it. When a child becomes checked, the listener
 * unchecks the previous one, records the new id and notifies the group's listener.
 * mProtectFromCheckedChange is set while the group unchecks a button itself, so the listener
 * ignores the events that causes.
 */
package com.norderio.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Keeps at most one of its SmoothRadioButton children checked and reports the checked one's id.
 * Only direct children take part.
 */
public class SmoothRadioGroup extends LinearLayout {

    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            if (!isChecked) {
                // An uncheck clears the record only when it comes from the recorded button, so
                // events from other buttons leave it alone.
                if (button.getId() == mCheckedId) {
                    mCheckedId = View.NO_ID;
                }
                return;
            }
            // Unchecking happens under the guard, so the old button's uncheck is not reported. The
            // new id is stored afterwards because uncheckCurrent resets it to NO_ID.
            uncheckCurrent();
            mCheckedId = button.getId();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(SmoothRadioGroup.this, mCheckedId);
            }
        }
    };

    public SmoothRadioGroup(Context context) {
        super(context);
    }

    public SmoothRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof SmoothRadioButton) {
            SmoothRadioButton button = (SmoothRadioButton) child;
            if (button.getId() == View.NO_ID) {
                // The checked child is tracked and found again by id, so every button needs one.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeWidgetListener(mChildListener);
            // A button that is added already checked replaces any earlier checked child, and the
            // group's listener is not told.
            if (button.isChecked()) {
                uncheckCurrent();
                mCheckedId = button.getId();
            }
        }
        super.addView(child, index, params);
    }

    private void uncheckCurrent() {
        View current = mCheckedId == View.NO_ID ? null : findViewById(mCheckedId);
        if (current instanceof SmoothRadioButton) {
            mProtectFromCheckedChange = true;
            ((SmoothRadioButton) current).setChecked(false);
            mProtectFromCheckedChange = false;
        }
        mCheckedId = View.NO_ID;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothRadioGroup smoothRadioGroup, int checkedId);
    }
}
