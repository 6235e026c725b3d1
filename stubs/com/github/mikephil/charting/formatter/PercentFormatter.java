// Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting.formatter), which no
// registry serves: writes a chart value as a percentage with one decimal, e.g. "12.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

	private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

	public String getFormattedValue(float value) {
		return mFormat.format(value) + " %";
	}
}
