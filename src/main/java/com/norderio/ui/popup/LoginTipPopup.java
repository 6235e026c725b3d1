/*
 * Prompt that asks the user to sign in and limits how often it appears. Callers set the text and
 * the two button listeners through the setters after construction, because these setters look up
 * views inside the layout built by the base class. Each time it is shown, the current time is
 * saved to preferences. needToShowLoginPopup compares against that saved time to allow the prompt
 * again after three days.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import cn.jiguang.imui.utils.date.DateUtil;

import com.norderio.activity.R;
import com.norderio.utils.PreferencesUtils;

import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

/**
 * 登陆提醒
 */
public class LoginTipPopup extends BasePopupWindow {
    /** Request code of the sign-in screens opened from the tip. */
    public static final int REQUEST_LOGIN = 1357;

    /**
     * Attaches the caller's listener to the main action button. The popup does not dismiss itself
     * here, so the listener must do it.
     */
    public void setOnUpdateClickListener(View.OnClickListener l) {
        setViewClickListener(l, findViewById(R.id.btn_update_now));
    }

    /**
     * Same as above for the secondary "not now" view.
     */
    public void setOnCancelClickListener(View.OnClickListener l) {
        setViewClickListener(l, findViewById(R.id.tv_btn_not_now));
    }

    public void setUpdateDesc(CharSequence char_sequence) {
        TextView textView = (TextView) findViewById(R.id.tv_add_info_tip_text);
        textView.setText(char_sequence);
    }

    /**
     * The not-now control is treated as a TextView, while the main one is cast to Button below.
     */
    public void setCancelBtnText(CharSequence char_sequence) {
        TextView textView = (TextView) findViewById(R.id.tv_btn_not_now);
        textView.setText(char_sequence);
    }

    public void setUpdateBtnText(CharSequence char_sequence) {
        Button textView = (Button) findViewById(R.id.btn_update_now);
        textView.setText(char_sequence);
    }


    private Activity mActivity;

    public LoginTipPopup(Activity context) {
        super(context);
        this.mActivity = context;
    }

    public LoginTipPopup(Activity context, int width, int height) {
        super(context, width, height);
        this.mActivity = context;
    }


    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        Animation showAnimation = new TranslateAnimation(0f, 0f, -100, 0f);
        showAnimation.setDuration(250);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(showAnimation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        // Returning null registers no background for tap-to-dismiss, so outside taps do not close
        // this prompt.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        View v = createPopupById(R.layout.popup_login_tip);

        return v;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

        // Stores the show time in epoch milliseconds for needToShowLoginPopup, using mActivity,
        // which both constructors set.
        PreferencesUtils.putLong(mActivity, "last_time_of_show_login_tip", new Date().getTime());
    }

    /**
     * Returns true only when the current time is strictly later than the saved time plus three
     * days. Example: saved at noon on day 0 gives false at exactly noon on day 3 and true one
     * millisecond later.
     */
    public static boolean needToShowLoginPopup(Context context) {
        boolean needToShow = false;
        try {
            Date now = new Date();


            Date lastTimeOfShowLoginTip = new Date(PreferencesUtils.getLong(
                    context, "last_time_of_show_login_tip"));
            if (now.getTime() > DateUtil.addDay(lastTimeOfShowLoginTip, 3).getTime()) {
                needToShow = true;
            }
        } catch (Exception e) {
            // Any failure while reading or comparing is logged, and the method returns false, so
            // the prompt is not shown.
            e.printStackTrace();
        }

        return needToShow;
    }
}
