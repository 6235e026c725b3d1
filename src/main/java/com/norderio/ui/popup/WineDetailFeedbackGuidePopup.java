/*
 * A guide overlay for the detail page's feedback entry, shown with a fade-in only. A tap on the
 * background view closes it, and the view with id popup_anima is the one that is animated. It has
 * no fields to bind, because it only inflates popup_wine_detail_feedback_guide.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.norderio.activity.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 意见反馈引导页
 */
public class WineDetailFeedbackGuidePopup extends BasePopupWindow {

    /**
     * A public key string exposed to callers; nothing in this class reads it.
     */
    public static final String TAG_HAVE_SHOW = "have_show_wine_detail_feedback_guide";

    public WineDetailFeedbackGuidePopup(Activity context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        // Only the default alpha animation is used, so the guide fades in with no slide.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.popup_window_background);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_wine_detail_feedback_guide);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
