package com.norderio.ui.widget;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Base of the app's fragment pagers that keep only the state of pages out of view.
 */
public abstract class FragmentStatePagerAdapterCompat extends FragmentStatePagerAdapter {

    public FragmentStatePagerAdapterCompat(FragmentManager fm) {
        super(fm);
    }
}
