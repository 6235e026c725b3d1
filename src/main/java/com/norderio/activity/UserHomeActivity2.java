/*
 * Shows one user's profile page: a header with avatar, nickname, fan and follow counts, signature
 * or certificate and level label, plus a follow button and a tab pager of the user's content
 * lists. onCreate and every onResume run loadUserInfo. It takes the user from a bean or an id in
 * the Intent, or from the logged-in account in main mode, and starts two requests. getUserInfo has
 * this activity as its callback, and onSuccess handles its UserInfoBean under code 1010 by setting
 * the level label and the tab set. getUserInfoByUserid fills mUserInfo and calls initValues, which
 * draws the header and the follow button.
 */
package com.norderio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.norderio.bean.AccountBean;
import com.norderio.bean.SearchUserByNameBean;
import com.norderio.bean.json.BatchUserBean;
import com.norderio.bean.json.FollowOrUnBean;
import com.norderio.bean.json.LevelBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.bean.json.wine.UnReadMsgCountBean;
import com.norderio.chat.messages.ChatActivity;
import com.norderio.fragment.CellarRecyclerViewFragment;
import com.norderio.fragment.ExpertRecommendListFragment;
import com.norderio.fragment.PublishRecyclerViewFragment;
import com.norderio.fragment.SearchHistoryRecyclerViewFragment;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.UserHomeMenuPopup;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.ui.widget.FragmentStatePagerAdapterCompat;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserHomeActivity2 extends AccountActivity {

    /**
     * Preference flag: the settings button in main mode sets it to true, and initSettingTips shows
     * the privacy tip only while it reads false.
     */
    public static final String KEY_HAVE_SHOW_PRIVACY_SETTING_TIP = "show_privacy";

    private View mTopImage;
    /**
     * The adapter last installed by setupAdapter, kept so that replacing it can first tear down
     * its fragments.
     */
    private PagerAdapter mAdapter;
    /**
     * Static, so every instance of this activity shares one value. loadUserInfo overwrites it and
     * onDestroy sets it to null while it still holds the value that instance wrote.
     */
    public static String mUserId;
    /**
     * Titles of the current pager; UserHomePagerAdapter stores the same list in its own field of
     * the same name.
     */
    List<String> mTitles;
    /**
     * Summary of the shown user, taken from the USER_INFO extra or from getUserInfoByUserid. The
     * follow button, click handlers, collapse title and newly created pages read it, and several
     * of them assume it is set.
     */
    protected SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo;
    /**
     * Full profile with level, from the 1010 reply or from the level click. While it is null, the
     * info group clicks do nothing and the level click fetches it.
     */
    protected UserInfoBean mUserInfoBean;
    private Intent mIntent;
    /**
     * Copy of the value this instance last put into the static mUserId, set at the end of
     * loadUserInfo.
     */
    private String mLoadedUserId;

    /**
     * USER_ID and TAG_IS_IN_MAIN serve both as Intent extra keys and as saved-state keys.
     */
    public static final String USER_ID = "user_id";
    public static final String TAG_IS_IN_MAIN = "in_main";
    public static final String USER_INFO = "USER_INFO";

    @Bind(R.id.user_home_head_background)
    ImageView mUserHomeHeadBackground;
    @Bind(R.id.civ_user_home_head)
    CircleAvatarView mCivUserHomeHead;
    @Bind(R.id.user_home_nickname)
    TextView mUserHomeNickname;
    @Bind(R.id.tv_btn_user_home_fans_count)
    TextView mTvBtnFansCount;
    @Bind(R.id.rl_header_view)
    RelativeLayout mRlHeaderView;
    @Bind(R.id.tv_btn_user_home_follow_count)
    TextView mTvBtnFollowCount;
    @Bind(R.id.iv_follow_flag)
    ImageView mIvFollowFlag;
    @Bind(R.id.tv_btn_user_home_fans)
    TextView mTvBtnUserHomeFans;
    @Bind(R.id.tv_btn_user_home_follow_status)
    TextView mTvBtnUserHomeFollowBtn;
    @Bind(R.id.tv_user_attest)
    TextView mTvBtnUserIntroduction;
    @Bind(R.id.stl_square_mine)
    SmartTabLayout mStlSquareMine;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.ll_btn_user_home_menu)
    LinearLayout mLlBtnUserHomeMenu;
    @Bind(R.id.iv_gender)
    ImageView mIvGender;
    @Bind(R.id.ll_user_py)
    LinearLayout mLlUserPy;
    @Bind(R.id.user_simple_info_layout)
    RelativeLayout mUserSimpleInfoLayout;
    @Bind(R.id.progress_bar_follow)
    ProgressBar mProgressBarFollow;
    @Bind(R.id.iv_btn_search_user_2)
    ImageView mIvBtnSearchUser;
    @Bind(R.id.iv_btn_msg_2)
    ImageView mIvBtnMsg;
    /**
     * Page count returned by ViewPagerAdapter; it must stay equal to the three cases in that
     * adapter's getItem and getPageTitle.
     */
    protected int mFragmentCount = 3;
    @Bind(R.id.tv_news_count_2)
    TextView mTvNewsCount;
    @Bind(R.id.btn_back)
    LinearLayout mBtnBack;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.iv_icon_vip)
    ImageView mIvIconVip;
    @Bind(R.id.cv_icon_vip_desc)
    FrameLayout mCvIconVipDesc;
    @Bind(R.id.rl_custom_toolbar_child_layout)
    RelativeLayout mRlCustomToolbarChildLayout;
    /**
     * When true, the nav icon opens settings, back exits through a second press, the follow button
     * is left alone and the logged-in account's id replaces the USER_ID extra. It is read again
     * from the Intent on each loadUserInfo.
     */
    private boolean mIsInMain;
    @Bind(R.id.ll_user_attest_layout)
    LinearLayout mLlUserAttestLayout;
    @Bind(R.id.tv_user_sign)
    TextView mTvUserSign;
    @Bind(R.id.ll_user_sign_layout)
    LinearLayout mLlUserSignLayout;
    @Bind(R.id.ll_user_sign_attest_layout)
    LinearLayout mLlUserSignAttestLayout;
    @Bind(R.id.ll_nikcname_layout)
    LinearLayout mLlNikcnameLayout;
    @Bind(R.id.tv_lv)
    TextView mTvLv;
    @Bind(R.id.ll_btn_chat)
    RelativeLayout mLlBtnChat;

    /**
     * Shorthand for the bean variant with inMainFlag false.
     */
    public static Intent createIntent(Context context, SquareMsgListBean.SquareListBean.UserInfoBean info) {
        return createIntent(context, info, false);
    }

    /**
     * Passes the user as a serializable bean; loadUserInfo draws the page from it at once and then
     * refreshes it by id.
     */
    public static Intent createIntent(Context context, SquareMsgListBean.SquareListBean.UserInfoBean info, boolean inMainFlag) {
        Intent intent = new Intent(context, UserHomeActivity2.class);
        intent.putExtra(USER_INFO, info);
        intent.putExtra(TAG_IS_IN_MAIN, inMainFlag);
        return intent;
    }

    /**
     * Passes only an id, so the header stays empty until getUserInfoByUserid returns.
     */
    public static Intent createIntent(Context context, String userId, boolean inMainFlag) {
        Intent intent = new Intent(context, UserHomeActivity2.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(TAG_IS_IN_MAIN, inMainFlag);
        return intent;
    }

    /**
     * Saves the static id and the flag. onCreate restores them, but loadUserInfo, called right
     * after, recomputes both from the Intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(USER_ID, mUserId);
        outState.putBoolean(TAG_IS_IN_MAIN, mIsInMain);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home2);
        // Binding needs the content view set just above. The EventBus registration made next is
        // undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        /**
         * 恢复保存的状态
         */
        if (savedInstanceState != null) {
            mUserId = savedInstanceState.getString(USER_ID);
            mIsInMain = savedInstanceState.getBoolean(TAG_IS_IN_MAIN, true);
        }
        // The status bar tint is applied only when AppUtil reports the SDK as not above KitKat.
        if (!AppUtil.isSdkBigThanKitkat()) {
            StatusBarUtil.setColor(mActivityInstance, getResources().getColor(R.color.login_red_c13b4d));
        }
        // loadUserInfo must run before initColToolbar, which reads mIsInMain to choose the
        // navigation icon and its action.
        loadUserInfo();
        initColToolbar();
        mTopImage = mRlHeaderView;
        AppUtil.umengCustom(mActivityInstance, "visit_other_user_home_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        // Reloads on every resume, so both user requests run again each time, while the pager
        // keeps its first adapter because setupAdapter returns early once one is set.
        loadUserInfo();
    }

    /**
     * 加载用户数据
     */
    private void loadUserInfo() {
        // The order of preference is a bean already held, then the USER_INFO extra, then the
        // USER_ID extra. Example: launched with only USER_ID "42" and in_main false, mUserInfo
        // stays null, mUserId becomes "42" and refreshInfoById("42") runs. On a later resume, the
        // bean fetched in the meantime is reused and drawn at once.
        mIntent = getIntent();
        if (mUserInfo == null) {
            mUserInfo = (SquareMsgListBean.SquareListBean.UserInfoBean) mIntent.getSerializableExtra(USER_INFO);
        }
        // Defaults to false when the extra is absent, as it is with openUserHomeByInfoBean.
        mIsInMain = getIntent().getBooleanExtra(TAG_IS_IN_MAIN, false);
        if (mUserInfo == null) {
            String userId = mIntent.getStringExtra(USER_ID);
            // In main mode the logged-in account's id replaces the extra. If reading the account
            // throws, the trace is printed and the extra's id, possibly null, is used.
            if (mIsInMain) {
                try {
                    userId = NordeRioApplication.getInstance().getAccountBean().getUserId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mUserId = userId;
            refreshInfoById(userId);
        } else {
            // With a bean already held, the page is drawn from it before the server copy arrives;
            // on the logged-in user's own page the menu and the chat button are hidden.
            mLlBtnUserHomeMenu.setClickable(true);
            mUserId = mUserInfo.getUserInfoId();
            if (AppUtil.isCurrLoginUser(mUserInfo.getUserInfoId())) {
                mLlBtnUserHomeMenu.setVisibility(View.GONE);
                findViewById(R.id.ll_chat_btn).setVisibility(View.GONE);
            }
            initValues(mUserInfo);
            refreshInfoById(mUserInfo.getUserInfoId());
        }
        mLoadedUserId = mUserId;
    }

    /**
     * 初始化头部
     */
    private void initColToolbar() {
        // setSupportActionBar has to come first, because getSupportActionBar returns the toolbar's
        // action bar only after it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (mIsInMain) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_setting_2);
        } else
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.header_back);
        // In main mode this opens settings, logs the click and marks the privacy tip as shown so
        // initSettingTips stops showing it; otherwise it acts as back.
        mToolbar.setNavigationOnClickListener(v -> {
            if (mIsInMain) {
                startActivity(new Intent(mActivityInstance, SettingActivity.class));
                //增加数据采集
                getBaseLoggerBean().setModule(getModuleName()).setOp_event("点击设置按钮").send(mActivityInstance);
                PreferencesUtils.putBoolean(mActivityInstance, KEY_HAVE_SHOW_PRIVACY_SETTING_TIP, true);
            } else {
                onBackKeyUp();
            }
        });
        // Any negative offset, even a partial collapse, moves the nickname into the collapsing
        // title with two full-width spaces appended and makes the header nickname transparent. At
        // 0 the title empties and the text turns white again. The listener assumes mUserInfo is
        // set.
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //verticalOffset 默认为0，向上滑动时偏移为负数
            if (verticalOffset < 0) {
                mCollapsingToolbar.setTitle(mUserInfo.getNickname() + "　　");
                mUserHomeNickname.setTextColor(Color.TRANSPARENT);
            } else {
                mCollapsingToolbar.setTitle("");
                mUserHomeNickname.setTextColor(Color.WHITE);
            }
        });
        // Runs after loadUserInfo has started the requests; their callbacks and the publish page's
        // listener call dismissProgressDialog.
        showProgressCancelFalse();
    }

    /**
     * 提示设置私信
     */
    protected void initSettingTips() {
        // The tip shows only while the flag reads false; its message is built from plain text, a
        // colored middle part and more plain text.
        if (!PreferencesUtils.getBoolean(mActivityInstance, KEY_HAVE_SHOW_PRIVACY_SETTING_TIP)) {
            TextView tv = (TextView) findViewById(R.id.tv_msg_content);
            findViewById(R.id.popup_window_background).setVisibility(View.VISIBLE);
            tv.setText("可以");
            tv.append(StringUtils.getColorText("设置隐私", getResources().getColor(R.color.login_red_c13b4d)));
            tv.append("了~");
        }
    }

    /**
     * 获取用户信息
     *
     * @param userId
     */
    private void refreshInfoById(String userId) {
        /**
         * 获取用户信息, 包含信息等级信息
         */
        getUserInfoWithLevelInfo(userId);

        // Runs in parallel with getUserInfo above, so the two replies may arrive in either order.
        // Both callback paths dismiss the progress dialog.
        NorderioApi.getUserInfoByUserid(new SimpleCallback() {

            @Override
            public void onFailure(HttpException exception, String errMsg, int cmd, Object paramObject, String rawData, String resultCode) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Object object, int cmd, Object paramObject) {
                dismissProgressDialog();
                BatchUserBean batchUserBean = (BatchUserBean) object;
                // An empty list or a null first entry stops here and leaves the current mUserInfo
                // and header as they were.
                if (ListUtils.getSize(batchUserBean.getJsonData()) == 0 || batchUserBean.getJsonData().get(0) == null) {
                    return;
                }
                // The server copy replaces the held bean. For the logged-in user, mUserId is reset
                // to the server's id and the menu is hidden.
                mUserInfo = batchUserBean.getJsonData().get(0);
                if (mUserInfo != null) {
                    mLlBtnUserHomeMenu.setClickable(true);
                    if (AppUtil.isCurrLoginUser(mUserInfo.getUser_id())) {
                        mUserId = mUserInfo.getUser_id();
                        mLlBtnUserHomeMenu.setVisibility(View.GONE);
                    }
                }
                initValues(mUserInfo);
            }
        }, userId);
    }

    /**
     * 获取用户信息, 包含信息等级信息
     *
     * @param userId
     */
    private void getUserInfoWithLevelInfo(String userId) {
        // This activity is the callback, so the reply reaches its onSuccess or onFailure by
        // command code rather than through an inline handler.
        NorderioApi.getUserInfo(this, userId);
    }

    protected void initValues(SquareMsgListBean.SquareListBean.UserInfoBean info) {
        // The gender icon is put in the selected state for users who are not male.
        mIvGender.setSelected(!info.isMale());


        String imgUrl = info.getOriginal_head();
        // Without a head image URL the avatar view shows the nickname; otherwise Glide loads the
        // image into it.
        if (TextUtils.isEmpty(imgUrl)) {
            mCivUserHomeHead.setText(info.getNickname());
        } else {
            Glide.with(mActivityInstance).load(imgUrl).into(mCivUserHomeHead);
        }
        // Draws the follow button from the bean's flag with isFollow false, so no toast appears.
        initFollowBtn(info.getAttention_flag(), false);

        mUserHomeNickname.setText(info.getNickname());
        mUserHomeNickname.setTextColor(Color.WHITE);
        //用户的粉丝数
        mTvBtnFansCount.setText(String.valueOf(info.getFans_count()));
        //用户的签名
        setSign(info.getSignature());
        // Asks for follower data with this activity as callback; the reply is handled by command
        // code in onSuccess.
        NorderioApi.getFollowerById(this, info.getUser_id(), 0, 1);
        // The certificate description is hidden first and shown only when certificate text is
        // found, with content preferred over old_cert_content. That text goes into the same view
        // as the signature, so for a VIP with a certificate it replaces the signature set above.
        mCvIconVipDesc.setVisibility(View.GONE);
        if (info.isVip()) {
            mLlUserAttestLayout.setVisibility(View.VISIBLE);
            mIvIconVip.setVisibility(View.VISIBLE);
            //兼容旧版本和新版本
            UserBean.CertificateBean certificateBean = info.getCertificate();
            if (certificateBean != null) {//新版认证信息
                if (!TextUtils.isEmpty(certificateBean.getContent())) {//先判断新版，没有新版用旧版
                    mCvIconVipDesc.setVisibility(View.VISIBLE);
                    mTvBtnUserIntroduction.setText(certificateBean.getContent());
                } else if (!TextUtils.isEmpty(certificateBean.getOld_cert_content())) {
                    mCvIconVipDesc.setVisibility(View.VISIBLE);
                    mTvBtnUserIntroduction.setText(certificateBean.getOld_cert_content());
                }
            }
        } else {
            mIvIconVip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置签名
     *
     * @param sign
     */
    private void setSign(String sign) {
        // The placeholder depends on whether mUserId belongs to the logged-in user, so mUserId
        // must be set before this runs; loadUserInfo sets it before calling initValues.
        if (!TextUtils.isEmpty(sign)) {
            mTvBtnUserIntroduction.setText(sign);
        } else {
            if (AppUtil.isCurrLoginUser(mUserId)) {
                mTvBtnUserIntroduction.setText("留下你想说的，让酒友多了解你一些。");
            } else {
                mTvBtnUserIntroduction.setText("TA很懒呢，什么也没留下哦。");
            }
        }
    }

    /**
     * 初始化关注按钮
     *
     * @param attention_flag 关注状态
     */
    private void initFollowBtn(int attention_flag, boolean isFollow) {
        // Builds a fresh holder over the root view on each call, so its fields point at the follow
        // views in this activity's own layout. It passes the activity's mUserInfo, which must be
        // set.
        initFollowBtn(mActivityInstance, new FollowBtnHolder(getRootView()), mUserInfo, attention_flag, isFollow);
    }

    /**
     * 初始化关注按钮
     *
     * @param activity
     * @param itemHolder
     * @param mUserInfo
     * @param attention_flag
     * @param isFollow
     */
    public void initFollowBtn(final BaseActivity activity, final FollowBtnHolder itemHolder, final SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo, final int attention_flag, final boolean isFollow) {
        // The spinner is hidden first so any redraw ends a pending request's loading look; in main
        // mode nothing else is done.
        itemHolder.mProgressBarFollow.setVisibility(View.GONE);
        if (mIsInMain) {
            return;
        }
        // The parameter named mUserInfo hides the field, so the flag is written into whichever
        // bean was passed in.
        mUserInfo.setAttention_flag(attention_flag);
        final int white = Color.parseColor("#66ffffff");
        final int red = activity.getResources().getColor(R.color.login_red_c13b4d);
        // One callback is shared by the three click branches. On failure the button is redrawn
        // with the flag it showed before the click, and no toast appears. On success the new flag
        // is stored, the button is redrawn with a toast and the fan count moves: flags 0 and 2
        // subtract one, 1 and 3 add one, anything else leaves it. Example: 10 fans and a reply
        // flag of 1 show 11.
        final SimpleCallback singleCallback = new SimpleCallback() {

            @Override
            public void onFailure(HttpException error, String msg, int code, Object other, String rawData, String resultCode) {
                initFollowBtn(activity, itemHolder, mUserInfo, attention_flag, false);
            }

            @Override
            public void onSuccess(Object object, int code, Object other) {
                //刷新关注列表
                EventBus.getDefault().post(AppMessageEvent.REFRESH_FOLLOW_LIST);
                FollowOrUnBean unBean = (FollowOrUnBean) object;
                if (unBean != null) {
                    int flag = unBean.getAttention_flag();
                    mUserInfo.setAttention_flag(flag);
                    initFollowBtn(activity, itemHolder, mUserInfo, flag, true);
                    int change = 0;
                    switch (unBean.getAttention_flag()) {
                        case 0:
                        case 2:
                            change = -1;
                            break;
                        case 1://已关注
                        case 3://相互关注
                            change = 1;
                            break;
                    }
                    int fansCount = mUserInfo.getFans_count() + change;
                    mUserInfo.setFans_count(fansCount);
                    mTvBtnFansCount.setText(String.valueOf(fansCount));
                }
            }

        };
        String toastMsg = "";
        // Flag -1 only disables the container and keeps its old listener. Flags 0 and 2 show the
        // follow style and send action 1, while 1 and 3 show the followed or mutual style and send
        // action 0. Any other value leaves the button as it was and the toast text empty.
        switch (attention_flag) {
            case -1:
                toastMsg = "";
                itemHolder.mCvBtnFollow.setClickable(false);
                break;
            case 0:
            case 2:
                toastMsg = "已取消关注";
                itemHolder.mTvFollowBtnText.setText("关注");
                itemHolder.mTvFollowBtnText.setTextColor(getResources().getColor(R.color.login_red_c13b4d));
                itemHolder.mIvFollowFlag.setImageResource(R.drawable.icon_follow);
                itemHolder.mIvFollowFlag.setColorFilter(getResources().getColor(R.color.login_red_c13b4d));
                itemHolder.mCvBtnFollow.setClickable(true);
                itemHolder.mCvBtnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A login type of -1 opens the login screen instead. Otherwise the
                        // container is disabled, the icon cleared and the spinner shown until the
                        // callback redraws the button.
                        if (activity.getAccountBean().getLoginType() == -1) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            itemHolder.mCvBtnFollow.setClickable(false);
                            itemHolder.mIvFollowFlag.setImageDrawable(null);
                            itemHolder.mProgressBarFollow.setVisibility(View.VISIBLE);
                            NorderioApi.followOrUnFollow(singleCallback, mUserInfo.getUser_id(), 1);
                        }
                    }
                });
                break;
            case 1://已关注
                toastMsg = "关注成功";
                itemHolder.mTvFollowBtnText.setText("已关注");
                itemHolder.mTvFollowBtnText.setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));
                itemHolder.mIvFollowFlag.setImageResource(R.drawable.icon_followed);
                itemHolder.mIvFollowFlag.setColorFilter(Color.parseColor("#A0A0A0"));
                itemHolder.mCvBtnFollow.setClickable(true);
                itemHolder.mCvBtnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity.getAccountBean().getLoginType() == -1) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            itemHolder.mCvBtnFollow.setClickable(false);
                            itemHolder.mIvFollowFlag.setImageDrawable(null);
                            itemHolder.mProgressBarFollow.setVisibility(View.VISIBLE);
                            NorderioApi.followOrUnFollow(singleCallback, mUserInfo.getUser_id(), 0);
                        }
                    }
                });
                break;
            case 3://相互关注
                toastMsg = "关注成功";
                itemHolder.mTvFollowBtnText.setText("相互关注");
                itemHolder.mTvFollowBtnText.setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));
                itemHolder.mIvFollowFlag.setImageResource(R.drawable.icon_follow_each);
                itemHolder.mIvFollowFlag.setColorFilter(Color.parseColor("#A0A0A0"));
                itemHolder.mCvBtnFollow.setClickable(true);
                itemHolder.mCvBtnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity.getAccountBean().getLoginType() == -1) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        } else {
                            itemHolder.mCvBtnFollow.setClickable(false);
                            itemHolder.mIvFollowFlag.setImageDrawable(null);
                            itemHolder.mProgressBarFollow.setVisibility(View.VISIBLE);
                            NorderioApi.followOrUnFollow(singleCallback, mUserInfo.getUser_id(), 0);
                        }
                    }
                });
                break;
        }
        // Only the success callback passes true, so the toast matches the reply's flag; for
        // example, flag 2 shows the cancelled-follow text.
        if (isFollow) {
            ToastUtils.showCenter(activity, toastMsg, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppMessageEvent event) {
        String msg = event.getPushContent();
        switch (event) {
            //修改用户信息
            case REFRESH_USER_INFO:
                // Applies only on the logged-in user's own page. It updates the nickname and
                // signature on screen, and in mUserInfo when a bean is held.
                if (AppUtil.isCurrLoginUser(mUserId)) {
                    AccountBean accountBean = event.getAccountBean();
                    if (accountBean != null) {
                        String nickname = accountBean.getNickname();
                        String sign = accountBean.getSignature();
                        setSign(sign);
                        mUserHomeNickname.setText(nickname);
                        if (mUserInfo != null) {
                            mUserInfo.setNickname(nickname);
                            mUserInfo.setSignature(sign);
                        }
                    }
                }
                break;
            case NOTIFY_ADAPTER_CHANGE:

                // Before setupAdapter installs an adapter, getAdapter() returns null; the
                // resulting exception is caught and printed.
                if (mViewPager != null) {
                    try {
                        mViewPager.getAdapter().notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REFRESH_UNREAD_MSG:
                UnReadMsgCountBean unReadMsgCountBean = event.getUnReadMsgCountBean();
                if (unReadMsgCountBean != null) {
                    UnReadMsgCountBean.UnreadMsglistBean unreadMsglistBean = unReadMsgCountBean
                            .getUnread_msglist();
                    if (unreadMsglistBean != null) {
                        // Shows the mine count when it is above zero and hides the badge
                        // otherwise; a missing bean or list leaves the badge unchanged.
                        int msgCount = unreadMsglistBean.getMine();
                        if (msgCount > 0) {
                            mTvNewsCount.setVisibility(View.VISIBLE);
                            mTvNewsCount.setText(String.valueOf(msgCount));
                        } else {
                            mTvNewsCount.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    private void changeTabText(int position, CharSequence text) {
        // Expects the tab at that position to have a custom_tab_text child.
        View view = mStlSquareMine.getTabAt(position);
        TextView tabText = (TextView) view.findViewById(R.id.custom_tab_text);
        tabText.setText(text);
    }

    /**
     * 初始化fragment
     */
    protected void setupAdapter(String[] titles) {

        /**
         * 如果已经显示了就不显示了
         */
        if (mViewPager.getAdapter() != null) {
            // Because of this early return only the first tab set is used, and later 1010 replies,
            // which come on every resume, change nothing.
            return;
        }

        /**
         * 先将所有的都destory
         */
        UserHomePagerAdapter adapter = null;
        // Tears down the fragments of a previous UserHomePagerAdapter in one transaction before
        // replacing it.
        if (mAdapter instanceof UserHomePagerAdapter) {
            adapter = (UserHomePagerAdapter) mAdapter;
        }
        if (adapter != null) {
            adapter.destroyAll();
            mViewPager.setAdapter(null);
        }
        mAdapter = getViewPagerAdapter(titles);
        mViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so every page stays alive once created. The
        // tab strip is linked after the adapter is set so it can read the titles.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        mStlSquareMine.setViewPager(mViewPager);
    }

    @NonNull
    protected PagerAdapter getViewPagerAdapter(String[] titles) {
        // Arrays.asList wraps the array in a fixed-size list, and the adapter shares that list.
        mTitles = Arrays.asList(titles);

        return new UserHomePagerAdapter(getSupportFragmentManager(), mTitles);
    }

    @OnClick({R.id.tv_btn_user_home_fans_count, R.id.tv_btn_user_home_follow_count, R.id.tv_btn_user_home_fans, R.id.tv_btn_user_home_follow_status, R.id.user_home_nickname, R.id.ll_nikcname_layout
            , R.id.ll_user_attest_layout, R.id.ll_user_sign_attest_layout, R.id.tv_user_attest, R.id.iv_btn_search_user_2, R.id.iv_btn_msg_2, R.id.ll_btn_chat, R.id.civ_user_home_head})
    public void onClick(View v) {
        // Dispatches on the clicked view's id for every view the binder routes to onClick.
        switch (v.getId()) {
            case R.id.civ_user_home_head:
                // Needs mUserInfo to be set. The image opens full-size only when a URL exists, and
                // in main mode the main tab activity's static instance is used as the context.
                String imgUrl = mUserInfo.getOriginal_head();
                if (!TextUtils.isEmpty(imgUrl)) {
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(imgUrl);
                    if (mIsInMain) {
                        GalleryActivity.viewBigImgs(MainTabhostActivity.mActivityInstance, imgs, new View[]{mCivUserHomeHead});
                    } else {
                        GalleryActivity.viewBigImgs(mActivityInstance, imgs, new View[]{mCivUserHomeHead});
                    }
                }
                break;
            case R.id.iv_btn_msg_2:
                int resId = mIvBtnMsg.getId();
                Resources res = mIvBtnMsg.getResources();
                String tag = res.getResourceName(resId);
                startActivity(new Intent(mActivityInstance, NewsActivity.class));
                //增加数据采集
                getBaseLoggerBean().setModule(getModuleName()).setOp_event("点击消息").send(mActivityInstance);
                break;
            case R.id.iv_btn_search_user_2:
                NorderioApi.norderioLogger(mActivityInstance, getModuleName(), "", "点击添加好友", "", "", null);
                // The search screen starts from the parent activity when one exists and from this
                // one otherwise; the click is logged through two separate logging calls.
                startActivity(new Intent(getParent() == null ? mActivityInstance : getParent(), SearchUserActivity.class));
                //增加数据采集
                getBaseLoggerBean().setModule(getModuleName()).setOp_event("点击添加好友").send(mActivityInstance);
                break;
            case R.id.tv_btn_user_home_fans:
            case R.id.tv_btn_user_home_fans_count:
                // The count is parsed from the label's text, and 0 or less does nothing. The fans
                // case passes 55003 and the follow case 55002 to UserListActivity, each with its
                // title from the overridable getters.
                int fansCount = Integer.valueOf(mTvBtnFansCount.getText().toString());
                if (fansCount <= 0)
                    return;
                startActivity(UserListActivity.creatIntent(mActivityInstance, getFansListTitle(), mUserInfo.getUser_id(), 55003, null));
                break;
            case R.id.tv_btn_user_home_follow_count:
            case R.id.tv_btn_user_home_follow_status:
                int followCount = Integer.valueOf(mTvBtnFollowCount.getText().toString());
                if (followCount <= 0)
                    return;
                startActivity(UserListActivity.creatIntent(mActivityInstance, getFollowListTitle(), mUserInfo.getUser_id(), 55002, null));
                break;
            case R.id.ll_user_sign_attest_layout:
            case R.id.ll_nikcname_layout:
            case R.id.user_home_nickname:
            case R.id.tv_user_attest:
            case R.id.ll_user_attest_layout:
                // Needs the full profile from the 1010 reply, and passes mUserId along with its
                // user.
                if (mUserInfoBean == null) break;
                startActivity(UserInfoActivity.createIntent(mActivityInstance, mUserInfoBean.getUser(), "", mUserId));
                //增加数据采集
                getBaseLoggerBean().setModule(getModuleName()).setOp_event("个人信息").send(mActivityInstance);
                break;
            case R.id.ll_btn_user_home_menu:
                // Every choice closes the popup first, and only the inform entry goes on to do
                // anything.
                final UserHomeMenuPopup menuPopup = new UserHomeMenuPopup(mActivityInstance);
                menuPopup.setOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pvOnclickListener) {
                        menuPopup.dismiss();
                        if (pvOnclickListener.getId() == R.id.rl_btn_menu_inform) {
                            Intent intent = InformActivity.createIntent(mActivityInstance, mUserInfo);
                            startActivity(intent);
                        }
                    }
                });
                menuPopup.showPopupWindow();
                break;
            case R.id.ll_btn_chat:
                // A guest gets the login prompt and stops here. A system user opens that user's
                // news list instead of a chat.
                if (doLoginIfGuest()) return;
                if (mUserInfo.isSystemUser()) {
                    startActivity(ShowUserNewsActivity.createIntent(mActivityInstance, mUserInfo.getUser_id(), null));
                } else {
                    startActivity(ChatActivity.createIntent(mActivityInstance, mUserInfo.getUser_id(), mUserInfo.getNickname()));
                }
                break;

        }
    }

    @Override
    public void handleLogin() {
        // After a login the whole page is reloaded, which reruns both requests.
        loadUserInfo();
    }

    @OnClick(R.id.tv_lv)
    public void onViewClicked() {
        // Opens the level screen only in main mode with the full profile loaded. Otherwise the
        // profile is fetched again, even when it is already held, stored with its id set to
        // mUserId, and a long click is then performed on the level label.
        if (mUserInfoBean != null && mIsInMain) {
            startActivity(LevelActivity.createIntent(mActivityInstance, mUserInfoBean));
            getBaseLoggerBean().setOp_event("进入会员等级").send(mActivityInstance);
        } else {
            NorderioApi.getUserInfo(new SimpleCallback() {

                @Override
                public void onFailure(HttpException error, String msg, int code, Object other, String rawData, String resultCode) {
                    super.onFailure(error, msg, code, other, rawData, resultCode);
                    dismissProgressDialog();
                    ToastUtils.show(mActivityInstance, R.string.network_err);
                }

                @Override
                public void onSuccess(Object object, int code, Object other) {
                    super.onSuccess(object, code, other);
                    dismissProgressDialog();
                    UserInfoBean userInfoBean = (UserInfoBean) object;
                    if (userInfoBean != null && userInfoBean.isSuccess()) {
                        mUserInfoBean = userInfoBean;
                        UserBean userBean = mUserInfoBean.getUser();
                        if (userBean != null) {
                            userBean.setId(mUserId);
                        }
                        mTvLv.performLongClick();
                    }
                }

            }, mUserId);
        }
    }

    @Override
    public void onSuccess(Object object, int cmd, Object obj) {
        // Handles replies to requests that pass this activity as callback, chosen by command code
        // after super has run.
        super.onSuccess(object, cmd, obj);
        switch (cmd) {
            case 1010:
                dismissProgressDialog();
                UserInfoBean userInfoBean = (UserInfoBean) object;
                if (userInfoBean != null) {
                    // The bean is stored even when its result is not success, so the info clicks
                    // can use it in either case.
                    mUserInfoBean = userInfoBean;

                    if (mUserInfoBean.isSuccess()) {
                        UserBean userBean = mUserInfoBean.getUser();
                        if (userBean != null) {
                            // The user's id is overwritten with mUserId before any page or screen
                            // reads it.
                            userBean.setId(mUserId);
                        }
                        // An expert gets four tabs with the recommendation list first, and
                        // everyone else gets three; UserHomePagerAdapter shifts positions by one
                        // when there are three titles.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserBean bean = mUserInfoBean.getUser();
                                if (bean != null) {
                                    if (bean.isExpert()) {
                                        setupAdapter(new String[]{"推荐", "评酒", "搜酒", "藏酒"});
                                    } else {
                                        setupAdapter(new String[]{"评酒", "搜酒", "藏酒"});
                                    }
                                }
                            }
                        });

                        LevelBean bean = mUserInfoBean.getLevel();
                        if (bean != null) {
                            String levelName = bean.getLevel_name();
                            // An empty level name hides the label but keeps its space and makes it
                            // unclickable; a null level leaves the label as it was.
                            if (TextUtils.isEmpty(levelName)) {
                                mTvLv.setVisibility(View.INVISIBLE);
                                mTvLv.setClickable(false);
                            } else {
                                mTvLv.setText(levelName);
                                mTvLv.setVisibility(View.VISIBLE);
                                mTvLv.setClickable(true);
                            }
                        }

                    } else {
                        // Results that are not success go to the base class's result code
                        // handling.
                        handleResultCode(userInfoBean.getResult());
                    }
                }
                break;
            case 55001:
                FollowOrUnBean unBean = (FollowOrUnBean) object;
                if (unBean != null) {
                    // A follow reply under 55001 makes follow lists elsewhere refresh.
                    EventBus.getDefault().post(AppMessageEvent.REFRESH_FOLLOW_LIST);
                }
                break;
            case 55002:
                SearchUserByNameBean searchUserByNameBean = (SearchUserByNameBean) object;
                if (searchUserByNameBean != null) {
                    // Shows the total from a user list reply as the follow count.
                    mTvBtnFollowCount.setText(searchUserByNameBean.getTotal_count());
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int code, Object other, String rawData, String resultCode) {
        super.onFailure(error, msg, code, other, rawData, resultCode);
        switch (code) {
            case 1010:
                // A failure of the 1010 request closes the page.
                dismissProgressDialog();
                finish();
                break;
        }
    }

    /**
     * @param activity
     * @param userInfo
     */
    public static void openUserHomeByInfoBean(Activity activity, SquareMsgListBean.SquareListBean.UserInfoBean userInfo) {
        // Same as the bean variant of createIntent but without the in_main extra, so the page
        // opens in normal mode.
        Intent intent = new Intent(activity, UserHomeActivity2.class);
        intent.putExtra(USER_INFO, userInfo);
        activity.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The user's own page shows the custom toolbar layout and inflates no menu; other users
        // get the menu whose inform item is handled below. Which case applies is decided by
        // mUserId when the menu is created.
        if (AppUtil.isCurrLoginUser(mUserId)) {
            mRlCustomToolbarChildLayout.setVisibility(View.VISIBLE);
        } else {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens InformActivity for mUserInfo; every item still goes on to super.
        if (id == R.id.inform) {
            Intent intent = InformActivity.createIntent(mActivityInstance, mUserInfo);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackKeyUp() {
        // Main mode uses the base class's exit on a second back press; otherwise back behaves as
        // usual.
        if (mIsInMain) {
            exitAppByPressBackTwice();
        } else {
            super.onBackKeyUp();
        }
    }

    /**
     * Creates each page on demand from the outer beans, so a page gets whatever mUserInfo or
     * mUserInfoBean holds when it is first created. Each created fragment is recorded so
     * destroyAll can remove it.
     */
    protected class UserHomePagerAdapter extends FragmentPagerAdapter {

        public UserHomePagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            // This mTitles is the adapter's own field, which hides the outer one; both hold the
            // same list.
            mTitles = titles;
            mFm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            /**
             * 当推荐列表的fragment隐藏时,位置所有fragment的位置都会有偏移
             */
            if (ListUtils.getSize(mTitles) == 3) {
                // With three titles the recommendation page is left out and positions move up by
                // one: position 0 gives the publish list and 2 gives the cellar. With four titles,
                // position 0 is the recommendation list.
                position++;
            }
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = ExpertRecommendListFragment.newInstance(1, mUserInfoBean);
                    break;
                case 1:
                    // The listener lets the publish page dismiss this activity's progress dialog.
                    fragment = PublishRecyclerViewFragment.newInstance(0).setData(mUserInfo, new IOnFragmentRequestSucessListener() {
                        @Override
                        public void onSuccess() {
                            dismissProgressDialog();
                        }
                    });
                    break;
                case 2:
                    fragment = SearchHistoryRecyclerViewFragment.newInstance(1, mUserInfo);
                    break;
                case 3:
                    fragment = CellarRecyclerViewFragment.newInstance(2).setData(mUserInfo);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong page given " + position);
            }
            mFragments.add(fragment);
            return fragment;
        }

        public void addFragment(int position, Fragment fragment, String title) {
            mTitles.add(position, title);
            notifyDataSetChanged();
        }

        /**
         * 销毁所有的fragment
         */
        public void destroyAll() {
            // Removes every recorded fragment in one committed transaction and then drops the
            // list; setupAdapter replaces the adapter right after.
            if (mFragments != null) {
                if (mFm != null) {
                    FragmentTransaction transaction = mFm.beginTransaction();
                    for (Fragment fragment : mFragments) {
                        transaction.remove(fragment);
                    }
                    transaction.commit();
                }
                mFragments.clear();
                mFragments = null;
            }
        }


        private FragmentManager mFm;
        private List<String> mTitles;
        private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

        @Override
        public int getCount() {
            // The page count follows the title list, so there are three or four pages.
            return ListUtils.getSize(mTitles);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

    }

    /**
     * State-saving adapter with three fixed pages and titles and no recommendation page; its page
     * count comes from mFragmentCount.
     */
    protected class ViewPagerAdapter extends FragmentStatePagerAdapterCompat {


        private boolean mIsCurrLoginUser;

        public ViewPagerAdapter(FragmentManager fm, boolean isCurrLoginUser) {
            super(fm);
            mIsCurrLoginUser = isCurrLoginUser;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = PublishRecyclerViewFragment.newInstance(0).setData(mUserInfo, new IOnFragmentRequestSucessListener() {
                        @Override
                        public void onSuccess() {
                            dismissProgressDialog();
                        }
                    });
                    break;
                case 1:
                    fragment = SearchHistoryRecyclerViewFragment.newInstance(1, mUserInfo);
                    break;
                case 2:
                    fragment = CellarRecyclerViewFragment.newInstance(2).setData(mUserInfo);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong page given " + position);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "评酒";
                case 1:
                    return "搜酒";
                case 2:
                    return "藏酒";
                default:
                    throw new IllegalArgumentException("wrong position for the fragment in vehicle page");
            }
        }


    }

    @NonNull
    protected String getFansListTitle() {
        return "他的粉丝";
    }

    @NonNull
    protected String getFollowListTitle() {
        return "他的关注";
    }

    @Override
    public String getModuleName() {
        // Module name used in this class's analytics log entries.
        return "用户";
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static id if it still holds the value this instance wrote (compared by
        // reference), and drops the EventBus registration made in onCreate.
        super.onDestroy();
        if (mUserId == mLoadedUserId) {
            mUserId = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private int getFragmentCount() {
        return 3;
    }

    /**
     * fragment回调接口
     */
    public interface IOnFragmentRequestSucessListener {
        /**
         * Both adapters implement it inline to dismiss the progress dialog.
         */
        void onSuccess();
    }

    /**
     * Public and static, so any item view that has the four follow ids can be wrapped;
     * ButterKnife.bind fills its fields through the generated FollowBtnHolder binder.
     */
    public static class FollowBtnHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_follow_flag)
        public
        ImageView mIvFollowFlag;
        @Bind(R.id.progress_bar_follow)
        public
        ProgressBar mProgressBarFollow;
        @Bind(R.id.cv_btn_follow)
        public
        ViewGroup mCvBtnFollow;
        @Bind(R.id.tv_follow_btn_text)
        public
        TextView mTvFollowBtnText;

        public FollowBtnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
