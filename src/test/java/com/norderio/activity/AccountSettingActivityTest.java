/*
 * Runs the account settings screens under Robolectric against a local ApiServer, with one
 * signed-in phone account per test. Each test reaches its screen the way the app does: first
 * SettingActivity's account row, then a row of the account tables. It takes the intent Robolectric
 * recorded as started and builds the next activity from it. Results are read from dialogs, toasts
 * and the rows' subtitles. Changes that must reach the server are checked by signing in again
 * through LoginActivityTest. The server is started before AppLauncher.runSplash and stopped after
 * every test.
 */
package com.norderio.activity;

import static com.norderio.activity.LoginActivityTest.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import br.com.dina.ui.widget.UITableView;

/** Settings → account: change the password, bind an e-mail, unbind a phone, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {
    private static final String PHONE = "13900000001";
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        AppLauncher.runSplash(null);
        // Leaves PHONE signed in with password secret1; the password and e-mail tests sign in with
        // that password again later.
        LoginActivityTest.signedIn(server, PHONE, "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens settings and its account row, as the profile screens do. */
    private AccountSettingActivity openAccountSetting() {
        // getNextStartedActivity consumes the recorded intent, so the account screen is built with
        // exactly the extras SettingActivity put in it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_btn_setting_account).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(AccountSettingActivity.class, next).setup().get();
    }

    /** Taps row index of the table and starts the screen it opens. */
    private <T extends Activity> T tapRow(Activity from, int table, int index, Class<T> screen) {
        ((UITableView) from.findViewById(table)).getChildAt(2 * index).performClick();
        // The tapped row is child 2 * index (row 1 is child 2); the class check fails here if the
        // row opened another screen, instead of failing later in the cast.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * The id must name an EditText, or the cast throws.
     */
    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changePasswordNeedsTheOldOneAndThenSignsInWithTheNew() {
        ChangePasswordActivity change = tapRow(openAccountSetting(), R.id.account_password, 0, ChangePasswordActivity.class);
        set(change, R.id.old_password, "wrong1");
        set(change, R.id.new_password, "better1");
        set(change, R.id.confirm_password, "better1");
        // With a wrong old password the server's error comes back as a dialog; dismissing it lets
        // the next dialogMessage call see a new one.
        change.findViewById(R.id.btn_option).performClick();
        assertEquals("用户名或密码错误", dialogMessage());
        LoginActivityTest.customDialog().dismiss();

        set(change, R.id.old_password, "secret1");
        // Only the old password is corrected; the new and confirm fields still hold better1 from
        // the first attempt.
        change.findViewById(R.id.btn_option).performClick();
        AppLauncher.await(() -> change.getString(R.string.change_password_sucessed).equals(ShadowToast.getTextOfLatestToast()));

        // Signing in with better1 shows that the server stored the change.
        assertTrue(LoginActivityTest.signIn(PHONE, "better1"));
        // with the server gone the change says so
        server.stop();
        // With the server stopped, the same click ends in the unknown_network_error toast instead
        // of the success toast.
        change.findViewById(R.id.btn_option).performClick();
        AppLauncher.await(() -> change.getString(R.string.unknown_network_error).equals(ShadowToast.getTextOfLatestToast()));
        // Restarting on the same port as before gives tearDown a running server to stop.
        server = ApiServer.start(server.port());
    }

    @Test
    public void bindAnEmailShowsItInTheAccountRows() {
        // Row 1 of the account_norderio table opens BindActivity for the e-mail.
        BindActivity bind = tapRow(openAccountSetting(), R.id.account_norderio, 1, BindActivity.class);
        bind.findViewById(R.id.boune_btn).performClick();
        set(bind, R.id.bound_email, "bad-address");
        // A malformed address is rejected with the bound_email_err toast at once, so no await is
        // needed before the check.
        bind.findViewById(R.id.btn_option).performClick();
        assertEquals(bind.getString(R.string.bound_email_err), ShadowToast.getTextOfLatestToast());

        set(bind, R.id.bound_email, "me@example.com");
        bind.findViewById(R.id.btn_option).performClick();
        // A successful bind finishes BindActivity, and its toast is checked only after that.
        AppLauncher.await(bind::isFinishing);
        assertEquals(bind.getString(R.string.bound_success), ShadowToast.getTextOfLatestToast());
        // A newly built account screen reads the account again, so the subtitle of row 1 shows the
        // bound address.
        AccountSettingActivity again = openAccountSetting();
        UITableView rows = again.findViewById(R.id.account_norderio);
        assertTrue(rowText(rows, 1).contains("me@example.com"));
        // the server signs in with it
        assertTrue(LoginActivityTest.signIn("me@example.com", "secret1"));
    }

    /**
     * Resolves the id named subtitle in the app's package at runtime and reads that TextView from
     * row child 2 * index, the same child that tapRow clicks.
     */
    private static String rowText(UITableView rows, int index) {
        int subtitle = rows.getResources().getIdentifier("subtitle", "id", rows.getContext().getPackageName());
        return ((TextView) rows.getChildAt(2 * index).findViewById(subtitle)).getText().toString();
    }

    @Test
    public void phoneBoundByAMailUserCanBeUnbound() {
        // Adds an e-mail account on the same server and signs in as it, in place of the phone
        // account from setUp.
        LoginActivityTest.signUp(server, "mail@example.com", "secret1");
        assertTrue(LoginActivityTest.signIn("mail@example.com", "secret1"));
        // The account screen is opened only once the stored account's user type reads "8".
        AppLauncher.await(() -> "8".equals(NordeRioApplication.getInstance().getAccountBean().getUsertype()));
        // 绑定手机号 asks a mail user for no password; 返回 closes it
        AccountSettingActivity from = openAccountSetting();
        BindPhoneActivity phone = tapRow(from, R.id.account_norderio, 0, BindPhoneActivity.class);
        assertFalse(phone.findViewById(R.id.phone_pass).isShown());
        AppLauncher.tap(phone.findViewById(R.id.btn_back));
        assertTrue(phone.isFinishing());
        phone = tapRow(from, R.id.account_norderio, 0, BindPhoneActivity.class);
        set(phone, R.id.et_phone_number, "13700000009");
        // Before any request, the code button shows phone_code_click.
        assertEquals(phone.getString(R.string.phone_code_click), LoginActivityTest.text(phone, R.id.phone_get_code));
        AppLauncher.tap(phone.findViewById(R.id.phone_get_code));
        // Tapping for a code first opens HCIWebViewActivity; its RESULT_OK, with hci set to
        // passed, is handed back to the bind screen, after which the server is expected to record
        // a code.
        Intent hci = shadowOf(phone).getNextStartedActivity();
        assertEquals(HCIWebViewActivity.class.getName(), hci.getComponent().getClassName());
        shadowOf(phone).receiveResult(hci, Activity.RESULT_OK, new Intent().putExtra("hci", "passed"));
        // The code the server recorded for this number is what gets typed into phone_code.
        AppLauncher.await(() -> server.sentCode("13700000009") != null);
        set(phone, R.id.phone_code, server.sentCode("13700000009"));
        phone.findViewById(R.id.btn_next).performClick();
        // The success dialog's message starts with 绑定成功, and its OK button closes it.
        assertTrue(dialogMessage().startsWith("绑定成功"));
        LoginActivityTest.customDialog().findViewById(R.id.btn_ok).performClick();

        AccountSettingActivity account = openAccountSetting();
        // Row 0's subtitle now shows the bound number.
        assertEquals("13700000009", rowText(account.findViewById(R.id.account_norderio), 0));
        // Tapping the bound phone row opens BindActivity; here its boune_btn unbinds, which
        // finishes the screen with the remove_success toast.
        BindActivity bind = tapRow(account, R.id.account_norderio, 0, BindActivity.class);
        bind.findViewById(R.id.boune_btn).performClick();
        AppLauncher.await(bind::isFinishing);
        assertEquals(bind.getString(R.string.remove_success), ShadowToast.getTextOfLatestToast());
        UITableView rows = openAccountSetting().findViewById(R.id.account_norderio);
        // After unbinding, row 0 falls back to the account_unbound text.
        assertEquals(bind.getString(R.string.account_unbound), rowText(rows, 0));
    }

    @Test
    public void logoutAfterConfirmOpensTheLoginScreen() {
        AccountSettingActivity account = openAccountSetting();
        assertEquals("退出登录", LoginActivityTest.text(account, R.id.btn_log_out));
        // Log-out asks for confirmation in a custom dialog, and LoginActivity is started only
        // after its OK.
        account.findViewById(R.id.btn_log_out).performClick();
        LoginActivityTest.customDialog().findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // enter_type must be 0; the default of -1 tells a missing extra apart from a present one.
        assertEquals(0, next.getIntExtra("enter_type", -1));
        // The stored user_id is cleared, and afterwards the application holds no account bean.
        assertEquals("", PreferencesUtils.getString(account, "user_id", ""));
        assertNull(NordeRioApplication.getInstance().getAccountBean());
    }
}
