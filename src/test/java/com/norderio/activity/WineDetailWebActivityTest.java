package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/** Wine detail (web) screen: detail, like, collect, note and evaluate from its bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class WineDetailWebActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        AppLauncher.runSplash(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the detail of a wine the way the app's screens do (setIntentClass) and waits for its like info. */
    static WineDetailWebActivity open(String wineId, String year) {
        Intent intent = WineDetailActivity.setIntentClass(RuntimeEnvironment.getApplication(), new Intent(),
                new WineSimpleDataBean(wineId, year, year));
        WineDetailWebActivity detail = Robolectric.buildActivity(WineDetailWebActivity.class, intent).setup().get();
        AppLauncher.await(() -> detail.mBottomBtnHolder.mTvLikeCount.getText().length() > 0);
        return detail;
    }

    @Test
    public void detailLoadsThePageAndTheLikeCanBeToggled() {
        WineDetailWebActivity detail = open("100001", "2016");
        assertEquals("https://h5.winedetail.example/index.php/Wine/detail?source=kachaApp&wine_id=100001&sign=2016&year=2016",
                shadowOf(detail.webView).getLastLoadedUrl());
        TextView likes = detail.mBottomBtnHolder.mTvLikeCount;
        assertEquals("喜欢", likes.getText().toString());
        assertEquals("收藏", detail.mBottomBtnHolder.mTvWineCollect.getText().toString());

        detail.mBottomBtnHolder.mLlBtnWineLike.performClick();
        assertEquals("1", likes.getText().toString());
        // the server keeps the like: a new detail screen shows it
        AppLauncher.idle(500);
        WineDetailWebActivity again = open("100001", "2016");
        assertEquals("1", again.mBottomBtnHolder.mTvLikeCount.getText().toString());
        assertTrue(again.mBottomBtnHolder.mLlBtnWineLike.getChildAt(0).isSelected());
    }
}
