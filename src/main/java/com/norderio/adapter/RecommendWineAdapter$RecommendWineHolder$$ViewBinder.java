/*
 * Fills every view field of RecommendWineAdapter.RecommendWineHolder from the holder's item view,
 * and can clear them again. bind looks each view up by its resource id in the source and casts it
 * to the field's type. unbind sets the same twelve fields back to null. The holder's constructor
 * reaches bind through ButterKnife.bind(this, itemView), so the fields are filled before
 * onBindViewHolder reads them.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class RecommendWineAdapter$RecommendWineHolder$$ViewBinder<T extends RecommendWineAdapter.RecommendWineHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails if the id is absent from the source, and
   * castView fails if the found view is not of the field's type; the quoted field name is the text
   * those failures report. A layout that drops or retypes any of these ids therefore breaks holder
   * creation instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_recommend_wine_img, "field 'mIvRecommendWineImg'");
    target.mIvRecommendWineImg = finder.castView(view, R.id.iv_recommend_wine_img, "field 'mIvRecommendWineImg'");
    view = finder.findRequiredView(source, R.id.tv_recommend_wine_name, "field 'mTvRecommendWineName'");
    target.mTvRecommendWineName = finder.castView(view, R.id.tv_recommend_wine_name, "field 'mTvRecommendWineName'");
    view = finder.findRequiredView(source, R.id.tv_btn_buy, "field 'mTvBtnBuy'");
    target.mTvBtnBuy = finder.castView(view, R.id.tv_btn_buy, "field 'mTvBtnBuy'");
    view = finder.findRequiredView(source, R.id.ll_awards_layout, "field 'mLlAwardsLayout'");
    target.mLlAwardsLayout = finder.castView(view, R.id.ll_awards_layout, "field 'mLlAwardsLayout'");
    view = finder.findRequiredView(source, R.id.tv_awards_title, "field 'mTvAwardsTitle'");
    target.mTvAwardsTitle = finder.castView(view, R.id.tv_awards_title, "field 'mTvAwardsTitle'");
    view = finder.findRequiredView(source, R.id.ll_awards_list, "field 'mLlAwardsList'");
    target.mLlAwardsList = finder.castView(view, R.id.ll_awards_list, "field 'mLlAwardsList'");
    view = finder.findRequiredView(source, R.id.tv_score_title, "field 'mTvScoreTitle'");
    target.mTvScoreTitle = finder.castView(view, R.id.tv_score_title, "field 'mTvScoreTitle'");
    view = finder.findRequiredView(source, R.id.ll_score_list, "field 'mLlScoreList'");
    target.mLlScoreList = finder.castView(view, R.id.ll_score_list, "field 'mLlScoreList'");
    view = finder.findRequiredView(source, R.id.tv_recommend_b_tag, "field 'mTvRecommendBTag'");
    target.mTvRecommendBTag = finder.castView(view, R.id.tv_recommend_b_tag, "field 'mTvRecommendBTag'");
    view = finder.findRequiredView(source, R.id.tv_label_score, "field 'mTvLabelScore'");
    target.mTvLabelScore = finder.castView(view, R.id.tv_label_score, "field 'mTvLabelScore'");
    view = finder.findRequiredView(source, R.id.tv_label_honor, "field 'mTvLabelHonor'");
    target.mTvLabelHonor = finder.castView(view, R.id.tv_label_honor, "field 'mTvLabelHonor'");
    view = finder.findRequiredView(source, R.id.tv_biz_name, "field 'mTvBizName'");
    target.mTvBizName = finder.castView(view, R.id.tv_biz_name, "field 'mTvBizName'");
  }

  /**
   * Clears exactly the fields that bind assigns, in the same order, so a new holder field needs a
   * line in both methods.
   */
  @Override public void unbind(T target) {
    target.mIvRecommendWineImg = null;
    target.mTvRecommendWineName = null;
    target.mTvBtnBuy = null;
    target.mLlAwardsLayout = null;
    target.mTvAwardsTitle = null;
    target.mLlAwardsList = null;
    target.mTvScoreTitle = null;
    target.mLlScoreList = null;
    target.mTvRecommendBTag = null;
    target.mTvLabelScore = null;
    target.mTvLabelHonor = null;
    target.mTvBizName = null;
  }
}
