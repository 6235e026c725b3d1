/*
 * Full-screen dimmed popup shown after a long press on a web page. It offers to save the pressed
 * image or open its URL in the in-app browser. The constructor inflates the layout, binds the two
 * action views and makes any tap on the content root dismiss the popup. Both actions dismiss first
 * and then use the stored URL and activity.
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
import butterknife.OnClick;

import com.norderio.activity.R;
import com.norderio.utils.BitmapUtil;
import com.norderio.utils.Utility;

/**
 * 网页中长按的popup
 */
public class LongClickOnWebPopupWindow extends PopupWindow {

    /**
     * 保存图片
     */
    @Bind(R.id.cv_btn_pop_save_img)
    FrameLayout mCvBtnPopSaveImg;
    /**
     * 在新页面查看
     */
    @Bind(R.id.cv_btn_pop_view_on_new_tab)
    FrameLayout mCvBtnPopViewOnNewTab;

    /**
     * The one URL that both actions work on.
     */
    private String mImgUrl;


    public LongClickOnWebPopupWindow(Context context, String imgUrl) {
        super(context);


        mImgUrl = imgUrl;

        // The context must be an Activity, or this cast throws. Both the save and browse calls
        // need it.
        mActivity = (Activity) context;
        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_long_click_on_web, null);
        setContentView(mContentView);
        // Binding has to follow inflation so the annotated fields and click handler find their
        // views.
        ButterKnife.bind(this, mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Semi-transparent black (alpha 0x88 of 0xff) dims the page behind the popup.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
        // A focusable PopupWindow takes key input, so the back key closes it.
        setFocusable(true);
        setTouchable(true);

        // Taps on the root outside the two buttons close the popup without any action.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setAnimationStyle(R.style.pop_window_anim_style);
    }

    private Activity mActivity;
    private LinearLayout mContentView;

    @OnClick({R.id.cv_btn_pop_save_img, R.id.cv_btn_pop_view_on_new_tab})
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.cv_btn_pop_save_img: {
                saveImg();
                break;
            }
            case R.id.cv_btn_pop_view_on_new_tab: {
                Utility.openInnerBrowser(mActivity, mImgUrl);
                break;
            }
        }
    }

    private void saveImg() {
        BitmapUtil.saveImgFromUrl(mActivity, mImgUrl);
    }
}
