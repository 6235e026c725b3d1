package com.norderio.cellar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.norderio.AppLauncher;
import com.norderio.activity.LoginActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** J12: the "我的" tab is for signed-in users; a guest who taps it is sent to sign in and stays where he was. */
@RunWith(RobolectricTestRunner.class)
public class SquareMineTest {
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
    public void guestTappingMineIsSentToSignIn() {
        MainTabhostActivity tabs = Jobs.startApp();
        String before = tabs.getTabHost().getCurrentTabTag();
        tabs.findViewById(R.id.tab_setting).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, tabs.getTabHost().getCurrentTabTag());
    }
}
