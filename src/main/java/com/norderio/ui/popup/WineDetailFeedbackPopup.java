/*
 * A full-screen feedback popup for the detail page, built directly on Android's PopupWindow. The
 * constructor inflates popup_wine_feedback, binds the three cards, and sets a translucent dark
 * background. A tap on the root layout dismisses the popup. Callers choose which actions to show
 * and handle through showSearchErr and setOnWineDetailErrClickListener, and the popup stores the
 * given search id. calWidthAndHeight reads the screen size in pixels into two fields.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;

/**
 * 详情页 意见反馈
 */
public class WineDetailFeedbackPopup extends PopupWindow {


    @Bind(R.id.cv_search_err)
    CardView mCvSearchErr;
    @Bind(R.id.cv_wine_detail_err)
    CardView mCvWineDetailErr;
    @Bind(R.id.cv_cancel)
    CardView mCvCancel;

    private Activity mActivity;
    private LinearLayout mContentView;
    private int mWidth;
    private int mHeight;
    private String mSearchId;

    /**
     * The context is cast to Activity, so any other Context fails here with a ClassCastException.
     */
    public WineDetailFeedbackPopup(Context context) {
        super(context);
        mActivity = (Activity) context;

        // Inflated with no parent, and the root of the layout must be a LinearLayout for this
        // cast.
        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_wine_feedback, null);
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);

        // MATCH_PARENT in both directions lets the dim background cover the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.parseColor("#88000000"));
        setBackgroundDrawable(dw);
        //点击外面的控件也可以使得PopUpWindow dimiss
        setFocusable(true);
        // Together with the background drawable set above, focus lets the popup take touches and
        // key input.
        setTouchable(true);

        // A tap on the bare root area closes the popup; cards that have their own listeners handle
        // their own taps.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WineDetailFeedbackPopup.this.dismiss();
            }
        });

        setAnimationStyle(R.style.pop_window_anim_style);
    }

    public void showSearchErr(String searchId, View.OnClickListener listener) {
        // The search-error card is made visible only through this call, with the caller's listener
        // attached to it.
        mCvSearchErr.setVisibility(View.VISIBLE);
        this.mSearchId = searchId;
        mCvSearchErr.setOnClickListener(listener);
    }

    public void setOnWineDetailErrClickListener(View.OnClickListener listener) {
        // Only the listener is set here; the card's visibility is left as the layout defines it.
        mCvWineDetailErr.setOnClickListener(listener);
    }

    private void calWidthAndHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The values are raw pixels of the default display, e.g. 1080 by 1920 on such a screen.
        mWidth = outMetrics.widthPixels;
        mHeight = outMetrics.heightPixels;
    }

}
