package com.norderio.support.imagetool;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * The rotation a photo's EXIF orientation asks for.
 */
public class ExifUtils {

    /** Degrees (0, 90, 180 or 270) to turn the picture at path upright; 0 when unknown. */
    public static int getExifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
