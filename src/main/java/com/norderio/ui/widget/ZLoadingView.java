/*
 * Loading placeholder that inflates a spinner-and-message layout into itself, starts an endless
 * spin on the spinner image, and shows the given message.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderio.activity.R;

/**
 * 通用的加载过渡View，支持呈现提示文字
 */

public class ZLoadingView extends FrameLayout {
    /**
     * This one static animation is shared by every instance. Each init reconfigures the same
     * object to two turns per 1200 ms, repeating forever.
     */
    public static RotateAnimation mRotateAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

    ImageView iv_progress_dialog_spinner_rote;
    TextView tvMessage;

    Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    int ROTATION_ANIMATION_DURATION = 1200;
    private CharSequence mMessage;

    /**
     * mMessage stays null on this path, so the message view shows no text.
     */
    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZLoadingView(Context context, CharSequence message) {
        super(context);
        mMessage = message;
        init();
    }

    private void init() {
        // With a null parent, the inflated root's layout attributes are not applied, so it takes
        // FrameLayout's default params from addView.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress_hud, null, false));

        // These lookups must follow addView, since both ids live in the newly added subtree.
        iv_progress_dialog_spinner_rote = (ImageView) findViewById(R.id.iv_progress_dialog_spinner_rote);
        tvMessage = (TextView) findViewById(R.id.tv_progress_dialog_message);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        iv_progress_dialog_spinner_rote.startAnimation(mRotateAnimation);

        tvMessage.setText(mMessage);
    }
}
