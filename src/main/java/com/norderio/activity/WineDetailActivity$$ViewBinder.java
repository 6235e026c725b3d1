/*
 * Connects WineDetailActivity's fields to views found through ButterKnife's Finder, and sends
 * clicks from two views to the activity's no-argument onClick(). bind runs top to bottom, so a
 * missing required id stops it with the earlier fields already set. The feedback icon is looked up
 * once, and that single lookup both fills its field and receives its listener.
 */
package com.norderio.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.ui.widget.AutoMeasureViewPager;
import com.norderio.ui.widget.CustomRatingBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds thirteen views of the wine detail screen, and the click handler of the feedback icon and
 * the data-error row.
 */
public class WineDetailActivity$$ViewBinder<T extends WineDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so the anonymous listeners below can capture it. They always call the
     * activity passed to this bind, not one bound later.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLlCommentListLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_list_layout, "field 'mLlCommentListLayout'"), R.id.ll_comment_list_layout, "field 'mLlCommentListLayout'");
        target.mLlCollectorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_collector_layout, "field 'mLlCollectorLayout'"), R.id.ll_collector_layout, "field 'mLlCollectorLayout'");
        target.mLlSearcherLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_searcher_layout, "field 'mLlSearcherLayout'"), R.id.ll_searcher_layout, "field 'mLlSearcherLayout'");
        target.mViewStubWriteMsg = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.view_stub_write_msg, "field 'mViewStubWriteMsg'"), R.id.view_stub_write_msg, "field 'mViewStubWriteMsg'");
        target.mAmvpWineComment = (AutoMeasureViewPager) finder.castView((View) finder.findRequiredView(source, R.id.amvp_wine_comment, "field 'mAmvpWineComment'"), R.id.amvp_wine_comment, "field 'mAmvpWineComment'");
        target.mSmartTabComment = (SmartTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_tab_comment, "field 'mSmartTabComment'"), R.id.smart_tab_comment, "field 'mSmartTabComment'");
        target.mHeaderLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'"), R.id.header_layout, "field 'mHeaderLayout'");
        target.mRbWineDetailSlideSquare = (CustomRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_wine_detail_slide_square, "field 'mRbWineDetailSlideSquare'"), R.id.rb_wine_detail_slide_square, "field 'mRbWineDetailSlideSquare'");
        target.mBtnTvSetAsRightYear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_tv_set_as_right_year, "field 'mBtnTvSetAsRightYear'"), R.id.btn_tv_set_as_right_year, "field 'mBtnTvSetAsRightYear'");
        target.mUitvDrRecommend = (UITableView) finder.castView((View) finder.findRequiredView(source, R.id.uitv_dr_recommend, "field 'mUitvDrRecommend'"), R.id.uitv_dr_recommend, "field 'mUitvDrRecommend'");
        target.mUitvHotButBar = (UITableView) finder.castView((View) finder.findRequiredView(source, R.id.uitv_hot_but_bar, "field 'mUitvHotButBar'"), R.id.uitv_hot_but_bar, "field 'mUitvHotButBar'");
        // The description names both the field and the method, so an error for a missing id
        // reports both uses.
        View view = (View) finder.findRequiredView(source, R.id.iv_wine_detail_feedback, "field 'mIvDetailFeedback' and method 'onClick'");
        target.mIvDetailFeedback = (ImageView) finder.castView(view, R.id.iv_wine_detail_feedback, "field 'mIvDetailFeedback'");
        // DebouncingOnClickListener drops a click that arrives before the re-enable it posts after
        // the previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                // onClick() receives no view, so this handler and the one on the data-error row
                // reach the same code and cannot be told apart there.
                target.onClick();
            }
        });
        // This view is bound between the two listener setups. The local variable view, which last
        // held the feedback icon, is reassigned just below.
        target.mVsRecommend = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.vs_recommend, "field 'mVsRecommend'"), R.id.vs_recommend, "field 'mVsRecommend'");
        // The data-error row of onClick()'s @OnClick.
        view = (View) finder.findRequiredView(source, R.id.collector_error_detail_relative, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    public void unbind(T target) {
        // Clears exactly the fields set in bind. The two click listeners stay attached to their
        // views, and the data-error row has no field to reset.
        target.mLlCommentListLayout = null;
        target.mLlCollectorLayout = null;
        target.mLlSearcherLayout = null;
        target.mViewStubWriteMsg = null;
        target.mAmvpWineComment = null;
        target.mSmartTabComment = null;
        target.mHeaderLayout = null;
        target.mRbWineDetailSlideSquare = null;
        target.mBtnTvSetAsRightYear = null;
        target.mUitvDrRecommend = null;
        target.mUitvHotButBar = null;
        target.mIvDetailFeedback = null;
        target.mVsRecommend = null;
    }
}
