/*
 * A popup for entering a price and picking one bottle size from a row of tags. onCreatePopupView
 * inflates the layout and binds the fields, and the constructor then calls initView to fill the
 * flex layout with tags. The static helpers build each tag's look and wire a click listener that
 * keeps exactly one tag selected, marked by the view's selected state and white text. getCap and
 * setCap read and change the choice through that same selected state, and the Cancel button
 * dismisses the popup.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.norderio.activity.R;
import com.norderio.utils.AppUtil;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 改变数量窗口
 */

public class WineCountEditPopup extends BasePopupWindow {


    /**
     * Filled by ButterKnife.bind in onCreatePopupView; the ids must exist in popup_wine_count.
     */
    @Bind(R.id.et_price)
    EditText mEtPrice;
    @Bind(R.id.fbl_cops)
    FlexboxLayout mFblCops;
    @Bind(R.id.btn_tv_cancel)
    TextView mBtnTvCancel;
    @Bind(R.id.btn_tv_ok)
    TextView mBtnTvOk;
    @Bind(R.id.popup_anima)
    LinearLayout mPopupAnima;
    @Bind(R.id.popup_window_background)
    RelativeLayout mPopupWindowBackground;

    /**
     * initView runs after super, so it relies on onCreatePopupView having already bound mFblCops.
     */
    public WineCountEditPopup(Activity context) {
        super(context);
        initView();
    }

    /**
     * Does not call initView, so no size tags are built or selected through this constructor.
     */
    public WineCountEditPopup(Activity context, int width, int height) {
        super(context, width, height);
    }

    private void initView() {
        // Eight fixed labels in display order; the last is a text entry for any other size, not a
        // volume.
        ArrayList<String> map = new ArrayList<>();
        map.add("750ml");
        map.add("375ml");
        map.add("187ml");
        map.add("500ml");
        map.add("250ml");
        map.add("1.0L");
        map.add("1.5L");
        map.add("其他规格");

        // Clears any children first so the flex layout holds only these tags, in this order.
        mFblCops.removeAllViews();

        for (String s : map) {
            TextView textView = getTagTextView(getContext());
            // The listener is given the container itself, so a click can clear the selection on
            // every sibling tag.
            setItemViewClickEvent(textView, mFblCops);
            textView.setText(s);

            mFblCops.addView(textView);
        }

        //默认选择第一个
        mFblCops.getChildAt(0).performClick();
    }


