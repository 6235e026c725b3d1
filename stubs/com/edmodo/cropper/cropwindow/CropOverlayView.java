// Replacement for CropOverlayView of the variant of Edmodo's cropper that the app calls
// (com.edmodo.cropper). The served com.edmodo:cropper:1.0.1 lacks the members the camera code calls
// (image path, isMove, overlay show/hide, simulateTouch, OnMoveListener), so the code's own variant
// is written here from its callers.
// Draws the crop window (Edge coordinates) over the shown image and dims the rest. Dragging an
// edge or corner resizes the window, dragging inside moves it; it stays inside the image. A new
// image resets the window to the whole image.
package com.edmodo.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.edmodo.cropper.cropwindow.edge.Edge;

public class CropOverlayView extends View {

    public interface OnMoveListener {
        void onActionDown();

        void onMove();
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint();
    private final Paint dimPaint = new Paint();
    private final float touchRadius;
    private final float minSize;
    private final RectF bitmapRect = new RectF();
    private OnMoveListener onMoveListener;
    private int guidelines;
    private boolean moved;
    /** The edges being dragged; all four when the whole window moves; none when not dragging. */
    private boolean dragL, dragT, dragR, dragB;
    private float lastX, lastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * density);
        borderPaint.setColor(Color.WHITE);
        guidelinePaint.setStrokeWidth(density);
        guidelinePaint.setColor(0xAAFFFFFF);
        dimPaint.setColor(0xB0000000);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.onMoveListener = listener;
    }

    /** 0: no guidelines, 1: while dragging, 2: always. */
    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public boolean isMove() {
        return moved;
    }

    /** Where the image is shown; the crop window becomes the whole image. */
    public void setBitmapRect(RectF rect) {
        bitmapRect.set(rect);
        Edge.LEFT.setCoordinate(rect.left);
        Edge.TOP.setCoordinate(rect.top);
        Edge.RIGHT.setCoordinate(rect.right);
        Edge.BOTTOM.setCoordinate(rect.bottom);
        moved = false;
        invalidate();
    }

    /**
     * Moves the edges of the window inwards as a drag does, and so counts as a move: left and top
     * by the first two values, right and bottom by the last two.
     */
    public void simulateTouch(float left, float top, int right, int bottom) {
        setEdges(Edge.LEFT.getCoordinate() + left, Edge.TOP.getCoordinate() + top,
                Edge.RIGHT.getCoordinate() - right, Edge.BOTTOM.getCoordinate() - bottom);
        moved = true;
        invalidate();
    }

    private void setEdges(float l, float t, float r, float b) {
        l = Math.max(bitmapRect.left, l);
        t = Math.max(bitmapRect.top, t);
        r = Math.min(bitmapRect.right, Math.max(r, l + Math.min(minSize, bitmapRect.width())));
        b = Math.min(bitmapRect.bottom, Math.max(b, t + Math.min(minSize, bitmapRect.height())));
        Edge.LEFT.setCoordinate(Math.min(l, r - Math.min(minSize, bitmapRect.width())));
        Edge.TOP.setCoordinate(Math.min(t, b - Math.min(minSize, bitmapRect.height())));
        Edge.RIGHT.setCoordinate(r);
        Edge.BOTTOM.setCoordinate(b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, t, dimPaint);
        canvas.drawRect(bitmapRect.left, b, bitmapRect.right, bitmapRect.bottom, dimPaint);
        canvas.drawRect(bitmapRect.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, bitmapRect.right, b, dimPaint);
        if (guidelines == 2 || (guidelines == 1 && (dragL || dragT || dragR || dragB))) {
            for (int i = 1; i < 3; i++) {
                float x = l + (r - l) * i / 3, y = t + (b - t) * i / 3;
                canvas.drawLine(x, t, x, b, guidelinePaint);
                canvas.drawLine(l, y, r, y, guidelinePaint);
            }
        }
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean inY = y > t - touchRadius && y < b + touchRadius;
                boolean inX = x > l - touchRadius && x < r + touchRadius;
                dragL = inY && Math.abs(x - l) < touchRadius;
                dragR = inY && !dragL && Math.abs(x - r) < touchRadius;
                dragT = inX && Math.abs(y - t) < touchRadius;
                dragB = inX && !dragT && Math.abs(y - b) < touchRadius;
                if (!(dragL || dragR || dragT || dragB) && x > l && x < r && y > t && y < b) {
                    dragL = dragR = dragT = dragB = true;
                }
                if (!(dragL || dragR || dragT || dragB)) {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (onMoveListener != null) onMoveListener.onActionDown();
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                lastX = x;
                lastY = y;
                if (dragL && dragR && dragT && dragB) {
                    dx = Math.max(bitmapRect.left - l, Math.min(bitmapRect.right - r, dx));
                    dy = Math.max(bitmapRect.top - t, Math.min(bitmapRect.bottom - b, dy));
                    setEdges(l + dx, t + dy, r + dx, b + dy);
                } else {
                    setEdges(dragL ? l + dx : l, dragT ? t + dy : t, dragR ? r + dx : r, dragB ? b + dy : b);
                }
                moved = true;
                if (onMoveListener != null) onMoveListener.onMove();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragL = dragT = dragR = dragB = false;
                invalidate();
                return true;
            default:
                return false;
        }
    }
}
