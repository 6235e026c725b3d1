/*
 * Downward scrolls fire the load when the last attached child is the adapter's last item. Four
 * checks gate it: the caller must enable loading, a request must not already be running
 * (loadMoreComplete or loadMoreEnd clears that), the end must not have been reached (only
 * refreshComplete resets it), and a listener must be set.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that asks its LoadMoreListener for the next page when scrolled to the last item.
 * One request runs at a time: loadMoreComplete ends it, loadMoreEnd says there is no more data
 * until refreshComplete starts the list over.
 */
public class RecyclerViewUpRefresh extends RecyclerView {

    private LoadMoreListener mLoadMoreListener;
    /**
     * False by default, so nothing loads until setCanloadMore(true) is called.
     */
    private boolean mCanLoadMore;
    private boolean mIsLoading;
    private boolean mIsEnd;

    public RecyclerViewUpRefresh(Context context) {
        this(context, null);
    }

    public RecyclerViewUpRefresh(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count; scroll callbacks with dy 0, such as those after a
                // layout pass, are skipped.
                if (dy > 0 && isAtLastItem()) {
                    loadMore();
                }
            }
        });
    }

    private boolean isAtLastItem() {
        Adapter adapter = getAdapter();
        if (adapter == null || getChildCount() == 0) {
            return false;
        }
        View last = getChildAt(getChildCount() - 1);
        // With 20 items this holds when the last child's adapter position is 19.
        return getChildAdapterPosition(last) == adapter.getItemCount() - 1;
    }

    private void loadMore() {
        if (mCanLoadMore && !mIsLoading && !mIsEnd && mLoadMoreListener != null) {
            // Set before calling out, so a scroll event during onLoadMore cannot start a second
            // request.
            mIsLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public void setCanloadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void loadMoreComplete() {
        mIsLoading = false;
    }

    public void loadMoreEnd() {
        mIsLoading = false;
        mIsEnd = true;
    }

    public void refreshComplete() {
        mIsLoading = false;
        // Clearing the end flag lets the refreshed list load further pages again.
        mIsEnd = false;
    }
}
