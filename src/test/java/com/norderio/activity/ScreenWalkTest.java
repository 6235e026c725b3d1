/*
 * Walks the app's screens under Robolectric with native graphics on a 360 by 740 dp screen,
 * building each next activity from the intent a tap starts and checking every screen's view tree.
 * tab and open both use startedByTap, which drains earlier starts before tapping so the intent it
 * returns belongs to that tap. check walks the tree depth first, deciding for each view whether it
 * is a control or text and whether it sits inside anything that scrolls. For controls outside
 * scrollers it compares the view's window rectangle with the root's size and uses hit to find what
 * a tap at its centre lands on. Faults are collected and asserted empty once per screen, so a
 * failure lists every problem on that screen.
 */
package com.norderio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norderio.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * A user's ways in from the start on a phone of 360 by 740 dp, by finger taps: splash, the main
 * tabs, text search and its results, sign-in, 我的 with its settings and account, a list row, the wine page, the review editor once scored with its draft popup, and the
 * camera. On each screen every control and text the code uses has a size, lies on the screen and
 * is what a tap at its middle reaches; no list row is taller than its list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /**
     * Started per test in setUp and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppLauncher.startServer();
        // Granted before the walk so the camera screen at its end does not need to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void everyControlFromTheStartIsOnTheScreenAndTakesATap() throws Exception {
        // visible() attaches the window, so views get the real sizes and window positions the
        // checks compare.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup().visible();
        usable(splash.get());
        // The splash starts the tab host only after its own asynchronous work, so the start is
        // polled.
        AppLauncher.await(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        MainTabhostActivity guest = Robolectric.buildActivity(MainTabhostActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup().visible().get();
        // Gives the guest tab host 500 ms for its first requests and layout before it is checked.
        AppLauncher.idle(500);
        usable(guest);
        Activity discovery = tab(guest, R.id.tab_recommend);
        usable(discovery);
        Activity search = open(discovery, discovery.findViewById(R.id.ll_btn_goto_text_search));
        ViewGroup hot = search.findViewById(R.id.fbl_hot_keyword);
        // Hot keywords come from the server; the screen is checked only once at least one is
        // shown.
        AppLauncher.await(() -> hot.getChildCount() > 0);
        usable(search);
        AppLauncher.tap(hot.getChildAt(0));
        RecyclerView found = search.findViewById(R.id.rv_search_result);
        // The first keyword runs a search; waiting for more than two result rows means the
        // row-height check has rows to test.
        AppLauncher.await(() -> found.getChildCount() > 2);
        usable(search);
        usable(tab(guest, R.id.tab_cellar_collect));
        Activity login = tab(guest, R.id.tab_setting);
        usable(login);
        usable(open(login, login.findViewById(R.id.login_pass_help)));

        // From here a new tab host is built after sign-up, and it is used only once its user info
        // has loaded.
        AppLauncher.signUp(server, "13800138050");
        MainTabhostActivity tabs = Robolectric.buildActivity(MainTabhostActivity.class).setup().visible().get();
        AppLauncher.await(() -> tabs.getUserInfoBean() != null);
        Activity mine = tab(tabs, R.id.tab_setting);
        usable(mine);
        Activity settings = open(mine, mine.findViewById(R.id.iv_btn_goto_setting));
        usable(open(settings, settings.findViewById(R.id.tv_btn_setting_account)));
        Activity records = tab(tabs, R.id.tab_my_norderio);
        usable(records);
        RecyclerView searched = records.findViewById(R.id.rv_hot_search_list);
        // Opens the first row of the records tab's hot search list, which leads to a wine page.
        Activity wine = open(records, searched.getChildAt(0));
        usable(wine);
        Activity review = open(wine, wine.findViewById(R.id.ll_btn_wine_evaluate));
        // Taps the fourth child of the score bar (index 3), giving the review a score so its tag
        // rows open before the check.
        AppLauncher.tap(((ViewGroup) review.findViewById(R.id.rb_wine_detail_slide_square)).getChildAt(3));
        AppLauncher.idle(1000); // the tag rows open
        usable(review);
        AppLauncher.tap(review.findViewById(R.id.btn_back)); // keep the draft?
        PopupWindow draft = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup has its own window, so its root view is checked in place of an activity's
        // decor.
        usable(draft.getContentView().getRootView(), "the draft popup");
        // Dismissed so it cannot cover the tab host's camera cell tapped next.
        draft.dismiss();
        Activity camera = open(tabs, tabs.findViewById(R.id.tab_camera));
        AppLauncher.tap(camera.findViewById(R.id.tv_btn_skip_tips)); // the first-use guide
        usable(camera);
    }

    /** Taps a cell of the bottom bar and returns the screen it shows. */
    private static Activity tab(MainTabhostActivity tabs, int cell) throws ClassNotFoundException {
        // No start means the cell switched tabs inside the host, so the host's current tab
        // activity is started; otherwise the cell opened a separate screen, built from its intent.
        Intent next = startedByTap(tabs, tabs.findViewById(cell));
        Activity shown = next == null ? AppLauncher.startCurrentTab(tabs) : build(next);
        // 1000 ms for the new screen's requests and layout before it is returned.
        AppLauncher.idle(1000);
        return shown;
    }

    /** Taps control and returns the screen it opens. */
    private static Activity open(Activity from, View control) throws ClassNotFoundException {
        Intent next = startedByTap(from, control);
        // The message names both the control and the screen, so a tap that opened nothing can be
        // traced.
        assertNotNull("nothing opened by a tap on " + name(control) + " in " + from.getClass().getSimpleName(), next);
        Activity shown = build(next);
        AppLauncher.idle(1000);
        return shown;
    }

    /** Taps control in from and returns the start the tap makes, or null. */
    private static Intent startedByTap(Activity from, View control) {
        // Without this drain, a start left over from an earlier step would be returned as this
        // tap's result.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the starts so far
        }
        AppLauncher.tap(control);
        // Null when the tap started no activity.
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent start) throws ClassNotFoundException {
        // The target class is loaded by name so any screen can be built; the unchecked cast holds
        // as long as the intent names an activity.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(start.getComponent().getClassName());
        return Robolectric.buildActivity(screen, start).setup().visible().get();
    }

    private static void usable(Activity screen) {
        // The decor view is the root, so the whole window is walked and its size is the screen
        // bounds.
        usable(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
    }

    /** Fails with each control under root that is 0 px, off the screen, not reached by a tap or as dark as what lies under it. */
    private static void usable(View root, String screen) {
        List<String> faults = new ArrayList<>();
        // root is passed twice, once as the bounds for the screen test and once as the start of
        // the walk; the root is not inside a scroller.
        check(root, root, false, faults);
        // Comparing the list's string with "[]" puts every fault in the failure text, with the
        // screen's name as the message.
        assertEquals(screen, "[]", faults.toString());
    }

    private static void check(View root, View v, boolean inScroller, List<String> faults) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only a TextView with non-empty text counts as text, so an empty label is checked only if
        // it has a click listener.
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (v.hasOnClickListeners() || v instanceof EditText || text) {
            Rect at = place(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add("0 px: " + name(v));
            } else if (!inScroller && !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(at)) {
                faults.add("off the screen: " + name(v) + " " + at.toShortString());
            } else if (!inScroller && v.hasOnClickListeners() && !(v instanceof SurfaceView)) { // the camera's pages above its preview focus it too
                View hit = hit(root, at.centerX(), at.centerY());
                // A hit that is the control itself, inside it, or one of its ancestors is no
                // cover; only an unrelated clickable view counts, and a null hit means nothing
                // clickable lies there.
                if (hit != null && !within(hit, v) && !within(v, hit)) {
                    faults.add("covered: " + name(v) + " by " + name(hit));
                }
            }
            // The colour check runs for every text view, even inside scrollers and after a size or
            // position fault.
            if (text && close(((TextView) v).getCurrentTextColor(), background(v))) {
                faults.add("text in the colour of its background: " + name(v));
            }
        }
        // inScroller is ORed in, so once any ancestor scrolls, every descendant is treated as
        // scrolling.
        boolean scrolls = inScroller || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                || v instanceof RecyclerView || v instanceof android.support.v4.view.ViewPager || v instanceof android.support.v4.widget.NestedScrollView;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = ((ViewGroup) v).getChildAt(i);
                // Row height is compared only for direct children of a RecyclerView or
                // AbsListView, against that list's own height.
                if ((v instanceof RecyclerView || v instanceof AbsListView) && row.getHeight() > v.getHeight()) {
                    faults.add("a row taller than its list: " + name(row) + " in " + name(v));
                }
                check(root, row, scrolls, faults);
            }
        }
    }

    private static Rect place(View v) {
        int[] at = new int[2];
        // Window coordinates, the same frame hit uses and the frame of the root's bounds.
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The topmost clickable view that a finger at x, y lands on. */
    private static View hit(View v, int x, int y) {
        // A view that is not visible, or whose rectangle misses the point, ends the search down
        // that branch.
        if (v.getVisibility() != View.VISIBLE || !place(v).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried last to first because later children draw on top, so the first
            // hit found is the topmost.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) {
                    return h;
                }
            }
        }
        // A non-clickable view with no clickable hit beneath it gives null, and the parent's loop
        // goes on to the siblings under it.
        return v.isClickable() ? v : null;
    }

    private static boolean within(View inner, View outer) {
        // The walk stops when a parent is no longer a View, as at the top of the window.
        for (View p = inner; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** The opaque colour behind v, or 0 when a picture or nothing lies behind it. */
    private static int background(View v) {
        // The nearest view with any background decides the result; a translucent or non-colour
        // background gives 0 and the search goes no higher.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            Drawable d = p.getBackground();
            if (d != null) {
                // Alpha above 200 of 255 counts as opaque; a colour with alpha 128 gives 0.
                return d instanceof ColorDrawable && Color.alpha(((ColorDrawable) d).getColor()) > 200 ? ((ColorDrawable) d).getColor() : 0;
            }
        }
        return 0;
    }

    private static boolean close(int text, int background) {
        // Channel differences are summed, and under 40 counts as the same colour: text 0x2A2A2A on
        // 0x222222 sums 8+8+8=24 and is a fault, while 0x333333 on 0x222222 sums 51 and passes. A
        // background of 0 is never a fault.
        return background != 0 && Math.abs(Color.red(text) - Color.red(background)) + Math.abs(Color.green(text) - Color.green(background))
                + Math.abs(Color.blue(text) - Color.blue(background)) < 40;
    }

    private static String name(View v) {
        // Views with no id (getId not above 0) get an empty id rather than a resource lookup.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        return v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "");
    }
}
