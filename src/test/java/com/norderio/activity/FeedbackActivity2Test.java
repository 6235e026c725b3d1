/*
 * Opens the feedback chat the way a feedback push does. The push JSON goes into the main tabs'
 * CustomContent extra, and the test picks the chat intent out of the starts the tabs queue. It
 * then sends a text and waits for a row holding both the text and the answer. Finally it starts
 * the tabs again with the same push and checks that the chat reloads from the server.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norderio.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The feedback chat, opened by a feedback push: a sent text is drawn with the answer, a later push reloads it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivity2Test {
    /**
     * A feedback push with empty params; both tab starts below carry it.
     */
    private static final String PUSH = "{\"type\":\"feedback\",\"params\":{}}";
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFeedbackPushOpensTheChatWhichDrawsSentTextAndAnswer() {
        Intent main = AppLauncher.runSplash(null).putExtra(MainTabhostActivity.CustomContent, PUSH);
        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class, main).setup().get();
        Intent next, chat = null;
        // Every queued start is drained, so a later look at the queue starts clean. If several
        // starts name FeedbackActivity2, the last one is kept.
        while ((next = shadowOf(tabs).getNextStartedActivity()) != null) {
            if (FeedbackActivity2.class.getName().equals(next.getComponent().getClassName())) chat = next;
        }
        assertNotNull(chat);
        FeedbackActivity2 page = Robolectric.buildActivity(FeedbackActivity2.class, chat).setup().get();
        ListView rows = page.findViewById(R.id.listview);
        // The chat begins with one row before anything is sent.
        AppLauncher.await(() -> rows.getChildCount() == 1);
        ((TextView) page.findViewById(R.id.et_sendmessage)).setText("拍照识别太慢了");
        page.findViewById(R.id.btn_send).performClick();
        // The second row must carry the sent text and the reply in the same row.
        AppLauncher.await(() -> rows.getChildCount() == 2 && "拍照识别太慢了".equals(text(rows.getChildAt(1), R.id.tv_chatcontent)));
        assertEquals("感谢您的反馈，我们会尽快处理。", text(rows.getChildAt(1), R.id.tv_usercontent));

        // a push while the chat is open reloads it from the server: the text comes back with its time
        Robolectric.buildActivity(MainTabhostActivity.class, new Intent(main)).setup();
        // After the reload the list shrinks back to one row, and that row now holds the sent text
        // at index 0.
        AppLauncher.await(() -> rows.getChildCount() == 1 && "拍照识别太慢了".equals(text(rows.getChildAt(0), R.id.tv_chatcontent)));
        View time = rows.getChildAt(0).findViewById(R.id.tv_sendtime);
        // The reloaded row shows a send time that is visible and not empty.
        assertTrue(time.getVisibility() == View.VISIBLE && ((TextView) time).length() > 0);
    }

    /**
     * Throws if the row has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
