package com.norderio.ui.widget;

/**
 * Told by RecyclerViewUpRefresh when the list has been scrolled to its last item.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
