/*
 * Binds the views of a TabSquareActivity layout into the activity's fields and releases them
 * again. bind looks up each required view by id through the finder, casts it to the field's
 * declared type and stores it on the target. ButterKnife raises an error that quotes the
 * description string if a view is absent. Three of the views (back, option and how-to-publish)
 * also get a debouncing click listener that forwards to the target's onViewClicked. unbind nulls
 * the same eight fields.
 */
package com.norderio.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TabSquareActivity$$ViewBinder<T extends TabSquareActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
        target.mHeaderStautsBar = finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
        // The description names both the field and the method because this view also feeds
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        // The listener goes on the view returned by findRequiredView, which is the same object
        // just stored in mBtnBack. A debouncing listener ignores a second click that arrives
        // before the first has been handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // All three listeners funnel into the one onViewClicked, which picks the
                        // action by switching on the clicked view's id.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_news_count, "field 'mTvNewsCount'");
        target.mTvNewsCount = finder.castView(view, R.id.tv_news_count, "field 'mTvNewsCount'");
        view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption' and method 'onViewClicked'");
        target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_header, "field 'mLlHeader'");
        target.mLlHeader = finder.castView(view, R.id.ll_header, "field 'mLlHeader'");
        view = finder.findRequiredView(source, R.id.viewpagertab, "field 'mViewpagertab'");
        target.mViewpagertab = finder.castView(view, R.id.viewpagertab, "field 'mViewpagertab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.tv_btn_how_to_pub, "field 'mTvBtnHowToPub' and method 'onViewClicked'");
        target.mTvBtnHowToPub = finder.castView(view, R.id.tv_btn_how_to_pub, "field 'mTvBtnHowToPub'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // unbind must clear every field that bind set. A field added to bind but not here would
        // keep its view referenced after unbinding.
        target.mHeaderStautsBar = null;
        target.mBtnBack = null;
        target.mTvNewsCount = null;
        target.mBtnOption = null;
        target.mLlHeader = null;
        target.mViewpagertab = null;
        target.mViewpager = null;
        target.mTvBtnHowToPub = null;
    }
}
