/*
 * Connects the share popup's nine layout views to its fields and click handler. bind looks up each
 * id in the source view, stores the cast view in the matching field of the target popup, and gives
 * it a debouncing listener. Each listener forwards every tap to the popup's single onClick, which
 * tells the buttons apart by view id. unbind clears the same nine fields but leaves the listeners
 * on the views. bind must run after the layout is inflated, because every lookup is required.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;

public class WineDetailNormalSharePopup$$ViewBinder<T extends com.norderio.ui.popup.WineDetailNormalSharePopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so all nine ids must
    // exist in the popup layout; the description string only feeds that error message.
    view = finder.findRequiredView(source, R.id.rl_btn_share_sina, "field 'mRlBtnShareSina' and method 'onClick'");
    target.mRlBtnShareSina = finder.castView(view, R.id.rl_btn_share_sina, "field 'mRlBtnShareSina'");
    // DebouncingOnClickListener drops a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap on a share button runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_share_qq, "field 'mRlBtnShareQq' and method 'onClick'");
    target.mRlBtnShareQq = finder.castView(view, R.id.rl_btn_share_qq, "field 'mRlBtnShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_share_wx_pyq, "field 'mRlBtnShareWxPyq' and method 'onClick'");
    target.mRlBtnShareWxPyq = finder.castView(view, R.id.rl_btn_share_wx_pyq, "field 'mRlBtnShareWxPyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_share_wx, "field 'mRlBtnShareWx' and method 'onClick'");
    target.mRlBtnShareWx = finder.castView(view, R.id.rl_btn_share_wx, "field 'mRlBtnShareWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_share_label, "field 'mRlBtnShareLabel' and method 'onClick'");
    target.mRlBtnShareLabel = finder.castView(view, R.id.rl_btn_share_label, "field 'mRlBtnShareLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_share_save_pic, "field 'mRlBtnShareSavePic' and method 'onClick'");
    target.mRlBtnShareSavePic = finder.castView(view, R.id.rl_btn_share_save_pic, "field 'mRlBtnShareSavePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_share_copy_link, "field 'mRlBtnShareCopyLink' and method 'onClick'");
    target.mRlBtnShareCopyLink = finder.castView(view, R.id.rl_btn_share_copy_link, "field 'mRlBtnShareCopyLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The panel gets the same listener even though onClick returns early for it; having a listener
    // makes the panel consume its taps, so they do not reach the root view's dismissing listener.
    view = finder.findRequiredView(source, R.id.share_icon_layout, "field 'mShareIconLayout' and method 'onClick'");
    target.mShareIconLayout = finder.castView(view, R.id.share_icon_layout, "field 'mShareIconLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_creative_share, "field 'mRlBtnCreativeShare' and method 'onClick'");
    target.mRlBtnCreativeShare = finder.castView(view, R.id.rl_btn_creative_share, "field 'mRlBtnCreativeShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the nine view fields so the popup stops referring to them; the click listeners set in
   * bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRlBtnShareSina = null;
    target.mRlBtnShareQq = null;
    target.mRlBtnShareWxPyq = null;
    target.mRlBtnShareWx = null;
    target.mRlBtnShareLabel = null;
    target.mRlBtnShareSavePic = null;
    target.mRlBtnShareCopyLink = null;
    target.mShareIconLayout = null;
    target.mRlBtnCreativeShare = null;
  }
}
