package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The square feed: its tabs, likes, follows from a card, and comments opened from a card. */
@RunWith(RobolectricTestRunner.class)
public class TabSquareActivityTest {
	private ApiServer server;

	@Before
	public void setUp() {
		server = AppLauncher.startServer();
		AppLauncher.runSplash(null);
		AppLauncher.signUp(server, "13800000001");
		SquareSteps.publish("这篇值得一读");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void likeCountsOnceAndStays() {
		TabSquareActivity feed = SquareSteps.openFeed(1, "这篇值得一读");
		View card = SquareSteps.card(feed, "这篇值得一读");
		card.findViewById(R.id.ll_btn_square_msg_like).performClick();
		assertFalse(card.findViewById(R.id.ll_btn_square_msg_like).isClickable());
		TextView count = card.findViewById(R.id.tv_square_msg_like_count);
		AppLauncher.await(() -> "1".equals(count.getText().toString()));
		// the server keeps it: a fresh feed shows the count
		TabSquareActivity again = SquareSteps.openFeed(1, "这篇值得一读");
		View card2 = SquareSteps.card(again, "这篇值得一读");
		assertEquals("1", ((TextView) card2.findViewById(R.id.tv_square_msg_like_count)).getText().toString());
	}

	@Test
	public void followFromACardFillsTheFollowTab() {
		AppLauncher.signUp(server, "13800000002");
		TabSquareActivity feed = SquareSteps.openFeed(1, "这篇值得一读");
		SquareSteps.card(feed, "这篇值得一读").findViewById(R.id.cv_btn_follow).performClick();
		SquareSteps.assertToast("关注成功");
		SquareSteps.openFeed(2, "这篇值得一读");
	}

	@Test
	public void commentFromACardIsShownOnThePost() {
		TabSquareActivity feed = SquareSteps.openFeed(1, "这篇值得一读");
		SquareSteps.card(feed, "这篇值得一读").findViewById(R.id.iv_square_msg_comment).performClick();
		Intent open = shadowOf(feed).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("target_position", 0));
		SquareCommentActivity post = Robolectric.buildActivity(SquareCommentActivity.class, open).setup().get();
		AppLauncher.idle(300);
		((EditText) post.findViewById(R.id.et_square_comment)).setText("赞同");
		post.findViewById(R.id.iv_btn_square_commit_comment).performClick();
		SquareSteps.assertToast("评论成功");
		SquareSteps.awaitLastRow(post, R.id.rv_square_comment, "赞同");
	}
}
