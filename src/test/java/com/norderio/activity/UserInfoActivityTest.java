/*
 * Drives the own-profile screen under Robolectric against a local API server. Each test starts the
 * server, runs the launcher's splash and signs in one fixed account, and the server is stopped
 * afterwards. Helpers fetch the signed-in user straight from the API and open the profile screen
 * with that user, so a second open after an edit carries what the server stored. The tests edit
 * the nickname, sex, signature and avatar, and submit a certification that the server then
 * reviews. The last test checks that a session ended by a second sign-in sends the screen to
 * login.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

/** The own profile screen: editing the nickname, sex and signature. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * One server per test: started in setUp and stopped in tearDown.
     */
    private ApiServer server;

    /**
     * Order matters here: the server has to run before the splash and the sign-in, which talk to
     * it. The number and password used here are the ones
     * sessionTakenOverElsewhereEndsInTheLoginScreen signs in with again.
     */
    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        AppLauncher.runSplash(null);
        LoginActivityTest.signedIn(server, "13400000001", "secret1");
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so no server is left running into the next
        // test.
        server.stop();
    }

    /** The signed-in user as the server's 1010 reply gives it. */
    private static UserBean fetchMe() {
        // Set from the callback, so an AtomicReference is used to make the write visible to the
        // await poll below.
        AtomicReference<UserBean> me = new AtomicReference<>();
        // Only onSuccess is overridden, so a failed request never sets the reference.
        NorderioApi.getUserInfo(new SimpleCallback() {
            @Override
            public void onSuccess(Object reply, int method, Object tag) {
                me.set(((UserInfoBean) reply).getUser());
            }
        }, false);
        // Polls until the reply lands. Returning the bean lets callers compare what the server
        // stores, not what the screen shows.
        AppLauncher.await(() -> me.get() != null);
        return me.get();
    }

    /** The profile screen as the user home opens it: with the user of a 1010 reply. */
    private static UserInfoActivity openOwnProfile() {
        // Fetches the user anew on each call, so a later openOwnProfile carries the server's saved
        // values in its intent extras (nikename, avatar), which the tests read back.
        UserBean me = fetchMe();
        // Passes the user's own id as the last argument. setup() runs create, start and resume, so
        // the views exist before the test taps them.
        return Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.createIntent(
                NordeRioApplication.getInstance(), me, "", me.getId())).setup().get();
    }

    @Test
    public void nicknameEditIsSavedAndABlankOneRefused() {
        UserInfoActivity info = openOwnProfile();
        info.findViewById(R.id.info_nikename_text).performClick();
        EditText edit = info.findViewById(R.id.info_exittext);
        // Two spaces only: whitespace has to count as blank and bring the nick error toast instead
        // of a save.
        edit.setText("  ");
        info.findViewById(R.id.btn_option).performClick();
        // Awaited rather than asserted at once, since the toast need not be shown by the time
        // performClick returns.
        AppLauncher.await(() -> info.getString(R.string.user_info_nick_err).equals(ShadowToast.getTextOfLatestToast()));

        // The same edit field is reused; this time the save has to go through and show the upload
        // toast.
        edit.setText("酒友");
        info.findViewById(R.id.btn_option).performClick();
        AppLauncher.await(() -> info.getString(R.string.upload_user_nickname).equals(ShadowToast.getTextOfLatestToast()));
        // The new nickname is checked in three places: the screen label, the cached account bean,
        // and a fresh server fetch.
        assertEquals("酒友", ((TextView) info.findViewById(R.id.info_nikename_text)).getText().toString());
        assertEquals("酒友", NordeRioApplication.getInstance().getAccountBean().getNickname());
        // the server keeps it
        assertEquals("酒友", openOwnProfile().getIntent().getStringExtra("nikename"));
    }

    @Test
    public void sexAndSignatureAreChangedAndKept() {
        UserInfoActivity info = openOwnProfile();
        info.findViewById(R.id.info_sex_text).performClick();
        // The sex choice opens as a dialog; the option is found by the text of R.string.girl
        // inside the dialog's decor view.
        Dialog sheet = ShadowDialog.getLatestDialog();
        SquareSteps.find(sheet.getWindow().getDecorView(), info.getString(R.string.girl)).performClick();
        // No await: the label has to show the choice as soon as the option is tapped.
        assertEquals(info.getString(R.string.girl), ((TextView) info.findViewById(R.id.info_sex_text)).getText().toString());

        info.findViewById(R.id.info_sign_text).performClick();
        ((EditText) info.findViewById(R.id.info_exittext)).setText("只喝干红");
        info.findViewById(R.id.btn_option).performClick();
        AppLauncher.await(() -> info.getString(R.string.upload_user_nickname).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("只喝干红", ((TextView) info.findViewById(R.id.info_sign_text)).getText().toString());
        // the server keeps both
        UserBean me = fetchMe();
        // The girl option is stored by the server as gender F.
        assertEquals("F", me.getGender());
        assertEquals("只喝干红", me.getSignature());

        // opened from the account, with no user of a 1010 reply, it saves too
        UserInfoActivity fromAccount = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.createIntent(
                NordeRioApplication.getInstance(), NordeRioApplication.getInstance().getAccountBean(), "")).setup().get();
        fromAccount.findViewById(R.id.info_sign_text).performClick();
        ((EditText) fromAccount.findViewById(R.id.info_exittext)).setText("也喝白");
        fromAccount.findViewById(R.id.btn_option).performClick();
        // Polls the server itself rather than a toast; each poll sends a new fetchMe request.
        AppLauncher.await(() -> "也喝白".equals(fetchMe().getSignature()));
    }

    @Test
    public void pickedAvatarIsUploadedAndServedBack() throws Exception {
        Robolectric.buildActivity(MainTabhostActivity.class).setup(); // the way to the profile, as on a device
        UserInfoActivity info = openOwnProfile();
        // The signed-in account starts with an empty avatar, so any later URL shows the upload
        // took effect.
        assertEquals("", info.getIntent().getStringExtra("avatar"));
        // the picture as the crop screen hands it back
        File picture = new File(info.getCacheDir(), "picked.jpg");
        // Writes a real 120×120 RGB JPEG so the upload sends decodable image data; a new
        // BufferedImage is all black.
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Skips the picker and crop screens by handing the file path straight to the screen's
        // picture handler.
        info.handleTakePicture(picture.getPath(), null);
        AppLauncher.await(() -> info.getString(R.string.upload_user_avatar_successed).equals(ShadowToast.getTextOfLatestToast()));
        // A fresh open reads the avatar from the server, which has to point under the server's
        // files/ path.
        assertTrue(openOwnProfile().getIntent().getStringExtra("avatar").startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void certificationIsCheckedThenReviewedByTheServer() {
        Robolectric.buildActivity(MainTabhostActivity.class).setup(); // its user is updated with the outcome
        UserInfoActivity info = openOwnProfile();
        info.findViewById(R.id.rl_cer_layout).performClick();
        // The certification screen is started later, so the test waits for the start before taking
        // its intent.
        AppLauncher.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        // Built from the recorded intent, so the extras the profile screen passed reach the
        // certification screen.
        AttestationActivity cert = Robolectric.buildActivity(AttestationActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // The phone field comes prefilled with the signed-in number.
        assertEquals("13400000001", ((EditText) cert.findViewById(R.id.et_attest_phone)).getText().toString());
        // the add-material tile and 提交 are drawn
        assertTrue(((ViewGroup) cert.findViewById(R.id.fbl_pics)).getChildAt(0).getHeight() > 0 && cert.findViewById(R.id.cv_btn_commit).getHeight() > 0);
        // With name and text still empty, the submit has to be refused with the missing-fields
        // toast.
        cert.findViewById(R.id.cv_btn_commit).performClick();
        AppLauncher.await(() -> "还有必填信息没填写完整哦".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) cert.findViewById(R.id.et_attest_name)).setText("张三");
        ((EditText) cert.findViewById(R.id.et_attest_text)).setText("侍酒师");
        // No proof picture is added before this submit.
        cert.findViewById(R.id.cv_btn_commit).performClick();
        AppLauncher.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit the status layout shows.
        assertEquals(View.VISIBLE, cert.findViewById(R.id.ll_status_layout).getVisibility());
        // the server reviewed it: no proof picture, so refused with the reason
        UserBean.CertificateBean reviewed = fetchMe().getCertificate();
        // Flag -1 and this reason are what the server's review gives a submission without a
        // picture.
        assertEquals("-1", reviewed.getFlag());
        assertEquals("缺少证明图片", reviewed.getReason_content());
    }

    @Test
    public void sessionTakenOverElsewhereEndsInTheLoginScreen() {
        UserInfoActivity info = openOwnProfile();
        // the same account signs in on another device: the server ends this session
        AtomicReference<Object> other = new AtomicReference<>();
        // A second sign-in with the same number and the MD5 of the same password, made through the
        // API rather than the screen, makes the server end the session this screen holds.
        NorderioApi.signIn(new SimpleCallback() {
            @Override
            public void onSuccess(Object reply, int method, Object tag) {
                other.set(reply);
            }
        }, "13400000001", new MD5().getMD5ofStr("secret1"), "", "0");
        AppLauncher.await(() -> other.get() != null);

        info.findViewById(R.id.info_nikename_text).performClick();
        ((EditText) info.findViewById(R.id.info_exittext)).setText("酒友");
        info.findViewById(R.id.btn_option).performClick();
        // Checked with no await, so the dialog has to be up by the time the save click returns.
        assertEquals("您的帐号已在其他设备登录，请重新登录", LoginActivityTest.dialogMessage());
        // Here the dialog's cancel button is the one that leads on to login.
        LoginActivityTest.customDialog().findViewById(R.id.btn_cancel).performClick();
        AppLauncher.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the default, so reading 0 proves enter_type was set and not missing.
        assertEquals(0, next.getIntExtra("enter_type", -1));
    }
}
