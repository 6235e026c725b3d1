package com.norderio.cellar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norderio.AppLauncher;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.http.SimpleCallback;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Steps the cellar job tests share. */
final class Jobs {
    private Jobs() {
    }

    /** The launcher as a guest, then the main tabs (which set up the image loader), as the app starts. */
    static MainTabhostActivity startApp() {
        return Robolectric.buildActivity(MainTabhostActivity.class, AppLauncher.runSplash(null)).setup().get();
    }

    /** Sends a request through the app's own sender and waits for its reply. */
    static Object send(Consumer<SimpleCallback> request) {
        Object[] reply = {null};
        request.accept(new SimpleCallback() {
            @Override
            public void onSuccess(Object o, int command, Object tag) {
                reply[0] = o;
            }
        });
        AppLauncher.await(() -> reply[0] != null);
        return reply[0];
    }

    /** The texts of the shown text views under v. */
    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        texts(v, l);
        return l;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
