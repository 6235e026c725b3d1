/*
 * Checks sharing a page to the square feed after a fresh sign-up. A rated share shows up in the
 * feed, and a share with zero stars is refused with a toast.
 */
package com.norderio.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.norderio.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EditSquareMsgActivityTest {
	private ApiServer server;

	@Before
	public void setUp() {
		server = AppLauncher.startServer();
		AppLauncher.runSplash(null);
		AppLauncher.signUp(server, "13800000001");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void sharedPageAppearsInTheSquareFeed() {
		// publish waits for the page to close after the reply
		SquareSteps.publish("这篇值得一读");
		SquareSteps.openFeed(1, "这篇值得一读");
	}

	@Test
	public void noStarsIsRefused() {
		EditSquareMsgActivity page = SquareSteps.shareUrl("没打分", 0);
		SquareSteps.assertToast("星级必须大于0！请重新评星");
		// The 300 ms idle leaves time for a late finish, so the next check would catch one.
		AppLauncher.idle(300);
		assertFalse(page.isFinishing());
	}
}
