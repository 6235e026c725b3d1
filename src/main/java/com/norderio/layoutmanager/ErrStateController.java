package com.norderio.layoutmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Shows a list's error layout when needed. check() shows the login tip when the page may not be
 * visited, the layout's network tip with its retry button when there is no network, and hides
 * the layout otherwise.
 */
public class ErrStateController {

    private final ErrStateViewHolder mHolder;
    private final CharSequence mNetErrText;
    private CharSequence mLoginTips;

    public ErrStateController(ErrStateViewHolder holder, View.OnClickListener onRetryListener) {
        mHolder = holder;
        mNetErrText = holder.mTvNetErrText.getText();
        holder.mNetworkRefresh.setOnClickListener(onRetryListener);
    }

    public ErrStateController setLoginTips(CharSequence loginTips) {
        mLoginTips = loginTips;
        return this;
    }

    public void check(boolean enableVisit) {
        if (!enableVisit) {
            show(mLoginTips, false);
        } else if (!isConnected(mHolder.mRootView.getContext())) {
            show(mNetErrText, true);
        } else {
            mHolder.mRootView.setVisibility(View.GONE);
        }
    }

    private void show(CharSequence text, boolean retry) {
        mHolder.mTvNetErrText.setText(text);
        mHolder.mNetworkRefresh.setVisibility(retry ? View.VISIBLE : View.GONE);
        mHolder.mRootView.setVisibility(View.VISIBLE);
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
