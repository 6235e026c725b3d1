/*
 * Builds a menu popup with one full-width text button per given name, calling the listener at the
 * same index when that button is tapped, plus a cancel entry that closes it. Builder collects
 * names and listeners in pairs, so both lists keep the same length and order. create passes them
 * to the constructor, which fills the button container after binding views. The popup fades in
 * while sliding up.
 */
package com.norderio.ui.popup;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class BtnListPopupWindow extends BasePopupWindow {
    @Bind(R.id.tv_btn_square_msg_cancel_close)
    TextView mTvBtnSquareMsgCancelClose;
    @Bind(R.id.ll_popup_btn_list)
    LinearLayout mLlPopupBtnList;
    private int mWidth;
    private int mHeight;
    private LinearLayout mContentView;
    private BaseActivity mActivity;

    public BtnListPopupWindow(BaseActivity context, ArrayList<String> btnItems,
                              final ArrayList<OnBtnClickListener> btnClickListeners) {
        super(context);

        mActivity = context;

        // Binding must come first, because the loop and the cancel listener below use
        // mLlPopupBtnList and mTvBtnSquareMsgCancelClose, which are null until bound.
        ButterKnife.bind(this, getPopupWindowView());
        setFocusable(true);
        for (int i = 0 ; i < btnItems.size(); i++) {
            try {
                TextView btn = new TextView(mActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtil.dip2px(mActivity, 56));
                // Each button is 56 dp tall with a 1 dp top gap, and its padding is ten times that
                // gap. At a density of 2, for example, that is around 112 px tall, a 2 px gap and
                // 20 px of padding top and bottom.
                layoutParams.topMargin = AppUtil.dip2px(mActivity, 1);
                layoutParams.gravity = Gravity.CENTER;
                btn.setLayoutParams(layoutParams);
                btn.setGravity(Gravity.CENTER);
                btn.setBackgroundColor(Color.WHITE);
                btn.setPadding(0, layoutParams.topMargin * 10,
                        0, layoutParams.topMargin * 10);
                // If the color resource is missing, getColor throws Resources.NotFoundException.
                // The catch then skips adding that button, and the loop goes on with the next one.
                btn.setTextColor(mActivity.getResources().getColor(R.color.creative_card_text_black_333333));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn.setText(btnItems.get(i));

                // The index is copied to a final local so the listener can capture it. The
                // listener at the same position is called, so btnClickListeners needs at least as
                // many entries as btnItems.
                final int finalI = i;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnClickListeners.get(finalI).onBtnClick(BtnListPopupWindow.this);
                    }
                });

                mLlPopupBtnList.addView(btn);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        mTvBtnSquareMsgCancelClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setAdjustInputMethod(true);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_btn_list);
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // The popup starts 50 px below its resting place and slides up over 100 ms, fading in at
        // the same time.
        Animation translateAnimation = new TranslateAnimation(0f,0f,+50f,0f);
        translateAnimation.setDuration(100);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(translateAnimation);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is given as the tap-to-dismiss view, whereas AddInfoPopup gives
        // none.
        return getPopupWindowView();
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public static class Builder {
        private BaseActivity mContext;
        private ArrayList<String> btnNames;
        private ArrayList<OnBtnClickListener> btnClickListeners;

        public Builder(BaseActivity context) {
            btnNames = new ArrayList<>();
            btnClickListeners = new ArrayList<>();
            mContext = context;
        }

        /**
         * Name and listener are added together so both lists stay index-aligned; returning this
         * lets calls be chained before create.
         */
        public Builder addBtn(String btnName, OnBtnClickListener btnClickListener) {
            btnNames.add(btnName);
            btnClickListeners.add(btnClickListener);
            return this;
        }

        public BtnListPopupWindow create() {
            return new BtnListPopupWindow(mContext, btnNames, btnClickListeners);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick(BtnListPopupWindow popupWindow);
    }
}
