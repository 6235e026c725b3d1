/*
 * Runs the label photo search through two entry points against a local API server. searchPicture
 * opens the camera screen, drains its earlier starts, returns the file as the album's pick, and
 * presses search once the crop view holds the picture. upload writes an image, opens the upload
 * screen, finds its buttons by their text and taps search. Both return the next started intent.
 * The tests check which result screen it names and, where they build that screen, what it draws.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.likebamboo.imagechooser.ui.PhotoActivity;
import com.norderio.AppLauncher;
import com.norderio.bean.json.WineSimpleDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

/** Label photo search from a picture picked in the album: crop screen, upload, search, result screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSearchTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        // the main tabs set up the image libraries the result screens use
        Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup();
        // The idle lets the main tabs finish their setup before a test starts.
        AppLauncher.idle(100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the camera screen as the main tabs do, picks the picture in the album and presses search. */
    static Intent searchPicture(File picture) throws Exception {
        // The same extra the main tabs pass: picFilePath set to cameraPath.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ViewPageCameraActivity.class)
                .putExtra(MainTabhostActivity.picFilePath, MainTabhostActivity.cameraPath);
        ViewPageCameraActivity camera = Robolectric.buildActivity(ViewPageCameraActivity.class, start).setup().get();
        // The single | polls both queues on each pass; the loop ends only when both are empty.
        while (shadowOf(camera).getNextStartedActivityForResult() != null | shadowOf(camera).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        camera.findViewById(R.id.pageCamera_photo).performClick();
        // The album opens as a start for result, so the test waits for that queue.
        AppLauncher.await(() -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        Intent album = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The album start is also queued among plain starts. Removing it here means the final
        // getNextStartedActivity returns the start that the search causes.
        shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), album.getComponent().getClassName());
        // The screen receives a temporary copy rather than the given file. The copy's path goes
        // back as a one-entry list under EXTRA_PATH.
        File copy = File.createTempFile("pick", ".png");
        Files.copy(picture.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoActivity.EXTRA_PATH, new ArrayList<>(Collections.singletonList(copy.getPath()))));
        // the picture is compressed and stands on the crop view before the search button works
        CropImageView crop = camera.findViewById(R.id.page_crop_image);
        // The search button's tag "1" and a set crop path are both required before the press.
        // String.valueOf turns a missing tag into "null", which fails the check.
        AppLauncher.await(() -> "1".equals(String.valueOf(camera.findViewById(R.id.pageCamera_ok).getTag())) && crop.getImgPath() != null);
        camera.findViewById(R.id.pageCamera_ok).performClick();
        AppLauncher.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
        return shadowOf(camera).getNextStartedActivity();
    }

    @Test
    public void aKnownLabelOpensItsWine() throws Exception {
        // The stub label 100003.png is expected to resolve to the wine with id 100003.
        Intent next = searchPicture(new File("stubs/apiserver/labels/100003.png"));
        assertEquals(WineDetailWebActivity.class.getName(), next.getComponent().getClassName());
        WineSimpleDataBean wine = (WineSimpleDataBean) next.getSerializableExtra(WineDetailActivity.WINE_SIMPLE_DATA);
        assertEquals("100003", wine.getWine_id());
    }

    @Test
    public void anUnknownPictureLandsOnNotRecognisedWhichOffersTextSearch() throws Exception {
        BufferedImage img = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 400; y++) {
            // The byte (x*7 + y*3) % 256, times 0x10101, is copied into red, green and blue,
            // giving a grey pattern. For x=1, y=2 that is 13, so the pixel is 0x0D0D0D.
            for (int x = 0; x < 300; x++) img.setRGB(x, y, (x * 7 + y * 3) % 256 * 0x10101);
        }
        File picture = File.createTempFile("unknown", ".png");
        ImageIO.write(img, "png", picture);
        Intent next = searchPicture(picture);
        assertEquals(SearchNoResultAndRetryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("未能自动识别", next.getStringExtra("title"));
        // The img extra must point at the server, so the picture was uploaded before the no-result
        // screen opened.
        assertTrue(next.getStringExtra("img").startsWith(server.baseUrl()));

        SearchNoResultAndRetryActivity noResult = Robolectric.buildActivity(SearchNoResultAndRetryActivity.class, next).setup().get();
        assertEquals("未能自动识别", ((TextView) noResult.findViewById(R.id.tv_tip_title)).getText().toString());
        // the sub line the code shows is a line of text; the ways on are drawn with their words (a guest has no 问题反馈)
        AppLauncher.idle(100);
        TextView sub = noResult.findViewById(R.id.tv_sub_content);
        // The sub line must be visible, not empty, and shorter than a quarter of the window, so it
        // reads as one line of text.
        assertTrue(sub.isShown() && sub.length() > 0 && sub.getHeight() < noResult.getWindow().getDecorView().getHeight() / 4);
        // Each way on must have laid-out height and words.
        for (int id : new int[]{R.id.iv_btn_text_search, R.id.btn_tv_take_photo_again}) {
            TextView way = noResult.findViewById(id);
            assertTrue(way.getHeight() > 0 && way.length() > 0);
        }
        noResult.findViewById(R.id.iv_btn_text_search).performClick();
        assertEquals(TextSearchActivity.class.getName(), shadowOf(noResult).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the cropped picture's pixels are sent
    public void theUploadScreenSearchesThePicture() throws Exception {
        // the label at three times its size (the screen takes no picture under 100 px)
        BufferedImage img = new BufferedImage(288, 384, BufferedImage.TYPE_INT_RGB);
        // Scales the stub label onto the larger canvas: drawImage stretches it to 288 by 384.
        img.createGraphics().drawImage(ImageIO.read(new File("stubs/apiserver/labels/100003.png")), 0, 0, 288, 384, null);
        Intent next = upload(img);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView list = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get().findViewById(R.id.smry_search_result);
        AppLauncher.await(() -> list.getChildCount() > 0);
        // The first result row must show the stub wine's Chinese name.
        assertEquals("石溪园黑皮诺", ((TextView) list.getChildAt(0).findViewById(R.id.search_results_list_name_ch)).getText().toString());
    }

    /** The upload screen's 识别结果 for a picture with no match shows the stand-in's tips (its 拍照: CameraTest). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theUploadScreensNoMatchShowsTheTips() throws Exception {
        // A new TYPE_INT_RGB image is all black and matches no label.
        Intent next = upload(new BufferedImage(288, 384, BufferedImage.TYPE_INT_RGB));
        assertEquals(SearchNoResultActivity.class.getName(), next.getComponent().getClassName());
        SearchNoResultActivity noResult = Robolectric.buildActivity(SearchNoResultActivity.class, next).setup().get();
        AppLauncher.idle(100);
        // The second tip line must show the tip text that comes back for no match.
        assertEquals("保持光线充足，避免反光和模糊", ((TextView) noResult.findViewById(R.id.tv_search_no_res_tips2)).getText().toString());
    }

    static Intent upload(BufferedImage img) throws Exception {
        // Writes the image as a PNG temp file and opens the upload screen on its path through
        // picPath.
        File copy = File.createTempFile("pick", ".png");
        ImageIO.write(img, "png", copy);
        return upload(new Intent(RuntimeEnvironment.getApplication(), UploadImgActivity.class).putExtra("picPath", copy.getPath()));
    }

    /** Opens the upload screen with the picture, as the main window does with a returned one, and taps 搜索. */
    static Intent upload(Intent start) {
        UploadImgActivity upload = Robolectric.buildActivity(UploadImgActivity.class, start).setup().get();
        // The idle lets the picture load and the buttons lay out before they are measured.
        AppLauncher.idle(100);
        ArrayList<View> search = new ArrayList<>(), close = new ArrayList<>();
        // Finds buttons by visible text, matching by containment. get(0) throws if no view is
        // found.
        upload.getWindow().getDecorView().findViewsWithText(search, "搜索", View.FIND_VIEWS_WITH_TEXT);
        upload.getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        // A height above zero shows that both buttons were laid out, not just inflated.
        assertTrue(search.get(0).getHeight() > 0 && close.get(0).getHeight() > 0);
        // Starts queued during setup are dropped, so the peek below sees only the search's start.
        while (shadowOf(upload).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        AppLauncher.tap(search.get(0));
        // The result screen starts after the server answers, so the test waits for it.
        AppLauncher.await(() -> shadowOf(upload).peekNextStartedActivity() != null);
        return shadowOf(upload).getNextStartedActivity();
    }
}
