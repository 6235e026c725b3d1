/*
 * Fills nine view fields of a ViewPageCameraActivity.CameraControllerViewHolder from a source
 * searched through ButterKnife's Finder, and sets the same nine fields back to null on unbind.
 * Unlike the activity's binder, it has no parent binder, so nothing else is bound or cleared here.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ViewPageCameraActivity$CameraControllerViewHolder$$ViewBinder<T extends ViewPageCameraActivity.CameraControllerViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the ids are searched in. Every id is required, so a source that lacks
     * one of them makes bind throw at that line; the fields assigned before it stay set and the
     * ones after it stay unset.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvIconTakePhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_take_photo, "field 'mIvIconTakePhoto'"), R.id.iv_icon_take_photo, "field 'mIvIconTakePhoto'");
        target.mIvIndicatorTakePhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_indicator_take_photo, "field 'mIvIndicatorTakePhoto'"), R.id.iv_indicator_take_photo, "field 'mIvIndicatorTakePhoto'");
        target.mPageSacnDianTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_sacn_dian_tv, "field 'mPageSacnDianTv'"), R.id.page_sacn_dian_tv, "field 'mPageSacnDianTv'");
        target.mBtnLlTakePhoto = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_ll_take_photo, "field 'mBtnLlTakePhoto'"), R.id.btn_ll_take_photo, "field 'mBtnLlTakePhoto'");
        target.mIvIconScan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_scan, "field 'mIvIconScan'"), R.id.iv_icon_scan, "field 'mIvIconScan'");
        target.mIvIndicatorScan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_indicator_scan, "field 'mIvIndicatorScan'"), R.id.iv_indicator_scan, "field 'mIvIndicatorScan'");
        target.mPageScanAuto = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_scan_auto, "field 'mPageScanAuto'"), R.id.page_scan_auto, "field 'mPageScanAuto'");
        target.mBtnLlScan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_ll_scan, "field 'mBtnLlScan'"), R.id.btn_ll_scan, "field 'mBtnLlScan'");
        // The container is bound last, under the id ll_camera_controller, whose name differs from
        // the field name mControllerView.
        target.mControllerView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_camera_controller, "field 'mControllerView'"), R.id.ll_camera_controller, "field 'mControllerView'");
    }

    public void unbind(T target) {
        // All nine fields bound above are reset in the same order, so the holder keeps no view
        // references after unbind.
        target.mIvIconTakePhoto = null;
        target.mIvIndicatorTakePhoto = null;
        target.mPageSacnDianTv = null;
        target.mBtnLlTakePhoto = null;
        target.mIvIconScan = null;
        target.mIvIndicatorScan = null;
        target.mPageScanAuto = null;
        target.mBtnLlScan = null;
        target.mControllerView = null;
    }
}
