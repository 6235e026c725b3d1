/*
 * Extends the MsgHolder binder so that a HalfHeightHolder's three image slots are filled after the
 * shared message fields in bind and cleared after them in unbind.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareMsgBaseAdapter$HalfHeightHolder$$ViewBinder<T extends SquareMsgBaseAdapter.HalfHeightHolder> extends SquareMsgBaseAdapter$MsgHolder$$ViewBinder<T> {
    /**
     * super.bind runs first so the shared fields are in place. The three slots are then bound as
     * 0, 1, 2, the same order the holder uses for its slot list and onBindViewHolder uses when it
     * indexes images.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.iv_square_msg_img_0, "field 'mIvSquareMsgImg0'");
        target.mIvSquareMsgImg0 = finder.castView(view, R.id.iv_square_msg_img_0, "field 'mIvSquareMsgImg0'");
        view = finder.findRequiredView(source, R.id.iv_square_msg_img_1, "field 'mIvSquareMsgImg1'");
        target.mIvSquareMsgImg1 = finder.castView(view, R.id.iv_square_msg_img_1, "field 'mIvSquareMsgImg1'");
        view = finder.findRequiredView(source, R.id.iv_square_msg_img_2, "field 'mIvSquareMsgImg2'");
        target.mIvSquareMsgImg2 = finder.castView(view, R.id.iv_square_msg_img_2, "field 'mIvSquareMsgImg2'");
    }

    /**
     * The shared fields are released first, then the three slot fields.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.mIvSquareMsgImg0 = null;
        target.mIvSquareMsgImg1 = null;
        target.mIvSquareMsgImg2 = null;
    }

}
