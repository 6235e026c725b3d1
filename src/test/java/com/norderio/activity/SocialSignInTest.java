/*
 * Runs social sign-in flows against the local server after the splash. weChatSignIn taps the login
 * screen's WeChat entry and returns the next start. bindPhone fills BindPhoneActivity, answering
 * its human check with RESULT_OK and reading the code the server records as sent. The Weibo test
 * restarts the server on the same port so it loses its sessions, then checks the app signs in
 * again by itself. The Baidu test takes the server's redirect without following it and passes the
 * target to the login web view's client.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.norderio.AppLauncher;
import com.norderio.database.WeiboDBTask;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

import apiserver.ApiServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** WeChat sign-in (UMeng stand-in), Baidu's web sign-in, and the phone binding a new social user goes through. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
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

    /** Taps WeChat on the login screen and returns the screen opened next. */
    private static Intent weChatSignIn() {
        // Each call opens a new login screen, so the intent returned is the one this tap started.
        LoginActivity login = LoginActivityTest.openLogin();
        login.findViewById(R.id.login_rela_wx).performClick();
        // Sign-in finishes asynchronously; peek waits without removing the intent, which get then
        // takes.
        AppLauncher.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Fills BindPhoneActivity: phone, code (after the human check), password; taps next. */
    private BindPhoneActivity bindPhone(Intent intent, String phone) {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText(phone);
        bind.findViewById(R.id.phone_get_code).performClick();
        // The human check is an activity started for a result; receiveResult hands it back with
        // hci set to "passed", as a solved check would.
        Intent hci = shadowOf(bind).getNextStartedActivity();
        shadowOf(bind).receiveResult(hci, Activity.RESULT_OK, new Intent().putExtra("hci", "passed"));
        // The code request goes out only after the check, so the server's record of the sent code
        // is polled.
        AppLauncher.await(() -> server.sentCode(phone) != null);
        ((EditText) bind.findViewById(R.id.phone_code)).setText(server.sentCode(phone));
        ((EditText) bind.findViewById(R.id.phone_pass)).setText("secret1");
        // bind is returned so the caller can check what the tap on next starts.
        bind.findViewById(R.id.btn_next).performClick();
        return bind;
    }

    @Test
    public void newWeChatUserBindsAPhoneThenSignsInDirectly() {
        Intent next = weChatSignIn();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // A new social user must also set a password while binding.
        assertTrue(next.getBooleanExtra(BindPhoneActivity.TAG_NEED_PSW, false));
        String user = NordeRioApplication.getInstance().getAccountBean().getUserId();
        // Right after WeChat sign-in the account is no longer a guest, even before a phone is
        // bound.
        assertFalse(NordeRioApplication.getInstance().getAccountBean().isGuest());
        // The user's stored record, looked up with 7, must have type 7.
        assertEquals(7, WeiboDBTask.getWeiboBean(user, 7).getWeiboType());

        BindPhoneActivity bind = bindPhone(next, "13700000001");
        // The back text is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.tv_back_text).getVisibility()); // no 返回 after a sign-up
        AppLauncher.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(SupplementInfoActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The bound phone is stored on the current account.
        assertEquals("13700000001", NordeRioApplication.getInstance().getAccountBean().getTelephone());

        // the bound phone signs in to the same account; WeChat now signs in without binding
        assertTrue(LoginActivityTest.signIn("13700000001", "secret1"));
        assertEquals(user, NordeRioApplication.getInstance().getAccountBean().getUserId());
        // A second WeChat sign-in now goes straight to the tab host, with no binding.
        assertEquals(MainTabhostActivity.class.getName(), weChatSignIn().getComponent().getClassName());
    }

    @Test
    public void phoneOfAnotherAccountIsBoundAfterAConfirm() {
        // An account with a password already holds this phone before the WeChat user binds it.
        LoginActivityTest.signUp(server, "13700000002", "secret1");
        BindPhoneActivity bind = bindPhone(weChatSignIn(), "13700000002");
        assertTrue(LoginActivityTest.dialogMessage().startsWith("该手机号已注册"));
        // Confirming the dialog lets the binding go on to SupplementInfoActivity.
        LoginActivityTest.customDialog().findViewById(R.id.btn_ok).performClick();
        AppLauncher.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(SupplementInfoActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13700000002", NordeRioApplication.getInstance().getAccountBean().getTelephone());
    }

    @Test
    public void weiboUserSignsInAgainWhenTheRestartedServerForgotTheSession() {
        LoginActivity login = LoginActivityTest.openLogin();
        login.findViewById(R.id.login_rela_sina).performClick();
        AppLauncher.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Kept so the new sign-in can be recognised by a changed user id.
        String old = NordeRioApplication.getInstance().getAccountBean().getUserId();
        ActivityController<RecommendActivity> screen = Robolectric.buildActivity(RecommendActivity.class).setup();
        AppLauncher.await(() -> screen.get().getUserInfoBean() != null);
        server.stop();
        // Same port, so the app's base URL still reaches the new server.
        server = ApiServer.start(server.port());
        screen.pause().resume(); // 1010 -> APP_1_20006 -> 1003 with the stored Weibo token
        AppLauncher.await(() -> !old.equals(NordeRioApplication.getInstance().getAccountBean().getUserId()));
        assertEquals(2, NordeRioApplication.getInstance().getAccountBean().getLoginType());
        // The user info request after the new sign-in must succeed, shown by accept "1".
        screen.pause().resume(); // the next request runs with the new session
        AppLauncher.await(() -> "1".equals(screen.get().getUserInfoBean().getResult().getAccept()));
    }

    @Test
    public void baiduWebSignInEndsSignedInAsANewUser() throws Exception {
        LoginActivity login = LoginActivityTest.openLogin();
        login.findViewById(R.id.login_rela_baidu).performClick();
        WebView web = login.findViewById(R.id.baidu_webview);
        // The login screen loads Constants.baiduLoginUrl into its web view.
        assertEquals(Constants.baiduLoginUrl, shadowOf(web).getLastLoadedUrl());
        // the user fills in Baidu's page (the web view's part): it goes on to the app's callback page
        String page = shadowOf(web).getLastLoadedUrl() + "&account=" + URLEncoder.encode("百度用户甲", "UTF-8");
        // followRedirects(false) keeps the server's redirect response, whose Location header is
        // the callback page the web view would go to; try-with-resources closes the response.
        try (Response signedIn = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(page).build()).execute()) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, signedIn.header("Location"));
        }
        AppLauncher.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The new account's nickname is the account name sent to the server's page.
        assertEquals(3, NordeRioApplication.getInstance().getAccountBean().getLoginType());
        assertEquals("百度用户甲", NordeRioApplication.getInstance().getAccountBean().getNickname());
    }
}
