/*
 * Completes a profile after a phone sign-up, starting from the Intent that
 * LoginActivityTest.signUp returns for SupplementInfoActivity. The test fills in the nickname,
 * picks the gender from an action-sheet dialog and the job from JobListActivity, saves, and
 * expects the main tabs to start. A later sign-in must then load the saved nickname and gender,
 * which shows the profile reached the server and was not only kept on the screen. setUp runs the
 * splash first so the app holds an account before the sign-up.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.ui.base.NordeRioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Completing the profile after a phone sign-up: nickname, gender, job; then the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class SupplementInfoActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        // The splash runs before each test so the guest account exists when signUp is called.
        AppLauncher.runSplash(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savedProfileReachesTheServer() {
        Intent next = LoginActivityTest.signUp(server, "13500000001", "secret1");
        SupplementInfoActivity info = Robolectric.buildActivity(SupplementInfoActivity.class, next).setup().get();
        // Save starts unclickable while no field is filled.
        assertFalse(info.findViewById(R.id.btn_save).isClickable());
        assertTrue(info.findViewById(R.id.btn_iv_upload_avatar).getHeight() > 0); // the avatar can be tapped
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("品酒师");

        // gender from the action sheet: the second row is 女
        info.findViewById(R.id.btn_tv_set_gender).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        AppLauncher.idle(20); // ButterKnife's click debounce clears on the main looper

        // job from the job list
        info.findViewById(R.id.btn_tv_set_job).performClick();
        // getNextStartedActivity returns and removes the started Intent, which is then reused as
        // the request in receiveResult.
        Intent jobs = shadowOf(info).getNextStartedActivity();
        JobListActivity list = Robolectric.buildActivity(JobListActivity.class, jobs).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_job_list);
        // The job list fills after a server reply; more than one child guarantees that row 1
        // exists.
        AppLauncher.await(() -> rows.getAdapter() != null && rows.getChildCount() > 1);
        rows.getChildAt(1).performClick();
        // Robolectric does not pass results between separately built activities, so the job list's
        // result Intent is handed back to info by hand with RESULT_OK.
        shadowOf(info).receiveResult(jobs, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("销售", ((TextView) info.findViewById(R.id.btn_tv_set_job)).getText().toString());
        // Lets pending main-looper work settle before save is tapped, as after the gender pick.
        AppLauncher.idle(20);

        info.findViewById(R.id.btn_save).performClick();
        // peek leaves the Intent queued so the next line can take it.
        AppLauncher.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(MainTabhostActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // a later sign-in loads the saved profile (1010)
        LoginActivityTest.signIn("13500000001", "secret1");
        // The account bean updates some time after sign-in, so await polls for the nickname.
        AppLauncher.await(() -> "品酒师".equals(NordeRioApplication.getInstance().getAccountBean().getNickname()));
        assertEquals("F", NordeRioApplication.getInstance().getAccountBean().getGender());
    }
}
