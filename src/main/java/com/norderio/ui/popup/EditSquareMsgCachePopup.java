/*
 * Bottom prompt, built on the BasePopupWindow library, that asks whether to give up an unsaved
 * edit and offers save, abort and cancel buttons. The one-argument constructor binds the views,
 * fills the tip text and turns on input-method adjustment. Callers attach one listener to all
 * three buttons and tell them apart with the BTN_ID_ constants.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class EditSquareMsgCachePopup extends BasePopupWindow {

    /**
     * Button ids exposed so a shared listener can compare view.getId() against them.
     */
    public static final int BTN_ID_ABORT = R.id.ll_btn_abort_save;
    public static final int BTN_ID_SAVE = R.id.ll_btn_save;
    public static final int BTN_ID_CANCEL = R.id.rl_btn_cancel;

    @Bind(R.id.tv_publish_tips)
    TextView mTvPublishTips;
    @Bind(R.id.ll_btn_save)
    LinearLayout mLlBtnSave;
    @Bind(R.id.ll_btn_abort_save)
    LinearLayout mLlBtnAbortSave;
    @Bind(R.id.rl_btn_cancel)
    RelativeLayout mRlBtnCancel;
    @Bind(R.id.popup_window_background)
    RelativeLayout mPopupWindowBackground;

    public EditSquareMsgCachePopup(Activity context) {
        super(context);
        ButterKnife.bind(this, getPopupWindowView());
        initView();
        setAdjustInputMethod(true);
    }

    protected void initView() {
        // The tip text is built in three parts; the points phrase in the middle is coloured with a
        // color resource through StringUtils.getColorText.
        mTvPublishTips.setText("发表点评即赢");
        mTvPublishTips.append(StringUtils.getColorText("20积分", getContext().getResources().getColor(R.color.login_red_c13b4d)));
        mTvPublishTips.append("，确定放弃编辑?");
    }

    /**
     * Passes an explicit size to the base class. Unlike the other constructor, it neither binds
     * views nor sets the tip text.
     */
    public EditSquareMsgCachePopup(Activity context, int width, int height) {
        super(context, width, height);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_edit_square_msg_cache);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initShowAnimation() {
        // The set does not share one interpolator. It combines the base class's default fade with
        // a 150 ms slide up from 300 px below.
        AnimationSet set = new AnimationSet(false);
        Animation trans = new TranslateAnimation(
                0f, 0f,
                300f, 0);
        trans.setDuration(150);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(trans);
        return set;
    }

    /**
     * One listener serves all three buttons, and it tells them apart by view id.
     */
    public void setOnclickListener(View.OnClickListener onclickListener) {
        mLlBtnSave.setOnClickListener(onclickListener);
        mLlBtnAbortSave.setOnClickListener(onclickListener);
        mRlBtnCancel.setOnClickListener(onclickListener);
    }
}
