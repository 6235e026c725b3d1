// Stand-in for percent-support's PercentRelativeLayout (com.zhy.android.percent.support), which no
// registry serves. The app only inflates it and casts to it, and sets no percentages by code, so it
// is a RelativeLayout; percentage layout attributes are not read (layouts give sizes directly).
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

	public PercentRelativeLayout(Context context) {
		super(context);
	}

	public PercentRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
