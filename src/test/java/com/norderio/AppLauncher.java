package com.norderio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.norderio.activity.PhoneSigupActivity;
import com.norderio.activity.R;
import com.norderio.activity.SplashActivity;
import com.norderio.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTabHost;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Starts the API server stand-in on a free loopback port, points Constants.CONFIG_URL at it and
 * runs the app's launcher against it, as the start command and the job tests do.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    public static ApiServer startServer() {
        ApiServer server = ApiServer.start(0);
        Constants.CONFIG_URL = server.baseUrl() + "api/0001";
        Constants.baiduCallbackUrl = server.baseUrl() + "baidu/callback";
        Constants.baiduLoginUrl = server.baseUrl() + "baidu/authorize?response_type=code&display=mobile&redirect_uri=" + Constants.baiduCallbackUrl;
        // Fresco's native loader finds no library dir under Robolectric.
        SoLoader.setInTestMode();
        // ButterKnife's @OnClick debouncer is a static flag that a runnable posted on the main looper
        // sets back; a test that ends before that runnable runs would leave every later @OnClick ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Runs SplashActivity until it starts the next screen, and returns that intent. */
    public static Intent runSplash(Intent start) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, start).setup();
        await(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    /**
     * Starts the activity of the tab host's current tab. Robolectric's TabHost keeps the tab specs
     * but starts no tab activity, so this does what the tab host does on a device.
     */
    @SuppressWarnings("unchecked")
    public static Activity startCurrentTab(TabActivity host) throws ClassNotFoundException {
        ShadowTabHost tabHost = Shadow.extract(host.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabHost.getCurrentTabSpec());
        Intent intent = spec.getContentAsIntent();
        Class<? extends Activity> tab = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(tab, intent).setup().get();
    }

    /** Runs the main looper until done, for at most 15 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(10);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }

    /**
     * Draws page's window until done, as a device's frames would: Robolectric draws none, so a
     * ViewPager's smooth scroll moves on only while the test draws.
     */
    public static void awaitDrawn(Activity page, BooleanSupplier done) {
        Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        await(() -> {
            page.getWindow().getDecorView().draw(new Canvas(frame));
            return done.getAsBoolean();
        });
    }

    /**
     * Lets the app's threads and the main looper run for about ms milliseconds. The looper's clock
     * moves on with the time waited, so delayed tasks run; at most 1000 due tasks run per step, as
     * a task that posts itself again until the clock moves (ultra-ptr's scroll checker) would keep
     * the looper's own idle() busy for ever.
     */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        do {
            for (int i = 0; i < 1000 && !main.isIdle(); i++) {
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * A finger tap at the middle of view's place on the screen, scrolled into the window first as the
     * user does: down and up go to the root of its window, which hands them to whatever lies there.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(50);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(200); // a list row's click runs once its pressed state has been shown
    }

    /**
     * A finger drags view's content up by dy pixels in small steps and holds before it lets go, so
     * the content stops where it was let go rather than flinging on.
     */
    public static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f + dy / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            float to = y - dy * Math.min(i, 20) / 20f;
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, i == 30 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, to, 0));
        }
        idle(200);
    }

    /**
     * Signs up phone through PhoneSigupActivity (risk check answered, the stand-in's code typed)
     * and returns the new user id; the app then runs as that user.
     */
    public static String signUp(ApiServer server, String phone) {
        PhoneSigupActivity page = Robolectric.buildActivity(PhoneSigupActivity.class,
                new Intent().putExtra("PHONE", phone)).setup().get();
        page.findViewById(R.id.phone_get_code).performClick();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("hci", "ok"));
        await(() -> server.sentCode(phone) != null);
        ((EditText) page.findViewById(R.id.phone_code)).setText(server.sentCode(phone));
        ((EditText) page.findViewById(R.id.phone_pass)).setText("secret1");
        page.findViewById(R.id.btn_option).performClick();
        await(page::isFinishing);
        return com.norderio.utils.PreferencesUtils.getString(page, "user_id", "");
    }
}
