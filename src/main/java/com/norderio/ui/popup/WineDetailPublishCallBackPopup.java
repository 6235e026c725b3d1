/*
 * Share popup built on the razerdp BasePopupWindow. The library asks these overrides for the
 * layout, the view to animate and the view whose tap dismisses the popup. Callers attach one
 * listener to the four share buttons through setOnClickListener, which also wires the close icon,
 * and can hide the moments button.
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
 * 发布后分享popup.
 */
public class WineDetailPublishCallBackPopup extends BasePopupWindow {

    public WineDetailPublishCallBackPopup(Activity context) {
        super(context);
    }

    public WineDetailPublishCallBackPopup(Activity context, int width, int height) {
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
        // Returns the popup's root, so a tap on the area around the panel dismisses it.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_publish_call_back_share);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * Looks the buttons up in the created popup, so call it after construction; the close icon
     * always dismisses, whatever listener is passed in.
     */
    public void setOnClickListener(View.OnClickListener clickListener){
        setViewClickListener(clickListener,
                findViewById(R.id.ll_btn_share_2_moment),
                findViewById(R.id.ll_btn_share_2_qq),
                findViewById(R.id.ll_btn_share_2_weibo),
                findViewById(R.id.ll_btn_share_2_wechat));
        findViewById(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void hideMomentLayout(){
        findViewById(R.id.ll_btn_share_2_moment).setVisibility(View.GONE);
    }
}
