/*
 * Small hint bubble that shows a last-login name above a given anchor view. The constructor
 * inflates the layout and measures its natural size once. showAbove then uses that size to center
 * the bubble horizontally over the anchor, with its bottom edge on the anchor's top.
 */
package com.norderio.ui.popup;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.ui.base.BaseActivity;

/**
 * 上次登录提示
 */
public class LastLoginPopup extends PopupWindow {
    private BaseActivity mActivity;
    private RelativeLayout mRlContentView;
    private int popupWidth;
    private int popupHeight;

    public LastLoginPopup(BaseActivity baseActivity, CharSequence text, View.OnClickListener listener) {
        this.mActivity = baseActivity;
        this.mRlContentView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.popup_last_login, null);
        setContentView(mRlContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the popup neither takes focus nor closes on outside touches, the screen behind
        // keeps its input.
        setFocusable(false);
        setOutsideTouchable(false);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Passing zero means an unspecified size in both directions, so the values read next are
        // the content's natural size. showAbove depends on them.
        mRlContentView.measure(0, 0);
        popupHeight = mRlContentView.getMeasuredHeight();
        popupWidth = mRlContentView.getMeasuredWidth();

        // If setting up the listener or the name text throws, the error is only logged and the
        // bubble is still built.
        try {
            mRlContentView.setOnClickListener(listener);
            TextView mTvLastLoginName = (TextView) mRlContentView.findViewById(R.id.tv_last_login_name);
            mTvLastLoginName.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 显示在view上方
     *
     * @param above
     */
    public void showAbove(View above) {
        // Example: an anchor at screen x 100 with width 200 and a 60 px wide bubble gives x = 100
        // + 100 − 30 = 170. The y value is the anchor's top minus the bubble's measured height.
        int[] location = new int[2];
        above.getLocationOnScreen(location);

        showAtLocation(above, Gravity.NO_GRAVITY,
                location[0] + above.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight);
    }
}
