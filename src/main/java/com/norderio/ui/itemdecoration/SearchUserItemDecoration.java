package com.norderio.ui.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * Grid spacing for the user cells of the user search list. positionList maps an adapter position
 * to the user's index inside its group; cells are spaced by that index, so every group starts a
 * new grid. Rows that are not users (header, group titles) get no spacing.
 */
public class SearchUserItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final Map<Integer, Integer> mPositionList;
    private final boolean mIncludeEdge;

    public SearchUserItemDecoration(int spanCount, int spacing, Map<Integer, Integer> positionList, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mPositionList = positionList;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Integer index = mPositionList.get(parent.getChildAdapterPosition(view));
        if (index != null) {
            GridSpacingItemDecoration.setGridOffsets(outRect, index, mSpanCount, mSpacing, mIncludeEdge);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
