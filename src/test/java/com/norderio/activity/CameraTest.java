/*
 * Drives the camera screens under Robolectric with two shadows that play the device's hardware.
 * HostYuvImage turns NV21 preview frames into JPEG with the host's bitmap code, and HostCamera
 * answers takePicture with the JPEG held in its static lens. setUp describes the device: a back
 * camera at 90°, a 720x480 preview, an accelerometer and the camera permission. openCamera then
 * starts a screen and fires the surface callbacks a device would. Photos go through lens and the
 * shutter. Scans go through still accelerometer readings and one preview frame built by
 * frameShowing, and each test checks which screen the result opens.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.norderio.AppLauncher;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.widget.CameraView;
import com.norderio.ui.widget.DrawView;
import com.norderio.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.OutputStream;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import apiserver.ApiServer;

/**
 * The camera screen from the main window's 拍照 cell on the host's camera: the test plays the
 * device, creating the preview surface, holding the phone still and feeding preview frames.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CameraTest.HostYuvImage.class, CameraTest.HostCamera.class})
public class CameraTest {
    private ApiServer server;

    /** The host's JPEG encoder of NV21 preview frames (Robolectric's YuvImage encodes nothing). */
    @Implements(YuvImage.class)
    public static class HostYuvImage {
        @RealObject
        private YuvImage real;

        /**
         * Decodes the NV21 buffer: the Y plane of w*h bytes comes first, then one interleaved V,U
         * pair per 2x2 block, in rows of w bytes; the result is cropped to rect and compressed at
         * the requested quality.
         */
        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            int w = real.getWidth(), h = real.getHeight();
            byte[] yuv = real.getYuvData();
            int[] argb = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // For pixel (x, y) the chroma pair sits in row y/2 of the chroma plane at the
                    // even column x & ~1; in a 4x2 frame, pixel (3,1) gives c = 8 + 0 + 2 = 10, so
                    // V is read at 10 and U at 11.
                    int l = yuv[y * w + x] & 0xff, c = w * h + y / 2 * w + (x & ~1);
                    int v = (yuv[c] & 0xff) - 128, u = (yuv[c + 1] & 0xff) - 128;
                    // BT.601 YUV to RGB: with u = v = 0 every channel equals l, so a chroma plane
                    // of 128 gives grey pixels.
                    argb[y * w + x] = Color.rgb(clamp(l + 1.402f * v), clamp(l - 0.344f * u - 0.714f * v), clamp(l + 1.772f * u));
                }
            }
            Bitmap frame = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
            // Cropping through createBitmap requires rect to lie inside the w by h frame.
            return Bitmap.createBitmap(frame, rect.left, rect.top, rect.width(), rect.height())
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        /**
         * Rounds a channel and limits it to 0..255: 300.4 gives 255 and -3.2 gives 0.
         */
        private static int clamp(float c) {
            return Math.max(0, Math.min(255, Math.round(c)));
        }
    }

    /** The host's camera: a picture taken is the JPEG of what the lens sees (Robolectric's is empty). */
    @Implements(Camera.class)
    public static class HostCamera extends ShadowCamera {
        /**
         * Shared by every HostCamera; setUp clears it, and each photo test sets it before the
         * shutter is pressed.
         */
        static byte[] lens;
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the jpeg callback is called, synchronously, with lens; shutter and raw are
            // ignored, and jpeg must not be null.
            jpeg.onPictureTaken(lens, camera);
        }
    }

    @Before
    public void setUp() {
        // Cleared first so that a picture set by a previous test never reaches this one.
        HostCamera.lens = null;
        server = AppLauncher.startServer();
        // the device: a back camera mounted at 90° with a 3:2 preview, an accelerometer, the camera permission
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // The preview size is added through a camera opened and released here, before any screen
        // opens its own camera.
        Camera probe = Camera.open(0);
        ((ShadowCamera.ShadowParameters) Shadow.extract(probe.getParameters())).addSupportedPreviewSize(720, 480);
        probe.release();
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        ((ShadowSensorManager) Shadow.extract(sensors)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the camera screen from the main window's 拍照 cell. */
    private ViewPageCameraActivity openCamera() {
        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup().get();
        AppLauncher.idle(100);
        // the guest's sign-in tip was shown a moment ago
        PreferencesUtils.putLong(tabs, "last_time_of_show_login_tip", System.currentTimeMillis());
        tabs.findViewById(R.id.tab_camera).performClick();
        // peek leaves the recorded start in place; only the following get consumes it.
        AppLauncher.await(() -> shadowOf(tabs).peekNextStartedActivityForResult() != null);
        Intent start = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals(ViewPageCameraActivity.class.getName(), start.getComponent().getClassName());
        return openCamera(ViewPageCameraActivity.class, start);
    }

    /** Starts a camera screen and lets the host create its preview surface. */
    private static <T extends Activity> T openCamera(Class<T> screen, Intent start) {
        T camera = Robolectric.buildActivity(screen, start).setup().get();
        // The non-short-circuit | polls both queues on every pass, so the loop stops only once
        // plain starts and for-result starts are both empty; later checks then see only starts
        // made after this point.
        while (shadowOf(camera).getNextStartedActivity() != null | shadowOf(camera).getNextStartedActivityForResult() != null) {
            // the starts so far
        }
        SurfaceView preview = camera.findViewById(R.id.pagecamera_camera);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        // surfaceCreated reaches every registered callback before surfaceChanged carries the
        // view's size, in the order a device uses.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());
        return camera;
    }

    /** Back to the photo mode of a closed camera screen (its scan icon spins until then), then the camera again. */
    private static ViewPageCameraActivity reopen(ViewPageCameraActivity camera) {
        camera.findViewById(R.id.btn_ll_take_photo).performClick();
        // Gives the switch back to photo mode 1500 ms of idle before the screen is rebuilt from
        // its own intent.
        AppLauncher.idle(1500);
        return openCamera(ViewPageCameraActivity.class, camera.getIntent());
    }

    /** Draws the screen as the device does (the scan frame's size is known once drawn). */
    private static void show(View screen) {
        View root = screen.getRootView();
        // root must already have a nonzero size, because createBitmap rejects 0.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * A preview frame of the camera's preview size in which the picture fills the scan frame drawn
     * on the screen; the sensor sees the scene turned by the camera's 90°.
     */
    private static byte[] frameShowing(Bitmap picture, View preview) {
        // With the 720x480 preview from setUp, w = 480 and h = 720, so the scene is built upright
        // as the screen shows it, 480 wide.
        Camera.Size size = CameraView.mCamera.getParameters().getPreviewSize();
        int w = size.height, h = size.width;
        // sx and sy map preview-view pixels to scene pixels, so the scan frame rectangle from
        // DrawView (pad, top, ovaW, ovaH) lands on the same part of the scene.
        float sx = (float) w / preview.getWidth(), sy = (float) h / preview.getHeight();
        Bitmap scene = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scene);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(picture, null, new Rect(Math.round(DrawView.pad * sx), Math.round(DrawView.top * sy),
                Math.round((DrawView.pad + DrawView.ovaW) * sx), Math.round((DrawView.top + DrawView.ovaH) * sy)), null);
        // NV21 needs w*h luma bytes plus half as many chroma bytes: 480*720*3/2 = 518400. Every
        // chroma byte is 128 (neutral), so the frame carries only brightness.
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        // The sensor frame has w = 480 rows of h = 720 bytes; sensor pixel (x, y) takes scene
        // pixel (w-1-y, x), which is the scene turned by 90°.
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < h; x++) {
                int p = scene.getPixel(w - 1 - y, x);
                // Luma is the sum weighted 299/587/114 in thousandths: white gives 255 and pure
                // red gives 76.
                nv21[y * h + x] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
            }
        }
        return nv21;
    }

    /** Holds the phone still until the scan starts, then shows the camera one frame. */
    private static void scan(ViewPageCameraActivity camera, Bitmap picture) {
        camera.findViewById(R.id.btn_ll_scan).performClick();
        // Drawing the page gives DrawView its frame values before frameShowing reads them.
        show(camera.findViewById(R.id.pagecamera_pageview));
        ShadowSensorManager sensors = Shadow.extract(camera.getSystemService(SensorManager.class));
        Sensor accelerometer = camera.getSystemService(SensorManager.class).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Three readings of 9.8 along z with no other motion, 250 ms of idle apart and with
        // timestamps 0, 1 and 2, make the phone look still.
        for (int i = 0; i < 3; i++) {
            AppLauncher.idle(250);
            SensorEvent still = SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(i)
                    .setValues(new float[]{0f, 0f, 9.8f}).build();
            sensors.sendSensorEventToListeners(still);
        }
        ((ShadowCamera) Shadow.extract(CameraView.mCamera)).invokePreviewCallback(
                frameShowing(picture, camera.findViewById(R.id.pagecamera_camera)));
    }

    /** The wine an intent opens. */
    private static String wineOf(Intent next) {
        // Checks that the intent opens WineDetailWebActivity, then reads the wine id from the
        // serialized WineSimpleDataBean under WineDetailActivity.WINE_SIMPLE_DATA.
        assertEquals(WineDetailWebActivity.class.getName(), next.getComponent().getClassName());
        return ((WineSimpleDataBean) next.getSerializableExtra(WineDetailActivity.WINE_SIMPLE_DATA)).getWine_id();
    }

    private static Intent nextScreen(ViewPageCameraActivity camera) {
        // peek waits without consuming; the get then takes that intent off the queue.
        AppLauncher.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
        return shadowOf(camera).getNextStartedActivity();
    }

    @Test
    public void aTakenPictureOfALabelIsSearched() throws Exception {
        ViewPageCameraActivity camera = openCamera();
        // 提示 (the config has no help page) shows the photo hint
        camera.findViewById(R.id.pageCamera_hint).performClick();
        java.util.ArrayList<View> words = new java.util.ArrayList<>();
        // Exactly one view in the hint dialog contains 拍照识别.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(words, "拍照识别", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        ShadowDialog.getLatestDialog().dismiss();
        // The path is relative to the working directory.
        Bitmap label = BitmapFactory.decodeFile("stubs/apiserver/labels/100005.png");
        Matrix sensor = new Matrix();
        // The label is turned by -90° before encoding, so the JPEG looks the way the back camera
        // mounted at 90° would record it.
        sensor.postRotate(-90);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(label, 0, 0, label.getWidth(), label.getHeight(), sensor, true)
                .compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        HostCamera.lens = jpeg.toByteArray();
        camera.findViewById(R.id.btn_ll_take_photo).performClick();
        // The crop step is ready once pageCamera_ok's tag reads 1 and the crop view has an image
        // path; a further 1000 ms of idle comes before the OK tap.
        AppLauncher.await(() -> "1".equals(String.valueOf(camera.findViewById(R.id.pageCamera_ok).getTag()))
                && ((com.edmodo.cropper.CropImageView) camera.findViewById(R.id.page_crop_image)).getImgPath() != null);
        AppLauncher.idle(1000);
        camera.findViewById(R.id.pageCamera_ok).performClick();
        assertEquals("100005", wineOf(nextScreen(camera)));
    }

    /** Taps 识别结果's 拍照, takes the shot with the shutter and lets the new photo be searched. */
    private Intent retake(Intent noMatchStart, Bitmap shot) {
        // Builds 识别结果 from the intent the previous upload produced.
        SearchNoResultActivity noMatch = Robolectric.buildActivity(SearchNoResultActivity.class, noMatchStart).setup().get();
        AppLauncher.idle(100);
        java.util.ArrayList<View> words = new java.util.ArrayList<>();
        noMatch.getWindow().getDecorView().findViewsWithText(words, "拍照", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view that contains the text, ignoring case, so the view
        // whose text is exactly 拍照 is picked.
        AppLauncher.tap(words.stream().filter(v -> "拍照".contentEquals(((android.widget.TextView) v).getText())).findFirst().get());
        // The camera is started for a result, and this same intent is later given to
        // receiveResult.
        Intent cameraStart = shadowOf(noMatch).getNextStartedActivityForResult().intent;
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        HostCamera.lens = jpeg.toByteArray();
        // lens holds the shot before the camera screen opens, so the shutter tap returns it.
        NordeRioCameraActivity camera = openCamera(NordeRioCameraActivity.class, cameraStart);
        AppLauncher.tap(camera.findViewById(R.id.iv_btn_camera_shot));
        AppLauncher.await(camera::isFinishing);
        // The camera's result code and intent are passed back; the no-match screen then finishes,
        // and its next start is the new upload.
        shadowOf(noMatch).receiveResult(cameraStart, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(noMatch.isFinishing());
        return PhotoSearchTest.upload(shadowOf(noMatch).getNextStartedActivity());
    }

    /** 识别结果's 拍照: the new shot is searched; an unknown one comes back to 识别结果 with it, a label opens its result. */
    @Test
    public void aShotRetakenOnTheNoMatchScreenIsSearched() throws Exception {
        // The tab host is built from runSplash's intent before any upload.
        Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup();
        AppLauncher.idle(100);
        // A blank 288x384 image uploads to 识别结果.
        Intent noMatch = PhotoSearchTest.upload(new java.awt.image.BufferedImage(288, 384, java.awt.image.BufferedImage.TYPE_INT_RGB));
        Bitmap blank = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.GRAY);
        // A plain grey shot matches nothing and comes back to 识别结果 with an image_path under
        // MainTabhostActivity.cameraPath.
        Intent again = retake(noMatch, blank);
        assertEquals(SearchNoResultActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getStringExtra("image_path").startsWith(MainTabhostActivity.cameraPath));
        Bitmap label = BitmapFactory.decodeFile("stubs/apiserver/labels/100005.png");
        // The label scaled up three times finds a match: SearchResultActivity with wine 100005.
        Intent result = retake(again, Bitmap.createScaledBitmap(label, label.getWidth() * 3, label.getHeight() * 3, true));
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("100005", ((com.norderio.bean.json.SearchResultBean) result.getSerializableExtra("search_id")).getMatch().getWine_id());
    }

    @Test
    public void aScannedLabelOpensItsWine() throws Exception {
        ViewPageCameraActivity camera = openCamera();
        // A scanned label opens its wine detail, just as a taken photo does.
        scan(camera, BitmapFactory.decodeFile("stubs/apiserver/labels/100003.png"));
        assertEquals("100003", wineOf(nextScreen(camera)));
    }

    @Test
    public void scannedCodesOpenTheirPages() throws Exception {
        ViewPageCameraActivity camera = openCamera();
        // A known EAN-13 code maps to wine 100004.
        scan(camera, code("2000000000046", BarcodeFormat.EAN_13));
        assertEquals("100004", wineOf(nextScreen(camera)));

        // Each further scan needs a fresh camera screen from reopen.
        camera = reopen(camera);
        scan(camera, code("6901234567892", BarcodeFormat.EAN_13));
        Intent unknown = nextScreen(camera);
        // An unknown EAN-13 opens CommitWineInfoActivity, carrying the code as tag_bar_code.
        assertEquals(CommitWineInfoActivity.class.getName(), unknown.getComponent().getClassName());
        assertEquals("6901234567892", unknown.getStringExtra("tag_bar_code"));

        camera = reopen(camera);
        // the same code on every run (the stand-in's port changes; nothing loads the page)
        String url = "http://127.0.0.1:8080/labels/100001.png";
        scan(camera, code(url, BarcodeFormat.QR_CODE));
        // A QR code that holds a URL opens NorderioWebViewActivity with that URL.
        Intent page = nextScreen(camera);
        assertEquals(NorderioWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra(NorderioWebViewActivity.URL));
    }

    private static Bitmap code(String text, BarcodeFormat format) throws Exception {
        // The requested 300x300 is a minimum, since ZXing may return a larger matrix, so the
        // bitmap takes the matrix's own size; each set module becomes a black pixel and each clear
        // one a white pixel.
        BitMatrix m = new MultiFormatWriter().encode(text, format, 300, 300);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }
}
