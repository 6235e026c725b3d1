/*
 * Signs a user in after the splash, then opens screens from SettingActivity rows through open,
 * which builds a fresh settings screen each time and starts whatever activity the row's tap
 * started. The privacy test sets two choices, reopens the screen to read them back from the
 * server, then signs up a second user to view the first user's page. The update test taps the
 * about table's first row twice, changing server.latestVersion between taps to go from a no-update
 * toast to the update popup.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.custom.SmoothRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import apiserver.ApiServer;
import br.com.dina.ui.widget.UITableView;

/** Settings: the privacy choices and the update check of the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Started per test in setUp and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        // The splash runs first so the app is started before the sign-in.
        AppLauncher.runSplash(null);
        LoginActivityTest.signedIn(server, "13300000001", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a row of the settings screen and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(int row) throws ClassNotFoundException {
        // A fresh settings screen per call keeps earlier queued starts from being mistaken for
        // this row's.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // T is inferred from the assignment at the call site; if the row opens another class, the
        // assignment fails with ClassCastException.
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void privacyChoiceIsKeptByTheServer() throws Exception {
        PrivacySettingActivity privacy = open(R.id.tv_btn_setting_privacy);
        SmoothRadioButton all = privacy.findViewById(R.id.switch_search_all);
        // The switches are set from the server's answer, so the initial state is polled.
        AppLauncher.await(all::isChecked); // everyone may see one's searches at first
        privacy.findViewById(R.id.rl_btn_search_self).performClick();
        privacy.findViewById(R.id.rl_btn_collect_self).performClick();
        // Gives the two choice requests time to reach the server before the screen is reopened.
        AppLauncher.idle(300);

        // A new activity, so its switches come from the server and not from the old screen.
        PrivacySettingActivity again = open(R.id.tv_btn_setting_privacy);
        SmoothRadioButton self = again.findViewById(R.id.switch_search_self);
        AppLauncher.await(self::isChecked);
        assertTrue(((SmoothRadioButton) again.findViewById(R.id.switch_collect_self)).isChecked());

        // another user's view of this user's page shows both lists locked
        SquareMsgListBean.SquareListBean.UserInfoBean owner = new SquareMsgListBean.SquareListBean.UserInfoBean();
        // The first user's id is taken before signUp replaces the current account.
        owner.setUser_id(NordeRioApplication.getInstance().getAccountBean().getUserId());
        AppLauncher.signUp(server, "13300000002");
        View page = Robolectric.buildActivity(UserHomeActivity2.class, UserHomeActivity2.createIntent(again, owner)).setup().get().getWindow().getDecorView();
        for (String notice : new String[]{"TA设置了隐私，暂时看不到", "暂时看不到TA的搜酒"}) {
            ArrayList<View> shown = new ArrayList<>();
            // One visible view with the notice is enough; shown is filled again on each poll.
            AppLauncher.await(() -> { page.findViewsWithText(shown, notice, View.FIND_VIEWS_WITH_TEXT); return shown.stream().anyMatch(View::isShown); });
        }
    }

    @Test
    public void updateCheckSaysNoneThenOffersTheNewVersion() throws Exception {
        AboutNorderioActivity about = open(R.id.tv_btn_setting_about);
        UITableView rows = about.findViewById(R.id.aboutTableView);
        // The table's first row runs the update check.
        rows.getChildAt(0).performClick();
        AppLauncher.await(() -> about.getString(R.string.update_noupdate).equals(ShadowToast.getTextOfLatestToast()));

        // Raising the version the server reports makes the next check find an update.
        server.latestVersion = "99.0";
        rows.getChildAt(0).performClick();
        // The popup appears after an asynchronous request, so it is polled before being read.
        AppLauncher.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView desc = popup.getContentView().findViewById(R.id.tv_update_popup_desc_text);
        assertEquals("新版本 99.0", desc.getText().toString());
    }
}
