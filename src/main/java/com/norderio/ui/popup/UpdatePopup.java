/*
 * Shows an app update prompt with a description, an update button and a not-now link. Callers set
 * the text and the two click listeners after construction through the setters, and each setter
 * finds its view by id in the inflated layout. The content slides down into place as it shows. No
 * view is supplied for click-to-dismiss.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.norderio.activity.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdatePopup extends BasePopupWindow {

    /**
     * This setter and the ones below must run after construction, because findViewById searches
     * the popup view that the super constructor creates.
     */
    public void setOnUpdateClickListener(View.OnClickListener listener) {
        setViewClickListener(listener, findViewById(R.id.btn_update_now));
    }

    public void setOnNotNowClickListener(View.OnClickListener listener) {
        setViewClickListener(listener, findViewById(R.id.tv_btn_not_now));
    }

    public void setUpdateDesc(CharSequence descString) {
        TextView tv = (TextView) findViewById(R.id.tv_update_popup_desc_text);
        tv.setText(descString);
    }

    public void setUpdateBtnText(CharSequence btnString) {
        Button btn = (Button) findViewById(R.id.btn_update_now);
        btn.setText(btnString);
    }

    public UpdatePopup(Activity context) {
        super(context);

        setAdjustInputMethod(true);

    }

    /**
     * Unlike the single-argument constructor, this one does not call setAdjustInputMethod.
     */
    public UpdatePopup(Activity context, int width, int height) {
        super(context, width, height);
    }


    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        Animation shadowAnimation = getDefaultAlphaAnimation();

        // The content starts 100px above its final position and moves down over 250ms.
        Animation TranslateAnimation = new TranslateAnimation(0, 0, -100, 0);
        TranslateAnimation.setDuration(250);
        set.addAnimation(shadowAnimation);
        set.addAnimation(TranslateAnimation);
        return set;
    }


    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_update);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }


    /**
     * When the popup view has a ViewGroup parent, that parent's padding is cleared and the walk
     * starts from the parent. Otherwise the walk starts from the popup view itself.
     */
    public void setWindowNoPadding() {
        final View windowView = getPopupWindowView();
        ViewParent viewParent = windowView.getParent();
        ViewGroup windowParent = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        
        if (windowParent == null) {
            setWindowNoPadding(windowView);
        } else {
            windowParent.setPadding(0, 0, 0, 0);
            setWindowNoPadding(windowParent);
        }
    }

    /**
     * Recurses depth first through every descendant of the given view. Any exception during the
     * walk is caught and printed, so it never reaches the caller.
     */
    private void setWindowNoPadding(View versionLayout) {
        try {
            if (versionLayout != null) {
                versionLayout.getId();
            }
            ViewGroup layout = versionLayout instanceof ViewGroup ? (ViewGroup) versionLayout : null;
            if (layout != null) {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    setWindowNoPadding(layout.getChildAt(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning null registers no view for dismiss-on-tap.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }
}
