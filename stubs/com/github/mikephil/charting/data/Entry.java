// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data), which no registry
// serves: one value of a chart at an x index (its label's index).
package com.github.mikephil.charting.data;

public class Entry {

	private final float mVal;
	private final int mXIndex;

	public Entry(float val, int xIndex) {
		mVal = val;
		mXIndex = xIndex;
	}

	public float getVal() {
		return mVal;
	}

	public int getXIndex() {
		return mXIndex;
	}
}
