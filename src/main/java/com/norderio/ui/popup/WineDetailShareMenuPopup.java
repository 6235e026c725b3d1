/*
 * Menu popup offering creative and normal sharing, using the same BasePopupWindow hooks and
 * slide-in animation as the publish popup. Callers route both button taps to one listener and tell
 * them apart by id.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.norderio.activity.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 酒详情分享菜单popup.
 */
public class WineDetailShareMenuPopup extends BasePopupWindow {

    public WineDetailShareMenuPopup(Activity context) {
        super(context);
    }

    public WineDetailShareMenuPopup(Activity context, int width, int height) {
        super(context, width, height);
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        Animation showAnimation = new TranslateAnimation(0, 0, -50, 0);
        showAnimation.setDuration(200);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(showAnimation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_wine_detail_share_menu);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * Only the two menu buttons get the listener; dismissal on a tap elsewhere comes from
     * getClickToDismissView.
     */
    public void setOnClickListener(View.OnClickListener clickListener){
        setViewClickListener(clickListener,
                findViewById(R.id.ll_btn_creative_share),
                findViewById(R.id.ll_btn_normal_share));
    }
}
