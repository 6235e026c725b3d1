/*
 * Level-up notice that shows the user's new level and offers a button to the membership level
 * screen. The constructor registers the button action and appends the level text, drawn in a
 * highlight color, to the layout's level label. The button action dismisses the notice, opens the
 * level screen and sends a statistics event.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.norderio.activity.LevelActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.R;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.http.SimpleCallback;
import com.norderio.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class LevelUpTipPopup extends BasePopupWindow {
    private Activity mActivity;


    private String mLevel;

    public LevelUpTipPopup(Activity context, String level) {
        super(context);
        this.mActivity = context;
        this.mLevel = level;
        // The level screen gets its user info from MainTabhostActivity's static instance, which
        // must be set when the button is tapped. The event is sent with an empty callback, so its
        // outcome is ignored.
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = LevelActivity.createIntent(mActivity, MainTabhostActivity.mActivityInstance.getUserInfoBean());
                mActivity.startActivity(intent);


                // 统计
                new NorderioLoggerBean()
                        .setModule("升级提醒")
                        .setOp_event("进入会员等级")
                        .send(new SimpleCallback() {

                        });
            }
        }, findViewById(R.id.btn_goto_level_page));

        ((TextView) findViewById(R.id.tv_level)).append(StringUtils.getColorText(mLevel, context.getResources().getColor(R.color.login_red_c13b4d)));
    }

    /**
     * Unlike the main constructor, this one stores no activity or level and registers no button
     * action.
     */
    public LevelUpTipPopup(Activity context, int width, int height) {
        super(context, width, height);
    }


    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // Slides down from 100 px above its place over 250 ms, while the default fade runs.
        Animation showAnimation = new TranslateAnimation(0f, 0f, -100, 0f);
        showAnimation.setDuration(250);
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
        View v = createPopupById(R.layout.popup_level_up_tip);

        return v;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    /**
     * Adds nothing and only calls the base method.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

}
