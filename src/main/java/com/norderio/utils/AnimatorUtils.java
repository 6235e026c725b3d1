/*
 * Sets a view's X and Y scale to the same factor at once, using zero-length property animators
 * rather than a timed animation.
 */
package com.norderio.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtils {

    //缩放
    public static void scale(final View v, float scale) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", scale);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", scale);
        animatorY.setDuration(0L);
        animatorY.start();
        animatorX.setDuration(0L);
        animatorX.start();
    }

}
