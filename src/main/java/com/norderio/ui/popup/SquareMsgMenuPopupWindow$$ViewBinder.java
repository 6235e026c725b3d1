/*
 * Fills the popup's widget fields from its inflated view tree and clears them again. bind looks up
 * each of nine ids through the finder, requires it to exist, casts it to the field's declared
 * widget type and assigns it to the target. unbind sets the same nine fields back to null. The
 * popup calls ButterKnife.bind on its content view in its constructor, and that call reaches this
 * binder, so the fields are usable only after it.
 */
package com.norderio.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class SquareMsgMenuPopupWindow$$ViewBinder<T extends SquareMsgMenuPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is a required one. A missing id, or a view whose class does not match the
   * cast, makes the finder fail with the quoted field name in its message. Layout ids and field
   * types must therefore match the annotations on the popup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_btn_square_msg_buy, "field 'mTvBtnSquareMsgBuy'");
    target.mTvBtnSquareMsgBuy = (TextView) finder.castView(view, R.id.tv_btn_square_msg_buy, "field 'mTvBtnSquareMsgBuy'");
    view = finder.findRequiredView(source, R.id.tv_btn_square_msg_recommend, "field 'mTvBtnSquareMsgRecommend'");
    target.mTvBtnSquareMsgRecommend = (TextView) finder.castView(view, R.id.tv_btn_square_msg_recommend, "field 'mTvBtnSquareMsgRecommend'");
    view = finder.findRequiredView(source, R.id.tv_btn_square_msg_delete, "field 'mTvBtnSquareMsgDelete'");
    target.mTvBtnSquareMsgDelete = (TextView) finder.castView(view, R.id.tv_btn_square_msg_delete, "field 'mTvBtnSquareMsgDelete'");
    view = finder.findRequiredView(source, R.id.tv_btn_square_msg_cancel_close, "field 'mTvBtnSquareMsgCancelClose'");
    target.mTvBtnSquareMsgCancelClose = (TextView) finder.castView(view, R.id.tv_btn_square_msg_cancel_close, "field 'mTvBtnSquareMsgCancelClose'");
    view = finder.findRequiredView(source, R.id.ll_popup_url_list, "field 'mLlPopupUrlList'");
    target.mLlPopupUrlList = (LinearLayout) finder.castView(view, R.id.ll_popup_url_list, "field 'mLlPopupUrlList'");
    view = finder.findRequiredView(source, R.id.ll_popup_btn_list, "field 'mLlPopupBtnList'");
    target.mLlPopupBtnList = (LinearLayout) finder.castView(view, R.id.ll_popup_btn_list, "field 'mLlPopupBtnList'");
    view = finder.findRequiredView(source, R.id.progress_bar_buy_url_is_loading, "field 'mProgressBarBuyUrlIsLoading'");
    target.mProgressBarBuyUrlIsLoading = (ProgressBar) finder.castView(view, R.id.progress_bar_buy_url_is_loading, "field 'mProgressBarBuyUrlIsLoading'");
    view = finder.findRequiredView(source, R.id.rl_btn_buy_layout, "field 'mRlBtnBuyLayout'");
    target.mRlBtnBuyLayout = (RelativeLayout) finder.castView(view, R.id.rl_btn_buy_layout, "field 'mRlBtnBuyLayout'");
    view = finder.findRequiredView(source, R.id.tv_btn_square_msg_inform, "field 'mTvBtnSquareMsgInform'");
    target.mTvBtnSquareMsgInform = (TextView) finder.castView(view, R.id.tv_btn_square_msg_inform, "field 'mTvBtnSquareMsgInform'");
  }

  /**
   * Nulls the fields so the popup no longer holds references to its views. Listeners and
   * visibility already set on those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.mTvBtnSquareMsgBuy = null;
    target.mTvBtnSquareMsgRecommend = null;
    target.mTvBtnSquareMsgDelete = null;
    target.mTvBtnSquareMsgCancelClose = null;
    target.mLlPopupUrlList = null;
    target.mLlPopupBtnList = null;
    target.mProgressBarBuyUrlIsLoading = null;
    target.mRlBtnBuyLayout = null;
    target.mTvBtnSquareMsgInform = null;
  }
}
