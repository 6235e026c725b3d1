/*
 * Extends the MsgHolder binder so that a FullHeightHolder's nine-grid is filled after the shared
 * message fields in bind and cleared after them in unbind.
 */
package com.norderio.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.widget.SquareImgNineGridLayout;

public class SquareMsgBaseAdapter$FullHeightHolder$$ViewBinder<T extends SquareMsgBaseAdapter.FullHeightHolder> extends SquareMsgBaseAdapter$MsgHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The view under this id must be a SquareImgNineGridLayout, because cleanImg and
        // onBindViewHolder call its grid methods on this field.
        view = finder.findRequiredView(source, R.id.square_img_nine_grid, "field 'squareImgNineGrid'");
        target.squareImgNineGrid = finder.castView(view, R.id.square_img_nine_grid, "field 'squareImgNineGrid'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.squareImgNineGrid = null;
    }

}
