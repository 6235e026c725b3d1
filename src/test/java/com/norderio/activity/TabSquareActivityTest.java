package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The square feed: its tabs, likes, the 关注 page suggesting users, follows from a card, and comments opened from a card (reply from a comment's menu, a comment's like). */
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
		// the post is drawn on the page: the list (what the pull-to-refresh layout pulls) has a
		// height and the row lies in it; the like button it is tapped by has a size
		View list = (View) card.getParent();
		assertSame(list, ((PtrFrameLayout) list.getParent()).getContentView());
		assertTrue(list.getHeight() > 0 && card.getHeight() > 0 && card.getBottom() > 0 && card.getTop() < list.getHeight());
		View like = card.findViewById(R.id.ll_btn_square_msg_like);
		assertTrue(like.getWidth() > 0 && like.getHeight() > 0);
		like.performClick();
		assertFalse(card.findViewById(R.id.ll_btn_square_msg_like).isClickable());
		TextView count = card.findViewById(R.id.tv_square_msg_like_count);
		AppLauncher.await(() -> "1".equals(count.getText().toString()));
		// the server keeps it: a fresh feed shows the count
		TabSquareActivity again = SquareSteps.openFeed(1, "这篇值得一读");
		View card2 = SquareSteps.card(again, "这篇值得一读");
		assertEquals("1", ((TextView) card2.findViewById(R.id.tv_square_msg_like_count)).getText().toString());
		// with the server gone the unlike fails: the like comes back and the button takes taps again
		server.stop();
		View like2 = card2.findViewById(R.id.ll_btn_square_msg_like);
		like2.performClick();
		AppLauncher.await(like2::isClickable);
		assertEquals("1", card2.findViewById(R.id.iv_square_msg_like).getTag());
		server = ApiServer.start(server.port());
	}

	@Test
	public void followFromACardFillsTheFollowTab() {
		AppLauncher.signUp(server, "13800000002");
		// following nobody, the 关注 page suggests the active users: the poster among them
		TabSquareActivity follows = SquareSteps.openFeed(2, "你还没有关注任何人哦");
		View grid = (View) SquareSteps.card(follows, "你还没有关注任何人哦").getParent();
		AppLauncher.await(() -> SquareSteps.find(grid, "用户10002") != null);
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
		// the input and the send button are on the page under the list, with a size
		View page = post.getWindow().getDecorView();
		EditText input = post.findViewById(R.id.et_square_comment);
		SquareSteps.assertLaidOut(input, page);
		SquareSteps.assertLaidOut(post.findViewById(R.id.iv_btn_square_commit_comment), page);
		input.setText("赞同");
		post.findViewById(R.id.iv_btn_square_commit_comment).performClick();
		SquareSteps.assertToast("评论成功");
		SquareSteps.awaitLastRow(post, R.id.rv_square_comment, "赞同");
		RecyclerView list = post.findViewById(R.id.rv_square_comment);
		SquareSteps.assertLaidOut(SquareSteps.find(list, "赞同"), list);
		// the comment's menu → 回复 answers it: the reply row names the one answered
		SquareSteps.card(post, "赞同").performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_btn_menu_reply).performClick();
		assertTrue(input.getHint().toString().startsWith("回复："));
		input.setText("谢谢");
		post.findViewById(R.id.iv_btn_square_commit_comment).performClick();
		SquareSteps.awaitLastRow(post, R.id.rv_square_comment, "谢谢");
		assertTrue(SquareSteps.find(list, "谢谢").getText().toString().startsWith("回复 "));
		// its like button: laid out in the row, and the count goes to 1
		View row = SquareSteps.card(post, "谢谢");
		SquareSteps.assertLaidOut(row.findViewById(R.id.rl_btn_msg_comment_praise), list);
		row.findViewById(R.id.rl_btn_msg_comment_praise).performClick();
		TextView likes = row.findViewById(R.id.tv_square_comment_like_count);
		AppLauncher.await(() -> "1".equals(likes.getText().toString()));
	}

	/** A short feed dragged until it stops asks for the next page; the empty page marks the end, and the feed keeps running. */
	@Test
	public void aShortFeedScrolledAndStoppedKeepsRunning() {
		SquareSteps.publish("第二篇");
		TabSquareActivity feed = SquareSteps.openFeed(1, "第二篇");
		RecyclerView list = (RecyclerView) SquareSteps.card(feed, "第二篇").getParent();
		int[] at = new int[2];
		AppLauncher.awaitDrawn(feed, () -> { // the pager turns to the feed
			list.getLocationInWindow(at);
			return at[0] == 0;
		});
		AppLauncher.idle(1000); // its refresh header closes
		AppLauncher.drag(list, 100);
		AppLauncher.idle(1500); // the empty next page is handled once the refresh header has closed
		assertTrue(list.isShown() && SquareSteps.find(list, "第二篇") != null);
	}

	/** 收到的评论: another user's two comments on the post show as two rows, both on the screen. */
	@Test
	public void receivedCommentsAreRowsOnOneScreen() {
		AppLauncher.signUp(server, "13800000003");
		TabSquareActivity feed = SquareSteps.openFeed(1, "这篇值得一读");
		SquareSteps.card(feed, "这篇值得一读").findViewById(R.id.iv_square_msg_comment).performClick();
		SquareCommentActivity post = Robolectric.buildActivity(SquareCommentActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
		for (String text : new String[]{"第一条", "第二条"}) {
			((EditText) post.findViewById(R.id.et_square_comment)).setText(text);
			post.findViewById(R.id.iv_btn_square_commit_comment).performClick();
			SquareSteps.awaitLastRow(post, R.id.rv_square_comment, text);
		}
		while (shadowOf(post).getNextStartedActivity() != null) {
			// earlier screens' starts
		}
		assertTrue(LoginActivityTest.signIn("13800000001", "secret1"));
		NewsCommentActivity news = Robolectric.buildActivity(NewsCommentActivity.class).setup().get();
		SquareSteps.awaitShown(news, "第一条");
		View list = news.findViewById(R.id.rv_news_list);
		SquareSteps.assertLaidOut(SquareSteps.find(list, "第一条"), list);
		SquareSteps.assertLaidOut(SquareSteps.find(list, "第二条"), list);
	}
}
