/*
 * Shows a prompt asking the signed-in user to complete their profile. The update button opens the
 * user info screen for the current user, and the not-now button only closes the prompt.
 * needToShowUpdatePopup decides whether to prompt, and showPopupWindow records each display time
 * under the same per-user preference key. Together they limit the prompt to once per three days
 * while the nickname, phone or avatar is still incomplete.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import cn.jiguang.imui.utils.date.DateUtil;

import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.R;
import com.norderio.activity.UserInfoActivity;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.UserBean;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;

import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

public class AddInfoPopup extends BasePopupWindow {
    /**
     * Set only by the one-argument constructor, and used both to start the user info screen and to
     * store the shown time.
     */
    private Activity mActivity;

    public void setOnUpdateClickListener() {
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the tab host's static instance to be live. When an account exists, its id
                // replaces the bean's id; with no account, userId stays an empty string. The
                // screen opens only with a non-null bean, but the popup closes either way.
                UserBean userBean = MainTabhostActivity.mActivityInstance.getCurrUserBean();

                AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                String userId = "";
                if (accountBean != null) {
                    userId = accountBean.getUserId();
                    if (userBean != null) {
                        userBean.setId(userId);
                    }
                }
                if (userBean != null) {
                    Intent intent = UserInfoActivity.createIntent(mActivity, userBean, null, userId);
                    mActivity.startActivity(intent);
                }
                dismiss();
            }
        }, findViewById(R.id.btn_update_now));
    }

    public void setOnNotNowClickListener() {
        setViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, findViewById(R.id.tv_btn_not_now));
    }

    public void setUpdateDesc(CharSequence text) {
        TextView tv = (TextView) findViewById(R.id.tv_add_info_tip_text);
        tv.setText(text);
    }

    public void setUpdateBtnText(CharSequence text) {
        Button btn = (Button) findViewById(R.id.btn_update_now);
        btn.setText(text);
    }

    public AddInfoPopup(Activity activity) {
        // The base constructor builds the popup view, which the two listener setters below look up
        // by id, so they must run after it.
        super(activity);
        this.mActivity = activity;
        setOnNotNowClickListener();
        setOnUpdateClickListener();
    }

    public AddInfoPopup(Activity activity, int width, int height) {
        super(activity, width, height);
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // The popup starts 100 px above its resting place and slides down over 250 ms, fading in
        // with the default alpha animation at the same time.
        Animation translateAnimation = new TranslateAnimation(0f, 0f, -100f, 0f);
        translateAnimation.setDuration(250);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(translateAnimation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_add_info);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();

        // The key is the base name with the account's user id appended, or the bare name when
        // there is no account; needToShowUpdatePopup builds the same key.
        String name = "last_time_of_show_add_info";
        if (accountBean != null) {
            name = name + accountBean.getUserId();
        }
        PreferencesUtils.putLong(mActivity, name, new Date().getTime());
    }

    public static boolean needToShowUpdatePopup(Context context, UserBean userBean) {
        try {
            Date curDate = new Date();
            AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();

            String name = "last_time_of_show_add_info";
            if (accountBean != null) {
                name = name + accountBean.getUserId();
            }
            // Example: if the prompt was last shown on day 10 at noon, three days are added, so it
            // is eligible again only after day 13 at noon. Within that window the method answers
            // false without checking the profile.
            Date lastDate = new Date(PreferencesUtils.getLong(context, name));
            lastDate = DateUtil.addDay(lastDate, 3);

            if (curDate.getTime() > lastDate.getTime()) {
                // Any one gap is enough: a default nickname, a phone number that fails the check,
                // or an avatar path that is not a valid URL. An exception thrown anywhere in the
                // try block is printed, and the method then answers false.
                if (userBean != null && userBean.isDefault_nick_flag()) {
                    return true;
                } else if (!StringUtils.checkPhoneNumber(accountBean.getTelephone())) {
                    return true;
                } else if (!StringUtils.isValidUrl(accountBean.getAvatarPath())) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
