/*
 * Shows a full-screen advert popup that loads the advert's picture into an image view and dims
 * everything behind it. Tapping the picture closes the popup and opens the advert link in the
 * in-app browser, while the close button only closes it. Views are bound by the matching view
 * binder, whose click handlers call onClick.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.bean.json.AdvertBean;
import com.norderio.utils.Utility;

public class AdvertPopupWindow extends PopupWindow {

    @Bind(R.id.iv_popup_advert_img)
    ImageView mIvPopupAdvertImg;
    @Bind(R.id.iv_btn_popup_advert_close)
    ImageView mIvBtnPopupAdvertClose;
    AdvertBean mAdvertBean;
    private int mWidth;
    private int mHeight;
    private LinearLayout mContentView;
    private Activity mActivity;

    public AdvertPopupWindow(Context context, AdvertBean bean) {
        super(context);
        // The context must be an Activity or this cast throws; the activity is later passed to the
        // in-app browser.
        mActivity = (Activity) context;
        mAdvertBean = bean;
        calWidthAndHeight(context);
        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.popup_main_advert, null);

        setContentView(mContentView);
        // Binding has to follow inflation and come before the Glide call, which needs
        // mIvPopupAdvertImg to be set.
        ButterKnife.bind(this, mContentView);

        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Semi-transparent black with an alpha of 0x88, so the screen behind shows through dimmed.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
        setFocusable(true);
        setTouchable(true);

        Glide.with(getContentView().getContext()).load(mAdvertBean.getPicurl()).into(mIvPopupAdvertImg);
    }

    private void calWidthAndHeight(Context context) {
        // Stores the display size in pixels in mWidth and mHeight.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        mWidth = outMetrics.widthPixels;
        mHeight = outMetrics.heightPixels;
    }

    @OnClick({R.id.iv_popup_advert_img, R.id.iv_btn_popup_advert_close})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_popup_advert_img:
                // The popup is dismissed before the browser opens; an empty or null link only
                // closes the popup.
                dismiss();
                if (!TextUtils.isEmpty(mAdvertBean.getAdurl())) {
                    Utility.openInnerBrowser(mActivity, mAdvertBean.getAdurl());
                }
                break;
            case R.id.iv_btn_popup_advert_close:
                dismiss();
                break;
        }
    }
}
