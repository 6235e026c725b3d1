/*
 * A full-screen dimmed popup holding a topic list and a delete area; callers reach these views
 * through the getters to fill and wire them up. The constructor inflates the layout, binds both
 * views with ButterKnife and makes a tap on the background close the popup.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;

public class ShowTopicListPopupWindow extends PopupWindow {
    private LinearLayout mContentView;
    private Activity mActivity;

    @Bind(R.id.fl_del_topic)
    FrameLayout mFlDelTopic;
    @Bind(R.id.rv_topic_list)
    RecyclerView mRvTopicList;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException. The
     * inflated layout root must likewise be a LinearLayout.
     */
    public ShowTopicListPopupWindow(Context activity) {
        super(activity);
        mActivity = (Activity) activity;
        mContentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_show_topic_list, null);
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
        setFocusable(true);
        setTouchable(true);
        mContentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        setAnimationStyle(R.style.pop_window_anim_style);
    }

    public RecyclerView getRvTopicList() {
        return mRvTopicList;
    }

    /**
     * Replaces only the field reference; the view shown in the layout is unchanged.
     */
    public void setRvTopicList(RecyclerView rvTopicList) {
        this.mRvTopicList = rvTopicList;
    }

    public FrameLayout getFlDelTopic() {
        return mFlDelTopic;
    }

    public void setFlDelTopic(FrameLayout flDelTopic) {
        this.mFlDelTopic = flDelTopic;
    }
}
