package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Check box drawn by its text: callers set an icon-font glyph as the text for each state, so the
 * usual box drawable is removed.
 */
public class IconFontCheckBox extends CheckBox {

    public IconFontCheckBox(Context context) {
        super(context);
        setButtonDrawable(null);
    }

    public IconFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
    }
}
