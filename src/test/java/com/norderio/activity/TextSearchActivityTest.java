/*
 * Exercises the text search screen, which setUp opens fresh after running the splash. Tapping a
 * hot keyword, or a suggestion shown while typing, runs a search whose result list shows a header
 * row followed by wine rows. Tapping a wine row starts the wine detail page. Each searched word is
 * stored in a history, read back through TextSearchActivity.readSearchHistory, with the most
 * recent word first.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

import java.util.Collections;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TextSearchActivityTest {
    private ApiServer server;
    private TextSearchActivity screen;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        AppLauncher.runSplash(null);
        // Opens the screen through its createIntent with the application as context, the way a
        // fresh open does.
        screen = Robolectric.buildActivity(TextSearchActivity.class,
                TextSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The result list once a search reply has filled it (header plus wine rows). */
    private RecyclerView results() {
        RecyclerView list = screen.findViewById(R.id.rv_search_result);
        // Needs more than one adapter item and more than one child because item 0 is the count
        // header; a reply with no wines, or rows not yet laid out, keeps it waiting.
        AppLauncher.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        return list;
    }

    @Test
    public void hotWordSearchShowsWinesAndACardOpensTheWine() {
        ViewGroup hot = screen.findViewById(R.id.fbl_hot_keyword);
        // Hot keywords load from the server, so the flex box starts empty.
        AppLauncher.await(() -> hot.getChildCount() > 0);
        String word = ((TextView) hot.getChildAt(0)).getText().toString();
        hot.getChildAt(0).performClick();

        RecyclerView list = results();
        assertEquals(word, ((EditText) screen.findViewById(R.id.et_search_key_word)).getText().toString());
        TextView count = list.getChildAt(0).findViewById(R.id.tv_text_search_count);
        // The count text must be the fixed prefix, digits, then the suffix, e.g. "搜索到12个酒款"; the
        // text itself serves as the failure message.
        assertTrue(count.getText().toString(), count.getText().toString().matches("搜索到\\d+个酒款"));
        // After one search, the history holds only that word.
        assertEquals(Collections.singletonList(word), TextSearchActivity.readSearchHistory(screen));

        // Child 1 is the first wine row under the header.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WineDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        // The wine arrives as a serializable extra under WineDetailActivity's key, even though the
        // started class is WineDetailWebActivity.
        WineSimpleDataBean wine = (WineSimpleDataBean) detail.getSerializableExtra(WineDetailActivity.WINE_SIMPLE_DATA);
        assertTrue(!wine.getWine_id().isEmpty());
    }

    @Test
    public void typingShowsSuggestionsAndAPickedOneIsSearchedAndKept() {
        EditText input = screen.findViewById(R.id.et_search_key_word);
        input.setText("Bordeaux");
        RecyclerView suggestions = screen.findViewById(R.id.rv_automate_keyword_list);
        // The suggestion list becomes visible and fills only after the reply to the typed text.
        AppLauncher.await(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() > 1);
        // the first row is a group title; the next one a suggested word
        View row = suggestions.getChildAt(1);
        row.performClick();
        results();
        String picked = input.getText().toString();
        // The picked suggestion replaces the typed text, so it is neither empty nor "Bordeaux".
        assertTrue(picked, !picked.isEmpty() && !"Bordeaux".equals(picked));

        // a typed word searches on the IME action and comes first in the history
        input.setText("星河");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Gives the search triggered by the IME action time to write the history.
        AppLauncher.idle(300);
        assertEquals("星河", TextSearchActivity.readSearchHistory(screen).get(0));
        assertEquals(picked, TextSearchActivity.readSearchHistory(screen).get(1));
    }
}
