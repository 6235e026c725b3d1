/*
 * Builds, in code, two equal-width TextView segments in a horizontal row and listens for clicks on
 * both. A click selects the clicked segment and deselects the other. The selected one is filled
 * with RED and its text turns white through a selected-state colour list, and the choice then goes
 * to the listener if one is set. Neither segment is selected until the first click.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.activity.R;

/**
 * Two-segment switch: the left segment is sign-up, the right one sign-in. Clicking a segment
 * selects it and reports the choice; state true means the left (sign-up) segment. The selected
 * segment is filled with the app's red.
 */
public class IOSStyleSlideButton extends LinearLayout implements View.OnClickListener {

    private static final int RED = Color.parseColor("#c13b4d");

    private TextView mLeftBtn;
    private TextView mRightBtn;
    private IOnSelectChangeListener mListener;

    public IOSStyleSlideButton(Context context) {
        this(context, null);
    }

    public IOSStyleSlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mLeftBtn = addSegment(R.string.signup);
        mRightBtn = addSegment(R.string.login);
    }

    private TextView addSegment(int textRes) {
        TextView tv = new TextView(getContext());
        tv.setText(textRes);
        tv.setGravity(Gravity.CENTER);
        // State lists match in order, so the selected entry comes first and the empty set catches
        // every other state: white text when selected, red otherwise.
        tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, RED}));
        tv.setOnClickListener(this);
        // Zero width with weight 1 splits the row evenly between the two segments.
        addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    @Override
    public void onClick(View v) {
        // Any view other than mLeftBtn counts as the right segment.
        boolean state = v == mLeftBtn;
        select(mLeftBtn, state);
        select(mRightBtn, !state);
        if (mListener != null) {
            mListener.onSelectedChange(state);
        }
    }

    private static void select(TextView segment, boolean selected) {
        segment.setSelected(selected);
        segment.setBackgroundColor(selected ? RED : Color.TRANSPARENT);
    }

    public void setListener(IOnSelectChangeListener listener) {
        mListener = listener;
    }

    public TextView getLeftBtn() {
        return mLeftBtn;
    }

    public TextView getRightBtn() {
        return mRightBtn;
    }

    public interface IOnSelectChangeListener {
        void onSelectedChange(boolean state);
    }
}
