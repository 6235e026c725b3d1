package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.bean.ShareUrlToSquareBean;
import com.norderio.ui.widget.CustomRatingBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Steps the square job tests share: publishing a post as the user does, and finding shown texts. */
final class SquareSteps {

	private SquareSteps() {
	}

	/** Shares a web page to the square with stars and text through EditSquareMsgActivity; returns the page. */
	static EditSquareMsgActivity shareUrl(String text, float stars) {
		ShareUrlToSquareBean bean = new ShareUrlToSquareBean();
		bean.setUrl("http://example.org/wine");
		bean.setName_ch("一篇酒文");
		EditSquareMsgActivity page = Robolectric.buildActivity(EditSquareMsgActivity.class,
				EditSquareMsgActivity.createIntent(RuntimeEnvironment(), bean)).setup().get();
		((CustomRatingBar) page.findViewById(R.id.rb_wine_detail_slide_square)).setScoreAndCallListener(stars);
		((EditText) page.findViewById(R.id.et_feedback_detail_text)).setText(text);
		page.findViewById(R.id.btn_option).performClick();
		return page;
	}

	/** Publishes a post and waits until the page closes. */
	static void publish(String text) {
		EditSquareMsgActivity page = shareUrl(text, 4);
		AppLauncher.await(page::isFinishing);
	}

	private static android.content.Context RuntimeEnvironment() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	/** The first shown TextView under root whose text holds text, or null. */
	static TextView find(View root, String text) {
		if (root instanceof TextView && !(root instanceof EditText) && ((TextView) root).getText().toString().contains(text)
				&& root.isShown()) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = find(g.getChildAt(i), text);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Opens the square tab, taps its page title (0 精选, 1 广场, 2 关注) and waits for the card showing text. */
	static TabSquareActivity openFeed(int page, String text) {
		TabSquareActivity square = Robolectric.buildActivity(TabSquareActivity.class).setup().get();
		((SmartTabLayout) square.findViewById(R.id.viewpagertab)).getTabAt(page).performClick();
		awaitShown(square, text);
		return square;
	}

	/** Waits until page shows text. */
	static void awaitShown(Activity page, String text) {
		try {
			AppLauncher.await(() -> find(page.getWindow().getDecorView(), text) != null);
		} catch (AssertionError e) {
			dump(page.getWindow().getDecorView(), "");
			throw e;
		}
	}

	/** Waits until the list shows text in its last row, scrolling down to it as the user does. */
	static void awaitLastRow(Activity page, int listId, String text) {
		RecyclerView list = page.findViewById(listId);
		try {
			AppLauncher.await(() -> {
				if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
				return find(list, text) != null;
			});
		} catch (AssertionError e) {
			dump(page.getWindow().getDecorView(), "");
			throw e;
		}
	}

	static void dump(View v, String ind) {
		String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
		String a = v instanceof RecyclerView ? " items=" + (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()) : "";
		System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t + a);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
		}
	}

	/** The list row (card) of the shown text. */
	static View card(Activity page, String text) {
		View v = find(page.getWindow().getDecorView(), text);
		while (!(v.getParent() instanceof RecyclerView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** v is shown with a size and lies inside area on the screen (not pushed out or squeezed to nothing). */
	static void assertLaidOut(View v, View area) {
		int[] at = new int[2];
		int[] in = new int[2];
		v.getLocationInWindow(at);
		area.getLocationInWindow(in);
		assertTrue(v + " not laid out in " + area, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
				&& at[0] >= in[0] && at[1] >= in[1] && at[0] + v.getWidth() <= in[0] + area.getWidth()
				&& at[1] + v.getHeight() <= in[1] + area.getHeight());
	}

	static void assertToast(String text) {
		AppLauncher.await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
