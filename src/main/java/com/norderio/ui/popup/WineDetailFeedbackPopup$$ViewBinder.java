/*
 * Connects the three card fields of WineDetailFeedbackPopup to the views with the matching ids in
 * its inflated content, and unbind clears them again. Each view is fetched through ButterKnife's
 * Finder as a required view and then cast to CardView.
 */
package com.norderio.ui.popup;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class WineDetailFeedbackPopup$$ViewBinder<T extends WineDetailFeedbackPopup> implements ButterKnife.ViewBinder<T> {
  /**
   * Any id missing from the layout makes the required lookup fail during bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_search_err, "field 'mCvSearchErr'");
    target.mCvSearchErr = finder.castView(view, R.id.cv_search_err, "field 'mCvSearchErr'");
    view = finder.findRequiredView(source, R.id.cv_wine_detail_err, "field 'mCvWineDetailErr'");
    target.mCvWineDetailErr = finder.castView(view, R.id.cv_wine_detail_err, "field 'mCvWineDetailErr'");
    view = finder.findRequiredView(source, R.id.cv_cancel, "field 'mCvCancel'");
    target.mCvCancel = finder.castView(view, R.id.cv_cancel, "field 'mCvCancel'");
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mCvSearchErr = null;
    target.mCvWineDetailErr = null;
    target.mCvCancel = null;
  }
}
