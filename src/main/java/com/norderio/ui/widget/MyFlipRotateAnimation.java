package com.norderio.ui.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view half a turn about the vertical axis through (centerX, centerY). Past the midpoint
 * the view is drawn facing forward again, so callers swap its content when the listener reports
 * an interpolated time above 0.5. forward chooses the turning direction.
 */
public class MyFlipRotateAnimation extends Animation {

    private static final long DURATION = 500;

    private final float mCenterX;
    private final float mCenterY;
    private final boolean mForward;
    private final Camera mCamera = new Camera();
    private InterpolatedTimeListener mListener;

    public MyFlipRotateAnimation(float centerX, float centerY, boolean forward) {
        mCenterX = centerX;
        mCenterY = centerY;
        mForward = forward;
        setDuration(DURATION);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
        mListener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (mListener != null) {
            mListener.interpolatedTime(interpolatedTime);
        }
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime > 0.5f) {
            degrees -= 180f;
        }
        if (!mForward) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }

    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }
}
