/*
 * Popup describing photo taking that closes from a close icon or from a tap anywhere on its own
 * root view. It slides down 50 px while fading in.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.norderio.activity.R;

import razerdp.basepopup.BasePopupWindow;

public class PhotographDescPopup extends BasePopupWindow {
    public PhotographDescPopup(Activity context) {
        super(context);
        // The close icon's listener is registered only in this constructor.
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, findViewById(R.id.iv_btn_close_dismiss_dialog));
    }

    /**
     * Sets only the size and registers no close icon listener.
     */
    public PhotographDescPopup(Activity context, int width, int height) {
        super(context, width, height);
    }


    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // Starts 50 px above its place and reaches it over 200 ms.
        Animation showAnimation = new TranslateAnimation(0f, 0f, -50, 0f);
        showAnimation.setDuration(200);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(showAnimation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        // Using the whole popup view here means a tap anywhere on the popup dismisses it.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        View v = createPopupById(R.layout.popup_photograph_desc);


        return v;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
