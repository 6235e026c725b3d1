package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norderio.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AdvSearchActivityTest {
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

    @Test
    public void aPickedFilterIsCountedAndItsSearchShowsTheWines() {
        AdvSearchActivity adv = Robolectric.buildActivity(AdvSearchActivity.class,
                AdvSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pages = adv.findViewById(R.id.vp_adv_search_params);
        AppLauncher.await(() -> pages.getChildCount() > 0 && ((RecyclerView) pages.getChildAt(0)).getChildCount() > 1);
        // the first page is the country group: its first value
        TextView value = ((RecyclerView) pages.getChildAt(0)).getChildAt(1).findViewById(R.id.tv_item_name);
        String country = value.getText().toString();
        ((RecyclerView) pages.getChildAt(0)).getChildAt(1).performClick();
        TextView counter = adv.findViewById(R.id.tv_adv_search_count_indicator);
        AppLauncher.await(() -> counter.getText().toString().matches("共\\d+款酒") && counter.isSelected());

        adv.findViewById(R.id.btn_start_adv_search).performClick();
        Intent search = shadowOf(adv).getNextStartedActivity();
        assertEquals(TextSearchActivity.FROM_ADV, search.getStringExtra(TextSearchActivity.TAG_FROM));
        assertTrue(search.getStringExtra(TextSearchActivity.TAG_ROW_SEARCH), search.getStringExtra(TextSearchActivity.TAG_ROW_SEARCH).contains(country));
        TextSearchActivity results = Robolectric.buildActivity(TextSearchActivity.class, search).setup().get();
        assertEquals("高级搜索", ((TextView) results.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = results.findViewById(R.id.rv_search_result);
        AppLauncher.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        String header = ((TextView) list.getChildAt(0).findViewById(R.id.tv_text_search_count)).getText().toString();
        assertEquals(counter.getText().toString().replaceAll("\\D", ""), header.replaceAll("\\D", ""));
    }
}
