/*
 * Each page is one of the given views, added to the pager when shown and removed when dropped.
 */
package com.norderio.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a fixed list of views, with optional page titles (for a tab strip).
 */
public class MyViewPageAdapter extends PagerAdapter {

    private final List<View> mViews;
    private List<String> mTitles;

    public MyViewPageAdapter(List<View> views) {
        mViews = views;
    }

    public void setTitles(List<String> titles) {
        mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must not still be in another parent; destroyItem removes it so it can be added
        // again later.
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or one shorter than the views, gives null for that page.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
