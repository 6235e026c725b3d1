/*
 * Connects the view fields of TextSearchActivity to the views of its inflated layout, and clears
 * them again later. bind looks up each of fifteen ids inside source through the Finder and assigns
 * the cast view to the matching field on target. unbind sets the same fifteen fields back to null.
 * Each field named here must exist on the activity, with a type that the found view can be cast
 * to.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

public class TextSearchActivity$$ViewBinder<T extends TextSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id here is required. findRequiredView throws an error carrying the quoted field
     * description when source has no view with that id. In that case the fields after the failing
     * id are left unassigned. The pairs do not depend on each other, so their order only decides
     * which fields are already set when a lookup fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. It only carries the found view from findRequiredView to
        // castView.
        View view;
        // The quoted text goes only into error messages, where it names the field that could not
        // be filled.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
        // castView converts the view to the declared field type, an ImageView for mBtnBack. A view
        // of another class under this id raises an error that names this field.
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        view = finder.findRequiredView(source, R.id.et_search_key_word, "field 'mEtSearchKeyWord'");
        target.mEtSearchKeyWord = finder.castView(view, R.id.et_search_key_word, "field 'mEtSearchKeyWord'");
        view = finder.findRequiredView(source, R.id.rv_search_result, "field 'mRvSearchResult'");
        target.mRvSearchResult = finder.castView(view, R.id.rv_search_result, "field 'mRvSearchResult'");
        view = finder.findRequiredView(source, R.id.rv_automate_keyword_list, "field 'mRvAutomateKeywordList'");
        target.mRvAutomateKeywordList = finder.castView(view, R.id.rv_automate_keyword_list, "field 'mRvAutomateKeywordList'");
        view = finder.findRequiredView(source, R.id.fbl_hot_keyword, "field 'mFblHotKeyword'");
        target.mFblHotKeyword = finder.castView(view, R.id.fbl_hot_keyword, "field 'mFblHotKeyword'");
        view = finder.findRequiredView(source, R.id.lv_hot_keyword_layout, "field 'mLvHotKeywordLayout'");
        target.mLvHotKeywordLayout = finder.castView(view, R.id.lv_hot_keyword_layout, "field 'mLvHotKeywordLayout'");
        view = finder.findRequiredView(source, R.id.ll_search_history_layout, "field 'mLlSearchHistoryLayout'");
        target.mLlSearchHistoryLayout = finder.castView(view, R.id.ll_search_history_layout, "field 'mLlSearchHistoryLayout'");
        // The ScrollView that holds the hot-keyword and history sections, which the activity shows
        // and hides as a whole.
        view = finder.findRequiredView(source, R.id.sl_text_search_default, "field 'mSlTextSearchDefault'");
        target.mSlTextSearchDefault = finder.castView(view, R.id.sl_text_search_default, "field 'mSlTextSearchDefault'");
        view = finder.findRequiredView(source, R.id.ll_btn_cleanup, "field 'mLlBtnCleanup'");
        target.mLlBtnCleanup = finder.castView(view, R.id.ll_btn_cleanup, "field 'mLlBtnCleanup'");
        view = finder.findRequiredView(source, R.id.ll_search_edit_text_layout, "field 'mLlSearchEditTextLayout'");
        target.mLlSearchEditTextLayout = finder.castView(view, R.id.ll_search_edit_text_layout, "field 'mLlSearchEditTextLayout'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_btn_adv_search, "field 'mIvBtnAdvSearch'");
        target.mIvBtnAdvSearch = finder.castView(view, R.id.iv_btn_adv_search, "field 'mIvBtnAdvSearch'");
        view = finder.findRequiredView(source, R.id.rl_adv_params_bg, "field 'mRlAdvParamsBg'");
        target.mRlAdvParamsBg = finder.castView(view, R.id.rl_adv_params_bg, "field 'mRlAdvParamsBg'");
        view = finder.findRequiredView(source, R.id.rl_adv_params_layout, "field 'mRlAdvParamsLayout'");
        target.mRlAdvParamsLayout = finder.castView(view, R.id.rl_adv_params_layout, "field 'mRlAdvParamsLayout'");
        view = finder.findRequiredView(source, R.id.rl_adv_params_controller, "field 'mRlAdvParamsController'");
        target.mRlAdvParamsController = finder.castView(view, R.id.rl_adv_params_controller, "field 'mRlAdvParamsController'");
    }

    /**
     * Drops every view reference that bind set, so the target stops holding the layout's views.
     * After this call all fifteen fields are null, and any code that still touches them throws
     * NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mBtnBack = null;
        target.mEtSearchKeyWord = null;
        target.mRvSearchResult = null;
        target.mRvAutomateKeywordList = null;
        target.mFblHotKeyword = null;
        target.mLvHotKeywordLayout = null;
        target.mLlSearchHistoryLayout = null;
        target.mSlTextSearchDefault = null;
        target.mLlBtnCleanup = null;
        target.mLlSearchEditTextLayout = null;
        target.mTvTitle = null;
        target.mIvBtnAdvSearch = null;
        target.mRlAdvParamsBg = null;
        target.mRlAdvParamsLayout = null;
        target.mRlAdvParamsController = null;
    }
}
