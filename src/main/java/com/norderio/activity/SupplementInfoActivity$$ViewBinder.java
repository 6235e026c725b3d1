/*
 * Wires the activity's layout to its fields and click handling. bind looks up each view by id in
 * the given source and casts it into the matching field on the target. For six of those views
 * (option, avatar, gender, birthday, job and save) it also installs a debouncing click listener
 * that forwards to the target's single onViewClicked method. unbind undoes the field half of bind
 * by clearing all ten fields, so the target keeps no view references afterwards; the listeners
 * stay on the views.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SupplementInfoActivity$$ViewBinder<T extends SupplementInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from the source, so
    // a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption' and method 'onViewClicked'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    // The debouncing listener drops a click that arrives right after another accepted click, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, and the activity tells them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // The header layout is stored as a field only and gets no listener.
    view = finder.findRequiredView(source, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    target.mHeaderInActivityLayout = finder.castView(view, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
    view = finder.findRequiredView(source, R.id.btn_iv_upload_avatar, "field 'mBtnIvUploadAvatar' and method 'onViewClicked'");
    target.mBtnIvUploadAvatar = finder.castView(view, R.id.btn_iv_upload_avatar, "field 'mBtnIvUploadAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nick_name, "field 'mEtNickName'");
    target.mEtNickName = finder.castView(view, R.id.et_nick_name, "field 'mEtNickName'");
    view = finder.findRequiredView(source, R.id.btn_tv_set_gender, "field 'mBtnTvSetGender' and method 'onViewClicked'");
    target.mBtnTvSetGender = finder.castView(view, R.id.btn_tv_set_gender, "field 'mBtnTvSetGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tv_set_birthday, "field 'mBtnTvSetBirthday' and method 'onViewClicked'");
    target.mBtnTvSetBirthday = finder.castView(view, R.id.btn_tv_set_birthday, "field 'mBtnTvSetBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tv_set_job, "field 'mBtnTvSetJob' and method 'onViewClicked'");
    target.mBtnTvSetJob = finder.castView(view, R.id.btn_tv_set_job, "field 'mBtnTvSetJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound as a field only and gets no listener; the activity's click handler
    // does not list its id either.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind remain attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mBtnOption = null;
    target.mHeaderInActivityLayout = null;
    target.mBtnIvUploadAvatar = null;
    target.mEtNickName = null;
    target.mBtnTvSetGender = null;
    target.mBtnTvSetBirthday = null;
    target.mBtnTvSetJob = null;
    target.mBtnSave = null;
    target.mBtnBack = null;
  }
}
