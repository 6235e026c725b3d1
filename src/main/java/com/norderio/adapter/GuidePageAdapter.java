/*
 * Pages through a list of prebuilt views in a ViewPager, adding a view to the pager when its page
 * is instantiated and removing it when the page is destroyed. notifyDataSetChanged and
 * getItemPosition together force a full refresh. The first records the page count, and each later
 * position query uses up one unit of that count to answer POSITION_NONE, so the pager rebuilds
 * that many pages.
 */
package com.norderio.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class GuidePageAdapter extends PagerAdapter {
    private int mChildCount = 0;
    private ArrayList<View> mPageViews;

    public GuidePageAdapter(ArrayList<View> list) {
        mPageViews = list;

    }

    @Override
    public void notifyDataSetChanged() {
        // Set before calling super, so the position queries the pager makes while handling the
        // change already see the new count.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying; the pager sees the new pages only after
     * notifyDataSetChanged.
     */
    public void setList(ArrayList<View> list) {
        mPageViews = list;
    }

    @Override
    public int getCount() {
        return mPageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        // If removing the page object throws, it tries position - 1 and then gives up silently.
        try {
            ((ViewGroup) view).removeView((View) object);
        } catch (Exception ex) {
            try {
                ((ViewGroup) view).removeView(mPageViews.get(position - 1));
            } catch (Exception er) {
            }
        }
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(mPageViews.get(position));
        return mPageViews.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with 3 pages, notifyDataSetChanged sets the counter to 3. The next three
        // queries return POSITION_NONE, and later queries fall back to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * No state is saved, and restoreState ignores its input, so after recreation the pages come
     * only from the list.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public void finishUpdate(View arg0) {
    }

}
