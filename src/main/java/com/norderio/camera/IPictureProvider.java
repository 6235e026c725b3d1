/*
 * Source of a photo that delivers its raw data to the given callback.
 */
package com.norderio.camera;

import android.hardware.Camera;

public interface IPictureProvider {

    void getPicture(Camera.PictureCallback callback,boolean isPortrait);

}
