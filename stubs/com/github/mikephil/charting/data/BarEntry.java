// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data), which no registry
// serves: one bar's value at an x index.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
	}
}
