// Stand-in for the one call of AndroidX core's ViewCompat that the served flexbox 3.0.0
// FlexboxLayout makes. The androidx.core AAR itself cannot join the build: its res clash with the
// support library 28.0.0 res in aapt (attributes fontProviderFetchStrategy, fontStyle, ...).
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
