/*
 * Draws the check box mark for a check progress from 0 to 1. The fill's alpha rises with progress,
 * the border takes its colour from getBorderColor, and once progress is above zero a white tick
 * fades in with the fill. The rect and tick path are fields that are reset on each call, so draw
 * reuses them rather than creating new ones.
 */
package com.norderio.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Check box mark: a rounded square that fills with the colour and shows a white tick.
 */
public class SmoothMarkDrawerCheckBox extends SmoothMarkDrawer {

    private final RectF mRect = new RectF();
    private final Path mTick = new Path();

    public SmoothMarkDrawerCheckBox(Context context, int color, int borderWidth) {
        super(context, color, borderWidth);
    }

    @Override
    protected void draw(Canvas canvas, Rect bounds, float progress) {
        // Insetting by half the border width keeps the centred stroke inside bounds: a border of 4
        // in bounds 0..40 gives a rect of 2..38.
        float half = mBorderWidth / 2f;
        mRect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        float corner = mRect.width() / 8;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        // The cast truncates, so progress 0.5 gives alpha 127, from 127.5.
        mPaint.setAlpha((int) (255 * progress));
        canvas.drawRoundRect(mRect, corner, corner, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(getBorderColor(progress));
        canvas.drawRoundRect(mRect, corner, corner, mPaint);

        if (progress > 0) {
            float w = mRect.width();
            mTick.reset();
            // Both axes are fractions of the width, so the tick keeps its shape; on a rect 100
            // wide it runs from (22, 52) to (42, 72) to (78, 30), offset from the top-left corner.
            mTick.moveTo(mRect.left + w * 0.22f, mRect.top + w * 0.52f);
            mTick.lineTo(mRect.left + w * 0.42f, mRect.top + w * 0.72f);
            mTick.lineTo(mRect.left + w * 0.78f, mRect.top + w * 0.30f);
            mPaint.setColor(Color.WHITE);
            mPaint.setAlpha((int) (255 * progress));
            canvas.drawPath(mTick, mPaint);
        }
    }
}
