/*
 * Binds five views of ViewPageCameraActivity's layout into its fields, on top of the views bound
 * by OpenCVCameraView$$ViewBinder, and clears them again on unbind. Both bind and unbind call the
 * parent binder first, so the inherited fields are handled in the same pass.
 */
package com.norderio.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.ui.widget.OpenCVCameraView$$ViewBinder;

public class ViewPageCameraActivity$$ViewBinder<T extends ViewPageCameraActivity> extends OpenCVCameraView$$ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup uses findRequiredView, which throws with the quoted field description when
        // the id is absent. castView then checks the view's type against the field.
        super.bind(finder, target, source);
        target.mLlBtnTipTakePhoto = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_tip_take_photo, "field 'mLlBtnTipTakePhoto'"), R.id.ll_btn_tip_take_photo, "field 'mLlBtnTipTakePhoto'");
        target.mLlBtnTipUploadImg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_tip_upload_img, "field 'mLlBtnTipUploadImg'"), R.id.ll_btn_tip_upload_img, "field 'mLlBtnTipUploadImg'");
        target.mPageviewBottomFirstTip = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pageview_bottom_first_tip, "field 'mPageviewBottomFirstTip'"), R.id.pageview_bottom_first_tip, "field 'mPageviewBottomFirstTip'");
        target.mTvBtnSkipTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btn_skip_tips, "field 'mTvBtnSkipTips'"), R.id.tv_btn_skip_tips, "field 'mTvBtnSkipTips'");
        target.mGlSurfaceViewPointCloud = (GLSurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.gl_surface_view_point_cloud, "field 'mGlSurfaceViewPointCloud'"), R.id.gl_surface_view_point_cloud, "field 'mGlSurfaceViewPointCloud'");
    }

    public void unbind(T target) {
        super.unbind(target);
        // Nulling these fields drops the activity's references to the views, so reading them after
        // unbind yields null.
        target.mLlBtnTipTakePhoto = null;
        target.mLlBtnTipUploadImg = null;
        target.mPageviewBottomFirstTip = null;
        target.mTvBtnSkipTips = null;
        target.mGlSurfaceViewPointCloud = null;
    }
}
