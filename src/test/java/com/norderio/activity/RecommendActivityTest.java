/*
 * Drives the app's main tab host under Robolectric against a local API server and checks the
 * discovery tab's behaviour. Before each test, setUp starts the server, registers an accelerometer
 * with the shadow sensor manager, builds the tab host from the splash's intent, and starts the
 * current tab's activity separately. The tests work through several routes: the tab's web view
 * client and JavaScript bridge, reached by reflection, and sensor events sent to the listeners.
 * Asynchronous work is waited on with AppLauncher.await or idle, and earlier started activities
 * are drained before a test asserts on the next one.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norderio.AppLauncher;
import com.norderio.adapter.RecommendWineAdapter;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.base.NordeRioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;

/** The discovery tab, the first screen after the start: first-start guides, search, its page's app bridge and links, and a shake of the phone. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test talks to a server started for it.
     */
    private ApiServer server;
    /**
     * Kept as a controller, not just an activity, so tests can send lifecycle and focus events
     * such as windowFocusChanged after setup.
     */
    private ActivityController<MainTabhostActivity> tabs;
    /**
     * The current tab's own activity, returned by AppLauncher.startCurrentTab; the discovery
     * screen's views are looked up here, not in the host.
     */
    private Activity tab;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the splash and tab host requests have a server
        // to reach.
        server = AppLauncher.startServer();
        // the phone has an accelerometer (BaseActivity listens to it for shakes)
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        ((ShadowSensorManager) Shadow.extract(sensors)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Built only after the accelerometer is added, so the sensor already exists when setup
        // takes the activity through its lifecycle.
        tabs = Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup();
        tab = AppLauncher.startCurrentTab(tabs.get());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFirstStartGuidesLockOnlyTheBottomBar() {
        // Gaining window focus is what brings up the first-start guide, which is then read as the
        // application's latest popup window.
        tabs.windowFocusChanged(true);
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(WineDetailActivityTest.shows(guide.getContentView(), "拍照识酒"));
        // A click on the popup's animation view closes this first guide.
        guide.getContentView().findViewById(R.id.popup_anima).performClick();
        tabs.windowFocusChanged(true); // the guide closed: the discovery tab's guides, the bottom bar covered
        // Lets posted layout and guide work run for 100 ms before views are measured.
        AppLauncher.idle(100);
        View bar = tabs.get().findViewById(R.id.tab_content);
        View cover = tabs.get().findViewById(R.id.v_tab_covers);
        // The cover must match the bar exactly in top and height, so it blocks only the bottom bar
        // and not the tab content above it.
        assertTrue(cover.isShown() && cover.getTop() == bar.getTop() && cover.getHeight() == bar.getHeight());
        assertTrue(tabs.get().findViewById(android.R.id.tabcontent).getHeight() > 0);
        View picture = tab.findViewById(R.id.iv_popup);
        assertTrue(picture.isShown() && picture.getHeight() > 0);
        // Two taps step through the discovery guides; after the second the cover must be GONE, not
        // merely invisible.
        picture.performClick();
        picture.performClick();
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void theHeaderOpensTheTextAndTheAdvancedSearch() {
        while (shadowOf(tab).getNextStartedActivity() != null) ;
        // ids and screens are paired by index: the text search entry must start TextSearchActivity
        // and the advanced button AdvSearchActivity.
        int[] ids = {R.id.ll_btn_goto_text_search, R.id.iv_btn_adv_search};
        Class<?>[] screens = {TextSearchActivity.class, AdvSearchActivity.class};
        for (int i = 0; i < 2; i++) {
            // Size is asserted first because performClick fires even on a view that was never laid
            // out.
            assertTrue(tab.findViewById(ids[i]).getHeight() > 0);
            tab.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aLinkOpensTheBrowserWhoseShareTilesWork() throws Exception {
        while (shadowOf(tab).getNextStartedActivity() != null) ;
        WebView web = tab.findViewById(R.id.recom_webView);
        // Calls the tab's web view client as a followed link would; the tab answers by starting
        // NorderioWebViewActivity, whose intent is built next.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "page/recommend/100001");
        NorderioWebViewActivity browser = Robolectric.buildActivity(NorderioWebViewActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        AppLauncher.idle(100);
        // The browser's back, option, refresh and preview controls must each have been laid out
        // with a height.
        for (int id : new int[]{R.id.ll_btn_back_layout, R.id.btn_option, R.id.swipe_refresh_layout, R.id.btn_preview}) {
            assertTrue(browser.findViewById(id).getHeight() > 0);
        }
        WebView page = browser.findViewById(R.id.web_page_view);
        // The shadow web view loads nothing by itself, so the page's end of loading is reported by
        // hand before the share option is used.
        shadowOf(page).getWebViewClient().onPageFinished(page, server.baseUrl() + "page/recommend/100001");
        browser.findViewById(R.id.btn_option).performClick(); // 分享
        // The share sheet is the first child of the latest dialog's content frame, and its first
        // child is the row holding the tiles.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        View square = ((ViewGroup) sheet.getChildAt(0)).getChildAt(0); // the first row's 广场 tile
        AppLauncher.idle(100);
        assertTrue(square.getWidth() > 0);
        square.performClick();
        // The user here has only passed the splash, so this share tile sends them to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        // the page asks from the bridge's thread whether WeChat is installed: it is not, and a dialog says so
        Object bridge = shadowOf(page).getJavascriptInterface("norderio");
        // Looked up on the bridge's runtime class and made accessible so the test can call it from
        // outside that class.
        Method jsInvoke = bridge.getClass().getMethod("jsInvoke", String.class);
        jsInvoke.setAccessible(true);
        // join makes the test wait for the bridge call to return before it reads the dialog.
        Thread js = new Thread(() -> {
            try {
                jsInvoke.invoke(bridge, "clientInstalled|weixin|1");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        js.start();
        js.join();
        assertEquals("未安装微信", LoginActivityTest.dialogMessage());
    }

    @Test
    public void aWineGetsAScoreLabelForEachOfItsFirstTwoSources() {
        // An empty layout receives the labels, so its child count is exactly the number bound.
        LinearLayout labels = new LinearLayout(tab);
        // LinkedHashMap keeps the order RP, WS, JR, so the first two sources are RP and WS; a
        // HashMap's order would make the expected pair unpredictable.
        Map<String, Map<String, String>> score = new LinkedHashMap<>();
        score.put("RP", Collections.singletonMap("2015", "95"));
        score.put("WS", Collections.singletonMap("2015", "93"));
        score.put("JR", Collections.singletonMap("2015", "17"));
        RecommendWineAdapter.bindGradeLabels(labels, score, tab);
        assertEquals(2, labels.getChildCount());
        // Each label joins source, a space, year and score, e.g. RP with 2015 and 95 gives "RP
        // 201595"; JR, the third source, gets no label.
        assertTrue(WineDetailActivityTest.shows(labels, "RP 201595") && WineDetailActivityTest.shows(labels, "WS 201593"));
    }

    @Test
    public void thePageOnTheAppsDomainGetsTheMallKey() throws Exception {
        WebView web = tab.findViewById(R.id.recom_webView);
        Object bridge = shadowOf(web).getJavascriptInterface("norderio");
        Method jsInvoke = bridge.getClass().getMethod("jsInvoke", String.class);
        jsInvoke.setAccessible(true); // a method of the page's anonymous bridge class
        // The reply is asynchronous: the tab answers by loading a javascript: URL calling
        // callbackfunction(1, …) into the same web view, which the await polls for.
        jsInvoke.invoke(bridge, "1");
        AppLauncher.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:callbackfunction(1,"));
        // the key, then the guest's user and session and 1 (a guest)
        String user = NordeRioApplication.getInstance().getAccountBean().getUserId();
        // The URL is passed as the failure message; its tail must be the user id, session id and
        // 1, pipe-separated, closing the quoted argument and the call.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("|" + user + "|"
                + NordeRioApplication.getInstance().getAccountBean().getSessionId() + "|1')"));
    }

    @Test
    public void aShakeOpensAWine() throws Exception {
        // The shadow sensor manager delivers events to every listener registered on it, and
        // getDefaultSensor finds the accelerometer added in setUp.
        ShadowSensorManager sensors = Shadow.extract(tab.getSystemService(SensorManager.class));
        Sensor accelerometer = tab.getSystemService(SensorManager.class).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Two readings with gravity on y: the first at rest, the second 60 higher on x, a change
        // the test expects to count as a shake.
        float[][] moves = {{0, 9.8f, 0}, {60, 9.8f, 0}};
        for (float[] move : moves) {
            Thread.sleep(100); // the listener takes readings 70 ms apart
            // Timestamps come from System.nanoTime, so they advance with the real sleep between
            // readings.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(System.nanoTime()).setValues(move).build());
        }
        // The wine is opened after asynchronous work, so the start is polled with peek and only
        // then taken.
        AppLauncher.await(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent wine = shadowOf(tab).getNextStartedActivity();
        assertEquals(WineDetailActivity.class.getName(), wine.getComponent().getClassName());
        // Only the id's prefix is checked, so the test does not depend on which wine is picked.
        assertTrue(((WineSimpleDataBean) wine.getSerializableExtra(WineDetailActivity.WINE_SIMPLE_DATA)).getWine_id().startsWith("1000"));
    }
}
