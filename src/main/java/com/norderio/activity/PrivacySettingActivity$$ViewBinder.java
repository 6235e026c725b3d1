/*
 * Binds the privacy settings screen's views to the activity's fields and releases them again. bind
 * fetches each view by resource id from source through the Finder and casts it to the field's
 * declared type; the quoted field name only describes the failure when a required view is absent
 * or of the wrong type. unbind nulls the same 21 fields that bind assigns, so both lists must be
 * edited together when a field is added or removed.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.ui.custom.SmoothRadioButton;

/**
 * The bound T accepts PrivacySettingActivity or a subclass, and this class writes its fields
 * directly, so those fields cannot be private.
 */
public class PrivacySettingActivity$$ViewBinder<T extends PrivacySettingActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One scratch variable is reused for every lookup; each view is found first and then cast
		// in a separate call.
		View view;
		// findRequiredView fails instead of returning null when the id is missing, so every field
		// below is non-null once bind returns.
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.switch_search_all, "field 'mSwitchSearchAll'");
		target.mSwitchSearchAll = finder.castView(view, R.id.switch_search_all, "field 'mSwitchSearchAll'");
		view = finder.findRequiredView(source, R.id.switch_search_friend, "field 'mSwitchSearchFriend'");
		target.mSwitchSearchFriend = finder.castView(view, R.id.switch_search_friend, "field 'mSwitchSearchFriend'");
		view = finder.findRequiredView(source, R.id.switch_search_self, "field 'mSwitchSearchSelf'");
		target.mSwitchSearchSelf = finder.castView(view, R.id.switch_search_self, "field 'mSwitchSearchSelf'");
		view = finder.findRequiredView(source, R.id.switch_collect_all, "field 'mSwitchCollectAll'");
		target.mSwitchCollectAll = finder.castView(view, R.id.switch_collect_all, "field 'mSwitchCollectAll'");
		view = finder.findRequiredView(source, R.id.switch_collect_friend, "field 'mSwitchCollectFriend'");
		target.mSwitchCollectFriend = finder.castView(view, R.id.switch_collect_friend, "field 'mSwitchCollectFriend'");
		view = finder.findRequiredView(source, R.id.switch_collect_self, "field 'mSwitchCollectSelf'");
		target.mSwitchCollectSelf = finder.castView(view, R.id.switch_collect_self, "field 'mSwitchCollectSelf'");
		// These six rows are the click targets; the activity adds and removes its listener on
		// them, not on the switches.
		view = finder.findRequiredView(source, R.id.rl_btn_search_all, "field 'mRlBtnSearchAll'");
		target.mRlBtnSearchAll = finder.castView(view, R.id.rl_btn_search_all, "field 'mRlBtnSearchAll'");
		view = finder.findRequiredView(source, R.id.rl_btn_search_friend, "field 'mRlBtnSearchFriend'");
		target.mRlBtnSearchFriend = finder.castView(view, R.id.rl_btn_search_friend, "field 'mRlBtnSearchFriend'");
		view = finder.findRequiredView(source, R.id.rl_btn_search_self, "field 'mRlBtnSearchSelf'");
		target.mRlBtnSearchSelf = finder.castView(view, R.id.rl_btn_search_self, "field 'mRlBtnSearchSelf'");
		view = finder.findRequiredView(source, R.id.rl_btn_collect_all, "field 'mRlBtnCollectAll'");
		target.mRlBtnCollectAll = finder.castView(view, R.id.rl_btn_collect_all, "field 'mRlBtnCollectAll'");
		view = finder.findRequiredView(source, R.id.rl_btn_collect_friend, "field 'mRlBtnCollectFriend'");
		target.mRlBtnCollectFriend = finder.castView(view, R.id.rl_btn_collect_friend, "field 'mRlBtnCollectFriend'");
		view = finder.findRequiredView(source, R.id.rl_btn_collect_self, "field 'mRlBtnCollectSelf'");
		target.mRlBtnCollectSelf = finder.castView(view, R.id.rl_btn_collect_self, "field 'mRlBtnCollectSelf'");
		// Labels paired with each switch; the activity marks the chosen label selected together
		// with its checked switch.
		view = finder.findRequiredView(source, R.id.tv_search_all, "field 'mTvSearchAll'");
		target.mTvSearchAll = finder.castView(view, R.id.tv_search_all, "field 'mTvSearchAll'");
		view = finder.findRequiredView(source, R.id.tv_search_friend, "field 'mTvSearchFriend'");
		target.mTvSearchFriend = finder.castView(view, R.id.tv_search_friend, "field 'mTvSearchFriend'");
		view = finder.findRequiredView(source, R.id.tv_search_self, "field 'mTvSearchSelf'");
		target.mTvSearchSelf = finder.castView(view, R.id.tv_search_self, "field 'mTvSearchSelf'");
		view = finder.findRequiredView(source, R.id.tv_collect_all, "field 'mTvCollectAll'");
		target.mTvCollectAll = finder.castView(view, R.id.tv_collect_all, "field 'mTvCollectAll'");
		view = finder.findRequiredView(source, R.id.tv_collect_friend, "field 'mTvCollectFriend'");
		target.mTvCollectFriend = finder.castView(view, R.id.tv_collect_friend, "field 'mTvCollectFriend'");
		view = finder.findRequiredView(source, R.id.tv_collect_self, "field 'mTvCollectSelf'");
		target.mTvCollectSelf = finder.castView(view, R.id.tv_collect_self, "field 'mTvCollectSelf'");
		// The two option groups that the activity makes visible when a value for that group is
		// applied.
		view = finder.findRequiredView(source, R.id.ll_options_group_search, "field 'mLlOptionsGroupSearch'");
		target.mLlOptionsGroupSearch = finder.castView(view, R.id.ll_options_group_search, "field 'mLlOptionsGroupSearch'");
		view = finder.findRequiredView(source, R.id.ll_options_group_collect, "field 'mLlOptionsGroupCollect'");
		target.mLlOptionsGroupCollect = finder.castView(view, R.id.ll_options_group_collect, "field 'mLlOptionsGroupCollect'");
	}

	@Override
	public void unbind(T target) {
		// After unbind, any use of these fields sees null.
		target.mTitle = null;
		target.mSwitchSearchAll = null;
		target.mSwitchSearchFriend = null;
		target.mSwitchSearchSelf = null;
		target.mSwitchCollectAll = null;
		target.mSwitchCollectFriend = null;
		target.mSwitchCollectSelf = null;
		target.mRlBtnSearchAll = null;
		target.mRlBtnSearchFriend = null;
		target.mRlBtnSearchSelf = null;
		target.mRlBtnCollectAll = null;
		target.mRlBtnCollectFriend = null;
		target.mRlBtnCollectSelf = null;
		target.mTvSearchAll = null;
		target.mTvSearchFriend = null;
		target.mTvSearchSelf = null;
		target.mTvCollectAll = null;
		target.mTvCollectFriend = null;
		target.mTvCollectSelf = null;
		target.mLlOptionsGroupSearch = null;
		target.mLlOptionsGroupCollect = null;
	}
}
