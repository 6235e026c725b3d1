package com.norderio.ui.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given height below every row of a search result list.
 */
public class SearchResultItemDecoration extends RecyclerView.ItemDecoration {

    private final int mMarginBottom;

    public SearchResultItemDecoration(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mMarginBottom;
    }
}
