// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), which no registry
// serves: how many value labels a side of a bar chart shows and how much room it leaves above the
// highest bar.
package com.github.mikephil.charting.components;

public class YAxis {

	private int mLabelCount = 6;
	private boolean mForceLabels;
	private float mSpaceTop = 10f;

	/** force false: about count labels at rounded steps; true: exactly count labels. */
	public void setLabelCount(int count, boolean force) {
		mLabelCount = Math.max(2, count);
		mForceLabels = force;
	}

	/** Room above the highest value, in percent of it. */
	public void setSpaceTop(float percent) {
		mSpaceTop = percent;
	}

	/** The label values from 0 up to (at least) max plus the space on top. */
	public float[] labels(float max) {
		float top = max * (1 + mSpaceTop / 100f);
		if (top <= 0) {
			top = 1;
		}
		float step = top / (mLabelCount - 1);
		if (!mForceLabels) {
			float magnitude = (float) Math.pow(10, Math.floor(Math.log10(step)));
			float[] nice = {1, 2, 5, 10};
			for (float n : nice) {
				if (n * magnitude >= step) {
					step = n * magnitude;
					break;
				}
			}
		}
		int count = mForceLabels ? mLabelCount : (int) Math.ceil(top / step - 1e-4) + 1;
		float[] labels = new float[count];
		for (int i = 0; i < count; i++) {
			labels[i] = i * step;
		}
		return labels;
	}
}
