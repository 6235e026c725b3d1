// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), which no registry
// serves: draws its entries as slices (a ring when the hole is on), values written on the slices
// (as percentages of the total when asked); it can be turned by dragging, and a tap highlights a
// slice (it stands out by the data set's selection shift).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

	private boolean mUsePercentValues;
	private boolean mDrawHole = true;
	private boolean mHoleTransparent;
	private float mHoleRadiusPercent = 50f;
	private float mTransparentCircleRadiusPercent = 55f;
	private int mTransparentCircleColor = 0xffffffff;
	private int mTransparentCircleAlpha = 100;
	private float mRotationAngle = 270f;
	private boolean mRotationEnabled = true;
	private float mDragDecelerationFrictionCoef = 0.9f;
	private int mHighlighted = -1;

	private float mLastTouchAngle;
	private float mAngularVelocity;
	private float mDownX;
	private float mDownY;
	private boolean mDragged;

	private final Runnable mDecelerate = new Runnable() {
		@Override
		public void run() {
			mAngularVelocity *= mDragDecelerationFrictionCoef;
			if (Math.abs(mAngularVelocity) > 0.1f) {
				mRotationAngle += mAngularVelocity;
				invalidate();
				postOnAnimation(this);
			}
		}
	};

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Values are drawn as their share of the total, in percent. */
	public void setUsePercentValues(boolean enabled) {
		mUsePercentValues = enabled;
	}

	/** How quickly a flung chart stops turning (0: at once, towards 1: slowly). */
	public void setDragDecelerationFrictionCoef(float coef) {
		mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
	}

	public void setDrawHoleEnabled(boolean enabled) {
		mDrawHole = enabled;
	}

	/** true: the hole shows what lies behind the chart; false: it is white. */
	public void setHoleColorTransparent(boolean transparent) {
		mHoleTransparent = transparent;
	}

	/** The app sets no centre text, so there is nothing to draw there. */
	public void setDrawCenterText(boolean enabled) {
	}

	public void setTransparentCircleColor(int color) {
		mTransparentCircleColor = color;
	}

	public void setTransparentCircleAlpha(int alpha) {
		mTransparentCircleAlpha = alpha;
	}

	/** In percent of the chart's radius. */
	public void setHoleRadius(float percent) {
		mHoleRadiusPercent = percent;
	}

	/** In percent of the chart's radius. */
	public void setTransparentCircleRadius(float percent) {
		mTransparentCircleRadiusPercent = percent;
	}

	/** Where the first slice starts, in degrees clockwise from 3 o'clock. */
	public void setRotationAngle(float angle) {
		mRotationAngle = angle;
	}

	public void setRotationEnabled(boolean enabled) {
		mRotationEnabled = enabled;
	}

	/** Highlights the slice of the first entry given; null or none clears the highlight. */
	public void highlightValues(Entry[] entries) {
		mHighlighted = -1;
		if (entries != null && entries.length > 0 && mData != null) {
			mHighlighted = mData.getDataSet().getEntries().indexOf(entries[0]);
		}
		invalidate();
	}

	private float total() {
		float total = 0;
		for (Entry entry : mData.getDataSet().getEntries()) {
			total += Math.abs(entry.getVal());
		}
		return total;
	}

	private float radius() {
		PieDataSet set = mData == null ? null : mData.getDataSet();
		float shift = set == null ? 0 : dp(set.getSelectionShift());
		return Math.min(getWidth(), getHeight()) / 2f - shift - dp(4);
	}

	@Override
	protected void drawData(Canvas canvas) {
		PieDataSet set = mData.getDataSet();
		List<Entry> entries = set.getEntries();
		float total = total();
		if (entries.isEmpty() || total <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float r = radius();
		float hole = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
		float sweepTotal = 360f * mPhaseY;
		float angle = mRotationAngle;
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < entries.size(); i++) {
			float sweep = Math.abs(entries.get(i).getVal()) / total * sweepTotal;
			float gap = Math.min(sweep / 2f, set.getSliceSpace() / 2f);
			float mid = (float) Math.toRadians(angle + sweep / 2f);
			float shift = i == mHighlighted ? dp(set.getSelectionShift()) : 0f;
			float sx = cx + (float) Math.cos(mid) * shift;
			float sy = cy + (float) Math.sin(mid) * shift;
			Path path = new Path();
			path.arcTo(new RectF(sx - r, sy - r, sx + r, sy + r), angle + gap, Math.max(0, sweep - 2 * gap));
			if (hole > 0) {
				path.arcTo(new RectF(sx - hole, sy - hole, sx + hole, sy + hole), angle + sweep - gap, -Math.max(0, sweep - 2 * gap));
			} else {
				path.lineTo(sx, sy);
			}
			path.close();
			mPaint.setColor(set.getColor(i));
			canvas.drawPath(path, mPaint);
			angle += sweep;
		}
		if (mDrawHole && !mHoleTransparent) {
			mPaint.setColor(0xffffffff);
			canvas.drawCircle(cx, cy, hole, mPaint);
		}
		float ring = r * mTransparentCircleRadiusPercent / 100f;
		if (mDrawHole && mTransparentCircleAlpha > 0 && ring > hole) {
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(ring - hole);
			mPaint.setColor((mTransparentCircleColor & 0x00ffffff) | (mTransparentCircleAlpha << 24));
			canvas.drawCircle(cx, cy, (ring + hole) / 2f, mPaint);
			mPaint.setStyle(Paint.Style.FILL);
		}
		// values, halfway between hole and rim
		mPaint.setColor(mData.getValueTextColor());
		mPaint.setTextSize(sp(mData.getValueTextSize()));
		mPaint.setTypeface(mData.getValueTypeface());
		mPaint.setTextAlign(Paint.Align.CENTER);
		angle = mRotationAngle;
		float textRadius = (r + hole) / 2f;
		for (int i = 0; i < entries.size(); i++) {
			float value = entries.get(i).getVal();
			float sweep = Math.abs(value) / total * sweepTotal;
			double mid = Math.toRadians(angle + sweep / 2f);
			String text = mData.format(mUsePercentValues ? Math.abs(value) / total * 100f : value);
			canvas.drawText(text, cx + (float) Math.cos(mid) * textRadius,
					cy + (float) Math.sin(mid) * textRadius + mPaint.getTextSize() / 3f, mPaint);
			angle += sweep;
		}
	}

	private float touchAngle(float x, float y) {
		return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mData == null) {
			return super.onTouchEvent(event);
		}
		float angle = touchAngle(event.getX(), event.getY());
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				removeCallbacks(mDecelerate);
				mLastTouchAngle = angle;
				mAngularVelocity = 0;
				mDownX = event.getX();
				mDownY = event.getY();
				mDragged = false;
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > dp(8)) {
					mDragged = true;
				}
				if (mRotationEnabled && mDragged) {
					float delta = angle - mLastTouchAngle;
					if (delta > 180) {
						delta -= 360;
					} else if (delta < -180) {
						delta += 360;
					}
					mRotationAngle += delta;
					mAngularVelocity = delta;
					invalidate();
				}
				mLastTouchAngle = angle;
				return true;
			case MotionEvent.ACTION_UP:
				if (!mDragged) {
					mHighlighted = sliceAt(angle, event.getX(), event.getY());
					invalidate();
					performClick();
				} else if (mRotationEnabled) {
					postOnAnimation(mDecelerate);
				}
				return true;
			default:
				return true;
		}
	}

	/** The index of the slice under the point, or -1 (also when it is already highlighted). */
	private int sliceAt(float angle, float x, float y) {
		float distance = (float) Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f);
		float r = radius();
		if (distance > r || (mDrawHole && distance < r * mHoleRadiusPercent / 100f)) {
			return -1;
		}
		float total = total();
		float a = ((angle - mRotationAngle) % 360f + 360f) % 360f;
		List<Entry> entries = mData.getDataSet().getEntries();
		float start = 0;
		for (int i = 0; i < entries.size(); i++) {
			float sweep = Math.abs(entries.get(i).getVal()) / total * 360f;
			if (a >= start && a < start + sweep) {
				return i == mHighlighted ? -1 : i;
			}
			start += sweep;
		}
		return -1;
	}
}
