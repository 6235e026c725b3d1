/*
 * Drives the wine-description form with Robolectric against a local API server. setUp starts a
 * fresh server, sets up the main tabs, opens the form for one barcode, then empties the start
 * queues so each test sees only the starts it causes. pick chooses a label through the photo
 * dialog and hands a temporary copy back as the gallery result. One test submits with both photos
 * and a contact and waits for the success toast and the finish; the other leaves the contact empty
 * and checks that a dialog refuses it.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import apiserver.ApiServer;

/** An unknown barcode's wine described by the user: both label photos uploaded, then the details sent (1081). */
@RunWith(RobolectricTestRunner.class)
public class CommitWineInfoActivityTest {
    /**
     * A new server for every test; tearDown stops it.
     */
    private ApiServer server;
    private CommitWineInfoActivity screen;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        // The main tabs are built from the intent runSplash returns before the form opens; only
        // the form's controller is kept.
        Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup();
        // as the camera screen opens it for a barcode the server does not know (APP_1_10082)
        screen = Robolectric.buildActivity(CommitWineInfoActivity.class,
                CommitWineInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "6900000000001")).setup().get();
        // The single | evaluates both calls on each pass, so both queues are polled. The loop ends
        // only when both are empty.
        while (shadowOf(screen).getNextStartedActivityForResult() != null | shadowOf(screen).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks a label picture from the gallery for the front or rear button. */
    private void pick(int button, String label) throws Exception {
        // Tapping the front or rear button opens a choice dialog; the idle lets it show before it
        // is looked up.
        AppLauncher.tap(screen.findViewById(button));
        AppLauncher.idle(50);
        // Item 1 is the dialog's second entry; the test then expects a start for result, which it
        // treats as the gallery request.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The screen gets a throwaway copy, so the stub image under stubs/apiserver/labels is
        // never the file it works on.
        File copy = File.createTempFile("label", ".png");
        Files.copy(new File("stubs/apiserver/labels/" + label).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The reply has the shape a gallery returns: RESULT_OK, with the picture's file URI as
        // data.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(copy)));
        AppLauncher.idle(50);
    }

    /** The form needs both photos, the barcode and the contact; the wine's name may stay empty. */
    @Test
    public void bothPhotosAndTheDetailsAreSent() throws Exception {
        // createIntent's barcode must already fill the barcode field, so the test never types one.
        assertEquals("6900000000001", ((EditText) screen.findViewById(R.id.et_bar_code)).getText().toString());
        pick(R.id.ll_btn_front, "100001.png");
        pick(R.id.ll_btn_rear, "100002.png");
        ((EditText) screen.findViewById(R.id.et_contact_info)).setText("13800000000");
        AppLauncher.tap(screen.findViewById(R.id.cv_btn_commit));
        // The toast comes after the server reply, so the test waits for it first and only then for
        // the screen to finish.
        AppLauncher.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        AppLauncher.await(screen::isFinishing);
    }

    @Test
    public void anEmptyContactIsRefusedBeforeAnythingIsSent() throws Exception {
        pick(R.id.ll_btn_front, "100001.png");
        pick(R.id.ll_btn_rear, "100002.png");
        // The contact field is never filled here, unlike in the test above.
        AppLauncher.tap(screen.findViewById(R.id.cv_btn_commit));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        // Only part of the refusal text is matched.
        assertTrue(message.getText().toString().contains("均不能为空"));
        // No toast at all shows that the submission never got an answer.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
