/*
 * changeColor removes the colour filter for a VIP user and otherwise applies a zero-saturation
 * colour matrix, which draws the image in greys. A null user counts as not VIP.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norderio.bean.json.UserBean;

/**
 * Privilege icon that follows the user's membership: in colour for a VIP, grey otherwise.
 */
public class ListenerImageView extends ImageView {

    public ListenerImageView(Context context) {
        super(context);
    }

    public ListenerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeColor(UserBean userBean) {
        if (userBean != null && userBean.isVip()) {
            clearColorFilter();
        } else {
            ColorMatrix grey = new ColorMatrix();
            // Saturation 0 maps each pixel to its luminance, so colours become greys while alpha
            // is kept.
            grey.setSaturation(0);
            setColorFilter(new ColorMatrixColorFilter(grey));
        }
    }
}
