// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data), which no registry
// serves: the slices of a pie chart, with the gap between slices and how far a highlighted slice
// stands out (both dp).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

	private float mSliceSpace;
	private float mSelectionShift = 12f;

	public PieDataSet(List<Entry> entries, String label) {
		super(entries, label);
	}

	public void setSliceSpace(float space) {
		mSliceSpace = space;
	}

	public float getSliceSpace() {
		return mSliceSpace;
	}

	public void setSelectionShift(float shift) {
		mSelectionShift = shift;
	}

	public float getSelectionShift() {
		return mSelectionShift;
	}
}
