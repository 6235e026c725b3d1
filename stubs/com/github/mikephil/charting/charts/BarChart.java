// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), which no registry
// serves: draws each data set's entries as bars in the slots of the x labels (written below), with
// value labels on the y axes on both sides and each bar's value above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Draws every data set's bars against a scale that runs from zero to the highest left-axis label,
 * each bar in its x-index slot with one column per data set. Unlike MPAndroidChart, which draws
 * bar shadows only after setDrawBarShadow(true), this stub always fills each bar's whole column in
 * the set's shadow colour before drawing the bar.
 */
public class BarChart extends Chart<BarData> {

	private final XAxis mXAxis = new XAxis();
	private final YAxis mAxisLeft = new YAxis();
	private final YAxis mAxisRight = new YAxis();
	private boolean mDrawGridBackground = true;

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A light grey field behind the bars. */
	public void setDrawGridBackground(boolean enabled) {
		mDrawGridBackground = enabled;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	@Override
	protected void drawData(Canvas canvas) {
		List<String> xVals = mData.getXVals();
		int slots = Math.max(1, xVals == null ? 0 : xVals.size());
		float max = 0;
		for (BarDataSet set : mData.getDataSets()) {
			for (BarEntry entry : set.getEntries()) {
				max = Math.max(max, entry.getVal());
				slots = Math.max(slots, entry.getXIndex() + 1);
			}
		}
		float[] leftLabels = mAxisLeft.labels(max);
		float[] rightLabels = mAxisRight.labels(max);
		float top = Math.max(leftLabels[leftLabels.length - 1], 1e-6f);

		mPaint.setTextSize(sp(10));
		float side = dp(8) + mPaint.measureText(mData.format(top));
		float left = side;
		float right = getWidth() - side;
		float chartTop = dp(16);
		float bottom = getHeight() - dp(20);
		float slot = (right - left) / slots;

		mPaint.setStyle(Paint.Style.FILL);
		if (mDrawGridBackground) {
			mPaint.setColor(0xfff0f0f0);
			canvas.drawRect(left, chartTop, right, bottom, mPaint);
		}
		// y labels and horizontal grid lines
		mPaint.setStrokeWidth(1);
		for (int i = 0; i < leftLabels.length; i++) {
			float y = bottom - (bottom - chartTop) * leftLabels[i] / top;
			mPaint.setColor(0xffdddddd);
			canvas.drawLine(left, y, right, y, mPaint);
			mPaint.setColor(0xff666666);
			mPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(mData.format(leftLabels[i]), left - dp(3), y + dp(3), mPaint);
		}
		for (float value : rightLabels) {
			float y = bottom - (bottom - chartTop) * value / top;
			mPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(mData.format(value), right + dp(3), y + dp(3), mPaint);
		}
		// x labels and vertical grid lines
		mPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < slots; i++) {
			float x = left + slot * (i + 0.5f);
			if (mXAxis.isDrawGridLinesEnabled()) {
				mPaint.setColor(0xffdddddd);
				canvas.drawLine(x, chartTop, x, bottom, mPaint);
			}
			if (xVals != null && i < xVals.size()) {
				mPaint.setColor(0xff666666);
				canvas.drawText(xVals.get(i), x, bottom + dp(14), mPaint);
			}
		}
		// bars with their columns and values
		List<BarDataSet> sets = mData.getDataSets();
		for (int s = 0; s < sets.size(); s++) {
			BarDataSet set = sets.get(s);
			float space = slot * set.getBarSpacePercent() / 100f;
			float width = (slot - space) / sets.size();
			List<BarEntry> entries = set.getEntries();
			for (int i = 0; i < entries.size(); i++) {
				BarEntry entry = entries.get(i);
				float x0 = left + slot * entry.getXIndex() + space / 2f + width * s;
				mPaint.setColor(set.getBarShadowColor());
				canvas.drawRect(x0, chartTop, x0 + width, bottom, mPaint);
				float y = bottom - (bottom - chartTop) * entry.getVal() / top * mPhaseY;
				mPaint.setColor(set.getColor(i));
				canvas.drawRect(x0, y, x0 + width, bottom, mPaint);
				mPaint.setColor(mData.getValueTextColor());
				mPaint.setTextSize(sp(mData.getValueTextSize()));
				mPaint.setTypeface(mData.getValueTypeface());
				canvas.drawText(mData.format(entry.getVal()), x0 + width / 2f, y - dp(3), mPaint);
				mPaint.setTextSize(sp(10));
				mPaint.setTypeface(null);
			}
		}
	}
}
