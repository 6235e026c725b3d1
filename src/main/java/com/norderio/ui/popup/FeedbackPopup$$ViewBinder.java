/*
 * Connects the three feedback popup buttons to the popup's onViewClicked handler when ButterKnife
 * binds the popup's view. Each click goes through a debouncing listener, so a quick double tap
 * does not run the handler twice.
 */
package com.norderio.ui.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;

public class FeedbackPopup$$ViewBinder<T extends FeedbackPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the layout lacks the view,
    // so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_btn_square_msg_recommend, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btn_square_msg_delete, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btn_square_msg_cancel_close, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nothing was stored on the target during bind, so there is nothing to clear here.
   */
  @Override public void unbind(T target) {
  }
}
