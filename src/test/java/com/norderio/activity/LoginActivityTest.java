/*
 * Covers sign-up, sign-in, guest entry and signing in again after a server restart, with
 * Robolectric and a fresh local server and splash run for each test. The static helpers are shared
 * with other tests. openLogin builds the screen, and signUp walks register mode, the human check
 * and the code into PhoneSigupActivity. signIn types credentials and reports whether the main tabs
 * start, and customDialog and dialogMessage find the app's message dialog. Account state is read
 * from NordeRioApplication's AccountBean, which the app updates as requests succeed.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.AccountBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.custom.SmoothCheckBox;
import com.norderio.ui.widget.IOSStyleSlideButton;
import com.norderio.utils.PreferencesUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Sign-up with a verification code, sign-in, guest: LoginActivity and PhoneSigupActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The restart test reassigns this field, so tearDown stops whichever server is current.
     */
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

    /** The login screen as BaseActivity.logout opens it. */
    static LoginActivity openLogin() {
        // Built with enter_type 0 and no other extras.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("enter_type", 0)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app's CustomDialog showing last, or null (progress HUDs and others are skipped). */
    static Dialog customDialog() {
        // Scans from the newest dialog back. Dismissed dialogs, and any without an R.id.message
        // view, are skipped. Returns null when none is left.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.message) != null) return shown.get(i);
        }
        return null;
    }

    static String dialogMessage() {
        // Dialogs open after a server reply, so this waits. It then looks the dialog up again,
        // because await does not keep the value it tested.
        AppLauncher.await(() -> customDialog() != null);
        return ((TextView) customDialog().findViewById(R.id.message)).getText().toString();
    }

    /** Signs up through the register mode of LoginActivity and PhoneSigupActivity; returns the screen opened next. */
    static Intent signUp(ApiServer server, String login, String password) {
        // The left button of the slide switch turns on register mode. The agreement box is ticked;
        // otherwise the screen stops at the toast that signUpChecksAndAnExistingAccount checks.
        LoginActivity loginAct = openLogin();
        ((IOSStyleSlideButton) loginAct.findViewById(R.id.sb_change_login_or_signup)).getLeftBtn().performClick();
        ((EditText) loginAct.findViewById(R.id.et_register_name)).setText(login);
        ((SmoothCheckBox) loginAct.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        loginAct.findViewById(R.id.login_login).performClick();
        // The next screen is started at once by the click, with the typed name passed as PHONE
        // even when it is a mail address.
        Intent next = shadowOf(loginAct).getNextStartedActivity();
        assertEquals(PhoneSigupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(login, next.getStringExtra("PHONE"));

        PhoneSigupActivity sign = Robolectric.buildActivity(PhoneSigupActivity.class, next).setup().get();
        // the human check opens first; its page hands back the "hci" token
        Intent hci = shadowOf(sign).getNextStartedActivity();
        assertEquals(HCIWebViewActivity.class.getName(), hci.getComponent().getClassName());
        // The token "passed" is returned as the hci extra, standing for a completed check.
        shadowOf(sign).receiveResult(hci, Activity.RESULT_OK, new Intent().putExtra("hci", "passed"));
        // The server records a code only after the screen has asked for one in reply to the hci
        // result; the code is then typed in.
        AppLauncher.await(() -> server.sentCode(login) != null);
        ((EditText) sign.findViewById(R.id.phone_code)).setText(server.sentCode(login));
        ((EditText) sign.findViewById(R.id.phone_pass)).setText(password);
        sign.findViewById(R.id.btn_option).performClick();
        // What starts next depends on the name. In these tests a phone leads to
        // SupplementInfoActivity and a mail address to BindPhoneActivity.
        AppLauncher.await(() -> shadowOf(sign).peekNextStartedActivity() != null);
        return shadowOf(sign).getNextStartedActivity();
    }

    /** Signs in through the login screen; true when it goes on to the main tabs. */
    static boolean signIn(String login, String password) {
        LoginActivity act = openLogin();
        ((EditText) act.findViewById(R.id.login_name)).setText(login);
        ((EditText) act.findViewById(R.id.login_pass)).setText(password);
        act.findViewById(R.id.login_login).performClick();
        // Waits for whichever comes first, a started screen or a message dialog, so a refused
        // sign-in still ends the wait.
        AppLauncher.await(() -> shadowOf(act).peekNextStartedActivity() != null || customDialog() != null);
        // This is null when only a dialog appeared, which makes the helper return false.
        Intent next = shadowOf(act).getNextStartedActivity();

        return next != null && MainTabhostActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** Signs up, then signs in with the password as a user does, and waits for the profile (1010). */
    static void signedIn(ApiServer server, String phone, String password) {
        signUp(server, phone, password);
        assertTrue(signIn(phone, password));
        // Sign-in returns before the profile request fills in the telephone, so the helper waits
        // for it.
        AppLauncher.await(() -> phone.equals(NordeRioApplication.getInstance().getAccountBean().getTelephone()));
    }

    @Test
    public void aResumedScreenSignsInAgainWhenTheRestartedServerForgotTheUser() {
        String phone = "13800000015";
        // The returned value is the first account's user id; the test later waits for the id to
        // change away from it.
        String old = AppLauncher.signUp(server, phone);
        ActivityController<RecommendActivity> screen = Robolectric.buildActivity(RecommendActivity.class).setup();
        // Waits until the screen has loaded its user info, so the nickname read next is set.
        AppLauncher.await(() -> screen.get().getUserInfoBean() != null);
        String name = NordeRioApplication.getInstance().getAccountBean().getNickname();
        assertNotNull(name);
        // the stand-in restarts on its port: the app's user is unknown there (APP_1_20006); the phone signs up anew
        int port = server.port();
        // Restarting on the same port keeps the app's base URL valid, while the new server knows
        // no users.
        server.stop();
        server = ApiServer.start(port);
        // Asks for a code directly through the API; the empty callback ignores the reply.
        NorderioApi.getVerficationCode(new SimpleCallback() { }, phone, "1", "", "");
        AppLauncher.await(() -> server.sentCode(phone) != null);
        boolean[] signedUp = {false};
        // Re-registers the phone with the password the app stored under "password", so its
        // automatic sign-in can succeed. The one-element array lets the anonymous callback raise a
        // flag that the await lambda reads.
        NorderioApi.signUp(new SimpleCallback() {
            @Override
            public void onSuccess(Object o, int command, Object tag) {
                signedUp[0] = true;
            }
        }, phone, PreferencesUtils.getString(screen.get(), "password", ""), "", "", "", server.sentCode(phone), "2");
        AppLauncher.await(() -> signedUp[0]);

        screen.pause().resume(); // 1010 -> APP_1_20006 -> 1002 with the stored phone and password
        // A changed user id shows that the resume signed in to the new account.
        AppLauncher.await(() -> !old.equals(NordeRioApplication.getInstance().getAccountBean().getUserId()));
        // the new user keeps the name that 我的 shows
        assertEquals(name, NordeRioApplication.getInstance().getAccountBean().getNickname());
        // A second pause and resume is needed: the check runs against user info loaded with the
        // new session.
        screen.pause().resume(); // the next request runs with the new session
        AppLauncher.await(() -> "1".equals(screen.get().getUserInfoBean().getResult().getAccept()));
    }

    @Test
    public void phoneSignUpStoresTheAccountAndOpensTheProfileCompletion() {
        // Before sign-up the splash has left a guest account. Its id must differ from the
        // registered one.
        String guest = NordeRioApplication.getInstance().getAccountBean().getUserId();
        Intent next = signUp(server, "13800000001", "secret1");
        assertEquals(SupplementInfoActivity.class.getName(), next.getComponent().getClassName());
        AccountBean account = NordeRioApplication.getInstance().getAccountBean();
        assertFalse(account.isGuest());
        assertFalse(guest.equals(account.getUserId()));
        // The phone number is expected in the account's email field.
        assertEquals("13800000001", account.getEmail());
    }

    @Test
    public void mailSignUpGoesOnToBindAPhone() {
        Intent next = signUp(server, "wine@example.com", "secret1");
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signInWithPasswordOpensTheMainTabs() {
        signUp(server, "13800000002", "secret1");
        // The id from sign-up is kept, so the later sign-in can be checked to return the same
        // user.
        String user = NordeRioApplication.getInstance().getAccountBean().getUserId();
        AppLauncher.runSplash(null);
        LoginActivity login = openLogin();
        // wrong password: the server's refusal is shown
        ((EditText) login.findViewById(R.id.login_name)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_pass)).setText("wrong!");
        login.findViewById(R.id.login_login).performClick();
        // The server's refusal is shown in a dialog. It is dismissed so that the next customDialog
        // lookup does not find it.
        assertEquals("用户名或密码错误", dialogMessage());
        customDialog().dismiss();

        ((EditText) login.findViewById(R.id.login_pass)).setText("secret1");
        login.findViewById(R.id.login_login).performClick();
        AppLauncher.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainTabhostActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Signing in brings back the same user id that sign-up created.
        assertEquals(user, NordeRioApplication.getInstance().getAccountBean().getUserId());
        // the follow-up 1010 fills in the profile
        AppLauncher.await(() -> "13800000002".equals(NordeRioApplication.getInstance().getAccountBean().getTelephone()));
    }

    @Test
    public void guestButtonAfterLogoutSignsInAsGuest() {
        LoginActivity login = openLogin();
        // The guest button needs no typed input; only the next start and the guest flag are
        // checked.
        login.findViewById(R.id.btn_guest).performClick();
        AppLauncher.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainTabhostActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(NordeRioApplication.getInstance().getAccountBean().isGuest());
    }

    @Test
    public void signUpChecksAndAnExistingAccount() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_login).performClick(); // sign-in mode, nothing typed
        // An empty sign-in is refused locally with a toast, and no request is made.
        AppLauncher.await(() -> login.getString(R.string.email_empty).equals(ShadowToast.getTextOfLatestToast()));
        ((IOSStyleSlideButton) login.findViewById(R.id.sb_change_login_or_signup)).getLeftBtn().performClick();
        ((EditText) login.findViewById(R.id.et_register_name)).setText("13800000003");
        // With the agreement unticked, register mode stops at a toast and opens no screen.
        login.findViewById(R.id.login_login).performClick(); // agreement not ticked
        AppLauncher.await(() -> "请同意用户协议及隐私政策".equals(ShadowToast.getTextOfLatestToast()));

        // signing up again with the same phone and password: already registered, signed in
        signUp(server, "13800000003", "secret1");
        String user = NordeRioApplication.getInstance().getAccountBean().getUserId();
        AppLauncher.runSplash(null);
        LoginActivity again = openLogin();
        ((IOSStyleSlideButton) again.findViewById(R.id.sb_change_login_or_signup)).getLeftBtn().performClick();
        ((EditText) again.findViewById(R.id.et_register_name)).setText("13800000003");
        ((SmoothCheckBox) again.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        again.findViewById(R.id.login_login).performClick();
        PhoneSigupActivity sign = Robolectric.buildActivity(PhoneSigupActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // The first start is the human check. It is answered without checking its class.
        shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("hci", "passed"));
        AppLauncher.await(() -> server.sentCode("13800000003") != null);
        ((EditText) sign.findViewById(R.id.phone_code)).setText(server.sentCode("13800000003"));
        ((EditText) sign.findViewById(R.id.phone_pass)).setText("secret1");
        sign.findViewById(R.id.btn_option).performClick();
        assertEquals("该手机号已注册，您可直接登陆", dialogMessage());
        // Confirming the dialog goes on to the main tabs as the existing user, whose id was kept
        // above.
        customDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(MainTabhostActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user, NordeRioApplication.getInstance().getAccountBean().getUserId());
    }
}
