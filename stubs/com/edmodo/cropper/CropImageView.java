// Replacement for CropImageView of the variant of Edmodo's cropper that the app calls
// (com.edmodo.cropper). The served com.edmodo:cropper:1.0.1 lacks the members the camera code calls
// (image path, isMove, overlay show/hide, simulateTouch, OnMoveListener), so the code's own variant
// is written here from its callers.
// An image shown whole (fit centre) under a CropOverlayView; getCroppedImage() cuts the crop
// window's part out of the bitmap. It also keeps the path of the image file the caller gives it.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.edmodo.cropper.cropwindow.CropOverlayView;
import com.edmodo.cropper.cropwindow.edge.Edge;

public class CropImageView extends FrameLayout {

    private final ImageView imageView;
    private final CropOverlayView cropOverlayView;
    private Bitmap bitmap;
    private volatile String imgPath;
    private final RectF lastRect = new RectF();
    private boolean newImage;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        updateBitmapRect();
    }

    public void setImageResource(int resId) {
        this.bitmap = null;
        imageView.setImageResource(resId);
        updateBitmapRect();
    }

    /** 0: no guidelines, 1: while dragging, 2: always. */
    public void setGuidelines(int guidelines) {
        cropOverlayView.setGuidelines(guidelines);
    }

    /** The part of the bitmap inside the crop window, or null without a bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        RectF shown = shownRect();
        if (shown.width() <= 0 || shown.height() <= 0) {
            return bitmap;
        }
        float scale = bitmap.getWidth() / shown.width();
        int x = clamp((Edge.LEFT.getCoordinate() - shown.left) * scale, bitmap.getWidth() - 1);
        int y = clamp((Edge.TOP.getCoordinate() - shown.top) * scale, bitmap.getHeight() - 1);
        int w = Math.max(1, clamp((Edge.RIGHT.getCoordinate() - shown.left) * scale, bitmap.getWidth()) - x);
        int h = Math.max(1, clamp((Edge.BOTTOM.getCoordinate() - shown.top) * scale, bitmap.getHeight()) - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(float v, int max) {
        return Math.max(0, Math.min(max, Math.round(v)));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public CropOverlayView getCropOverlayView() {
        return cropOverlayView;
    }

    /** Whether the user has moved the crop window since the image was set. */
    public boolean isMove() {
        return cropOverlayView.isMove();
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void showCropOverlayView() {
        cropOverlayView.setVisibility(View.VISIBLE);
    }

    public void setCropOverlayViewGone() {
        cropOverlayView.setVisibility(View.GONE);
    }

    /** After a new image or a change of where it is shown, the window becomes the whole image. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RectF rect = shownRect();
        if (newImage || !rect.equals(lastRect)) {
            lastRect.set(rect);
            newImage = false;
            cropOverlayView.setBitmapRect(rect);
        }
    }

    private void updateBitmapRect() {
        newImage = true;
        requestLayout();
    }

    /** Where the image is drawn inside this view (FIT_CENTER), or an empty rect without one. */
    private RectF shownRect() {
        RectF rect = new RectF();
        if (imageView.getDrawable() != null) {
            rect.set(imageView.getDrawable().getBounds());
            imageView.getImageMatrix().mapRect(rect);
            rect.offset(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        }
        return rect;
    }
}
