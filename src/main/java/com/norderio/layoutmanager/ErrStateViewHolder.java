package com.norderio.layoutmanager;

import android.view.View;
import android.widget.TextView;

import com.norderio.activity.R;

/**
 * The views of a list's error layout (rl_network_err_layout): the tip text and the retry button.
 */
public class ErrStateViewHolder {

    final View mRootView;
    final TextView mTvNetErrText;
    final View mNetworkRefresh;

    public ErrStateViewHolder(View rootView) {
        mRootView = rootView;
        mTvNetErrText = (TextView) rootView.findViewById(R.id.tv_net_err_text);
        mNetworkRefresh = rootView.findViewById(R.id.network_refresh);
    }
}
