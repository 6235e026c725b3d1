/*
 * Looks up each of the fifteen views InformActivity needs in its layout by id, casts each one to
 * the declared widget type and stores it on the activity; unbind clears the same fields. bind must
 * run before the activity reads any of these fields. The layout must contain every id, because
 * each lookup is a required one. The description string passed with each lookup names the target
 * field, so a missing or wrongly typed view is reported against that field.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.ui.custom.SmoothRadioButton;
import com.norderio.ui.custom.SmoothRadioGroup;

public class InformActivity$$ViewBinder<T extends InformActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched, which is the activity itself when bound from
   * it. The single view local is reused for every pair of calls: the first finds the view and the
   * second casts it to the field's type, so a type mismatch in the layout fails at the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
    target.mBtnOption = finder.<Button>castView(view, R.id.btn_option, "field 'mBtnOption'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.<TextView>castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.<TextView>castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.rb_inform_ad, "field 'mRbInformAd'");
    target.mRbInformAd = finder.<SmoothRadioButton>castView(view, R.id.rb_inform_ad, "field 'mRbInformAd'");
    view = finder.findRequiredView(source, R.id.rb_inform_watering, "field 'mRbInformWatering'");
    target.mRbInformWatering = finder.<SmoothRadioButton>castView(view, R.id.rb_inform_watering, "field 'mRbInformWatering'");
    view = finder.findRequiredView(source, R.id.rb_inform_other, "field 'mRbInformOther'");
    target.mRbInformOther = finder.<SmoothRadioButton>castView(view, R.id.rb_inform_other, "field 'mRbInformOther'");
    view = finder.findRequiredView(source, R.id.rb_inform_sex, "field 'mRbInformSex'");
    target.mRbInformSex = finder.<SmoothRadioButton>castView(view, R.id.rb_inform_sex, "field 'mRbInformSex'");
    view = finder.findRequiredView(source, R.id.rb_inform_abuse, "field 'mRbInformAbuse'");
    target.mRbInformAbuse = finder.<SmoothRadioButton>castView(view, R.id.rb_inform_abuse, "field 'mRbInformAbuse'");
    // The free-text field, its two counters and the panel bound next make up the extra-detail area
    // that the activity shows only for the other reason.
    view = finder.findRequiredView(source, R.id.et_other_detail, "field 'mEtOtherDetail'");
    target.mEtOtherDetail = finder.<EditText>castView(view, R.id.et_other_detail, "field 'mEtOtherDetail'");
    view = finder.findRequiredView(source, R.id.tv_text_max, "field 'mTvTextMax'");
    target.mTvTextMax = finder.<TextView>castView(view, R.id.tv_text_max, "field 'mTvTextMax'");
    view = finder.findRequiredView(source, R.id.tv_feedback_write_count, "field 'mTvFeedbackWriteCount'");
    target.mTvFeedbackWriteCount = finder.<TextView>castView(view, R.id.tv_feedback_write_count, "field 'mTvFeedbackWriteCount'");
    view = finder.findRequiredView(source, R.id.rl_other_detail_layout, "field 'mRlOtherDetailLayout'");
    target.mRlOtherDetailLayout = finder.<RelativeLayout>castView(view, R.id.rl_other_detail_layout, "field 'mRlOtherDetailLayout'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit'");
    target.mBtnCommit = finder.<Button>castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view = finder.findRequiredView(source, R.id.rg_inform_reason, "field 'mRgInformReason'");
    target.mRgInformReason = finder.<SmoothRadioGroup>castView(view, R.id.rg_inform_reason, "field 'mRgInformReason'");
  }

  /**
   * Nulls every field set in bind, so the activity no longer holds the views; any of these fields
   * read after this point is null.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mBtnOption = null;
    target.mTvUserName = null;
    target.mTvContent = null;
    target.mRbInformAd = null;
    target.mRbInformWatering = null;
    target.mRbInformOther = null;
    target.mRbInformSex = null;
    target.mRbInformAbuse = null;
    target.mEtOtherDetail = null;
    target.mTvTextMax = null;
    target.mTvFeedbackWriteCount = null;
    target.mRlOtherDetailLayout = null;
    target.mBtnCommit = null;
    target.mRgInformReason = null;
  }
}
