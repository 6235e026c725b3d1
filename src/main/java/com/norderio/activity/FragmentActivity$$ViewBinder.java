/*
 * Binds FragmentActivity's header views and fragment container with ButterKnife. bind looks up
 * each required view by id in the source, casts it to its field's type and stores it on the
 * target, and unbind clears the same nine fields.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.R;

public class FragmentActivity$$ViewBinder<T extends FragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHeaderStautsBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_stauts_bar, "field 'mHeaderStautsBar'"), R.id.header_stauts_bar, "field 'mHeaderStautsBar'");
        target.mBtnBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'"), R.id.btn_back, "field 'mBtnBack'");
        target.mTvNewsCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_count, "field 'mTvNewsCount'"), R.id.tv_news_count, "field 'mTvNewsCount'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mHeaderCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_count, "field 'mHeaderCount'"), R.id.header_count, "field 'mHeaderCount'");
        target.mBtnOption = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'"), R.id.btn_option, "field 'mBtnOption'");
        target.mHeaderLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'"), R.id.header_layout, "field 'mHeaderLayout'");
        target.mHeaderInActivityLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'"), R.id.header_in_activity_layout, "field 'mHeaderInActivityLayout'");
        target.mFragmentContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_content, "field 'mFragmentContent'"), R.id.fragment_content, "field 'mFragmentContent'");
    }

    @Override
    public void unbind(T target) {
        target.mHeaderStautsBar = null;
        target.mBtnBack = null;
        target.mTvNewsCount = null;
        target.mTitle = null;
        target.mHeaderCount = null;
        target.mBtnOption = null;
        target.mHeaderLayout = null;
        target.mHeaderInActivityLayout = null;
        target.mFragmentContent = null;
    }
}
