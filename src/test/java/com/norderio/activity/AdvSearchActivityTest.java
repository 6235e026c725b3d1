/*
 * Drives the advanced wine search under Robolectric against a local ApiServer, with no user signed
 * in. A test picks filter values on the ViewPager's pages, watches the 共N款酒 counter, then starts
 * the search and checks TextSearchActivity's results. Each filter page is a RecyclerView whose
 * child 0 is the group header, followed by its values. The country page ends in 更多, which opens
 * MoreItemsActivity for a result. Screens are chained by taking the intent Robolectric recorded
 * and building the next activity from it, and a stopped server brings up the network dialog.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

    /** 高级搜索, once its first page, the country group, lists values. */
    private static AdvSearchActivity openOnCountries() {
        AdvSearchActivity adv = Robolectric.buildActivity(AdvSearchActivity.class,
                AdvSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pages = adv.findViewById(R.id.vp_adv_search_params);
        // Waits until the first page exists and its list has more than the group header, so that
        // child 1 is a real value.
        AppLauncher.await(() -> pages.getChildCount() > 0 && ((RecyclerView) pages.getChildAt(0)).getChildCount() > 1);
        return adv;
    }

    @Test
    public void aPickedFilterIsCountedAndItsSearchShowsTheWines() {
        AdvSearchActivity adv = openOnCountries();
        RecyclerView countries = (RecyclerView) ((ViewPager) adv.findViewById(R.id.vp_adv_search_params)).getChildAt(0);
        // its first value
        TextView value = countries.getChildAt(1).findViewById(R.id.tv_item_name);
        String country = value.getText().toString();
        countries.getChildAt(1).performClick();
        TextView counter = adv.findViewById(R.id.tv_adv_search_count_indicator);
        // After a pick, the counter must both read 共<digits>款酒 and be selected.
        AppLauncher.await(() -> counter.getText().toString().matches("共\\d+款酒") && counter.isSelected());

        adv.findViewById(R.id.btn_start_adv_search).performClick();
        Intent search = shadowOf(adv).getNextStartedActivity();
        // The search intent is tagged as coming from advanced search, and its row-search text
        // names the picked country.
        assertEquals(TextSearchActivity.FROM_ADV, search.getStringExtra(TextSearchActivity.TAG_FROM));
        assertTrue(search.getStringExtra(TextSearchActivity.TAG_ROW_SEARCH), search.getStringExtra(TextSearchActivity.TAG_ROW_SEARCH).contains(country));
        TextSearchActivity results = Robolectric.buildActivity(TextSearchActivity.class, search).setup().get();
        assertEquals("高级搜索", ((TextView) results.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = results.findViewById(R.id.rv_search_result);
        AppLauncher.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        String header = ((TextView) list.getChildAt(0).findViewById(R.id.tv_text_search_count)).getText().toString();
        // The header's count and the counter agree digit for digit: 共3款酒 and a header holding 3
        // both reduce to 3.
        assertEquals(counter.getText().toString().replaceAll("\\D", ""), header.replaceAll("\\D", ""));
    }

    /** The row at position of a list, scrolled into view. */
    private static View row(View list, int position) {
        // RecyclerView binds holders only for laid-out positions, so a far row is scrolled to and
        // its holder awaited before itemView is used.
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        AppLauncher.await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The country page lists ten countries and 更多 for the rest; the price page takes a typed range. */
    @Test
    public void moreCountriesAndATypedPriceRangeFilterTheWines() {
        AdvSearchActivity adv = Robolectric.buildActivity(AdvSearchActivity.class,
                AdvSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pages = adv.findViewById(R.id.vp_adv_search_params);
        // 12 items: the group header, ten countries and 更多.
        AppLauncher.await(() -> pages.getChildCount() > 0 && ((RecyclerView) pages.getChildAt(0)).getAdapter().getItemCount() == 12);
        View more = row(pages.getChildAt(0), 11); // after the group and ten countries
        assertEquals("更多", ((TextView) more.findViewById(R.id.tv_item_name)).getText().toString());
        more.performClick();
        // 更多 starts MoreItemsActivity for a result, and the recorded intent is the one
        // receiveResult must be given.
        Intent pick = shadowOf(adv).getNextStartedActivityForResult().intent;
        MoreItemsActivity rest = Robolectric.buildActivity(MoreItemsActivity.class, pick).setup().get();
        RecyclerView all = rest.findViewById(R.id.rv_item_list);
        // The full list holds eleven countries, one more than the page shows.
        assertEquals(11, all.getAdapter().getItemCount());
        row(all, 10).performClick(); // the eleventh country, 南非
        // The pick's result intent goes back to the search screen as RESULT_OK, as if
        // MoreItemsActivity had returned it.
        shadowOf(adv).receiveResult(pick, Activity.RESULT_OK, shadowOf(rest).getResultIntent());
        TextView counter = adv.findViewById(R.id.tv_adv_search_count_indicator);
        AppLauncher.await(() -> "共1款酒".equals(counter.getText().toString()));

        // Page 4 is the price range page.
        assertEquals("价格区间", pages.getAdapter().getPageTitle(4).toString());
        pages.setCurrentItem(4);
        // The price fields appear only after page 4 is made current, so the test waits for them to
        // exist.
        AppLauncher.await(() -> adv.findViewById(R.id.et_max_price) != null);
        ((EditText) adv.findViewById(R.id.et_min_price)).setText("150");
        EditText max = adv.findViewById(R.id.et_max_price);
        max.setText("300");
        // IME_ACTION_DONE submits the typed range from 150 to 300, which takes the count from 1 to
        // 0.
        max.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppLauncher.await(() -> "共0款酒".equals(counter.getText().toString())); // its wine costs 128
    }

    /** 已选条件 opens the chosen filters, where 删除 takes one away. */
    @Test
    public void aChosenFilterIsDeletedUnderItsButton() {
        AdvSearchActivity adv = openOnCountries();
        RecyclerView countries = (RecyclerView) ((ViewPager) adv.findViewById(R.id.vp_adv_search_params)).getChildAt(0);
        AppLauncher.tap(countries.getChildAt(1));
        TextView count = adv.findViewById(R.id.tv_params_count);
        // Picking one value shows a visible badge of 1 at the edit button.
        AppLauncher.await(() -> "1".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE);
        AppLauncher.tap(adv.findViewById(R.id.rl_btn_edit_adv_params));
        ViewGroup chosen = adv.findViewById(R.id.fl_selected_params_layout);
        // The edit panel lists the chosen filter as a single chip; its delete button removes the
        // chip, which hides the badge and empties the list.
        assertEquals(View.VISIBLE, adv.findViewById(R.id.rl_edit_params_layout).getVisibility());
        assertEquals(1, chosen.getChildCount());
        AppLauncher.tap(chosen.getChildAt(0).findViewById(R.id.iv_btn_delete_params));
        AppLauncher.await(() -> count.getVisibility() == View.GONE);
        assertEquals(0, chosen.getChildCount());
    }

    @Test
    public void aFailedRequestShowsTheNetworkMessage() {
        // The server is stopped before the screen is built, so its first request fails and the
        // custom dialog shows 网络不给力，请稍后再试.
        server.stop();
        Robolectric.buildActivity(AdvSearchActivity.class, AdvSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        AppLauncher.await(() -> LoginActivityTest.customDialog() != null);
        assertEquals("网络不给力，请稍后再试", LoginActivityTest.dialogMessage());
    }
}
