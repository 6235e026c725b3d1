/*
 * Drives the wine detail web screen under Robolectric against a local API server that is started
 * before each test and stopped after it. The static open helper builds the screen from the same
 * intent the app uses, then blocks until the like count is filled in, so every test reads a loaded
 * bottom bar. Tests act through the bar's like, collect, note and evaluate buttons, then reopen
 * the screen to check that the server kept the change. One test reaches the page's JavaScript
 * bridge by reflection, and another follows a liked wine from the liked-wines list back to its
 * detail.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineSimpleDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Wine detail (web) screen: detail, like, collect, note and evaluate from its bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class WineDetailWebActivityTest {
    /**
     * Server for the running test: created in setUp and stopped in tearDown, so no server outlives
     * its test.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        // Runs after the server is up, so the splash runs against a live server.
        AppLauncher.runSplash(null);
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is always stopped.
        server.stop();
    }

    /** Opens the detail of a wine the way the app's screens do (setIntentClass) and waits for its like info. */
    static WineDetailWebActivity open(String wineId, String year) {
        // The year fills both of the bean's last two fields; the first test's loaded URL shows it
        // arriving as both sign and year.
        Intent intent = WineDetailActivity.setIntentClass(RuntimeEnvironment.getApplication(), new Intent(),
                new WineSimpleDataBean(wineId, year, year));
        // setup() takes the activity through create, start and resume, so its views exist and its
        // requests have begun before the wait below.
        WineDetailWebActivity detail = Robolectric.buildActivity(WineDetailWebActivity.class, intent).setup().get();
        // The like count text stays empty until the like info arrives, so non-empty text marks the
        // screen as loaded; reading the bar earlier would race that request.
        AppLauncher.await(() -> detail.mBottomBtnHolder.mTvLikeCount.getText().length() > 0);
        return detail;
    }

    /** Signs up through the login screen (LoginActivityTest's steps) and drops the profile screens that follow. */
    static void signUp(ApiServer server, String phone) {
        // The loop after this call drains every activity start recorded on the application, so
        // later getNextStartedActivity calls see only intents started by the test itself.
        LoginActivityTest.signUp(server, phone, "secret1");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    @Test
    public void detailLoadsThePageAndTheLikeCanBeToggled() {
        WineDetailWebActivity detail = open("100001", "2016");
        // The page URL carries the wine id, the year as both sign and year, and a fixed source
        // parameter; Robolectric records this URL rather than fetching it.
        assertEquals("https://h5.winedetail.example/index.php/Wine/detail?source=kachaApp&wine_id=100001&sign=2016&year=2016",
                shadowOf(detail.webView).getLastLoadedUrl());
        TextView likes = detail.mBottomBtnHolder.mTvLikeCount;
        // With no likes the count view shows the plain label instead of 0; after one like it shows
        // the number.
        assertEquals("喜欢", likes.getText().toString());
        assertEquals("收藏", detail.mBottomBtnHolder.mTvWineCollect.getText().toString());

        detail.mBottomBtnHolder.mLlBtnWineLike.performClick();
        // The count reads 1 right after the click, with no wait.
        assertEquals("1", likes.getText().toString());
        // the server keeps the like: a new detail screen shows it
        AppLauncher.idle(500);
        // A fresh screen reloads its like info from the server; the idle above gives the like
        // request time to land first.
        WineDetailWebActivity again = open("100001", "2016");
        assertEquals("1", again.mBottomBtnHolder.mTvLikeCount.getText().toString());
        // The like button's first child carries the selected state that marks the user's own like.
        assertTrue(again.mBottomBtnHolder.mLlBtnWineLike.getChildAt(0).isSelected());
    }

    @Test
    public void guestsAreSentToLoginToCollectOrEvaluate() {
        // No one is signed in here, so collect and evaluate start the login screen instead of
        // acting.
        WineDetailWebActivity detail = open("100002", "2017");
        detail.mBottomBtnHolder.mLlBtnWineCollect.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The label is unchanged, so nothing was collected for the guest.
        assertEquals("收藏", detail.mBottomBtnHolder.mTvWineCollect.getText().toString());
        detail.mBottomBtnHolder.mLlBtnWineEvaluate.performClick();
        // getNextStartedActivity removes the intent it returns, so this check sees only the intent
        // from the evaluate click.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserCollectsWritesANoteAndRemovesTheWine() {
        // Signing up first makes the bottom bar act for a user instead of sending to login.
        signUp(server, "13800000001");
        WineDetailWebActivity detail = open("100002", "2017");
        detail.mBottomBtnHolder.mLlBtnWineEvaluate.performClick();
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditSquareMsgActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("月光庄园副牌红葡萄酒", ((WineDetailBean) editor.getSerializableExtra("wine_detail")).getName_ch());
        // The editor gets the full wine detail and a rating of 0; the -1 default makes a missing
        // extra fail this check.
        assertEquals(0f, editor.getFloatExtra("rating_num", -1), 0);

        View page = detail.findViewById(R.id.swipe_refresh_layout); // Robolectric lays no web view out
        // Height taken before collecting, so it can be compared after the note tip appears.
        int pageHeight = page.getHeight();
        AppLauncher.tap(detail.mBottomBtnHolder.mLlBtnWineCollect);
        assertEquals("已收藏", detail.mBottomBtnHolder.mTvWineCollect.getText().toString());
        // Collecting makes the note button visible.
        assertEquals(View.VISIBLE, detail.mBottomBtnHolder.mLlBtnWineNote.getVisibility());
        // the note tip (due on a first collect) lies over the page: the page keeps its size, the bar its foot
        assertEquals(View.VISIBLE, detail.mBottomBtnHolder.mIvNoteTips.getVisibility());
        assertTrue(pageHeight > 0);
        assertEquals(pageHeight, page.getHeight());
        View bar = detail.mBottomBtnHolder.rootView;
        // The bar's bottom equals its parent's height, so the bar still sits at the foot of its
        // container.
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
        AppLauncher.idle(500);
        // the note button asks the server for the collected wine and opens its note editor
        detail.mBottomBtnHolder.mLlBtnWineNote.performClick();
        // The note button starts its editor only after a server reply, hence the wait; peek leaves
        // the intent in place for the next line to take.
        AppLauncher.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        editor = shadowOf(detail).getNextStartedActivity();
        assertEquals("100002", ((WineDetailBean) editor.getSerializableExtra("wine_detail")).getWine_id());

        WineDetailWebActivity again = open("100002", "2017");
        assertEquals("已收藏", again.mBottomBtnHolder.mTvWineCollect.getText().toString());
        // Clicking collect on a collected wine asks for confirmation; the dialog's OK button
        // uncollects it.
        again.mBottomBtnHolder.mLlBtnWineCollect.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("收藏", again.mBottomBtnHolder.mTvWineCollect.getText().toString());
        AppLauncher.idle(500);
        // After the idle, a third screen shows that the server dropped the collect too.
        assertEquals("收藏", open("100002", "2017").mBottomBtnHolder.mTvWineCollect.getText().toString());
    }

    /** The page pays by China Mobile (jsInvoke cmPay|10): billing is set up, nothing is bought, so the page hears status 0. */
    @Test
    public void chinaMobilePayFromThePageEndsUnpaid() throws Exception {
        WineDetailWebActivity detail = open("100001", "2016");
        // The bridge object registered under the name the page uses to call into the app.
        Object bridge = shadowOf(detail.webView).getJavascriptInterface("norderio");
        // getMethod finds the public method; setAccessible lets invoke reach it even though the
        // declaring class is not public.
        java.lang.reflect.Method jsInvoke = bridge.getClass().getMethod("jsInvoke", String.class);
        jsInvoke.setAccessible(true); // a method of the page's anonymous bridge class
        jsInvoke.invoke(bridge, "cmPay|10");
        // The answer reaches the page by loading a javascript: URL that calls the page callback
        // with the amount 10 and status 0.
        assertEquals("javascript:cmPayComplete(10,0)", shadowOf(detail.webView).getLastLoadedUrl());
    }

    @Test
    public void anUnknownWineShowsTheServersRefusal() {
        // Built directly instead of through open, because this test waits for the refusal dialog,
        // not for the like count.
        Intent intent = WineDetailActivity.setIntentClass(RuntimeEnvironment.getApplication(), new Intent(),
                new WineSimpleDataBean("999999", "2016", "2016"));
        Robolectric.buildActivity(WineDetailWebActivity.class, intent).setup();
        // Both the dialog and its message view must exist before the message text can be read.
        AppLauncher.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("没有找到这款酒", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void theWinesILikedOpenTheirDetail() {
        signUp(server, "13800000002");
        WineDetailWebActivity detail = open("100003", "2019");
        detail.mBottomBtnHolder.mLlBtnWineCollect.performClick();
        detail.mBottomBtnHolder.mLlBtnWineLike.performClick();
        // The idle lets the collect and like requests reach the server before the liked-wines list
        // asks for them.
        AppLauncher.idle(500);

        WineDetailActivityTest.startMainTabs();
        // as the statistics screen opens it
        WineDetailNorderioActivity liked = Robolectric.buildActivity(WineDetailNorderioActivity.class,
                new Intent().putExtra("PRAISE", 1)).setup().get();
        // The rows live in the ListView inside the pull-to-refresh wrapper.
        ListView list = liked.my_norderio_list.getRefreshableView();
        AppLauncher.await(() -> list.getAdapter().getCount() == 3); // header, the wine, footer
        // Position 1 is the wine itself, because position 0 is the header.
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(liked).getNextStartedActivity();
        assertEquals(WineDetailWebActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries the clicked wine's id in a WineSimpleDataBean.
        assertEquals("100003", ((WineSimpleDataBean) next.getSerializableExtra("wine_simple_data")).getWine_id());
    }
}
