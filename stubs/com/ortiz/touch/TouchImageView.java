// Stand-in for TouchImageView (com.ortiz.touch), which no registry serves: an ImageView whose
// picture fits the view and can be zoomed (pinch, double tap; 1x to 3x) and, when zoomed, dragged.
// A single tap is a click.
package com.ortiz.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	private static final float MIN_ZOOM = 1f;
	private static final float MAX_ZOOM = 3f;

	private final Matrix mMatrix = new Matrix();
	private float mZoom = 1f;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomBy((mZoom > MIN_ZOOM ? MIN_ZOOM : 2f) / mZoom, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				mMatrix.postTranslate(-distanceX, -distanceY);
				apply();
				return true;
			}
		});
	}

	/** Zoom relative to the fitted picture: 1 shows it whole, centred. */
	public void setZoom(float scale) {
		mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale));
		fit();
		mMatrix.postScale(mZoom, mZoom, getWidth() / 2f, getHeight() / 2f);
		apply();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (mGestureDetector != null) { // null while ImageView's constructor sets the layout's picture
			setZoom(1);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setZoom(mZoom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		return true;
	}

	/** Whether the zoomed picture has more to show on that side (negative: left, positive: right). */
	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF rect = pictureRect();
		if (rect == null) {
			return false;
		}
		return direction < 0 ? rect.left < -1 : rect.right > getWidth() + 1;
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mZoom * factor));
		factor = zoom / mZoom;
		mZoom = zoom;
		mMatrix.postScale(factor, factor, focusX, focusY);
		apply();
	}

	/** The matrix that shows the whole picture centred in the view. */
	private void fit() {
		mMatrix.reset();
		Drawable d = getDrawable();
		int vw = getWidth();
		int vh = getHeight();
		if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		float scale = Math.min(vw / (float) d.getIntrinsicWidth(), vh / (float) d.getIntrinsicHeight());
		mMatrix.postScale(scale, scale);
		mMatrix.postTranslate((vw - d.getIntrinsicWidth() * scale) / 2f, (vh - d.getIntrinsicHeight() * scale) / 2f);
	}

	private RectF pictureRect() {
		Drawable d = getDrawable();
		if (d == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mMatrix.mapRect(rect);
		return rect;
	}

	/** Keeps the picture centred where it is smaller than the view and edge-to-edge where larger. */
	private void apply() {
		RectF rect = pictureRect();
		if (rect != null) {
			mMatrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
		}
		setImageMatrix(mMatrix);
	}

	private static float offset(float start, float end, int size) {
		float length = end - start;
		if (length <= size) {
			return (size - length) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}
}
