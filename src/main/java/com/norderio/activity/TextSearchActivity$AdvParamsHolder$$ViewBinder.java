/*
 * Fills the view fields of the filter-panel holder AdvParamsHolder from the panel's root view, and
 * clears them again. The holder's constructor calls ButterKnife.bind(this, controllorView), which
 * makes that root view the source here. bind resolves thirteen ids inside it and casts each view
 * to its field's type. unbind nulls the same thirteen fields. The field set must stay in step with
 * the @Bind annotations in AdvParamsHolder.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

public class TextSearchActivity$AdvParamsHolder$$ViewBinder<T extends TextSearchActivity.AdvParamsHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * All thirteen lookups are required. A panel layout without one of these ids makes
     * findRequiredView throw an error naming that field, and the lookups after it do not run.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The tab strip that the activity later links to the ViewPager below, once the first
        // filter-options reply arrives.
        view = finder.findRequiredView(source, R.id.stl_adv_search_pages, "field 'mStlAdvSearchPages'");
        target.mStlAdvSearchPages = finder.castView(view, R.id.stl_adv_search_pages, "field 'mStlAdvSearchPages'");
        view = finder.findRequiredView(source, R.id.vp_adv_search_params, "field 'mVpAdvSearchParams'");
        target.mVpAdvSearchParams = finder.castView(view, R.id.vp_adv_search_params, "field 'mVpAdvSearchParams'");
        // The search is limited to source, so this finds the cleanup button inside the panel, even
        // though the activity layout binds a view with the same id.
        view = finder.findRequiredView(source, R.id.ll_btn_cleanup, "field 'mLlBtnCleanup'");
        target.mLlBtnCleanup = finder.castView(view, R.id.ll_btn_cleanup, "field 'mLlBtnCleanup'");
        view = finder.findRequiredView(source, R.id.ll_edit_params_header, "field 'mLlEditParamsHeader'");
        target.mLlEditParamsHeader = finder.castView(view, R.id.ll_edit_params_header, "field 'mLlEditParamsHeader'");
        view = finder.findRequiredView(source, R.id.fl_selected_params_layout, "field 'mFlSelectedParamsLayout'");
        target.mFlSelectedParamsLayout = finder.castView(view, R.id.fl_selected_params_layout, "field 'mFlSelectedParamsLayout'");
        view = finder.findRequiredView(source, R.id.rl_edit_params_layout, "field 'mRlEditParamsLayout'");
        target.mRlEditParamsLayout = finder.castView(view, R.id.rl_edit_params_layout, "field 'mRlEditParamsLayout'");
        // The label that the activity writes match counts into, and that the holder resets when no
        // filters are set.
        view = finder.findRequiredView(source, R.id.tv_adv_search_count_indicator, "field 'mTvAdvSearchCountIndicator'");
        target.mTvAdvSearchCountIndicator = finder.castView(view, R.id.tv_adv_search_count_indicator, "field 'mTvAdvSearchCountIndicator'");
        // The button that commits the panel's working filters; the activity installs its click
        // listener.
        view = finder.findRequiredView(source, R.id.btn_start_adv_search, "field 'mBtnStartAdvSearch'");
        target.mBtnStartAdvSearch = finder.castView(view, R.id.btn_start_adv_search, "field 'mBtnStartAdvSearch'");
        view = finder.findRequiredView(source, R.id.ll_btn_bar, "field 'mLlBtnBar'");
        target.mLlBtnBar = finder.castView(view, R.id.ll_btn_bar, "field 'mLlBtnBar'");
        view = finder.findRequiredView(source, R.id.iv_adv_screening, "field 'mIvAdvScreening'");
        target.mIvAdvScreening = finder.castView(view, R.id.iv_adv_screening, "field 'mIvAdvScreening'");
        view = finder.findRequiredView(source, R.id.tv_params_count, "field 'mTvParamsCount'");
        target.mTvParamsCount = finder.castView(view, R.id.tv_params_count, "field 'mTvParamsCount'");
        view = finder.findRequiredView(source, R.id.rl_btn_edit_adv_params, "field 'mRlBtnEditAdvParams'");
        target.mRlBtnEditAdvParams = finder.castView(view, R.id.rl_btn_edit_adv_params, "field 'mRlBtnEditAdvParams'");
        view = finder.findRequiredView(source, R.id.rl_edit_params_bg_layout, "field 'mRlEditParamsBgLayout'");
        target.mRlEditParamsBgLayout = finder.castView(view, R.id.rl_edit_params_bg_layout, "field 'mRlEditParamsBgLayout'");
    }

    /**
     * Nulls every panel view reference set by bind. Any holder method that runs after this, such
     * as refreshSelectedList, would hit null fields.
     */
    @Override
    public void unbind(T target) {
        target.mStlAdvSearchPages = null;
        target.mVpAdvSearchParams = null;
        target.mLlBtnCleanup = null;
        target.mLlEditParamsHeader = null;
        target.mFlSelectedParamsLayout = null;
        target.mRlEditParamsLayout = null;
        target.mTvAdvSearchCountIndicator = null;
        target.mBtnStartAdvSearch = null;
        target.mLlBtnBar = null;
        target.mIvAdvScreening = null;
        target.mTvParamsCount = null;
        target.mRlBtnEditAdvParams = null;
        target.mRlEditParamsBgLayout = null;
    }
}
