// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data), which no registry
// serves: the bars of a bar chart, with the space between bars (percent of a slot) and the colour
// of the column behind each bar.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

	private float mBarSpacePercent = 15f;
	private int mBarShadowColor = 0xffd7d7d7;

	public BarDataSet(List<BarEntry> entries, String label) {
		super(entries, label);
	}

	public void setBarSpacePercent(float percent) {
		mBarSpacePercent = percent;
	}

	public float getBarSpacePercent() {
		return mBarSpacePercent;
	}

	public void setBarShadowColor(int color) {
		mBarShadowColor = color;
	}

	public int getBarShadowColor() {
		return mBarShadowColor;
	}
}
