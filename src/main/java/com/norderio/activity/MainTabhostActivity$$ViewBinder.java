/*
 * Binds a MainTabhostActivity's view fields to views found in the given source by resource id, and
 * clears them again on unbind. bind must run after the layout holding these ids exists. Each
 * lookup is required, so a missing id makes the finder throw with the quoted field description
 * rather than leaving a null field. unbind nulls exactly the nine fields that bind sets, so the
 * two lists must change together when a field is added or removed.
 */
package com.norderio.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainTabhostActivity$$ViewBinder<T extends MainTabhostActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up and then cast to the field's declared type. castView reports the id
     * and the field text if the view's class does not match, for example a TextView under
     * tab_camera.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTabRecommend = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_recommend, "field 'mTabRecommend'"), R.id.tab_recommend, "field 'mTabRecommend'");
        target.mTabCellarCollect = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_cellar_collect, "field 'mTabCellarCollect'"), R.id.tab_cellar_collect, "field 'mTabCellarCollect'");
        target.mTabCamera = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tab_camera, "field 'mTabCamera'"), R.id.tab_camera, "field 'mTabCamera'");
        // The field name differs from the id it reads: mIvTab1 comes from tab_cellar_collect_img.
        target.mIvTab1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tab_cellar_collect_img, "field 'mIvTab1'"), R.id.tab_cellar_collect_img, "field 'mIvTab1'");
        target.mTabMyNorderio = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_my_norderio, "field 'mTabMyNorderio'"), R.id.tab_my_norderio, "field 'mTabMyNorderio'");
        target.mTabSetting = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_setting, "field 'mTabSetting'"), R.id.tab_setting, "field 'mTabSetting'");
        target.mTvMykachaMsgCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mykacha_msg_count, "field 'mTvMykachaMsgCount'"), R.id.tv_mykacha_msg_count, "field 'mTvMykachaMsgCount'");
        target.mTvMineMsgCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_msg_count, "field 'mTvMineMsgCount'"), R.id.tv_mine_msg_count, "field 'mTvMineMsgCount'");
        // The ViewStub is bound before any inflation. Once it is inflated, the stub leaves the
        // view hierarchy, and this field still points at the detached stub.
        target.mViewStubHeshaGuide = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.view_stub_hesha_guide, "field 'mViewStubHeshaGuide'"), R.id.view_stub_hesha_guide, "field 'mViewStubHeshaGuide'");
    }

    /**
     * Drops the references so the activity no longer holds these views after unbind; the views
     * themselves are left untouched.
     */
    public void unbind(T target) {
        target.mTabRecommend = null;
        target.mTabCellarCollect = null;
        target.mTabCamera = null;
        target.mIvTab1 = null;
        target.mTabMyNorderio = null;
        target.mTabSetting = null;
        target.mTvMykachaMsgCount = null;
        target.mTvMineMsgCount = null;
        target.mViewStubHeshaGuide = null;
    }
}
