package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.AccountBean;
import com.norderio.database.AccountDBTask;
import com.norderio.ui.base.NordeRioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherReachesTheMainTabsAsAGuestOnce() throws Exception {
        Intent main = AppLauncher.runSplash(null);
        assertEquals(MainTabhostActivity.class.getName(), main.getComponent().getClassName());
        AccountBean guest = NordeRioApplication.getInstance().getAccountBean();
        assertNotNull(guest);
        assertTrue(guest.isGuest());

        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class, main).setup().get();
        assertTrue(AppLauncher.startCurrentTab(tabs) instanceof RecommendActivity);
        // the discovery tab shows the stand-in's page
        AppLauncher.await(() -> RecommendActivity.getMyWebView() != null
                && shadowOf(RecommendActivity.getMyWebView()).getLastLoadedUrl() != null);
        assertTrue(shadowOf(RecommendActivity.getMyWebView()).getLastLoadedUrl().startsWith(server.baseUrl()));

        // a second start keeps the saved account: no new guest session
        String session = AccountDBTask.getAccount(guest.getUserId()).getSessionId();
        AppLauncher.runSplash(null);
        assertEquals(session, AccountDBTask.getAccount(guest.getUserId()).getSessionId());
    }

    @Test
    public void unreachableServerShowsTheNetworkError() {
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppLauncher.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(splash.getString(R.string.net_err), message.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
