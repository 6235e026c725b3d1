/*
 * Full-screen dimmed popup holding a set-as-first button. The constructor inflates the layout,
 * binds the button and sets up size, background and dismissal. Callers then attach the button's
 * action through setOnclick.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SearchResultLongClickPopupWindow extends PopupWindow {

    private LinearLayout mContentView;
    private Activity mActivity;

    @Bind(R.id.cv_btn_pop_set_as_first)
    FrameLayout mCvBtnPopSetAsFirst;

    public SearchResultLongClickPopupWindow(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_search_result_long_click, null);
        setContentView(mContentView);
        // Binding here sets the button field before any setOnclick call can use it.
        ButterKnife.bind(this, mContentView);


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Semi-transparent black fills the whole window behind the content. Because the popup is
        // focusable, it receives touches and key events.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
        setFocusable(true);
        setTouchable(true);
        // A tap anywhere on the root layout that the button does not handle closes the popup.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        setAnimationStyle(R.style.pop_window_anim_style);
    }

    /**
     * Replaces any earlier listener on the button. Closing the popup after the action is up to the
     * caller.
     */
    public void setOnclick(View.OnClickListener onclick) {
        mCvBtnPopSetAsFirst.setOnClickListener(onclick);
    }
}
