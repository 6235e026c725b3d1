package com.norderio.back.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Chart of search times on the search statistics screen. The screen declares it but never gives
 * it data, so it draws only its background.
 */
public class ChartView extends View {

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
