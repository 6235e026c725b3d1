/*
 * Connects a picture source to a view. takePicture asks an IPictureProvider for a shot, turns the
 * raw bytes into a portrait-oriented Bitmap and hands it to the ICameraView, then restarts the
 * camera preview.
 */
package com.norderio.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.lidroid.xutils.BitmapUtils;

/**
 *  功能:   1、多种CameraView，使用IPictureProvider接口隐藏其差异
 *         2、取景、结果展示用使用ICameraView接口隔离
 */

public class TakePhotoPresenter {

    private ICameraView mCameraView;

    public TakePhotoPresenter(ICameraView cameraView) {
        mCameraView = cameraView;
    }

    public void takePicture(final IPictureProvider provider,boolean isPortrait) {

        provider.getPicture(new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, final Camera camera) {
                // Null data ends the callback silently: nothing is shown and the preview is not
                // restarted.
                if (data != null) {
                    final Bitmap bitmap = BitmapUtils.adjustPhotoRotationToPortrait(data);
                    mCameraView.showPicture(bitmap);
                    // 拍照后重新开启预览
                    try {
                        camera.startPreview();
                    } catch (Exception e) {
                        // A failed restart is only logged, so the picture already shown stays.
                        e.printStackTrace();
                    }
                }

            }
        },isPortrait);

    }

}
