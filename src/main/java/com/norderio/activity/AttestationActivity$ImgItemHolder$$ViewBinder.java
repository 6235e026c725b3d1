/*
 * Binds the two views of one picture tile, the rounded image and its delete button, onto an
 * ImgItemHolder, and nulls both on unbind. Each lookup is required and type-checked, so a tile
 * layout without either id fails as soon as the holder is built.
 */
package com.norderio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.R;

public class AttestationActivity$ImgItemHolder$$ViewBinder<T extends com.norderio.activity.AttestationActivity.ImgItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivr_img, "field 'mIvrImg'");
    target.mIvrImg = finder.castView(view, R.id.ivr_img, "field 'mIvrImg'");
    view = finder.findRequiredView(source, R.id.iv_btn_delete, "field 'mIvBtnDelete'");
    target.mIvBtnDelete = finder.castView(view, R.id.iv_btn_delete, "field 'mIvBtnDelete'");
  }

  @Override
  public void unbind(T target) {
    target.mIvrImg = null;
    target.mIvBtnDelete = null;
  }
}
