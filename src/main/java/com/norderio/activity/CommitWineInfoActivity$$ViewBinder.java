/*
 * Connects CommitWineInfoActivity's view fields to the views of its inflated layout and wires its
 * three clickable views to onViewClicked. bind looks up each id, casts the view to the field's
 * type and stores it in the target, and unbind sets the same 23 fields back to null. The binder
 * writes the fields directly, so they must stay non-private. Their ids and types must also match
 * the layout, or binding fails at runtime.
 */
package com.norderio.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so the same binder serves CommitWineInfoActivity and any subclass of it.
 */
public class CommitWineInfoActivity$$ViewBinder<T extends com.norderio.activity.CommitWineInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches in, here the activity passed to ButterKnife.bind(this), and
   * target is the object that receives the views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView overwrites it before the cast
    // and any listener setup.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every view bound here is mandatory.
    view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    target.mHeaderStautsBar = finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_news_count, "field 'mTvNewsCount'");
    target.mTvNewsCount = finder.castView(view, R.id.tv_news_count, "field 'mTvNewsCount'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'");
    target.mHeaderCount = finder.castView(view, R.id.header_count, "field 'mHeaderCount'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    target.mHeaderInActivityLayout = finder.castView(view, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    view = finder.findRequiredView(source, R.id.tv_commit_tips_title, "field 'mTvCommitTipsTitle'");
    target.mTvCommitTipsTitle = finder.castView(view, R.id.tv_commit_tips_title, "field 'mTvCommitTipsTitle'");
    // The description also names the click method because this view is both stored in a field and
    // given a listener.
    view = finder.findRequiredView(source, R.id.cv_btn_commit, "field 'mCvBtnCommit' and method 'onViewClicked'");
    target.mCvBtnCommit = finder.castView(view, R.id.cv_btn_commit, "field 'mCvBtnCommit'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on commit
    // reaches onViewClicked once. The listener is attached to this view before the local is reused
    // for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view along, and onViewClicked tells them apart by
        // its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_front, "field 'mIvImgFront'");
    target.mIvImgFront = finder.castView(view, R.id.iv_img_front, "field 'mIvImgFront'");
    // The front photo button gets the same forwarding listener as commit.
    view = finder.findRequiredView(source, R.id.ll_btn_front, "field 'mLlBtnFront' and method 'onViewClicked'");
    target.mLlBtnFront = finder.castView(view, R.id.ll_btn_front, "field 'mLlBtnFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_rear, "field 'mIvImgRear'");
    target.mIvImgRear = finder.castView(view, R.id.iv_img_rear, "field 'mIvImgRear'");
    // The rear photo button is wired the same way, so all three clicks share one handler.
    view = finder.findRequiredView(source, R.id.ll_btn_rear, "field 'mLlBtnRear' and method 'onViewClicked'");
    target.mLlBtnRear = finder.castView(view, R.id.ll_btn_rear, "field 'mLlBtnRear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are stored as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_tips_bar_code, "field 'mTvTipsBarCode'");
    target.mTvTipsBarCode = finder.castView(view, R.id.tv_tips_bar_code, "field 'mTvTipsBarCode'");
    view = finder.findRequiredView(source, R.id.et_bar_code, "field 'mEtBarCode'");
    target.mEtBarCode = finder.castView(view, R.id.et_bar_code, "field 'mEtBarCode'");
    view = finder.findRequiredView(source, R.id.et_wine_name, "field 'mEtWineName'");
    target.mEtWineName = finder.castView(view, R.id.et_wine_name, "field 'mEtWineName'");
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'mEtCompanyName'");
    target.mEtCompanyName = finder.castView(view, R.id.et_company_name, "field 'mEtCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_tips_contact_info, "field 'mTvTipsContactInfo'");
    target.mTvTipsContactInfo = finder.castView(view, R.id.tv_tips_contact_info, "field 'mTvTipsContactInfo'");
    view = finder.findRequiredView(source, R.id.et_contact_info, "field 'mEtContactInfo'");
    target.mEtContactInfo = finder.castView(view, R.id.et_contact_info, "field 'mEtContactInfo'");
    view = finder.findRequiredView(source, R.id.et_contacts, "field 'mEtContacts'");
    target.mEtContacts = finder.castView(view, R.id.et_contacts, "field 'mEtContacts'");
    view = finder.findRequiredView(source, R.id.tv_tips_front, "field 'mTvTipsFront'");
    target.mTvTipsFront = finder.castView(view, R.id.tv_tips_front, "field 'mTvTipsFront'");
    view = finder.findRequiredView(source, R.id.tv_tips_rear, "field 'mTvTipsRear'");
    target.mTvTipsRear = finder.castView(view, R.id.tv_tips_rear, "field 'mTvTipsRear'");
  }

  /**
   * Only the field references are cleared; nothing is detached from the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mHeaderStautsBar = null;
    target.mBtnBack = null;
    target.mTvNewsCount = null;
    target.mTitle = null;
    target.mHeaderCount = null;
    target.mBtnOption = null;
    target.mHeaderLayout = null;
    target.mHeaderInActivityLayout = null;
    target.mTvCommitTipsTitle = null;
    target.mCvBtnCommit = null;
    target.mIvImgFront = null;
    target.mLlBtnFront = null;
    target.mIvImgRear = null;
    target.mLlBtnRear = null;
    target.mTvTipsBarCode = null;
    target.mEtBarCode = null;
    target.mEtWineName = null;
    target.mEtCompanyName = null;
    target.mTvTipsContactInfo = null;
    target.mEtContactInfo = null;
    target.mEtContacts = null;
    target.mTvTipsFront = null;
    target.mTvTipsRear = null;
  }
}
