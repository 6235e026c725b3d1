/*
 * A tap on the shot button asks the TakePhotoPresenter to take a picture from this camera view's
 * picture provider. The bitmap comes back through showPicture, which writes it to a file and
 * returns the path through onPictureCallback.
 */
package com.norderio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norderio.camera.ICameraView;
import com.norderio.camera.TakePhotoPresenter;
import com.norderio.ui.widget.OpenCVCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera of PhotographActivity.startNordeRioCamera(): a shot is saved as a JPEG in the folder
 * of extra "path" and handed back as RESULT_OK with its file path under
 * MainTabhostActivity.cameraBackFalg.
 */
public class NordeRioCameraActivity extends OpenCVCameraView implements ICameraView {

    private final TakePhotoPresenter mTakePhotoPresenter = new TakePhotoPresenter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norderio_camera_shot);
        findViewById(R.id.iv_btn_camera_shot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakePhotoPresenter.takePicture(getPictureProvider(), true);
            }
        });
    }

    @Override
    public void showPicture(Bitmap bitmap) {
        String dir = getIntent().getStringExtra("path");
        // Without a path extra, the picture goes to MainTabhostActivity.cameraPath.
        if (TextUtils.isEmpty(dir)) {
            dir = MainTabhostActivity.cameraPath;
        }
        // Named by the current time in milliseconds; mkdirs creates the folder if it does not
        // exist yet.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream before the path is handed
            // back.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error no result is set and the screen stays open.
            return;
        }
        onPictureCallback(file.getAbsolutePath());
    }

    @Override
    public void onPictureCallback(String path) {
        setResult(RESULT_OK, new Intent().putExtra(MainTabhostActivity.cameraBackFalg, path));
        finish();
    }

    /**
     * Focus results and scan frames are not used by this screen.
     */
    @Override
    public Camera.AutoFocusCallback getAutoFocusCallBack() {
        return new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        };
    }

    @Override
    public void scanCallback(Bitmap bitmap) {
    }
}
