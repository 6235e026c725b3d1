/*
 * Extends the MsgHolder binder so that a OneImgHolder's big image and ad text are filled after the
 * shared message fields and cleared after them on unbind.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareMsgBaseAdapter$OneImgHolder$$ViewBinder<T extends SquareMsgBaseAdapter.OneImgHolder> extends SquareMsgBaseAdapter$MsgHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Both views are required, so layouts for plain non-banner rows must contain them too;
        // onBindViewHolder only hides them for those rows.
        view = finder.findRequiredView(source, R.id.iv_square_msg_one_img, "field 'mIvSquareMsgOneImg'");
        target.mIvSquareMsgOneImg = finder.castView(view, R.id.iv_square_msg_one_img, "field 'mIvSquareMsgOneImg'");
        view = finder.findRequiredView(source, R.id.tv_ad_text, "field 'mTvAdText'");
        target.mTvAdText = finder.castView(view, R.id.tv_ad_text, "field 'mTvAdText'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mIvSquareMsgOneImg = null;
        target.mTvAdText = null;
    }

}
