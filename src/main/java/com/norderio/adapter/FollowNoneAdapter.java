/*
 * Supplies the header for a user list shown when the viewer follows no one;
 * UserListRecyclerAdapter handles the list, and this class overrides only header creation and
 * binding. The header depends on whether the session is a guest. Guests see a login prompt and a
 * button that opens LoginActivity. Signed-in users see a prompt to start following people, with
 * the second tip visible and the button hidden.
 */
package com.norderio.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.LoginActivity;
import com.norderio.activity.R;
import com.norderio.bean.json.SearchUserBean;
import com.norderio.ui.base.BaseActivity;

import java.util.List;

public class FollowNoneAdapter extends UserListRecyclerAdapter {
    public FollowNoneAdapter(BaseActivity activity,
            List<SearchUserBean.JsonDataBean> list) {
        super(activity, list);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateHeaderHolder(
            ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_user_list_tips_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindHeader(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = null;
        // A holder of any other type leaves viewHolder null, so the header is not touched.
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;
        }
        if (viewHolder != null) {
            // Both branches set the visibility of the second tip and of the button, so a rebound
            // header fully reflects the current guest state. The click listener is attached only
            // in the guest branch.
            if (BaseActivity.isGuest()) {
                viewHolder.mTvTips2.setVisibility(View.GONE);
                viewHolder.mTvTips1.setText("登录后可以添加关注哦～");
                viewHolder.mCvBtnGotoLogin.setVisibility(View.VISIBLE);
                viewHolder.mCvBtnGotoLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.startActivity(LoginActivity.createIntent(mActivity));
                    }
                });
            } else {
                viewHolder.mTvTips2.setVisibility(View.VISIBLE);
                viewHolder.mTvTips1.setText("你还没有关注任何人哦，赶紧去关注吧～");
                viewHolder.mCvBtnGotoLogin.setVisibility(View.GONE);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_tips_1)
        TextView mTvTips1;
        @Bind(R.id.tv_tips_2)
        TextView mTvTips2;
        @Bind(R.id.cv_btn_goto_login)
        FrameLayout mCvBtnGotoLogin;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
