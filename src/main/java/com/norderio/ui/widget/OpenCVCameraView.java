package com.norderio.ui.widget;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norderio.activity.R;
import com.norderio.camera.IPictureProvider;
import com.norderio.ui.base.BaseActivity;

/**
 * Base of the camera screen: it sets the camera layout and offers the camera calls the screen
 * makes. There is no camera device here, so no picture, preview frame or flash ever comes; the
 * calls return without effect and the rest of the screen (album, crop, search) runs as usual.
 */
public abstract class OpenCVCameraView extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpage_camera);
    }

    /** Called after a focus request made for a capture. */
    public abstract Camera.AutoFocusCallback getAutoFocusCallBack();

    /** Receives the path of a picture to show as if it had been captured. */
    public abstract void onPictureCallback(String path);

    /** Receives a preview frame asked for with requestPreview. */
    public abstract void scanCallback(Bitmap bitmap);

    /**
     * The source of captured pictures; without a camera it never answers.
     */
    public IPictureProvider getPictureProvider() {
        return new IPictureProvider() {
            @Override
            public void getPicture(Camera.PictureCallback callback, boolean isPortrait) {
            }
        };
    }

    /**
     * Asks for one preview frame for scanCallback; without a camera none comes.
     */
    public void requestPreview(boolean needPreview) {
    }

    /**
     * Shows or hides the feature-point overlay above the preview.
     */
    public void showPointClound(boolean show) {
        View pointCloud = findViewById(R.id.gl_surface_view_point_cloud);
        if (pointCloud != null) {
            pointCloud.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Toggles the torch; without a camera there is none. */
    public void flashlightState(ImageView imageView) {
    }

    /** Turns the torch off; without a camera there is none. */
    public void stopFlash(ImageView imageView) {
    }

    /** Focuses at a tap; without a camera there is nothing to focus. */
    public void setFocus() {
    }
}
