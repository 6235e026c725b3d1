/*
 * Drives the app's launch path against a local ApiServer that is started before each test and
 * stopped after it. Each test runs the splash screen, through AppLauncher.runSplash or by building
 * SplashActivity, and then checks what follows. The first test checks the guest account, the tab
 * bar layout and the first tab's web page. The second checks that a newer version offered over
 * Wi-Fi is downloaded, and the third checks the error dialog when the server cannot be reached.
 * The tests share only the server field, while account state is read from the application
 * singleton and AccountDBTask.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.AccountBean;
import com.norderio.database.AccountDBTask;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.Constants;
import com.norderio.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // Each test gets its own server from here, so tests that change it (latestVersion, stop)
        // act on this instance only.
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that stops the server itself.
        server.stop();
    }

    @Test
    public void launcherReachesTheMainTabsAsAGuestOnce() throws Exception {
        // runSplash returns the Intent the splash screen started; with no saved account it leads
        // to the main tabs, and the application now holds a guest account.
        Intent main = AppLauncher.runSplash(null);
        assertEquals(MainTabhostActivity.class.getName(), main.getComponent().getClassName());
        AccountBean guest = NordeRioApplication.getInstance().getAccountBean();
        assertNotNull(guest);
        assertTrue(guest.isGuest());

        // The splash Intent is passed on so the tabs see the extras the splash screen set.
        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class, main).setup().get();
        // the tab bar lies at the bottom under the tab content, each cell's label below its icon
        AppLauncher.idle(100);
        View bar = tabs.findViewById(R.id.tab_content);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar's top y (at[1]) plus its height must equal the decor view's height, so the bar
        // touches the window's bottom edge, e.g. top 1800 plus height 120 in a 1920-high window.
        assertEquals(tabs.getWindow().getDecorView().getHeight(), at[1] + bar.getHeight());
        // Tab content taller than half the bar's top offset means the content was not collapsed
        // above the bar.
        assertTrue(tabs.findViewById(android.R.id.tabcontent).getHeight() > at[1] / 2);
        List<String> labels = new ArrayList<>();
        // Five cells are read in order; a bar with fewer children yields a null cell and a
        // NullPointerException.
        for (int i = 0; i < 5; i++) {
            ViewGroup cell = (ViewGroup) ((ViewGroup) bar).getChildAt(i);
            View icon = cell.getChildAt(0);
            // Child 0 is the icon and child 1 the label; a label top at or below the icon's bottom
            // puts the label under the icon.
            assertTrue(icon.getHeight() > 0 && cell.getChildAt(1).getTop() >= icon.getBottom());
            labels.add(((TextView) cell.getChildAt(1)).getText().toString());
        }
        assertEquals(Arrays.asList("推荐", "广场", "拍照", "记录", "我的"), labels);
        assertTrue(AppLauncher.startCurrentTab(tabs) instanceof RecommendActivity);
        // the discovery tab shows the stand-in's page
        AppLauncher.await(() -> RecommendActivity.getMyWebView() != null
                && shadowOf(RecommendActivity.getMyWebView()).getLastLoadedUrl() != null);
        // The web view is static on RecommendActivity, so await polls until it exists and has
        // loaded a URL, which must start with the local server's base URL.
        assertTrue(shadowOf(RecommendActivity.getMyWebView()).getLastLoadedUrl().startsWith(server.baseUrl()));

        // a second start keeps the saved account: no new guest session
        String session = AccountDBTask.getAccount(guest.getUserId()).getSessionId();
        // A second run with the account already saved must leave the session id read before it
        // unchanged.
        AppLauncher.runSplash(null);
        assertEquals(session, AccountDBTask.getAccount(guest.getUserId()).getSessionId());
    }

    @Test
    public void aStartOnWifiDownloadsTheNewerVersionTheServerOffers() throws Exception {
        server.latestVersion = "99.0";
        NordeRioApplication app = NordeRioApplication.getInstance();
        // The shadow ConnectivityManager reports a connected Wi-Fi network, which the download
        // needs in addition to a server version above the local one.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The tabs start from the splash Intent, and the test then waits for the download instead
        // of asserting right away.
        Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup();
        // 1061 offers 99.0: auto update is on by default and the phone is on Wi-Fi, so the package is fetched
        AppLauncher.await(() -> "99.0".equals(PreferencesUtils.getString(app, "local_apk_version", "0")));
        // The file at the app's APK path must hold the bytes the server sent for version 99.0,
        // read back as UTF-8 text.
        assertEquals("apk 99.0", new String(Files.readAllBytes(Paths.get(Constants.getDownApkPath())), "UTF-8"));
    }

    @Test
    public void unreachableServerShowsTheNetworkError() {
        // Stopped before the activity is built, so the splash screen's first request fails.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // await polls because the dialog appears only after the request fails.
        AppLauncher.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(splash.getString(R.string.net_err), message.getText().toString());
        // No activity was started, so the splash screen stays on the error.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
