package com.norderio.ui.statuslayoutmanager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Switches a content view with a loading view in the same place of the layout. The loading view
 * is put into the content's parent next to it, with the content's layout params.
 */
public class StatusLayoutManager {

    private final View mContentLayout;
    private final View mLoadingLayout;

    private StatusLayoutManager(Builder builder) {
        mContentLayout = builder.mContentLayout;
        mLoadingLayout = builder.mLoadingLayout;
    }

    public void showLoadingLayout() {
        if (mLoadingLayout == null) {
            return;
        }
        if (mLoadingLayout.getParent() == null) {
            ViewGroup parent = (ViewGroup) mContentLayout.getParent();
            parent.addView(mLoadingLayout, parent.indexOfChild(mContentLayout) + 1, mContentLayout.getLayoutParams());
        }
        mContentLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void showSuccessLayout() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
        mContentLayout.setVisibility(View.VISIBLE);
    }

    public static class Builder {

        private final View mContentLayout;
        private View mLoadingLayout;

        public Builder(View contentLayout) {
            mContentLayout = contentLayout;
        }

        public Builder setLoadingLayout(View loadingLayout) {
            mLoadingLayout = loadingLayout;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
