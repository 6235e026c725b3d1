/*
 * Builds SearchResultActivity from an intent shaped like the search history's, after one label
 * search has been sent through the app's FileApi so the server holds that search. setUp waits
 * first for the upload's success callback, then for the list to have an adapter with at least two
 * items and a laid-out row. row scrolls a position into view before taking its holder, and name
 * reads the wine name from that row. The tests check the count text, the first name, opening a
 * wine, marking the right wine and guest feedback.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.http.FileApi;
import com.norderio.http.SimpleCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import apiserver.ApiServer;

/** The result list of a search with several wines, opened from the user's search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    private ApiServer server;
    private SearchResultActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        // The tab host is set up first so the app has gone through the splash before any request
        // is sent.
        Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup();
        // the user's first search (id 1): a label picture, sent through the app's own sender
        String picture = server.baseUrl() + "labels/100003.png";
        AtomicBoolean done = new AtomicBoolean();
        // Only onSuccess sets done, so a failed upload leaves the await below waiting.
        FileApi.searchWineLabel(new SimpleCallback() {
            @Override
            public void onSuccess(Object result, int id, Object tag) {
                done.set(true);
            }
        }, null, picture);
        AppLauncher.await(done::get);
        // as the search history opens a search of several wines
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("Caller", MyNorderioWebActivity.class.getSimpleName())
                .putExtra("image_path", picture).putExtra("wineid_str", "100003;100005").putExtra("result_search_id", "1");
        screen = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        list = screen.findViewById(R.id.smry_search_result);
        // Waits until the adapter holds both wines and at least one row has been laid out.
        AppLauncher.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && list.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // row is scrolled in and given time to bind.
        list.scrollToPosition(position);
        AppLauncher.idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.search_results_list_name_ch)).getText().toString();
    }

    @Test
    public void theWinesAreListedAndARowOpensItsWine() {
        // The count text need only contain the digit 2.
        assertTrue(((TextView) screen.findViewById(R.id.search_result_count)).getText().toString().contains("2"));
        assertEquals("石溪园黑皮诺", name(0));
        // the best match's name lies on its highlighted column
        assertNotNull(row(0).findViewById(R.id.ll_wine_info_layout).findViewById(R.id.search_results_list_name_ch));
        row(0).performClick();
        assertEquals(WineDetailWebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void markingTheRightWineMovesItToTheTop() {
        // The second row's name is read before marking, because the list reorders after the
        // confirm and rows are re-bound.
        String second = name(1);
        row(1).findViewById(R.id.rb_btn_set_as_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The reordering is asynchronous, so the top row's name is polled until it matches.
        AppLauncher.await(() -> second.equals(name(0)));
    }

    @Test
    public void feedbackAsAGuestAsksToSignUp() {
        screen.findViewById(R.id.iv_search_feedback).performClick();
        // Confirming the dialog as a guest must lead to LoginActivity opened on its sign-up side,
        // open_singup true.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("open_singup", false));
    }
}
