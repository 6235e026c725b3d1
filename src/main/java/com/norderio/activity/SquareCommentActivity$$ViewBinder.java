/*
 * Binds SquareCommentActivity's annotated view fields to the views found in the source by id, and
 * sends clicks on four of them to the activity's onClick. bind must run before the activity
 * touches those fields, and unbind sets all six fields back to null so the target stops holding
 * the views.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SquareCommentActivity$$ViewBinder<T extends SquareCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view bound
    // here must exist in the layout the activity inflated.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rv_square_comment, "field 'mRvSquareComment' and method 'onClick'");
    target.mRvSquareComment = finder.castView(view, R.id.rv_square_comment, "field 'mRvSquareComment'");
    // DebouncingOnClickListener ignores a click that arrives right after another handled click, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_square_comment, "field 'mEtSquareComment'");
    target.mEtSquareComment = finder.castView(view, R.id.et_square_comment, "field 'mEtSquareComment'");
    view = finder.findRequiredView(source, R.id.iv_btn_square_commit_comment, "field 'mIvBtnSquareCommitComment' and method 'onClick'");
    target.mIvBtnSquareCommitComment = finder.castView(view, R.id.iv_btn_square_commit_comment, "field 'mIvBtnSquareCommitComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment_root, "field 'mLlCommentRoot' and method 'onClick'");
    target.mLlCommentRoot = finder.castView(view, R.id.ll_comment_root, "field 'mLlCommentRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption' and method 'onClick'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the same six fields that bind assigned; the click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mRvSquareComment = null;
    target.mEtSquareComment = null;
    target.mIvBtnSquareCommitComment = null;
    target.mLlCommentRoot = null;
    target.mBtnOption = null;
  }
}
