/*
 * Starts the API server, lets AppLauncher.runSplash produce the intent for the main tab host,
 * builds MainTabhostActivity from it and hands it to AppLauncher.startCurrentTab for the current
 * tab's own activity. After AppLauncher.idle, both windows are drawn to PNG files under target/
 * and their shown texts are printed, and only then is the server stopped.
 */
package com.norderio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norderio.activity.MainTabhostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

/**
 * The start command (README): starts the API server stand-in, runs the launcher under Robolectric
 * on to the main tabs, writes PNGs of the main window and of the current tab under target/ and
 * prints the visible texts. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = AppLauncher.startServer();
        System.out.println("API server stand-in at " + server.baseUrl());
        Intent main = AppLauncher.runSplash(null);
        Activity tabs = Robolectric.buildActivity(MainTabhostActivity.class, main).setup().get();
        Activity tab = AppLauncher.startCurrentTab((MainTabhostActivity) tabs);
        // Both snapshots are taken only after AppLauncher.idle(3000) returns.
        AppLauncher.idle(3000);
        show(tabs, "start-main.png");
        show(tab, "start-tab.png");
        server.stop();
    }

    private static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps each side at least 1 because Bitmap.createBitmap rejects a zero
        // size, so a decor view not yet laid out (0x0) gives a blank 1x1 PNG instead of an
        // exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", png);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file.getPath() + ")");
        printTexts(root);
    }

    /**
     * Walks the view tree depth first, parents before children; isShown is false when the view or
     * any ancestor is hidden, so one check prunes a whole hidden subtree, and empty texts are
     * skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
