/*
 * Fills and clears the single footer text field of a FootHolder from the item view; the holder's
 * setter checks the field for null, so text set after unbind does nothing.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareMsgBaseAdapter$FootHolder$$ViewBinder<T extends SquareMsgBaseAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The footer layout must contain this id, since findRequiredView fails when it is absent
        // and uses the field description in its error.
        view = finder.findRequiredView(source, R.id.tv_square_msg_foot_text, "field 'mTvSquareMsgFootText'");
        target.mTvSquareMsgFootText = finder.castView(view, R.id.tv_square_msg_foot_text, "field 'mTvSquareMsgFootText'");
    }

    @Override public void unbind(T target) {
        target.mTvSquareMsgFootText = null;
    }

}