    /**
     * 获取用于设置的标签TextView
     *
     * @param context mContext
     * @return mTextView
     */
    public static TextView getTagTextView(Context context) {
        // Builds the tag's shape backgrounds and padding, with dp values turned into pixels by
        // AppUtil.dip2px.
        TextView mTextView = new TextView(context);
        StateListDrawable mStateListDrawable = new StateListDrawable();

        GradientDrawable mNormalGradientDrawable = new GradientDrawable();
        mNormalGradientDrawable.setCornerRadius(AppUtil.dip2px(mTextView.getContext(), 2));
        mNormalGradientDrawable.setColor(Color.WHITE);
        mNormalGradientDrawable.setStroke(AppUtil.dip2px(mTextView.getContext(), 1),
                mTextView.getContext().getResources().getColor(R.color.creative_card_line_gray_dcdcdc));

        GradientDrawable mSelectedGradientDrawable = new GradientDrawable();
        mSelectedGradientDrawable.setCornerRadius(AppUtil.dip2px(mTextView.getContext(), 2));
        mSelectedGradientDrawable.setColor(mTextView.getContext().getResources().getColor(R.color.login_red_c13b4d));

        // StateListDrawable uses the first matching entry, so focused and selected come before
        // enabled. Otherwise an enabled and selected tag would show the plain white background
        // instead of the filled red one.
        mStateListDrawable.addState(new int[]{android.R.attr.state_focused}, mSelectedGradientDrawable);
        mStateListDrawable.addState(new int[]{android.R.attr.state_selected}, mSelectedGradientDrawable);
        mStateListDrawable.addState(new int[]{android.R.attr.state_enabled}, mNormalGradientDrawable);
        // The empty state set matches every view, so disabled tags fall back to the white,
        // gray-bordered background.
        mStateListDrawable.addState(new int[]{}, mNormalGradientDrawable);

        mTextView.setBackgroundDrawable(mStateListDrawable);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_enabled},
                new int[]{}
        };

        int mTextColorNotSelected = mTextView.getContext().getResources().getColor(R.color.creative_card_text_black_333333);

        int[] colors = new int[]{
                Color.WHITE,
                Color.WHITE,
                mTextColorNotSelected,
                mTextColorNotSelected};

        // Padding is 10dp on the left and right and 6dp on the top and bottom.
        int ph = AppUtil.dip2px(context, 10);
        int pv = AppUtil.dip2px(context, 6);
        mTextView.setPadding(ph, pv, ph, pv);

        // The 5dp margin on every side puts 10dp between neighbouring tags in the flex layout.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int margin = AppUtil.dip2px(context, 5);
        layoutParams.setMargins(margin, margin, margin, margin);
        mTextView.setLayoutParams(layoutParams);

        // Tags start with the dark unselected text colour; the click listener switches to white on
        // selection.
        mTextView.setTextColor(context.getResources().getColor(R.color.creative_card_text_black_333333));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return mTextView;
    }

    /**
     * 设置TagTextView的点击事件
     * 用于保证只会选择一个
     *
     * @param mTextView     设置的TextView
     * @param mFlexboxLayout 放它的最外层容器
     */
    public static void setItemViewClickEvent(TextView mTextView, FlexboxLayout mFlexboxLayout) {
        mTextView.setClickable(true);
        final int mTextColorNotSelected = mTextView.getContext().getResources().getColor(R.color.creative_card_text_black_333333);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a tag that is already selected does nothing, so a selection can't be
                // cleared by clicking it again.
                if (!v.isSelected()) {
                    // Every child is cast to TextView, so the container must hold only such tags.
                    // All children are reset first, and then only the clicked one is marked
                    // selected.
                    for (int i = 0; i < mFlexboxLayout.getChildCount(); i++) {
                        TextView tempTextView = (TextView) mFlexboxLayout.getChildAt(i);
                        tempTextView.setSelected(false);
                        tempTextView.setTextColor(mTextColorNotSelected);
                    }
                    mTextView.setSelected(true);
                    mTextView.setTextColor(Color.WHITE);
                }
            }
        });
    }


    /**
     * Returns the EditText's live text, not a snapshot of it.
     */
    public CharSequence getPrice() {
        return mEtPrice.getText();
    }

    public void setPrice(CharSequence text) {
        mEtPrice.setText(text);
    }

    public TextView getBtnTvOk() {
        return mBtnTvOk;
    }
    public void setBtnTvOk(TextView mBtnTvOk) {
        this.mBtnTvOk = mBtnTvOk;
    }

    /**
     * Returns the text of the first selected tag, or null if none is selected. For example, right
     * after initView it returns "750ml".
     */
    public CharSequence getCap() {
        for (int i = 0; i < mFblCops.getChildCount(); i++) {
            TextView textView = (TextView) mFblCops.getChildAt(i);
            if (textView.isSelected()) {
                return textView.getText();
            }
        }
        return null;
    }

    /**
     * Selects by going through each matching tag's click listener, which keeps the
     * single-selection rule. If no label equals cap, or cap is null, the current selection stays
     * as it was.
     */
    public void setCap(String cap) {
        for (int i = 0; i < mFblCops.getChildCount(); i++) {
            TextView textView = (TextView) mFblCops.getChildAt(i);
            if (textView.getText().toString().equals(cap)) {
                textView.performClick();
            }
        }
    }

    @Override
    protected Animation initShowAnimation() {
        // With false, each animation keeps its own interpolator. A slide down from 100px above
        // runs over 250ms together with the default fade.
        AnimationSet set = new AnimationSet(false);
        Animation animation = new TranslateAnimation(0f, 0f, -100f, 0f);
        animation.setDuration(250);
        set.addAnimation(getDefaultAlphaAnimation());
        set.addAnimation(animation);
        return set;
    }

    /**
     * A tap on the Cancel button closes the popup.
     */
    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.btn_tv_cancel);
    }

    @Override
    public View onCreatePopupView() {
        // The fields are bound to this inflated view before it is returned, which is what initView
        // needs when the constructor runs.
        View popupView = createPopupById(R.layout.popup_wine_count);
        ButterKnife.bind(this, popupView);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

}
