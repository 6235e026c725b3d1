/*
 * Draws the radio button mark for a check progress from 0 to 1. It is a ring in the colour from
 * getBorderColor, plus a filled centre dot once progress is above zero, whose radius grows
 * linearly with progress.
 */
package com.norderio.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Radio button mark: a ring whose centre dot grows in as it checks.
 */
public class SmoothMarkDrawerRadioButton extends SmoothMarkDrawer {

    public SmoothMarkDrawerRadioButton(Context context, int color, int borderWidth) {
        super(context, color, borderWidth);
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds, float progress) {
        // The radius fits the smaller side less one border width, so the centred stroke stays
        // inside bounds: 40x48 bounds with a border of 4 give a radius of 18.
        float radius = (Math.min(bounds.width(), bounds.height()) - mBorderWidth) / 2f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(getBorderColor(progress));
        canvas.drawCircle(cx, cy, radius, mPaint);

        if (progress > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColor);
            // The dot stops 1.5 border widths short of the ring's radius, which leaves a gap; with
            // radius 18 and border 4 it reaches 12 at full progress.
            canvas.drawCircle(cx, cy, (radius - 1.5f * mBorderWidth) * progress, mPaint);
        }
    }
}
