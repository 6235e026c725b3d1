/*
 * Connects the profile activity's fields to the views in its layout and sends their clicks back to
 * it. bind goes through a fixed list of resource ids in order. For each id it looks up the
 * required view in source, casts it to the field's type and stores it on target. Thirteen of those
 * views also get a debouncing click listener that calls target.onClick(view), and the level
 * label's listener calls target.onViewClicked() instead. unbind later clears the same 34 fields,
 * and bind has to run after the layout is in place because every lookup is required.
 */
package com.norderio.activity;

import android.view.View;

// Generated code from Butter Knife. Do not modify!
public class UserHomeActivity2$$ViewBinder<T extends com.norderio.activity.UserHomeActivity2> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * Runs the lookups strictly in the order written, so if one id is absent, findRequiredView
     * throws and the fields after it stay unset. target is final so that the anonymous listeners
     * below can keep it for clicks that happen later.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, and each listener is attached to the view just
        // found before the local is overwritten by the next lookup.
        View view;
        // The quoted text plays no part in finding the view; it only names the field in the error
        // raised when the id is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.user_home_head_background, "field 'mUserHomeHeadBackground'");
        target.mUserHomeHeadBackground = finder.castView(view, R.id.user_home_head_background, "field 'mUserHomeHeadBackground'");
        // The description names both the field and onClick because this view fills a field and
        // also receives a listener.
        view = finder.findRequiredView(source, R.id.civ_user_home_head, "field 'mCivUserHomeHead' and method 'onClick'");
        target.mCivUserHomeHead = finder.castView(view, R.id.civ_user_home_head, "field 'mCivUserHomeHead'");
        // The debouncing base class ignores further clicks, on this or any other such listener,
        // until a runnable it posts to the view has run, so a quick double tap reaches onClick
        // only once.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // The clicked view is passed on so the activity's onClick can switch on its id;
              // every listener here has the same body, and all routing lives in that switch.
              target.onClick(p0);
            }
          });
        // The nickname text is one of the views routed to the activity's info group case, together
        // with tv_user_attest and the nickname, attest and sign-attest layouts.
        view = finder.findRequiredView(source, R.id.user_home_nickname, "field 'mUserHomeNickname' and method 'onClick'");
        target.mUserHomeNickname = finder.castView(view, R.id.user_home_nickname, "field 'mUserHomeNickname'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // The fans count and the fans label further down go to the same switch case, which opens
        // the fans list only when the displayed count is above zero.
        view = finder.findRequiredView(source, R.id.tv_btn_user_home_fans_count, "field 'mTvBtnFansCount' and method 'onClick'");
        target.mTvBtnFansCount = finder.castView(view, R.id.tv_btn_user_home_fans_count, "field 'mTvBtnFansCount'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // Bound without a listener; onCreate keeps this header layout as the activity's top image.
        view = finder.findRequiredView(source, R.id.rl_header_view, "field 'mRlHeaderView'");
        target.mRlHeaderView = finder.castView(view, R.id.rl_header_view, "field 'mRlHeaderView'");
        // The follow count and the follow status text further down share one switch case, which
        // opens the follow list.
        view = finder.findRequiredView(source, R.id.tv_btn_user_home_follow_count, "field 'mTvBtnFollowCount' and method 'onClick'");
        target.mTvBtnFollowCount = finder.castView(view, R.id.tv_btn_user_home_follow_count, "field 'mTvBtnFollowCount'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // This id and progress_bar_follow are also bound by the FollowBtnHolder binder over the
        // same layout, so the activity and the holder point at the same icon and spinner.
        view = finder.findRequiredView(source, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
        target.mIvFollowFlag = finder.castView(view, R.id.iv_follow_flag, "field 'mIvFollowFlag'");
        view = finder.findRequiredView(source, R.id.tv_btn_user_home_fans, "field 'mTvBtnUserHomeFans' and method 'onClick'");
        target.mTvBtnUserHomeFans = finder.castView(view, R.id.tv_btn_user_home_fans, "field 'mTvBtnUserHomeFans'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // Despite the field name, clicks on this view open the follow list and do not follow or
        // unfollow; the follow action is wired by the activity onto cv_btn_follow.
        view = finder.findRequiredView(source, R.id.tv_btn_user_home_follow_status, "field 'mTvBtnUserHomeFollowBtn' and method 'onClick'");
        target.mTvBtnUserHomeFollowBtn = finder.castView(view, R.id.tv_btn_user_home_follow_status, "field 'mTvBtnUserHomeFollowBtn'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // The id tv_user_attest fills mTvBtnUserIntroduction; the activity writes both the
        // signature and the certificate text into this one view.
        view = finder.findRequiredView(source, R.id.tv_user_attest, "field 'mTvBtnUserIntroduction' and method 'onClick'");
        target.mTvBtnUserIntroduction = finder.castView(view, R.id.tv_user_attest, "field 'mTvBtnUserIntroduction'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // The tab strip and pager stay empty here; the activity installs the pager adapter and
        // links the strip once the full user info arrives.
        view = finder.findRequiredView(source, R.id.stl_square_mine, "field 'mStlSquareMine'");
        target.mStlSquareMine = finder.castView(view, R.id.stl_square_mine, "field 'mStlSquareMine'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        // The menu layout is bound as a field only and gets no listener from this binder.
        view = finder.findRequiredView(source, R.id.ll_btn_user_home_menu, "field 'mLlBtnUserHomeMenu'");
        target.mLlBtnUserHomeMenu = finder.castView(view, R.id.ll_btn_user_home_menu, "field 'mLlBtnUserHomeMenu'");
        view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
        target.mIvGender = finder.castView(view, R.id.iv_gender, "field 'mIvGender'");
        view = finder.findRequiredView(source, R.id.ll_user_py, "field 'mLlUserPy'");
        target.mLlUserPy = finder.castView(view, R.id.ll_user_py, "field 'mLlUserPy'");
        view = finder.findRequiredView(source, R.id.user_simple_info_layout, "field 'mUserSimpleInfoLayout'");
        target.mUserSimpleInfoLayout = finder.castView(view, R.id.user_simple_info_layout, "field 'mUserSimpleInfoLayout'");
        view = finder.findRequiredView(source, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
        target.mProgressBarFollow = finder.castView(view, R.id.progress_bar_follow, "field 'mProgressBarFollow'");
        // The search and message buttons use ids ending in _2, and the activity's switch matches
        // these exact ids.
        view = finder.findRequiredView(source, R.id.iv_btn_search_user_2, "field 'mIvBtnSearchUser' and method 'onClick'");
        target.mIvBtnSearchUser = finder.castView(view, R.id.iv_btn_search_user_2, "field 'mIvBtnSearchUser'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.iv_btn_msg_2, "field 'mIvBtnMsg' and method 'onClick'");
        target.mIvBtnMsg = finder.castView(view, R.id.iv_btn_msg_2, "field 'mIvBtnMsg'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // Unread counter, shown or hidden later by the activity's handler for the unread message
        // event.
        view = finder.findRequiredView(source, R.id.tv_news_count_2, "field 'mTvNewsCount'");
        target.mTvNewsCount = finder.castView(view, R.id.tv_news_count_2, "field 'mTvNewsCount'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        // The toolbar, collapsing toolbar and app bar are bound as plain fields; the activity sets
        // up the action bar and the collapse listener on them.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
        target.mCollapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
        target.mAppBar = finder.castView(view, R.id.app_bar, "field 'mAppBar'");
        view = finder.findRequiredView(source, R.id.iv_icon_vip, "field 'mIvIconVip'");
        target.mIvIconVip = finder.castView(view, R.id.iv_icon_vip, "field 'mIvIconVip'");
        view = finder.findRequiredView(source, R.id.cv_icon_vip_desc, "field 'mCvIconVipDesc'");
        target.mCvIconVipDesc = finder.castView(view, R.id.cv_icon_vip_desc, "field 'mCvIconVipDesc'");
        view = finder.findRequiredView(source, R.id.rl_custom_toolbar_child_layout, "field 'mRlCustomToolbarChildLayout'");
        target.mRlCustomToolbarChildLayout = finder.castView(view, R.id.rl_custom_toolbar_child_layout, "field 'mRlCustomToolbarChildLayout'");
        // The attest, sign-attest and nickname layouts also route to the info group case, which
        // does nothing until the full user info has loaded.
        view = finder.findRequiredView(source, R.id.ll_user_attest_layout, "field 'mLlUserAttestLayout' and method 'onClick'");
        target.mLlUserAttestLayout = finder.castView(view, R.id.ll_user_attest_layout, "field 'mLlUserAttestLayout'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_user_sign, "field 'mTvUserSign'");
        target.mTvUserSign = finder.castView(view, R.id.tv_user_sign, "field 'mTvUserSign'");
        view = finder.findRequiredView(source, R.id.ll_user_sign_layout, "field 'mLlUserSignLayout'");
        target.mLlUserSignLayout = finder.castView(view, R.id.ll_user_sign_layout, "field 'mLlUserSignLayout'");
        view = finder.findRequiredView(source, R.id.ll_user_sign_attest_layout, "field 'mLlUserSignAttestLayout' and method 'onClick'");
        target.mLlUserSignAttestLayout = finder.castView(view, R.id.ll_user_sign_attest_layout, "field 'mLlUserSignAttestLayout'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.ll_nikcname_layout, "field 'mLlNikcnameLayout' and method 'onClick'");
        target.mLlNikcnameLayout = finder.castView(view, R.id.ll_nikcname_layout, "field 'mLlNikcnameLayout'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // The level label is the only view here routed to onViewClicked, which takes no argument,
        // so the clicked view is dropped.
        view = finder.findRequiredView(source, R.id.tv_lv, "field 'mTvLv' and method 'onViewClicked'");
        target.mTvLv = finder.castView(view, R.id.tv_lv, "field 'mTvLv'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(
              );
            }
          });
        // The chat button is a RelativeLayout in the activity; its case makes a guest log in
        // before a chat is opened.
        view = finder.findRequiredView(source, R.id.ll_btn_chat, "field 'mLlBtnChat' and method 'onClick'");
        target.mLlBtnChat = finder.castView(view, R.id.ll_btn_chat, "field 'mLlBtnChat'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
    }

    /**
     * Nulls each field that bind set, in the same order; the click listeners placed on the views
     * are not removed here.
     */
    @Override public void unbind(T target) {
        target.mUserHomeHeadBackground = null;
        target.mCivUserHomeHead = null;
        target.mUserHomeNickname = null;
        target.mTvBtnFansCount = null;
        target.mRlHeaderView = null;
        target.mTvBtnFollowCount = null;
        target.mIvFollowFlag = null;
        target.mTvBtnUserHomeFans = null;
        target.mTvBtnUserHomeFollowBtn = null;
        target.mTvBtnUserIntroduction = null;
        target.mStlSquareMine = null;
        target.mViewPager = null;
        target.mLlBtnUserHomeMenu = null;
        target.mIvGender = null;
        target.mLlUserPy = null;
        target.mUserSimpleInfoLayout = null;
        target.mProgressBarFollow = null;
        target.mIvBtnSearchUser = null;
        target.mIvBtnMsg = null;
        target.mTvNewsCount = null;
        target.mBtnBack = null;
        target.mToolbar = null;
        target.mCollapsingToolbar = null;
        target.mAppBar = null;
        target.mIvIconVip = null;
        target.mCvIconVipDesc = null;
        target.mRlCustomToolbarChildLayout = null;
        target.mLlUserAttestLayout = null;
        target.mTvUserSign = null;
        target.mLlUserSignLayout = null;
        target.mLlUserSignAttestLayout = null;
        target.mLlNikcnameLayout = null;
        target.mTvLv = null;
        target.mLlBtnChat = null;

    }
}
