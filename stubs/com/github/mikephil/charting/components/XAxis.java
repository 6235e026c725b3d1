// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), which no registry
// serves: where a bar chart writes its x labels and whether it draws vertical grid lines.
package com.github.mikephil.charting.components;

public class XAxis {

	public enum XAxisPosition {
		BOTTOM
	}

	private XAxisPosition mPosition = XAxisPosition.BOTTOM;
	private boolean mDrawGridLines = true;

	public void setPosition(XAxisPosition position) {
		mPosition = position;
	}

	public XAxisPosition getPosition() {
		return mPosition;
	}

	public void setDrawGridLines(boolean draw) {
		mDrawGridLines = draw;
	}

	public boolean isDrawGridLinesEnabled() {
		return mDrawGridLines;
	}
}
