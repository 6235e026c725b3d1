/*
 * Walks the forgotten-password flow with Robolectric against a local API server. enterName opens
 * the login screen, follows its help link and submits a name; each test then drives the screen
 * that start leads to. The phone path answers the human check, types the code the server recorded,
 * and tries a mismatched password before the right one. It then signs in with the new password.
 * The mail path checks the mail screen's dialog. Sign-up, sign-in and dialog lookup come from
 * LoginActivityTest.
 */
package com.norderio.activity;

import static com.norderio.activity.LoginActivityTest.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norderio.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import apiserver.ApiServer;

/** Forgotten password: the name screen, then the phone reset (code, new password) or the reset mail. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        AppLauncher.runSplash(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login screen's "forgot password" link, with the name typed and submitted. */
    private static EnterForgetNameActivity enterName(String name) {
        // Uses the same login screen intent that LoginActivityTest uses.
        LoginActivity login = LoginActivityTest.openLogin();
        login.findViewById(R.id.login_pass_help).performClick();
        // Taken without waiting, so the click must queue the name screen's start at once.
        Intent next = shadowOf(login).getNextStartedActivity();
        EnterForgetNameActivity enter = Robolectric.buildActivity(EnterForgetNameActivity.class, next).setup().get();
        ((EditText) enter.findViewById(R.id.et_name_forget)).setText(name);
        // The caller reads whatever this press starts or shows; nothing here waits for it.
        enter.findViewById(R.id.btn_find_now).performClick();
        return enter;
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns a missing hint into "null", so a bad hint fails the assert instead of
     * throwing.
     */
    private static String hint(Activity a, int id) {
        return String.valueOf(((EditText) a.findViewById(id)).getHint());
    }

    @Test
    public void phoneResetWithTheCodeSignsInWithTheNewPassword() {
        // A name that is neither a phone number nor a mail address is refused in a dialog.
        enterName("not a name");
        assertEquals("请输入有效手机号码或邮箱", dialogMessage());
        // Dismissed so that later customDialog lookups, which take the newest showing dialog, skip
        // it.
        LoginActivityTest.customDialog().dismiss();

        LoginActivityTest.signUp(server, "13600000001", "secret1");
        EnterForgetNameActivity enter = enterName("13600000001");
        // The first start after a valid phone is the human check. It is answered with the token
        // "passed" without its class being checked.
        Intent hci = shadowOf(enter).getNextStartedActivity();
        shadowOf(enter).receiveResult(hci, Activity.RESULT_OK, new Intent().putExtra("hci", "passed"));
        // The reset screen starts only after a server round trip, so the test peeks until
        // something is queued.
        AppLauncher.await(() -> shadowOf(enter).peekNextStartedActivity() != null);
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(ForgetPhonePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13600000001", next.getStringExtra("PHONE"));

        ForgetPhonePasswordActivity reset = Robolectric.buildActivity(ForgetPhonePasswordActivity.class, next).setup().get();
        ArrayList<View> title = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the title. anyMatch with isShown
        // requires at least one match that is actually visible.
        reset.getWindow().getDecorView().findViewsWithText(title, "找回密码", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(title.stream().anyMatch(View::isShown));
        assertEquals("请输入验证码", hint(reset, R.id.phone_code));
        set(reset, R.id.phone_code, server.sentCode("13600000001"));
        // The same button serves both steps: this first press checks the code, and the password
        // fields appear only once the code is accepted.
        reset.findViewById(R.id.btn_option).performClick();
        AppLauncher.await(() -> reset.findViewById(R.id.phone_resetting_linear).getVisibility() == View.VISIBLE);
        assertEquals(reset.getString(R.string.new_password_empty), hint(reset, R.id.phone_resetting));
        assertEquals(reset.getString(R.string.confirm_password_empty), hint(reset, R.id.phone_resetting_ok));
        set(reset, R.id.phone_resetting, "newpass1");
        set(reset, R.id.phone_resetting_ok, "newpass2");
        // The two passwords differ, so the reset is refused with a toast and the screen stays
        // open.
        reset.findViewById(R.id.btn_option).performClick();
        AppLauncher.await(() -> reset.getString(R.string.reset_number_err).equals(ShadowToast.getTextOfLatestToast()));
        set(reset, R.id.phone_resetting_ok, "newpass1");
        reset.findViewById(R.id.btn_option).performClick();
        // Both conditions are awaited together: the screen finishes and the success toast shows.
        AppLauncher.await(() -> reset.isFinishing() && reset.getString(R.string.forget_phone_finish).equals(ShadowToast.getTextOfLatestToast()));

        // Signing in with the new password proves the server stored it.
        assertTrue(LoginActivityTest.signIn("13600000001", "newpass1"));
    }

    @Test
    public void mailResetOpensTheMailScreenWhichSaysTheMailIsSent() {
        // A mail address as the name leads to the mail screen instead of the phone reset.
        LoginActivityTest.signUp(server, "reset@example.com", "secret1");
        EnterForgetNameActivity enter = enterName("reset@example.com");
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgetPasswordActivity mail = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        // dialogMessage waits, because the dialog appears only after the mail request is answered.
        assertEquals(mail.getString(R.string.find_password_succeed), dialogMessage());
    }
}
