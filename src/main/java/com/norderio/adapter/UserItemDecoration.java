/*
 * Spaces grid cells using a map from adapter position to an integer whose remainder mod 3 picks
 * the column. Mapped cells get inner spacing on the left and bottom, and column-edge cells get
 * outSpace.
 */
package com.norderio.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

public class UserItemDecoration extends RecyclerView.ItemDecoration{
    private HashMap<Integer,Integer> positionList;
    private int space;
    private int outSpace;

    public UserItemDecoration(int space,int outSpace, HashMap<Integer,Integer> positionList){
        this.space = space;
        this.outSpace = outSpace;
        this.positionList = positionList;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if(positionList.containsKey(position)){
            outRect.left = space;
            outRect.bottom = space;
        }

        // Unmapped positions default to 1, whose remainder touches neither edge. For example, a
        // mapped value of 6 gives 0 and outSpace on the left, and 5 gives 2 and outSpace on the
        // right.
        Integer integer = positionList.get(position);
        int viewType = integer != null ? integer.intValue() : 1;

        int itemPosition = viewType % 3;
        if (itemPosition == 0) {//当第一列时
            outRect.left = outSpace;
        }
        if(itemPosition == 2){
            outRect.right = outSpace;
        }
    }
}
