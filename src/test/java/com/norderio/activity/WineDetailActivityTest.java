package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.json.WineSimpleDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/**
 * The native wine detail screen. Nothing in the app starts it (setIntentClass points every caller at
 * the web screen), so it is started with setIntentClass's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class WineDetailActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        // the main tabs set up the image loader the detail uses
        Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup();
        AppLauncher.idle(100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static WineDetailActivity open(String wineId, String year) {
        Intent intent = WineDetailActivity.setIntentClass(RuntimeEnvironment.getApplication(), new Intent(),
                new WineSimpleDataBean(wineId, year, year)).setClass(RuntimeEnvironment.getApplication(), WineDetailActivity.class);
        WineDetailActivity detail = Robolectric.buildActivity(WineDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.wine_name);
        AppLauncher.await(() -> name.getText().length() > 0);
        AppLauncher.idle(1500); // the follow-up requests (likes, comments, prices, similar wines)
        return detail;
    }

    @Test
    public void detailShowsTheWine() {
        WineDetailActivity detail = open("100001", "2016");
        assertEquals("Chateau Clair de Lune Rouge", ((TextView) detail.findViewById(R.id.wine_name_en)).getText().toString());
        assertEquals("法国", ((TextView) detail.findViewById(R.id.wine_country)).getText().toString());
    }
}
