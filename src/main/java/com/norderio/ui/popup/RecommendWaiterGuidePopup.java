/*
 * Shows the waiter guide popup, which closes when its animated content view is tapped, and which
 * also names a background view for click-to-dismiss. It slides down 100 pixels while fading in
 * over 100 ms.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.norderio.activity.R;

import razerdp.basepopup.BasePopupWindow;

public class RecommendWaiterGuidePopup extends BasePopupWindow {

    public RecommendWaiterGuidePopup(Activity context) {
        super(context);
        // The listener goes on the same view that initAnimaView returns, so tapping the visible
        // guide content closes it as well as the background.
        setViewClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        }, findViewById(R.id.popup_anima));
        setAdjustInputMethod(true);
    }

    @Override public View getClickToDismissView() {
        return findViewById(R.id.popup_window_background);
    }

    @Override public View onCreatePopupView() {
        View retView = null;
        retView = createPopupById(R.layout.popup_recommend_waiter_guide);
        return retView;
    }

    @Override public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // From -100 to 0 on Y in absolute pixels means the guide drops 100 pixels into place,
        // faster than the label detail popup's 250 ms.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -100,
                Animation.ABSOLUTE, 0);
        animation.setDuration(100);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(animation);
        return set;
    }

}
