/*
 * A menu popup built on BasePopupWindow: the base class creates the view from onCreatePopupView,
 * and each constructor then binds the annotated fields to it through ButterKnife. The caller
 * supplies one click listener through setOnclickListener, which is wired only to the cancel and
 * report rows; the title, copy and delete rows get no listener here. On show, a default alpha fade
 * runs together with a 150 ms upward slide of the menu.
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

import razerdp.basepopup.BasePopupWindow;

public class UserHomeMenuPopup extends BasePopupWindow {
    @Bind(R.id.tv_menu_title)
    TextView mTvMenuTitle;
    @Bind(R.id.rl_btn_menu_title)
    RelativeLayout mRlBtnMenuTitle;
    //复制
    @Bind(R.id.rl_btn_menu_reply)
    RelativeLayout mRlBtnMenuCopy;
    //举报
    @Bind(R.id.rl_btn_menu_inform)
    RelativeLayout mRlBtnMenuInform;
    // 删除
    @Bind(R.id.rl_btn_menu_del)
    RelativeLayout mRlBtnMenuDel;
    // 关闭
    @Bind(R.id.rl_btn_menu_cancel)
    RelativeLayout mRlBtnMenuCancel;
    @Bind(R.id.popup_anima)
    LinearLayout mPopupAnima;
    @Bind(R.id.popup_window_background)
    RelativeLayout mPopupWindowBackground;

    public UserHomeMenuPopup(Activity context) {
        super(context);
        // This runs after super returns, because binding needs the view returned by
        // getPopupWindowView; the fields stay null until this line. The sized constructor repeats
        // the same call.
        ButterKnife.bind(this, getPopupWindowView());
    }

    public UserHomeMenuPopup(Activity context, int width, int height) {
        super(context, width, height);
        ButterKnife.bind(this, getPopupWindowView());
    }

    /**
     * The same listener handles both rows, so it has to tell them apart by the clicked view's id.
     * Calling this again replaces the earlier listener on both rows.
     */
    public void setOnclickListener(View.OnClickListener onclickListener) {
        // 取消键加监听
        mRlBtnMenuCancel.setOnClickListener(onclickListener);
        // 举报监听
        mRlBtnMenuInform.setOnClickListener(onclickListener);
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        Animation shadowAnimation = getDefaultAlphaAnimation();

        // The translation is in pixels: the menu starts 300 below its place and ends at 0. The set
        // was built with false, so each child keeps its own interpolator.
        Animation  menuAnimation = new TranslateAnimation(0, 0, 300, 0);
        menuAnimation.setDuration(150);
        set.addAnimation(shadowAnimation);
        set.addAnimation(menuAnimation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        // Hands the base class the whole popup root as the view whose click dismisses the popup.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        View popupView = createPopupById(R.layout.popup_user_home_menu);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // This is the view the show animation runs on, the same popup_anima layout that is bound
        // to mPopupAnima.
        return findViewById(R.id.popup_anima);
    }
}
