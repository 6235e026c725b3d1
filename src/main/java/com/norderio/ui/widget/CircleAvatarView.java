/*
 * A circular image view that can also show an avatar generated from a nickname.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jiguang.imui.utils.BitmapCache;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleAvatarView extends CircleImageView {

    public CircleAvatarView(Context context) {
        super(context);
    }

    public CircleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the current image with the bitmap that BitmapCache.nickNameToAvatar returns for
     * nick.
     */
    public void setText(String nick) {
        setImageBitmap(BitmapCache.nickNameToAvatar(nick));
    }
}
