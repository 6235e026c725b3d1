/*
 * Photo-search guide overlay that closes when the user taps its animated content or background. It
 * slides down from above while fading in.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.norderio.activity.R;

import razerdp.basepopup.BasePopupWindow;

public class PhotoSearchGuidePopup extends BasePopupWindow {
    public PhotoSearchGuidePopup(Activity context) {
        super(context);
        // Relies on the view the super constructor has already built. Tapping the animated content
        // dismisses the guide.
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, findViewById(R.id.popup_anima));
        setAdjustInputMethod(true);
    }



    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // Starts 100 px above its place and slides down over 100 ms, together with the default
        // fade.
        Animation showAnimation = new TranslateAnimation(0f, 0f, -100, 0f);
        showAnimation.setDuration(100);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(showAnimation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.popup_window_background);
    }

    @Override
    public View onCreatePopupView() {
        View v = createPopupById(R.layout.popup_photo_search_guide);
        return v;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
