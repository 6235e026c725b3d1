/*
 * Generated ButterKnife binder that attaches the popup's label content container to its field on
 * bind and sets the field back to null on unbind.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class RecommendLabelDetailPopup$$ViewBinder<T extends com.norderio.ui.popup.RecommendLabelDetailPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming mLlLabelDetailContent if the inflated layout
    // has no view with this id, so the popup layout must contain it.
    view = finder.findRequiredView(source, R.id.ll_label_detail_content, "field 'mLlLabelDetailContent'");
    target.mLlLabelDetailContent = finder.<LinearLayout>castView(view, R.id.ll_label_detail_content, "field 'mLlLabelDetailContent'");
  }

  @Override
  public void unbind(T target) {
    target.mLlLabelDetailContent = null;
  }
}
