/*
 * Copies the save button from the layout into the activity's field on bind, and clears that field
 * on unbind.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The required lookup throws if the layout has no view with this id.
    target.mTvBtnSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btn_save, "field 'mTvBtnSave'"), R.id.tv_btn_save, "field 'mTvBtnSave'");
  }

  @Override public void unbind(T target) {
    target.mTvBtnSave = null;
  }
}
