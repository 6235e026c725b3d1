/*
 * A full-screen popup listing WineAuthInfo entries over a translucent dark background. The
 * constructor inflates the layout, binds it, sizes and styles the window, then adds one row per
 * entry. Each row shows its icon loaded by Glide and its title, and a click opens the entry's link
 * in the in-app browser. Clicks on the content root and on the close row both dismiss the popup.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.utils.Utility;

import java.util.ArrayList;

public class WineAuthPopupWindow extends PopupWindow {

    private Activity mActivity;
    private LinearLayout mContentView;
    @Bind(R.id.ll_auth_list)
    LinearLayout mLlAuthList;
    ArrayList<WineDetailBean.WineAuthInfo> mAuthInfoList;
    @Bind(R.id.ll_btn_close)
    LinearLayout mLlBtnClose;

    public WineAuthPopupWindow(Context context,final ArrayList<WineDetailBean.WineAuthInfo> arrayList) {
        super(context);

        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        mAuthInfoList = arrayList;

        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_wine_auth, null);
        setContentView(mContentView);
        // Binding has to follow inflation, because the rows below are added to mLlAuthList.
        ButterKnife.bind(this, mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The alpha byte is 0x88 of 0xFF, so roughly 53% opaque black fills the area behind the
        // content.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
        setFocusable(true);
        setTouchable(true);

        // The root fills the screen, so a tap on any area that a child does not consume closes the
        // popup.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // An empty list leaves only the close row, and a null list throws here.
        for (final WineDetailBean.WineAuthInfo authInfo : mAuthInfoList) {
            LinearLayout itemAuthInfo =(LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_wine_auth, null);
            ImageView imageView=(ImageView)itemAuthInfo.findViewById(R.id.iv_auth_list_icon);
            Glide.with(mActivity)
                    .load(authInfo.getPicUrl())
                    .into(imageView);
            TextView authTitle=(TextView)itemAuthInfo.findViewById(R.id.tv_auth_title);
            authTitle.setText(authInfo.getTitle());
            mLlAuthList.addView(itemAuthInfo);
            itemAuthInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // authInfo is final for each iteration, so each row opens its own entry's URL.
                    Utility.openInnerBrowser(mActivity,authInfo.getAuthUrl());
                }
            });
        }

        setAnimationStyle(R.style.pop_window_anim_style);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * This is reached through the binder's debouncing listener, not through a listener set in this
     * class.
     */
    @OnClick(R.id.ll_btn_close)
    public void onClick() {
        dismiss();
    }
}
