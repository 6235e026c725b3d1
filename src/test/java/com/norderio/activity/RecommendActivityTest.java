package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.WebView;

import com.norderio.AppLauncher;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.base.NordeRioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Method;

import apiserver.ApiServer;

/** The discovery tab, the first screen after the start: its page's app bridge, and a shake of the phone. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {
    private ApiServer server;
    private Activity tab;

    @Before
    public void setUp() throws Exception {
        server = AppLauncher.startServer();
        // the phone has an accelerometer (BaseActivity listens to it for shakes)
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        ((ShadowSensorManager) Shadow.extract(sensors)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup().get();
        tab = AppLauncher.startCurrentTab(tabs);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePageOnTheAppsDomainGetsTheMallKey() throws Exception {
        WebView web = tab.findViewById(R.id.recom_webView);
        Object bridge = shadowOf(web).getJavascriptInterface("norderio");
        Method jsInvoke = bridge.getClass().getMethod("jsInvoke", String.class);
        jsInvoke.setAccessible(true); // a method of the page's anonymous bridge class
        jsInvoke.invoke(bridge, "1");
        AppLauncher.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:callbackfunction(1,"));
        // the key, then the guest's user and session and 1 (a guest)
        String user = NordeRioApplication.getInstance().getAccountBean().getUserId();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("|" + user + "|"
                + NordeRioApplication.getInstance().getAccountBean().getSessionId() + "|1')"));
    }

    @Test
    public void aShakeOpensAWine() throws Exception {
        ShadowSensorManager sensors = Shadow.extract(tab.getSystemService(SensorManager.class));
        Sensor accelerometer = tab.getSystemService(SensorManager.class).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        float[][] moves = {{0, 9.8f, 0}, {60, 9.8f, 0}};
        for (float[] move : moves) {
            Thread.sleep(100); // the listener takes readings 70 ms apart
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(System.nanoTime()).setValues(move).build());
        }
        AppLauncher.await(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent wine = shadowOf(tab).getNextStartedActivity();
        assertEquals(WineDetailActivity.class.getName(), wine.getComponent().getClassName());
        assertTrue(((WineSimpleDataBean) wine.getSerializableExtra(WineDetailActivity.WINE_SIMPLE_DATA)).getWine_id().startsWith("1000"));
    }
}
