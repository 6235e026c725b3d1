package com.norderio.ui.widget;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.norderio.activity.R;
import com.norderio.camera.IPictureProvider;

/**
 * Base of the camera screens: it sets the camera layout (a subclass may set its own) and runs
 * CameraView's camera on the layout's preview surface, point-cloud layer and loading cover; subclasses take pictures through
 * getPictureProvider and receive scan frames in scanCallback.
 */
public abstract class OpenCVCameraView extends CameraView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpage_camera);
    }

    /** Runs the camera on the preview views of the layout the screen ends its onCreate with. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initGlSurfaceView((GLSurfaceView) findViewById(R.id.gl_surface_view_point_cloud),
                (SurfaceView) findViewById(R.id.pagecamera_camera), findViewById(R.id.page_loading));
    }

    /** Called after a focus request made for a capture. */
    public abstract Camera.AutoFocusCallback getAutoFocusCallBack();

    /** Takes a picture with the open camera; without an open camera nothing is taken. */
    public IPictureProvider getPictureProvider() {
        return new IPictureProvider() {
            @Override
            public void getPicture(Camera.PictureCallback callback, boolean isPortrait) {
                if (mCamera != null) {
                    mCamera.takePicture(null, null, callback);
                }
            }
        };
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
}
