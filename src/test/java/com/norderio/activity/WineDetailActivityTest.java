package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;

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

    /** Clicks the row of a table that shows the text. */
    static void clickRow(UITableView table, String text) {
        for (int i = 0; i < table.getChildCount(); i++) {
            if (shows(table.getChildAt(i), text)) {
                table.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theWineryRowListsTheSameWinerysWines() {
        WineDetailActivity detail = open("100001", "2016");
        clickRow(detail.findViewById(R.id.wine_region_and_level), "月光庄园");
        Intent winery = shadowOf(detail).getNextStartedActivity();
        assertEquals(WinerySimilarActivity.class.getName(), winery.getComponent().getClassName());
        WinerySimilarActivity similar = Robolectric.buildActivity(WinerySimilarActivity.class, winery).setup().get();
        AppLauncher.await(() -> shows(similar.findViewById(R.id.winery_viewpage), "月光庄园副牌红葡萄酒"));
    }

    @Test
    public void theGradeRowShowsTheCriticScores() {
        WineDetailActivity detail = open("100001", "2016");
        clickRow(detail.findViewById(R.id.wine_scans_uitableview), detail.getString(R.string.wine_grade));
        Intent grades = shadowOf(detail).getNextStartedActivity();
        WineGradeActivity screen = Robolectric.buildActivity(WineGradeActivity.class, grades).setup().get();
        ListView list = screen.findViewById(R.id.grade_listview);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(shows(list.getAdapter().getView(1, null, list), "94"));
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
        assertTrue(shows(shops.getGroupView(0, true, null, list), "2016"));
        assertTrue(shows(shops.getChildView(0, 1, true, null, list), "葡萄酒专卖网"));
    }
}
