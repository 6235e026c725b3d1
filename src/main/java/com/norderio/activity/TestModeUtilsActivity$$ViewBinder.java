/*
 * Fills TestModeUtilsActivity's thirteen view fields from its layout and clears them again. bind
 * finds each required view by id, casts it to the field's declared type and stores it on the
 * target. No click listeners are attached here; the activity wires the one button it uses itself.
 * unbind nulls the same thirteen fields.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.R;

public class TestModeUtilsActivity$$ViewBinder<T extends TestModeUtilsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
        // castView converts the found view to the field's type. If the layout element has a
        // different type, ButterKnife raises an error that quotes the description.
        target.mHeaderStautsBar = finder.castView(view, R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
        // mBtnBack is declared as a plain View, so the found view is stored without a cast.
        target.mBtnBack = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'");
        target.mHeaderCount = finder.castView(view, R.id.header_count, "field 'mHeaderCount'");
        view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
        target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
        view = finder.findRequiredView(source, R.id.btn_about_change_server, "field 'mBtnAboutChangeServer'");
        target.mBtnAboutChangeServer = finder.castView(view, R.id.btn_about_change_server, "field 'mBtnAboutChangeServer'");
        view = finder.findRequiredView(source, R.id.et_open_inner_browser, "field 'mEtOpenInnerBrowser'");
        target.mEtOpenInnerBrowser = finder.castView(view, R.id.et_open_inner_browser, "field 'mEtOpenInnerBrowser'");
        view = finder.findRequiredView(source, R.id.btn_open_browser, "field 'mBtnOpenBrowser'");
        target.mBtnOpenBrowser = finder.castView(view, R.id.btn_open_browser, "field 'mBtnOpenBrowser'");
        view = finder.findRequiredView(source, R.id.ll_open_browser_layout, "field 'mLlOpenBrowserLayout'");
        target.mLlOpenBrowserLayout = finder.castView(view, R.id.ll_open_browser_layout, "field 'mLlOpenBrowserLayout'");
        // The layout's own container is bound as well, under the id activity_test_mode_utils.
        view = finder.findRequiredView(source, R.id.activity_test_mode_utils, "field 'mActivityTestModeUtils'");
        target.mActivityTestModeUtils = finder.castView(view, R.id.activity_test_mode_utils, "field 'mActivityTestModeUtils'");
        view = finder.findRequiredView(source, R.id.tv_userinfo, "field 'mTvUserinfo'");
        target.mTvUserinfo = finder.castView(view, R.id.tv_userinfo, "field 'mTvUserinfo'");
        view = finder.findRequiredView(source, R.id.et_user_id, "field 'mEtUserId'");
        target.mEtUserId = finder.castView(view, R.id.et_user_id, "field 'mEtUserId'");
        view = finder.findRequiredView(source, R.id.btn_open_user_home, "field 'mBtnOpenUserHome'");
        target.mBtnOpenUserHome = finder.castView(view, R.id.btn_open_user_home, "field 'mBtnOpenUserHome'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the activity keeps no views after unbinding.
        target.mHeaderStautsBar = null;
        target.mBtnBack = null;
        target.mTitle = null;
        target.mHeaderCount = null;
        target.mBtnOption = null;
        target.mBtnAboutChangeServer = null;
        target.mEtOpenInnerBrowser = null;
        target.mBtnOpenBrowser = null;
        target.mLlOpenBrowserLayout = null;
        target.mActivityTestModeUtils = null;
        target.mTvUserinfo = null;
        target.mEtUserId = null;
        target.mBtnOpenUserHome = null;
    }
}
