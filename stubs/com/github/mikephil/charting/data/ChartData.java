// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting.data), which no registry
// serves: a chart's x labels and data sets, and how the values are written on it.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

	private final List<String> mXVals;
	private final List<T> mDataSets;
	private PercentFormatter mFormatter;
	private float mValueTextSize = 13f;
	private int mValueTextColor = 0xff000000;
	private Typeface mValueTypeface;

	public ChartData(List<String> xVals, List<T> dataSets) {
		mXVals = xVals;
		mDataSets = dataSets;
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public List<T> getDataSets() {
		return mDataSets;
	}

	public void setValueFormatter(PercentFormatter formatter) {
		mFormatter = formatter;
	}

	/** The value as the formatter writes it, else as a whole number or with one decimal. */
	public String format(float value) {
		if (mFormatter != null) {
			return mFormatter.getFormattedValue(value);
		}
		return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
	}

	/** In sp. */
	public void setValueTextSize(float size) {
		mValueTextSize = size;
	}

	public float getValueTextSize() {
		return mValueTextSize;
	}

	public void setValueTextColor(int color) {
		mValueTextColor = color;
	}

	public int getValueTextColor() {
		return mValueTextColor;
	}

	public void setValueTypeface(Typeface typeface) {
		mValueTypeface = typeface;
	}

	public Typeface getValueTypeface() {
		return mValueTypeface;
	}
}
