package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * The camera screen's moving image: a scan line that sweeps down its parent, or a picture that
 * pans left and back.
 */
public class LeftRightImageView extends ImageView {

    private static final long SCAN_DURATION = 2000;

    /** Raised by clearAnimation, so a stopped pan does not start its next leg. */
    private int mPanGeneration;

    public LeftRightImageView(Context context) {
        super(context);
    }

    public LeftRightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sweeps the view from the top to the bottom of its parent, over and over.
     */
    public void startScanningAnim() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
        anim.setDuration(SCAN_DURATION);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        clearAnimation();
        startAnimation(anim);
    }

    /**
     * Pans the view by half its width to the left and back.
     */
    public void startLeftRightAnim() {
        startLeftRightAnim(0f, -0.5f, -0.5f, 0f, SCAN_DURATION);
    }

    /**
     * Pans horizontally from fromX to toX, then from backFromX to backToX, in fractions of the
     * view's own width; each leg takes half the duration, and the pan repeats.
     */
    public void startLeftRightAnim(final float fromX, final float toX, final float backFromX, final float backToX, final long duration) {
        final TranslateAnimation go = horizontal(fromX, toX, duration / 2);
        final TranslateAnimation back = horizontal(backFromX, backToX, duration / 2);
        clearAnimation();
        go.setAnimationListener(new NextAnimation(back));
        back.setAnimationListener(new NextAnimation(go));
        startAnimation(go);
    }

    private static TranslateAnimation horizontal(float fromX, float toX, long duration) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        return anim;
    }

    @Override
    public void clearAnimation() {
        mPanGeneration++;
        super.clearAnimation();
    }

    private class NextAnimation implements Animation.AnimationListener {
        private final Animation mNext;
        private final int mGeneration = mPanGeneration;

        NextAnimation(Animation next) {
            mNext = next;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mGeneration == mPanGeneration) {
                startAnimation(mNext);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
