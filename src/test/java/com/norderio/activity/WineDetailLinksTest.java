package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.norderio.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The screens the native wine detail leads to: same-winery wines, critic scores, all retailers. */
@RunWith(RobolectricTestRunner.class)
public class WineDetailLinksTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        WineDetailActivityTest.startMainTabs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theWineryRowListsTheSameWinerysWines() {
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2016");
        WineDetailActivityTest.clickRow(detail.findViewById(R.id.wine_region_and_level), "月光庄园");
        Intent winery = shadowOf(detail).getNextStartedActivity();
        assertEquals(WinerySimilarActivity.class.getName(), winery.getComponent().getClassName());
        WinerySimilarActivity similar = Robolectric.buildActivity(WinerySimilarActivity.class, winery).setup().get();
        AppLauncher.await(() -> WineDetailActivityTest.shows(similar.findViewById(R.id.winery_viewpage), "月光庄园副牌红葡萄酒"));
    }

    @Test
    public void theGradeRowShowsTheCriticScores() {
        WineDetailActivity detail = WineDetailActivityTest.open("100001", "2016");
        WineDetailActivityTest.clickRow(detail.findViewById(R.id.wine_scans_uitableview), detail.getString(R.string.wine_grade));
        Intent grades = shadowOf(detail).getNextStartedActivity();
        WineGradeActivity screen = Robolectric.buildActivity(WineGradeActivity.class, grades).setup().get();
        ListView list = screen.findViewById(R.id.grade_listview);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(WineDetailActivityTest.shows(list.getAdapter().getView(1, null, list), "94"));
    }

    @Test
    public void allRetailersOfAVintage() {
        WinePriceListActivity prices = Robolectric.buildActivity(WinePriceListActivity.class,
                WinePriceListActivity.creatIntent(RuntimeEnvironment.getApplication(), "100001", "2016", "2016")).setup().get();
        AppLauncher.await(() -> prices.findViewById(R.id.elv_wine_price_tab) != null);
        // the "buy" tab: the vintage and its two shops
        ExpandableListView list = prices.findViewById(R.id.elv_wine_price_tab);
        ExpandableListAdapter shops = list.getExpandableListAdapter();
        assertEquals(1, shops.getGroupCount());
        assertEquals(2, shops.getChildrenCount(0));
        assertTrue(WineDetailActivityTest.shows(shops.getGroupView(0, true, null, list), "2016"));
        assertTrue(WineDetailActivityTest.shows(shops.getChildView(0, 1, true, null, list), "葡萄酒专卖网"));
    }
}
