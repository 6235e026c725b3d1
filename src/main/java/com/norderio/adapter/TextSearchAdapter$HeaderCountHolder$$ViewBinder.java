/*
 * Binds the search-count header's four views to a TextSearchAdapter.HeaderCountHolder. The views
 * are the count text, the typed word, the button to search by that word, and the layout that wraps
 * the correction notice. ButterKnife.bind in the holder's constructor calls bind, which fails with
 * a message naming the field if any id is missing or cast to the wrong type. unbind nulls the same
 * four fields.
 */
package com.norderio.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class TextSearchAdapter$HeaderCountHolder$$ViewBinder<T extends TextSearchAdapter.HeaderCountHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text_search_count, "field 'mTvTextSearchCount'");
    target.mTvTextSearchCount = finder.castView(view, R.id.tv_text_search_count, "field 'mTvTextSearchCount'");
    view = finder.findRequiredView(source, R.id.tv_word_on_input, "field 'mTvWordOnInput'");
    target.mTvWordOnInput = finder.castView(view, R.id.tv_word_on_input, "field 'mTvWordOnInput'");
    view = finder.findRequiredView(source, R.id.cv_btn_search_by_not_correct, "field 'mCvBtnSearchByNotCorrect'");
    target.mCvBtnSearchByNotCorrect = finder.castView(view, R.id.cv_btn_search_by_not_correct, "field 'mCvBtnSearchByNotCorrect'");
    view = finder.findRequiredView(source, R.id.ll_not_correct_layout, "field 'mLlNotCorrectLayout'");
    target.mLlNotCorrectLayout = finder.castView(view, R.id.ll_not_correct_layout, "field 'mLlNotCorrectLayout'");
  }

  @Override public void unbind(T target) {
    target.mTvTextSearchCount = null;
    target.mTvWordOnInput = null;
    target.mCvBtnSearchByNotCorrect = null;
    target.mLlNotCorrectLayout = null;
  }
}
