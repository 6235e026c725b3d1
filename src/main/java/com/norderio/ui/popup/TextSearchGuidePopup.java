/*
 * Shows a guide overlay for text search that closes when its animated content or its background is
 * tapped. Built on BasePopupWindow, it supplies the layout, the view to animate, the
 * dismiss-on-click view and a show animation that combines the library's default fade with a short
 * upward slide.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.norderio.activity.R;

import razerdp.basepopup.BasePopupWindow;

public class TextSearchGuidePopup extends BasePopupWindow {

    public TextSearchGuidePopup(Activity context) {
        super(context);


        View btn = findViewById(R.id.popup_anima);
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        },btn);

        setAdjustInputMethod(true);

    }


    @Override
    protected Animation initShowAnimation() {
        // Passing false means each child keeps its own interpolator instead of sharing one set on
        // the group.
        AnimationSet set = new AnimationSet(false);
        Animation shadowAnimation = getDefaultAlphaAnimation();

        // The content starts 100px below its final position and moves up into place over 100ms,
        // while the fade runs with its own settings.
        Animation TranslateAnimation = new TranslateAnimation(0, 0, 100, 0);
        TranslateAnimation.setDuration(100);
        set.addAnimation(shadowAnimation);
        set.addAnimation(TranslateAnimation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.popup_window_background);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_text_search_guide);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
