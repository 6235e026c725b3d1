// Replacement for SwipeMenuAdapter of yanzhenjie's recyclerview-swipe 1.0 API
// (com.yanzhenjie.recyclerview.swipe); the only served version, 1.1.4, has another API (no
// SwipeMenuAdapter, OnSwipeMenuItemClickListener or Closeable). A row's view comes from
// onCreateContentView and its holder from onCompatCreateViewHolder.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }
}
