// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting.charts), which no registry
// serves: the base of the app's charts, a view that keeps its data and description and draws them;
// animateY grows the values in from zero.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.ChartData;

/**
 * Keeps the data and description that a subclass draws, and shows a grey notice instead while
 * there is no data. animateY first sets mPhaseY to 0, then on each animator frame sets it to the
 * eased fraction and redraws, so values grow in from zero.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected T mData;
	/** How far (0..1) values have grown in. */
	protected float mPhaseY = 1f;
	private String mDescription = "Description";

	public Chart(Context context) {
		this(context, null);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(T data) {
		mData = data;
		invalidate();
	}

	public void setDescription(String description) {
		mDescription = description;
		invalidate();
	}

	public void animateY(int durationMillis, final Easing.EasingOption easing) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(durationMillis);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mPhaseY = easing.get(animation.getAnimatedFraction());
				invalidate();
			}
		});
		mPhaseY = 0f;
		animator.start();
	}

	protected float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}

	protected float sp(float value) {
		return value * getResources().getDisplayMetrics().scaledDensity;
	}

	protected abstract void drawData(Canvas canvas);

	@Override
	protected void onDraw(Canvas canvas) {
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTypeface(null);
		if (mData == null) {
			mPaint.setColor(0xff999999);
			mPaint.setTextSize(sp(12));
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
			return;
		}
		drawData(canvas);
		if (mDescription != null && mDescription.length() > 0) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(0xff000000);
			mPaint.setTextSize(sp(9));
			mPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(mDescription, getWidth() - dp(6), getHeight() - dp(6), mPaint);
		}
	}
}
