/*
 * Shows the search result feedback guide from its own layout, dismissing through the background
 * view and appearing with a plain fade-in and no movement.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.norderio.activity.R;

import razerdp.basepopup.BasePopupWindow;

public class SearchResultFeedbackGuidePopup extends BasePopupWindow {

    public SearchResultFeedbackGuidePopup(Activity context) {
        super(context);
    }

    @Override public View getClickToDismissView() {
        return findViewById(R.id.popup_window_background);
    }

    @Override public View onCreatePopupView() {
        return createPopupById(R.layout.popup_search_result_feedback_guide);
    }

    @Override public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override protected Animation initShowAnimation() {
        // The set holds only the default alpha animation, while the other popups in this package
        // also add a slide.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

}
