package com.norderio.ui.custom;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The mark of a SmoothCompoundButton: a drawable that follows the button's checked state and
 * moves smoothly between unchecked (progress 0) and checked (progress 1). Subclasses draw the
 * shape for a given progress.
 */
public abstract class SmoothMarkDrawer extends Drawable {

    private static final long DURATION = 200;
    private static final int SIZE_DP = 20;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final int mColor;
    protected final int mBorderWidth;
    private final int mSize;
    private boolean mChecked;
    private float mProgress;
    private ValueAnimator mAnimator;

    public SmoothMarkDrawer(Context context, int color, int borderWidth) {
        mColor = color;
        mBorderWidth = borderWidth;
        mSize = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Draws the mark inside bounds at the given progress, 0 for unchecked and 1 for checked.
     */
    protected abstract void draw(Canvas canvas, Rect bounds, float progress);

    /**
     * The border colour: the light grey of MaterialColor when unchecked, turning into the mark
     * colour as the mark checks.
     */
    protected int getBorderColor(float progress) {
        return (Integer) new ArgbEvaluator().evaluate(progress, MaterialColor.DefaultLight.colorPrimary, mColor);
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, getBounds(), mProgress);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean checked = false;
        for (int s : state) {
            if (s == android.R.attr.state_checked) {
                checked = true;
            }
        }
        if (checked == mChecked) {
            return false;
        }
        mChecked = checked;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, checked ? 1f : 0f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        mAnimator.start();
        return true;
    }

    /**
     * Shows the current state at once, e.g. when the button first appears.
     */
    @Override
    public void jumpToCurrentState() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = mChecked ? 1f : 0f;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
