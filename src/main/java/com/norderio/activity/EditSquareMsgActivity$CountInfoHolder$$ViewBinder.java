/*
 * Binds six views of a CountInfoHolder's layout into its fields through ButterKnife, without
 * attaching any click listener. unbind clears the same six fields.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EditSquareMsgActivity$CountInfoHolder$$ViewBinder<T extends com.norderio.activity.EditSquareMsgActivity.CountInfoHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a missing id fails bind; source is whatever object the Finder
     * searches.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // mEtPrice is bound as a TextView, so an EditText or any other TextView subclass at
        // et_price passes the cast.
        target.mEtPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'"), R.id.et_price, "field 'mEtPrice'");
        target.mBtnTvCap = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_tv_cap, "field 'mBtnTvCap'"), R.id.btn_tv_cap, "field 'mBtnTvCap'");
        // Unlike mEtPrice, mEtCount must be an EditText, so a plain TextView at et_count fails the
        // cast.
        target.mEtCount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_count, "field 'mEtCount'"), R.id.et_count, "field 'mEtCount'");
        target.mLlCountInfoLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_count_info_layout, "field 'mLlCountInfoLayout'"), R.id.ll_count_info_layout, "field 'mLlCountInfoLayout'");
        target.mBtnLlOpenEditor = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_ll_open_editor, "field 'mBtnLlOpenEditor'"), R.id.btn_ll_open_editor, "field 'mBtnLlOpenEditor'");
        target.mIvIconRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_right, "field 'mIvIconRight'"), R.id.iv_icon_right, "field 'mIvIconRight'");
    }

    /**
     * Setting the six fields to null releases the holder's view references, and later reads of
     * them get null.
     */
    public void unbind(T target) {
        target.mEtPrice = null;
        target.mBtnTvCap = null;
        target.mEtCount = null;
        target.mLlCountInfoLayout = null;
        target.mBtnLlOpenEditor = null;
        target.mIvIconRight = null;
    }
}
