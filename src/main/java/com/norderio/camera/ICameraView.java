/*
 * Display side of a capture: receives the taken photo as a Bitmap.
 */
package com.norderio.camera;

import android.graphics.Bitmap;

public interface ICameraView {

    void showPicture(Bitmap bitmap);
}
