/*
 * Fills seven view fields of WineDetailActivity.BottomBtnHolder from their ids and sets them to
 * null on unbind. No click listeners are attached in this binder.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WineDetailActivity$BottomBtnHolder$$ViewBinder<T extends WineDetailActivity.BottomBtnHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Five fields are cast to LinearLayout and two to TextView. If an id points at another view
     * type, castView throws and the remaining fields stay unset.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLlBtnWineCollect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_wine_collect, "field 'mLlBtnWineCollect'"), R.id.ll_btn_wine_collect, "field 'mLlBtnWineCollect'");
        target.mLlBtnWineNote = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_wine_note, "field 'mLlBtnWineNote'"), R.id.ll_btn_wine_note, "field 'mLlBtnWineNote'");
        target.mLlBtnWineLike = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_wine_like, "field 'mLlBtnWineLike'"), R.id.ll_btn_wine_like, "field 'mLlBtnWineLike'");
        target.mLlBtnWineEvaluate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_wine_evaluate, "field 'mLlBtnWineEvaluate'"), R.id.ll_btn_wine_evaluate, "field 'mLlBtnWineEvaluate'");
        // The lookups do not depend on each other: each one reads only source, so reordering these
        // lines gives the same result when all ids exist.
        target.mLlWineDetailBottomBtnGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_wine_detail_bottom_btn_group, "field 'mLlWineDetailBottomBtnGroup'"), R.id.ll_wine_detail_bottom_btn_group, "field 'mLlWineDetailBottomBtnGroup'");
        target.mTvLikeCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_like_count, "field 'mTvLikeCount'"), R.id.tv_like_count, "field 'mTvLikeCount'");
        target.mTvWineCollect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wine_collect, "field 'mTvWineCollect'"), R.id.tv_wine_collect, "field 'mTvWineCollect'");
    }

    public void unbind(T target) {
        // Clears the same seven fields that bind sets, so the holder no longer references views
        // from the source it was bound to.
        target.mLlBtnWineCollect = null;
        target.mLlBtnWineNote = null;
        target.mLlBtnWineLike = null;
        target.mLlBtnWineEvaluate = null;
        target.mLlWineDetailBottomBtnGroup = null;
        target.mTvLikeCount = null;
        target.mTvWineCollect = null;
    }
}
