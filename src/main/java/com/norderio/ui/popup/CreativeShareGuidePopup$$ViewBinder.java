/*
 * Binds the six views of the share-guide popup by id and sends clicks on the close and share
 * buttons to its onViewClicked; unbind clears the same fields.
 */
package com.norderio.ui.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;

public class CreativeShareGuidePopup$$ViewBinder<T extends com.norderio.ui.popup.CreativeShareGuidePopup>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing, so every id
    // here must exist in the guide layout.
    view = finder.findRequiredView(source, R.id.iv_btn_close_guide, "field 'mIvBtnCloseGuide' and method 'onViewClicked'");
    target.mIvBtnCloseGuide = finder.castView(view, R.id.iv_btn_close_guide, "field 'mIvBtnCloseGuide'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_btn_share, "field 'mIvBtnShare' and method 'onViewClicked'");
    target.mIvBtnShare = finder.castView(view, R.id.iv_btn_share, "field 'mIvBtnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_line_down, "field 'mIvLineDown'");
    target.mIvLineDown = finder.castView(view, R.id.iv_line_down, "field 'mIvLineDown'");
    view = finder.findRequiredView(source, R.id.tv_hesha_guide_text, "field 'mTvHeshaGuideText'");
    target.mTvHeshaGuideText = finder.castView(view, R.id.tv_hesha_guide_text, "field 'mTvHeshaGuideText'");
    view = finder.findRequiredView(source, R.id.rl_share_btn_layout, "field 'mRlShareBtnLayout'");
    target.mRlShareBtnLayout = finder.castView(view, R.id.rl_share_btn_layout, "field 'mRlShareBtnLayout'");
    view = finder.findRequiredView(source, R.id.iv_finger, "field 'mIvFinger'");
    target.mIvFinger = finder.castView(view, R.id.iv_finger, "field 'mIvFinger'");
  }

  @Override
  public void unbind(T target) {
    // Clears each bound field so the popup stops holding references to its views.
    target.mIvBtnCloseGuide = null;
    target.mIvBtnShare = null;
    target.mIvLineDown = null;
    target.mTvHeshaGuideText = null;
    target.mRlShareBtnLayout = null;
    target.mIvFinger = null;
  }
}
