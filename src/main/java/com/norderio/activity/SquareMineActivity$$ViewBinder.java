/*
 * Binds the views of SquareMineActivity's layout to its fields and routes their clicks to the
 * activity. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. For every view that has a click handler, bind attaches a debouncing
 * listener that calls the target's single onClick(View). unbind later sets the same fields back to
 * null. The description strings passed with each lookup name the field or method, so a missing or
 * mistyped view fails with a message naming what it was meant for.
 */
package com.norderio.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.ui.widget.AlwaysMarqueeTextView;
import com.norderio.ui.widget.CircleAvatarView;

/**
 * The type parameter T lets this binder fill a SquareMineActivity or any subclass, since it only
 * touches fields and onClick declared on SquareMineActivity.
 */
public class SquareMineActivity$$ViewBinder<T extends SquareMineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the source, and castView reports a
        // wrong view type with the same description. bind therefore either fills every field or
        // stops with an exception.
        View view =  finder.castView((View) finder.findRequiredView(source, R.id.user_home_head_background, "field 'mUserHomeHeadBackground'"), R.id.user_home_head_background, "field 'mUserHomeHeadBackground'");
        target.mUserHomeHeadBackground = (ImageView) view;
        //头像
        view =  finder.findRequiredView(source, R.id.civ_user_home_head, "field 'mCivUserHomeHead' and method 'onClick'");
        target.mCivUserHomeHead = (CircleAvatarView) view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself shortly
        // after a click. A quick double tap therefore runs doClick once and does not start the
        // target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in bind forwards to the same target.onClick, which branches on
                // the view id. A new clickable view needs both a listener here and a matching case
                // in that switch.
                target.onClick(p0);
            }
        });
        //标识号为R.id.user_home_nickname的布局是用户昵称
        view =  finder.findRequiredView(source, R.id.user_home_nickname, "field 'mUserHomeNickname' and method 'onClick'");
        target.mUserHomeNickname = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The count text and the label below it both open the fans list. onClick reads this view's
        // text as an integer before acting.
        view =  finder.findRequiredView(source, R.id.tv_btn_user_home_fans_count, "field 'mTvBtnUserHomeFansCount' and method 'onClick'");
        target.mTvBtnUserHomeFansCount = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The activity keeps this header layout as mTopImage after binding.
        view =  finder.castView((View) finder.findRequiredView(source, R.id.rl_header_view, "field 'mRlHeaderView'"), R.id.rl_header_view, "field 'mRlHeaderView'");
        target.mRlHeaderView = (RelativeLayout) view;
        //标识号为R.id.iv_btn_goto_setting的布局是设置按钮
        view =  finder.findRequiredView(source, R.id.iv_btn_goto_setting, "field 'mIvBtnGotoSetting' and method 'onClick'");
        // The layout view behind this id must really be a FrameLayout, despite the image-style
        // field name, or the cast fails.
        target.mIvBtnGotoSetting = (FrameLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //标识号为R.id.iv_btn_search_user的布局是添加好友
        view =  finder.findRequiredView(source, R.id.iv_btn_search_user, "field 'mIvBtnSearchUser' and method 'onClick'");
        target.mIvBtnSearchUser = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //标识号为R.id.iv_btn_msg的布局是消息按钮
        view =  finder.findRequiredView(source, R.id.iv_btn_msg, "field 'mIvBtnMsg' and method 'onClick'");
        target.mIvBtnMsg = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //标识号为R.id.tv_news_count2的布局是红点数字
        view =  finder.castView((View) finder.findRequiredView(source, R.id.tv_news_count2, "field 'mTvNewsCount'"), R.id.tv_news_count2, "field 'mTvNewsCount'");
        target.mTvNewsCount = (TextView) view;
        // This label and the fans count both lead to the same onClick branch.
        view =  finder.findRequiredView(source, R.id.tv_btn_user_home_fans, "field 'mTvBtnUserHomeFans' and method 'onClick'");
        target.mTvBtnUserHomeFans = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =  finder.findRequiredView(source, R.id.tv_btn_user_home_follow_count, "field 'mTvBtnUserHomeFollowCount' and method 'onClick'");
        target.mTvBtnUserHomeFollowCount = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The follow-status id fills mTvBtnUserHomeFollow. In onClick it shares a branch with the
        // follow count view.
        view =  finder.findRequiredView(source, R.id.tv_btn_user_home_follow_status, "field 'mTvBtnUserHomeFollow' and method 'onClick'");
        target.mTvBtnUserHomeFollow = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //标识号为R.id.tv_user_attest的布局是用户签名
        view =  finder.findRequiredView(source, R.id.tv_user_attest, "field 'mAmtvUserSignature' and method 'onClick'");
        target.mAmtvUserSignature = (AlwaysMarqueeTextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These count views take no clicks. Their card views below carry the click and pass the
        // count text on to the opened screen.
        view =  finder.castView((View) finder.findRequiredView(source, R.id.tv_my_pub_count, "field 'mTvMyPubCount'"), R.id.tv_my_pub_count, "field 'mTvMyPubCount'");
        target.mTvMyPubCount = (TextView) view;
        view =  finder.findRequiredView(source, R.id.cv_btn_my_pub, "field 'mCvBtnMyPub' and method 'onClick'");
        target.mCvBtnMyPub = (CardView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =  finder.castView((View) finder.findRequiredView(source, R.id.tv_my_collect_count, "field 'mTvMyCollectCount'"), R.id.tv_my_collect_count, "field 'mTvMyCollectCount'");
        target.mTvMyCollectCount = (TextView) view;
        //标识号为R.id.cv_btn_my_collect的布局是我的藏酒
        view =  finder.findRequiredView(source, R.id.cv_btn_my_collect, "field 'mCvBtnMyCollect' and method 'onClick'");
        target.mCvBtnMyCollect = (CardView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //标识号为R.id.cv_btn_attest的布局是我的认证
        view =  finder.findRequiredView(source, R.id.cv_btn_attest, "field 'mCvBtnAttest' and method 'onClick'");
        target.mCvBtnAttest = (FrameLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //标识号为R.id.cv_btn_join_in的布局是点击进入酒商入驻
        view =  finder.findRequiredView(source, R.id.cv_btn_join_in, "field 'mCvBtnJoinIn' and method 'onClick'");
        target.mCvBtnJoinIn = (FrameLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The gender icon is display-only. The activity sets its selected state to pick the icon.
        view =  finder.castView((View) finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'"), R.id.iv_gender, "field 'mIvGender'");
        target.mIvGender = (ImageView) view;
        view =  finder.findRequiredView(source, R.id.cv_my_home, "field 'mCvMyHome' and method 'onClick'");
        target.mCvMyHome = (FrameLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three arrows, plus the message and level arrows further down, get only a gray tint
        // in the activity's initView.
        view =  finder.castView((View) finder.findRequiredView(source, R.id.iv_right_1, "field 'mIvRight1'"), R.id.iv_right_1, "field 'mIvRight1'");
        target.mIvRight1 = (ImageView) view;
        view =  finder.castView((View) finder.findRequiredView(source, R.id.iv_right_2, "field 'mIvRight2'"), R.id.iv_right_2, "field 'mIvRight2'");
        target.mIvRight2 = (ImageView) view;
        view =  finder.castView((View) finder.findRequiredView(source, R.id.iv_right_3, "field 'mIvRight3'"), R.id.iv_right_3, "field 'mIvRight3'");
        target.mIvRight3 = (ImageView) view;
        //标识号为R.id.v_attest_tips_red_dot的布局是认证更新的小红点
        view =  finder.findRequiredView(source, R.id.v_attest_tips_red_dot, "field 'mVAttestTipsRedDot'");
        target.mVAttestTipsRedDot = (View) view;
        view =  finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_vip, "field 'mIvIconVip'"), R.id.iv_icon_vip, "field 'mIvIconVip'");
        target.mIvIconVip = (ImageView) view;
        view =  finder.castView((View) finder.findRequiredView(source, R.id.cv_icon_vip_desc, "field 'mCvIconVipDesc'"), R.id.cv_icon_vip_desc, "field 'mCvIconVipDesc'");
        target.mCvIconVipDesc = (FrameLayout) view;
        view =  finder.castView((View) finder.findRequiredView(source, R.id.iv_right_msg, "field 'mIvRightMsg'"), R.id.iv_right_msg, "field 'mIvRightMsg'");
        target.mIvRightMsg = (ImageView) view;
        //标识号为R.id.cv_btn_msg的布局是消息按钮点击范围
        view =  finder.findRequiredView(source, R.id.cv_btn_msg, "field 'mCvBtnMsg' and method 'onClick'");
        target.mCvBtnMsg = (FrameLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =  finder.castView((View) finder.findRequiredView(source, R.id.iv_right_level, "field 'mIvRightLevel'"), R.id.iv_right_level, "field 'mIvRightLevel'");
        target.mIvRightLevel = (ImageView) view;
        view =  finder.findRequiredView(source, R.id.iv_btn_level, "field 'mIvBtnLevel' and method 'onClick'");
        target.mIvBtnLevel = (FrameLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //标识号为R.id.cv_btn_ex的布局是点击进入推荐
        view =  finder.findRequiredView(source, R.id.cv_btn_ex, "field 'mCvBtnEx' and method 'onClick'");
        target.mCvBtnEx = (CardView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The divider is display-only and is made visible together with the cv_btn_ex card.
        view =  finder.findRequiredView(source, R.id.v_line_ex, "field 'mVLineEx'");
        target.mVLineEx = (View) view;
        // The activity disables clicks on this label when the level name is empty, so its listener
        // then never fires.
        view =  finder.findRequiredView(source, R.id.tv_lv, "field 'mTvLv' and method 'onClick'");
        target.mTvLv = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =  finder.castView((View) finder.findRequiredView(source, R.id.tv_premium, "field 'mTvPremium'"), R.id.tv_premium, "field 'mTvPremium'");
        target.mTvPremium = (TextView) view;
        //标识号为R.id.ll_user_attest_layout的布局是个人信息点击范围
        view =  finder.findRequiredView(source, R.id.ll_user_attest_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled. The click listeners set in bind stay on the views. Any activity
        // code that touches these fields after unbind sees null.
        target.mUserHomeHeadBackground = null;
        target.mCivUserHomeHead = null;
        target.mUserHomeNickname = null;
        target.mTvBtnUserHomeFansCount = null;
        target.mRlHeaderView = null;
        target.mIvBtnGotoSetting = null;
        target.mIvBtnSearchUser = null;
        target.mIvBtnMsg = null;
        target.mTvNewsCount = null;
        target.mTvBtnUserHomeFans = null;
        target.mTvBtnUserHomeFollowCount = null;
        target.mTvBtnUserHomeFollow = null;
        target.mAmtvUserSignature = null;
        target.mTvMyPubCount = null;
        target.mCvBtnMyPub = null;
        target.mTvMyCollectCount = null;
        target.mCvBtnMyCollect = null;
        target.mCvBtnAttest = null;
        target.mCvBtnJoinIn = null;
        target.mIvGender = null;
        target.mCvMyHome = null;
        target.mIvRight1 = null;
        target.mIvRight2 = null;
        target.mIvRight3 = null;
        target.mVAttestTipsRedDot = null;
        target.mIvIconVip = null;
        target.mCvIconVipDesc = null;
        target.mIvRightMsg = null;
        target.mCvBtnMsg = null;
        target.mIvRightLevel = null;
        target.mIvBtnLevel = null;
        target.mCvBtnEx = null;
        target.mVLineEx = null;
        target.mTvLv = null;
        target.mTvPremium = null;
    }
}
