/*
 * Makes its own height the measured height of the view registered for the current item.
 * setObjectForPosition stores the view by position and requests layout, and a page change listener
 * does the same, so onMeasure runs again for each new page.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewPager as tall as its current page. Adapters register each page's view with
 * setObjectForPosition; the pager measures the current one and re-measures on page change.
 */
public class AutoMeasureViewPager extends ViewPager {

    private final SparseArray<View> mPageViews = new SparseArray<>();

    public AutoMeasureViewPager(Context context) {
        this(context, null);
    }

    public AutoMeasureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        mPageViews.put(position, view);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = mPageViews.get(getCurrentItem());
        // If no view is stored for the current item, the given height spec is used unchanged.
        if (page != null) {
            // The page is measured at the pager's width with an unspecified height, so it reports
            // its natural height, which then becomes the pager's exact height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
