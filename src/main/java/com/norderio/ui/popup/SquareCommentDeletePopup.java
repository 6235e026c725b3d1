/*
 * A full-screen dimmed popup with one button: the constructor inflates the layout, binds its
 * views, sizes and styles the window, and makes a tap on the root view dismiss it, while
 * setOnclick later attaches the caller's handler to the button.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareCommentDeletePopup extends PopupWindow {

    private Activity mActivity;
    private LinearLayout mContentView;
    @Bind(R.id.cv_btn_pop_set_as_first)
    FrameLayout mCvBtnPopSetAsFirst;
    @Bind(R.id.tv_btn_text)
    TextView mTvBtnText;

    public SquareCommentDeletePopup(Context context) {
        super(context);
        // The cast means the caller must pass an Activity; any other Context fails here.
        mActivity = (Activity) context;
        // The root of popup_search_result_long_click must be a LinearLayout for this cast to
        // succeed.
        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_search_result_long_click, null);
        setContentView(mContentView);
        // Binding has to follow inflation and come before setOnclick, which reads
        // mCvBtnPopSetAsFirst.
        ButterKnife.bind(this, mContentView);

        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);

        // The colour string is ARGB, so the full-screen window shows a partly transparent black
        // over the screen behind it.
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#88000000"));
        this.setBackgroundDrawable(cd);
        this.setFocusable(true);
        this.setTouchable(true);

        // Tapping outside the button closes the popup
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setAnimationStyle(R.style.pop_window_anim_style);
    }

    /**
     * Only the button gets the listener, not mTvBtnText; returning this lets the call chain after
     * construction, as in new SquareCommentDeletePopup(activity).setOnclick(listener).
     */
    public SquareCommentDeletePopup setOnclick(View.OnClickListener onClickListener) {
        mCvBtnPopSetAsFirst.setOnClickListener(onClickListener);
        return this;
    }
}
