/*
 * A ButterKnife binder for ShareCardBasePopup. bind looks up each view by id in the popup's
 * content view and casts it into the matching package-visible field. It also attaches click
 * forwarding for the share and save buttons, and unbind clears the fields again. Every lookup is
 * required, so the layout must contain all twelve ids or binding fails.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.activity.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ShareCardBasePopup$$ViewBinder<T extends ShareCardBasePopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id only serves
    // the error raised when that id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.rl_btn_share_sina, "field 'mRlBtnShareSina' and method 'onClick'");
    target.mRlBtnShareSina = finder.castView(view, R.id.rl_btn_share_sina, "field 'mRlBtnShareSina'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap does not start two shares. All four share buttons and the save
    // button route to the single target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_share_qq, "field 'mRlBtnShareQq' and method 'onClick'");
    target.mRlBtnShareQq = finder.castView(view, R.id.rl_btn_share_qq, "field 'mRlBtnShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_share_wx_pyq, "field 'mRlBtnShareWxPyq' and method 'onClick'");
    target.mRlBtnShareWxPyq = finder.castView(view, R.id.rl_btn_share_wx_pyq, "field 'mRlBtnShareWxPyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_share_wx, "field 'mRlBtnShareWx' and method 'onClick'");
    target.mRlBtnShareWx = finder.castView(view, R.id.rl_btn_share_wx, "field 'mRlBtnShareWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The next seven views are bound as fields only, with no click listener attached here.
    view = finder.findRequiredView(source, R.id.rl_btn_share_label, "field 'mRlBtnShareLabel'");
    target.mRlBtnShareLabel = finder.castView(view, R.id.rl_btn_share_label, "field 'mRlBtnShareLabel'");
    view = finder.findRequiredView(source, R.id.rl_btn_share_save_pic, "field 'mRlBtnShareSavePic'");
    target.mRlBtnShareSavePic = finder.castView(view, R.id.rl_btn_share_save_pic, "field 'mRlBtnShareSavePic'");
    view = finder.findRequiredView(source, R.id.rl_btn_share_copy_link, "field 'mRlBtnShareCopyLink'");
    target.mRlBtnShareCopyLink = finder.castView(view, R.id.rl_btn_share_copy_link, "field 'mRlBtnShareCopyLink'");
    view = finder.findRequiredView(source, R.id.share_icon_layout, "field 'mShareIconLayout'");
    target.mShareIconLayout = finder.castView(view, R.id.share_icon_layout, "field 'mShareIconLayout'");
    view = finder.findRequiredView(source, R.id.rl_btn_creative_share, "field 'mRlBtnCreativeShare'");
    target.mRlBtnCreativeShare = finder.castView(view, R.id.rl_btn_creative_share, "field 'mRlBtnCreativeShare'");
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'mIvThumb'");
    target.mIvThumb = finder.castView(view, R.id.iv_thumb, "field 'mIvThumb'");
    view = finder.findRequiredView(source, R.id.dsv_card_picker, "field 'mDsvCardPicker'");
    target.mDsvCardPicker = finder.castView(view, R.id.dsv_card_picker, "field 'mDsvCardPicker'");
    // The save button is looked up only to attach a click listener. It gets no field, which is why
    // unbind has no line for it.
    view = finder.findRequiredView(source, R.id.rl_btn_share_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.mRlBtnShareSina = null;
    target.mRlBtnShareQq = null;
    target.mRlBtnShareWxPyq = null;
    target.mRlBtnShareWx = null;
    target.mRlBtnShareLabel = null;
    target.mRlBtnShareSavePic = null;
    target.mRlBtnShareCopyLink = null;
    target.mShareIconLayout = null;
    target.mRlBtnCreativeShare = null;
    target.mIvThumb = null;
    target.mDsvCardPicker = null;
  }
}
