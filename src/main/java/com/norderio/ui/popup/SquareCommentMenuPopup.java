/*
 * A menu of comment actions built on BasePopupWindow. onCreatePopupView supplies the layout, both
 * constructors bind its views, and the four-argument constructor hides or fills rows from its
 * arguments. setOnclickListener routes the five action rows to one caller listener, and
 * initShowAnimation slides and fades the popup in.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.text.TextUtils;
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

public class SquareCommentMenuPopup extends BasePopupWindow {


    @Bind(R.id.tv_menu_title)
    TextView mTvMenuTitle;
    @Bind(R.id.rl_btn_menu_title)
    RelativeLayout mRlBtnMenuTitle;
    @Bind(R.id.rl_btn_menu_reply)
    RelativeLayout mRlBtnMenuReply;
    @Bind(R.id.rl_btn_menu_copy)
    RelativeLayout mRlBtnMenuCopy;
    @Bind(R.id.rl_btn_menu_inform)
    RelativeLayout mRlBtnMenuInform;
    @Bind(R.id.rl_btn_menu_del)
    RelativeLayout mRlBtnMenuDel;
    @Bind(R.id.rl_btn_menu_cancel)
    RelativeLayout mRlBtnMenuCancel;
    @Bind(R.id.popup_anima)
    LinearLayout mPopupAnima;
    @Bind(R.id.popup_window_background)
    RelativeLayout mPopupWindowBackground;

    public SquareCommentMenuPopup(Activity context, String reply_to, boolean show_inform, boolean show_del) {
        super(context);

        // Binding runs after super so that getPopupWindowView has a view to bind against.
        ButterKnife.bind(this, getPopupWindowView());

        mRlBtnMenuInform.setVisibility(show_inform ? View.VISIBLE : View.GONE);
        mRlBtnMenuDel.setVisibility(show_del ? View.VISIBLE : View.GONE);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole title row
        // rather than showing a blank title.
        if (TextUtils.isEmpty(reply_to)) {
            mRlBtnMenuTitle.setVisibility(View.GONE);
        } else {
            mTvMenuTitle.setText(reply_to);
        }

        setAdjustInputMethod(true);
    }

    /**
     * This form only binds; it hides no rows and sets no title, so the layout's default visibility
     * stands.
     */
    public SquareCommentMenuPopup(Activity context, int width, int height) {
        super(context, width, height);
        ButterKnife.bind(this, getPopupWindowView());
    }

    /**
     * The title row gets no listener. One shared listener serves cancel, copy, inform, delete and
     * reply, so it must tell them apart by the clicked view's id.
     */
    public void setOnclickListener(View.OnClickListener onClickListener) {
        mRlBtnMenuCancel.setOnClickListener(onClickListener);
        mRlBtnMenuCopy.setOnClickListener(onClickListener);
        mRlBtnMenuInform.setOnClickListener(onClickListener);
        mRlBtnMenuDel.setOnClickListener(onClickListener);
        mRlBtnMenuReply.setOnClickListener(onClickListener);
    }

    @Override
    protected Animation initShowAnimation() {
        // Passing false lets the alpha and translate parts each keep their own interpolator
        // instead of sharing one.
        AnimationSet set = new AnimationSet(false);
        // Moves from 300 pixels below its place up to 0 over 150 ms, while the default alpha
        // animation runs alongside it.
        Animation translation = new TranslateAnimation(0, 0, 300, 0);
        translation.setDuration(150);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(translation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_square_comment_menu);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

}
