// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data), which no registry
// serves: the x labels and data sets of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

	public BarData(List<String> xVals, List<BarDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
