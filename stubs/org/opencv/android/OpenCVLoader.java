// Working replacement for OpenCV for Android's OpenCVLoader (org.opencv.android), which no registry
// serves: loads the native code of the served desktop OpenCV (org.openpnp:opencv) that the
// org.opencv.core/imgproc/features2d classes call.
package org.opencv.android;

public class OpenCVLoader {

    private static boolean loaded;

    /** True once the native library is loaded; false when it cannot be on this machine. */
    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                loaded = false;
            }
        }
        return loaded;
    }
}
