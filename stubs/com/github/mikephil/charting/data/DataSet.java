// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data), which no registry
// serves: a labelled list of entries with the colours they are drawn in (used in turn).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

	private final List<T> mEntries;
	private final String mLabel;
	private final List<Integer> mColors = new ArrayList<>();

	public DataSet(List<T> entries, String label) {
		mEntries = entries == null ? new ArrayList<T>() : entries;
		mLabel = label;
	}

	public List<T> getEntries() {
		return mEntries;
	}

	public String getLabel() {
		return mLabel;
	}

	public void setColors(List<Integer> colors) {
		mColors.clear();
		mColors.addAll(colors);
	}

	public void setColors(int[] colors) {
		mColors.clear();
		for (int color : colors) {
			mColors.add(color);
		}
	}

	/** The colour of entry index, the colours taken in turn. */
	public int getColor(int index) {
		return mColors.isEmpty() ? 0xff8cb4dc : mColors.get(index % mColors.size());
	}
}
