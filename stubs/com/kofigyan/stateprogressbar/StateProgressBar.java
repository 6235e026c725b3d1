// Stand-in for StateProgressBar (com.kofigyan.stateprogressbar), which no registry serves, written
// from the app's caller (a modified copy with descriptions, last progress and scrolling): a row of
// numbered state circles joined by a line, states up to the current one filled, the line after the
// current state filled by the last progress (0..1), each state's name and sub text below it. The
// row can be wider than the view; scrollToIndex scrolls a state into the middle.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StateProgressBar extends View {

	public static class DescriptionBean {
		public final String name;
		public final String subText;

		public DescriptionBean(String name, String subText) {
			this.name = name;
			this.subText = subText;
		}
	}

	private static final int FILLED = 0xffc13b4d;
	private static final int EMPTY = 0xffdddddd;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<DescriptionBean> mDescriptions = new ArrayList<>();
	private int mMaxStateNumber;
	private int mCurrentStateNumber;
	private float mLastProgress;

	public StateProgressBar(Context context) {
		this(context, null);
	}

	public StateProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setStateDescriptionData(List<DescriptionBean> descriptions) {
		mDescriptions = descriptions == null ? new ArrayList<DescriptionBean>() : descriptions;
		invalidate();
	}

	public void setMaxStateNumber(int max) {
		mMaxStateNumber = max;
		invalidate();
	}

	/** 1-based. */
	public void setCurrentStateNumber(int current) {
		mCurrentStateNumber = current;
		invalidate();
	}

	/** How far (0..1) the line from the current state to the next is filled. */
	public void setLastProgress(float progress) {
		mLastProgress = Math.max(0f, Math.min(1f, progress));
		invalidate();
	}

	/** Scrolls so that state index (0-based) stands in the middle, as far as the row allows. */
	public void scrollToIndex(int index) {
		int x = Math.round(stateX(index) - getWidth() / 2f);
		int max = Math.max(0, Math.round(stateX(stateCount() - 1) + spacing() / 2f) - getWidth());
		scrollTo(Math.max(0, Math.min(max, x)), 0);
	}

	private int stateCount() {
		return Math.max(mMaxStateNumber, mDescriptions.size());
	}

	private float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}

	/** At least 90dp between states; fewer states share the view's width. */
	private float spacing() {
		int count = stateCount();
		return count > 0 ? Math.max(dp(90), getWidth() / (float) count) : dp(90);
	}

	private float stateX(int index) {
		return spacing() / 2f + index * spacing();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize(Math.round(dp(86)), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = stateCount();
		float radius = dp(12);
		float cy = dp(8) + radius;
		mPaint.setStrokeWidth(dp(3));
		for (int i = 0; i + 1 < count; i++) {
			float x1 = stateX(i);
			float x2 = stateX(i + 1);
			mPaint.setColor(EMPTY);
			canvas.drawLine(x1, cy, x2, cy, mPaint);
			float filled = i + 1 < mCurrentStateNumber ? 1f : (i + 1 == mCurrentStateNumber ? mLastProgress : 0f);
			if (filled > 0) {
				mPaint.setColor(FILLED);
				canvas.drawLine(x1, cy, x1 + (x2 - x1) * filled, cy, mPaint);
			}
		}
		for (int i = 0; i < count; i++) {
			float x = stateX(i);
			mPaint.setColor(i < mCurrentStateNumber ? FILLED : EMPTY);
			canvas.drawCircle(x, cy, radius, mPaint);
			mPaint.setColor(0xffffffff);
			mPaint.setTextSize(dp(12));
			canvas.drawText(String.valueOf(i + 1), x, cy + dp(4), mPaint);
			if (i < mDescriptions.size()) {
				DescriptionBean bean = mDescriptions.get(i);
				mPaint.setColor(i + 1 == mCurrentStateNumber ? FILLED : 0xff666666);
				mPaint.setTextSize(dp(13));
				canvas.drawText(bean.name == null ? "" : bean.name, x, cy + radius + dp(20), mPaint);
				mPaint.setColor(0xff999999);
				mPaint.setTextSize(dp(11));
				canvas.drawText(bean.subText == null ? "" : bean.subText, x, cy + radius + dp(38), mPaint);
			}
		}
	}
}
