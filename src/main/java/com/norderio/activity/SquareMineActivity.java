/*
 * Shows the signed-in user's own profile page: avatar, nickname, signature or certificate text,
 * fans, follow, publication and cellar counts, level and VIP badges. onCreate binds the views,
 * registers for EventBus events, then runs initView and initValues. These read the account bean
 * from the application and cached user data from MainTabhostActivity.mActivityInstance. onResume
 * calls refreshUserInfo, which requests the user record and, on success, replaces the static
 * mUserInfo and runs initValues again. App-wide events update single counts or the header in
 * onRefreshNickName, and network results routed to onSuccess update counts by result code. Taps on
 * any bound clickable view arrive in onClick, which opens the matching screen and mostly sends a
 * logger event.
 */
package com.norderio.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norderio.bean.AccountBean;
import com.norderio.bean.SearchUserByNameBean;
import com.norderio.bean.json.BatchUserBean;
import com.norderio.bean.json.CellarCollectBean;
import com.norderio.bean.json.LevelBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.bean.json.wine.UnReadMsgCountBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseForTabActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.AlwaysMarqueeTextView;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Many lookups go through MainTabhostActivity.mActivityInstance. When that instance is null, the
 * calls throw inside the try blocks or break the lifecycle methods that lack one.
 */
public class SquareMineActivity extends BaseForTabActivity {

    @Bind(R.id.user_home_head_background)
    ImageView mUserHomeHeadBackground;
    @Bind(R.id.civ_user_home_head)
    CircleAvatarView mCivUserHomeHead;
    @Bind(R.id.user_home_nickname)
    TextView mUserHomeNickname;
    @Bind(R.id.tv_btn_user_home_fans_count)
    TextView mTvBtnUserHomeFansCount;
    @Bind(R.id.rl_header_view)
    RelativeLayout mRlHeaderView;
    @Bind(R.id.iv_btn_goto_setting)
    FrameLayout mIvBtnGotoSetting;
    @Bind(R.id.iv_btn_search_user)
    ImageView mIvBtnSearchUser;
    @Bind(R.id.iv_btn_msg)
    ImageView mIvBtnMsg;
    @Bind(R.id.tv_news_count2)
    TextView mTvNewsCount;
    @Bind(R.id.tv_btn_user_home_fans)
    TextView mTvBtnUserHomeFans;
    @Bind(R.id.tv_btn_user_home_follow_count)
    TextView mTvBtnUserHomeFollowCount;
    @Bind(R.id.tv_btn_user_home_follow_status)
    TextView mTvBtnUserHomeFollow;
    @Bind(R.id.tv_user_attest)
    AlwaysMarqueeTextView mAmtvUserSignature;
    @Bind(R.id.tv_my_pub_count)
    TextView mTvMyPubCount;
    @Bind(R.id.cv_btn_my_pub)
    CardView mCvBtnMyPub;
    @Bind(R.id.tv_my_collect_count)
    TextView mTvMyCollectCount;
    @Bind(R.id.cv_btn_my_collect)
    CardView mCvBtnMyCollect;
    @Bind(R.id.cv_btn_attest)
    FrameLayout mCvBtnAttest;
    @Bind(R.id.cv_btn_join_in)
    FrameLayout mCvBtnJoinIn;
    @Bind(R.id.iv_gender)
    ImageView mIvGender;
    @Bind(R.id.cv_my_home)
    FrameLayout mCvMyHome;
    @Bind(R.id.iv_right_1)
    ImageView mIvRight1;
    @Bind(R.id.iv_right_2)
    ImageView mIvRight2;
    @Bind(R.id.iv_right_3)
    ImageView mIvRight3;
    @Bind(R.id.v_attest_tips_red_dot)
    View mVAttestTipsRedDot;
    @Bind(R.id.iv_icon_vip)
    ImageView mIvIconVip;
    @Bind(R.id.cv_icon_vip_desc)
    FrameLayout mCvIconVipDesc;
    @Bind(R.id.iv_right_msg)
    ImageView mIvRightMsg;
    @Bind(R.id.cv_btn_msg)
    FrameLayout mCvBtnMsg;
    @Bind(R.id.iv_right_level)
    ImageView mIvRightLevel;
    @Bind(R.id.iv_btn_level)
    FrameLayout mIvBtnLevel;
    @Bind(R.id.cv_btn_ex)
    CardView mCvBtnEx;
    @Bind(R.id.v_line_ex)
    View mVLineEx;
    @Bind(R.id.tv_lv)
    TextView mTvLv;
    @Bind(R.id.tv_premium)
    TextView mTvPremium;

    int mNumFragments = 4;

    private SearchUserByNameBean mSearchUserByNameBean;
    /**
     * Being static, this user record is shared by every instance and outlives a single activity.
     * initValues writes into it, and a successful refreshUserInfo replaces it.
     */
    private static SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo;
    public static final String USER_INFO = "USER_INFO";
    private static final String USER_INFO_TAG = "user_info_tag";
    private View mTopImage;
    private AccountBean mAccountBean;
    private static final String ACCOUNT_BEAN = "account_bean";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_mine2);
        if (savedInstanceState != null) {
            // Both beans are restored here, but mAccountBean is replaced by the application's bean
            // a few lines later. Only the restored mUserInfo lasts past onCreate.
            mAccountBean = (AccountBean) savedInstanceState.getSerializable(ACCOUNT_BEAN);
            mUserInfo = (SquareMsgListBean.SquareListBean.UserInfoBean) savedInstanceState.getSerializable(USER_INFO_TAG);
        }
        // Binding must come before initView and initValues, because both dereference the bound
        // view fields right away.
        ButterKnife.bind(this);
        mAccountBean = NordeRioApplication.getInstance().getAccountBean();
        mTopImage = mRlHeaderView;
        // Registration here pairs with unregister in onDestroy. Events then arrive on the main
        // thread in onRefreshNickName.
        EventBus.getDefault().register(this);
        initView();
        initValues();
    }

    private void initView() {
        // The lines up to refreshAttestStuts only style views. The rest runs inside try, so a null
        // user from getUser() or a missing main tab instance is printed rather than crashing
        // onCreate.
        mIvBtnSearchUser.setVisibility(View.VISIBLE);
        mUserHomeNickname.setTextColor(Color.WHITE);
        mIvRight1.setColorFilter(getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
        mIvRight2.setColorFilter(getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
        mIvRight3.setColorFilter(getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
        mIvRightMsg.setColorFilter(getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
        mIvRightLevel.setColorFilter(getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
        refreshAttestStuts();
        try {
            UserInfoBean userInfoBean = MainTabhostActivity.mActivityInstance.getUserInfoBean();
            if (userInfoBean != null) {
                if (userInfoBean.getUser().isExpert()) {
                    mCvBtnEx.setVisibility(View.VISIBLE);
                    mVLineEx.setVisibility(View.VISIBLE);
                }
                LevelBean level = userInfoBean.getLevel();
                if (level != null) {
                    String levelName = level.getLevel_name();
                    // An empty level name hides the label but keeps its space (INVISIBLE), and
                    // disables clicks so the tv_lv branch of onClick cannot fire.
                    if (TextUtils.isEmpty(levelName)) {
                        mTvLv.setVisibility(View.INVISIBLE);
                        mTvLv.setClickable(false);
                    } else {
                        mTvLv.setText(levelName);
                        mTvLv.setVisibility(View.VISIBLE);
                        mTvLv.setClickable(true);
                    }
                }
                UserBean user = userInfoBean.getUser();
                if (user != null) {
                    // A premium VIP forces the label visible even when the level name was empty.
                    // For example, name "" and premium true gives a visible, empty, non-clickable
                    // label.
                    if (user.isPremiumVip()) {
                        mTvLv.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The red dot and VIP icon are only ever made visible in this method. The dot is hidden again
     * when the attestation card is clicked.
     */
    private void refreshAttestStuts() {
        UserBean currUserBean = MainTabhostActivity.mActivityInstance.getCurrUserBean();
        if (currUserBean != null) {
            UserBean.CertificateBean certificate = currUserBean.getCertificate();
            if (certificate != null) {
                if (certificate.isStatusChange()) {
                    mVAttestTipsRedDot.setVisibility(View.VISIBLE);
                }
            }
            String userSignature = null;
            // On first creation mUserInfo can still be null here, since initView runs before
            // initValues fills it. userSignature then stays null and setUserSign falls back to its
            // default text.
            if (mUserInfo != null) {
                userSignature = mUserInfo.getSignature();
            }
            if (currUserBean.isVip()) {
                mIvIconVip.setVisibility(View.VISIBLE);
            }
            setUserSign(certificate, userSignature);
        }
    }

    /**
     * Picks the text by priority: certificate content, then old certificate content, then the
     * signature, then the default sentence. For example, signature "hi", empty content and old
     * content "X" shows "X" and reveals mCvIconVipDesc.
     */
    private void setUserSign(UserBean.CertificateBean certificate, String userSignature) {
        String defaultSig = "留下你想说的，让酒友多了解你一些。";
        String userSign = TextUtils.isEmpty(userSignature) ? defaultSig : userSignature;
        mAmtvUserSignature.setText(userSign);
        if (certificate != null) {
            String newCertContent = certificate.getContent();
            if (!TextUtils.isEmpty(newCertContent)) {
                // mCvIconVipDesc is only shown here, never hidden. Once a certificate text
                // appears, the badge stays visible until the activity is recreated.
                mCvIconVipDesc.setVisibility(View.VISIBLE);
                mAmtvUserSignature.setText(certificate.getContent());
            } else {
                String oldCat = certificate.getOld_cert_content();
                if (!TextUtils.isEmpty(oldCat)) {
                    mCvIconVipDesc.setVisibility(View.VISIBLE);
                    mAmtvUserSignature.setText(certificate.getOld_cert_content());
                }
            }
        }
    }

    /**
     * Copies id, nickname and avatar from the account bean over mUserInfo. This runs again after
     * every successful user fetch, so these fields always end up matching the account bean.
     */
    protected void initValues() {
        int tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);

        if (mAccountBean == null) {
            mAccountBean = NordeRioApplication.getInstance().getAccountBean();
        }
        // The static record is created only when absent, so fields such as signature and
        // certificate from a previous fetch are kept.
        if (mUserInfo == null) {
            mUserInfo = new SquareMsgListBean.SquareListBean.UserInfoBean();
        }
        mUserInfo.setUser_id(mAccountBean.getUserId());
        mUserInfo.setNickname(mAccountBean.getNickname());
        mUserInfo.setOriginal_head(mAccountBean.getAvatarPath());
        mUserInfo.setThumb_head(mAccountBean.getAvatarPath());
        mUserInfo.setAttention_flag(-1);

        String headImgUrl = mUserInfo.getOriginal_head();
        // Without an avatar URL the avatar view gets the nickname as text. Otherwise Glide loads
        // the URL into it.
        if (TextUtils.isEmpty(headImgUrl)) {
            mCivUserHomeHead.setText((mUserInfo.getNickname()));
        } else {
            Glide.with(mActivityInstance).load(headImgUrl).into(mCivUserHomeHead);
        }

        mUserHomeNickname.setText(mUserInfo.getNickname());
        String userSignature = mUserInfo.getSignature();
        UserBean.CertificateBean certificate = mUserInfo.getCertificate();
        setUserSign(certificate, userSignature);
        // This fans count from mUserInfo is overwritten by refreshFollowCount below whenever
        // MainTabhostActivity has a current user bean, so the cached bean wins.
        mTvBtnUserHomeFansCount.setText(String.valueOf(mUserInfo.getFans_count()));
        mIvGender.setSelected(!mAccountBean.isMale());
        NorderioApi.getFansById(mActivityInstance, mUserInfo.getUser_id(), 0, 1);
        refreshFollowCount();
        refreshPubCount();
        refreshCellarCount();
        // The level label follows the same rules as in initView, but here it runs outside any try
        // block.
        UserInfoBean userInfoBean = MainTabhostActivity.mActivityInstance.getUserInfoBean();
        LevelBean level = userInfoBean.getLevel();
        if (level != null) {
            String levelName = level.getLevel_name();
            if (TextUtils.isEmpty(levelName)) {
                mTvLv.setVisibility(View.INVISIBLE);
                mTvLv.setClickable(false);
            } else {
                mTvLv.setText(levelName);
                mTvLv.setVisibility(View.VISIBLE);
                mTvLv.setClickable(true);
            }
        }
        UserBean user = userInfoBean.getUser();
        if (user != null) {
            // initPremiumView is skipped when the cached user is null, leaving mTvPremium as the
            // layout or a previous call left it.
            initPremiumView(user);
        }
    }

    private void initPremiumView(UserBean userBean) {
        // GENERAL_VIP shows "VIP" and SENIOR_VIP shows the senior VIP text. Any other level hides
        // the badge while keeping its space.
        switch (userBean.getVipLevel()) {
            case GENERAL_VIP:
                mTvPremium.setVisibility(View.VISIBLE);
                mTvPremium.setText("VIP");
                break;
            case SENIOR_VIP:
                mTvPremium.setVisibility(View.VISIBLE);
                mTvPremium.setText("高级VIP");
                break;
            default:
                mTvPremium.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Reads counts from MainTabhostActivity's cached user bean only, with no network call. A null
     * bean leaves the texts unchanged.
     */
    private void refreshFollowCount() {
        UserBean currUserBean = MainTabhostActivity.mActivityInstance.getCurrUserBean();
        if (currUserBean != null) {
            int fansCount = currUserBean.getFans_count();
            mTvBtnUserHomeFansCount.setText(String.valueOf(fansCount));
            int followCount = currUserBean.getFollow_count();
            mTvBtnUserHomeFollowCount.setText(String.valueOf(followCount));
        }
    }

    private void refreshCellarCount() {
        UserBean currUserBean = MainTabhostActivity.mActivityInstance.getCurrUserBean();
        if (currUserBean != null) {
            int cellarCount = currUserBean.getCellar_count();
            mTvMyCollectCount.setText(String.valueOf(cellarCount));
        }
    }

    private void refreshPubCount() {
        UserBean currUserBean = MainTabhostActivity.mActivityInstance.getCurrUserBean();
        if (currUserBean != null) {
            int pubCount = currUserBean.getPub_count();
            mTvMyPubCount.setText(String.valueOf(pubCount));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNickName(AppMessageEvent messageEvent) {
        // Each event refreshes only the part of the page it affects. Events not listed here are
        // ignored.
        switch (messageEvent) {
            case REFRESH_FOLLOW_LIST:
                refreshFollowCount();
                break;
            case ADD_CELLAR_COLLECT:
            case REMOVE_CELLAR_COLLECT:
                refreshCellarCount();
                break;
            case PUBLISH_A_SQUARE_MSG:
            case DELETE_A_SQUARE_MSG_FROM_SQUARE:
            case DELETE_A_SQUARE_MSG_FROM_MINE:
                refreshPubCount();
                break;
            case REFRESH_USER_INFO:
                // Falls back to getAccountBean when the event carries no bean, so the nickname can
                // still be refreshed.
                AccountBean accountBean = messageEvent.getAccountBean();
                if (accountBean == null) {
                    accountBean = getAccountBean();
                }
                if (accountBean != null && mUserInfo != null) {
                    mUserInfo.setNickname(accountBean.getNickname());
                    mUserHomeNickname.setText(accountBean.getNickname());
                    setUserSign(mUserInfo.getCertificate(), mUserInfo.getSignature());
                }
                refreshAttestStuts();
                // refreshUserInfo also requests the user record from the server. Its success runs
                // initValues again, so this event ends with a full redraw.
                refreshUserInfo();
                break;
            case REFRESH_USER_AVATAR:
                String userAvatarPath = messageEvent.getUserAvatarPath();
                // The avatar is loaded from a local file path carried by the event, not from a
                // URL.
                Glide.with(mActivityInstance).load(new File(userAvatarPath)).into(mCivUserHomeHead);
                break;
            case REFRESH_UNREAD_MSG:
                UnReadMsgCountBean unReadMsgCountBean = messageEvent.getUnReadMsgCountBean();
                if (unReadMsgCountBean != null) {
                    UnReadMsgCountBean.UnreadMsglistBean unreadMsglist = unReadMsgCountBean.getUnread_msglist();
                    if (unreadMsglist != null) {
                        int totalCount = unreadMsglist.getMine();
                        // A mine count of 3 shows the badge with "3". A count of 0 or less hides
                        // it with GONE, removing its space.
                        if (totalCount > 0) {
                            mTvNewsCount.setVisibility(View.VISIBLE);
                            mTvNewsCount.setText(String.valueOf(totalCount));
                        } else {
                            mTvNewsCount.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the page current after returning from settings, user
        // info or other screens opened from here.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // The first block updates the nickname and signature from current data before the network
        // result arrives.
        AccountBean accountBean = getAccountBean();
        if (accountBean != null && mUserInfo != null) {
            mUserInfo.setNickname(accountBean.getNickname());
            mUserHomeNickname.setText(accountBean.getNickname());
            setUserSign(mUserInfo.getCertificate(), mUserInfo.getSignature());
        }
        try {
            // A login type of -1 calls startLogin. Any other value reloads mAccountBean from the
            // application. The request below is sent in both cases.
            if (-1 != mAccountBean.getLoginType()) {
                mAccountBean = NordeRioApplication.getInstance().getAccountBean();
                mUserInfo.setNickname(mAccountBean.getNickname());
            } else {
                startLogin();
            }
            // On success the first entry of the returned list becomes the new static mUserInfo and
            // initValues redraws the page. Both outcomes dismiss the progress dialog.
            SimpleCallback callback = new SimpleCallback() {
                @Override
                public void onSuccess(Object object, int resultCode, Object bundle) {
                    dismissProgressDialog();
                    BatchUserBean batchUserBean = (BatchUserBean) object;
                    mUserInfo = batchUserBean.getJsonData().get(0);
                    initValues();
                }

                @Override
                public void onFailure(HttpException exception, String errormsg, int resultCode, Object obj, String errorMsg, String extra) {
                    dismissProgressDialog();
                }
            };
            // The request uses the local accountBean from getAccountBean, not mAccountBean. A null
            // one throws into the catch below and no request is sent.
            NorderioApi.getUserInfoByUserid(callback, accountBean.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserInfoRefresh(UserInfoBean userInfoBean) {
        // Only the follow count is updated. The null check on the view covers a call that arrives
        // before binding or after unbind.
        if (userInfoBean != null && userInfoBean.getUser() != null && mTvBtnUserHomeFollowCount != null) {
            UserBean currentUser = userInfoBean.getUser();
            mTvBtnUserHomeFollowCount.setText(String.valueOf(currentUser.getFollow_count()));
        }
    }

    @Override
    public void handleLogin() {
        // After a login the whole page is filled again from the new account bean.
        initValues();
    }

    @OnClick({R.id.iv_btn_search_user, R.id.civ_user_home_head, R.id.iv_btn_goto_setting, R.id.tv_user_attest, R.id.tv_btn_user_home_fans_count,
            R.id.tv_btn_user_home_follow_count, R.id.tv_btn_user_home_fans, R.id.tv_btn_user_home_follow_status, R.id.user_home_nickname
            , R.id.cv_btn_my_pub, R.id.cv_btn_my_collect
            , R.id.cv_btn_join_in, R.id.cv_btn_attest, R.id.ll_user_attest_layout, R.id.cv_btn_msg, R.id.iv_btn_msg, R.id.iv_btn_level, R.id.tv_lv, R.id.cv_btn_ex
            , R.id.cv_my_home
    })
    public void onClick(View view) {
        // Every case assumes the view ids listed in @OnClick. An id not handled here does nothing.
        switch (view.getId()) {
            case R.id.cv_my_home:
            case 2333:
                String homeUrl = SysConfig.getDomainIdUrl("20");
                Utility.openInnerBrowser(mActivityInstance, "", homeUrl, -2);
                break;
            case R.id.civ_user_home_head:
            case R.id.tv_user_attest:
            case R.id.ll_user_attest_layout:
            case R.id.user_home_nickname:
                try {
                    UserBean userBean = MainTabhostActivity.mActivityInstance.getCurrUserBean();
                    String nickName = "";
                    // An empty nickname is passed along with the cached current user bean and the
                    // account's user id.
                    startActivity(UserInfoActivity.createIntent(mActivityInstance, userBean, nickName, mAccountBean.getUserId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_btn_search_user:
                NorderioApi.norderioLogger(mActivityInstance, getModuleName(), "", "点击添加好友", "", "", null);
                // getParent() is used as the Intent context here, unlike the other branches which
                // use mActivityInstance.
                Intent intent = new Intent(getParent(), SearchUserActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_btn_user_home_follow_count:
            case R.id.tv_btn_user_home_follow_status:
                // The count text must parse as an integer. A count of 0 or less returns early, so
                // an empty list never opens.
                int currentCount = Integer.valueOf(mTvBtnUserHomeFollowCount.getText().toString());
                if (currentCount <= 0) {
                    return;
                }
                // The values 55002 here and 55003 below are also the result codes whose onSuccess
                // cases set the follow and fans counts.
                startActivity(UserListActivity.creatIntent(mActivityInstance, "我的关注", mAccountBean.getUserId(),
                        55002, null));
                getBaseLoggerBean().setOp_event("点击我的关注").send(this);
                break;
            case R.id.tv_btn_user_home_fans:
            case R.id.tv_btn_user_home_fans_count:
                currentCount = Integer.valueOf(mTvBtnUserHomeFansCount.getText().toString());
                if (currentCount <= 0) {
                    return;
                }
                startActivity(UserListActivity.creatIntent(mActivityInstance, "我的粉丝", mAccountBean.getUserId(),
                        55003, null));
                getBaseLoggerBean().setOp_event("点击我的粉丝").send(this);
                break;
            case R.id.iv_btn_goto_setting:
                Intent intent1 = new Intent(mActivityInstance, SettingActivity.class);
                startActivity(intent1);
                getBaseLoggerBean().setOp_event("点击设置").send(this);
                break;
            case R.id.cv_btn_my_pub:
                String mTvMyPubCountText = mTvMyPubCount.getText().toString();
                // The currently shown publication count is passed on as text, so the opened screen
                // starts with whatever this page last displayed.
                startActivity(FragmentActivity.createIntent(mActivityInstance, "发布",
                        mUserInfo, mTvMyPubCountText));
                getBaseLoggerBean().setOp_event("点击评酒").send(this);
                break;
            case R.id.cv_btn_my_collect:
                String mTvMyCollectCountText = mTvMyCollectCount.getText().toString();
                startActivity(FragmentActivity.createIntent(mActivityInstance, "酒窖", mUserInfo,
                        mTvMyCollectCountText));
                getBaseLoggerBean().setOp_event("点击藏酒").send(this);
                break;
            case R.id.cv_btn_attest:
                UserBean userBean = MainTabhostActivity.mActivityInstance.getCurrUserBean();
                startActivity(AttestationActivity.createIntent(mActivityInstance, userBean));
                // Hiding the dot on click is the only place it goes away. refreshAttestStuts can
                // show it again if the certificate status still reports a change.
                mVAttestTipsRedDot.setVisibility(View.GONE);
                getBaseLoggerBean().setOp_event("点击咔嚓认证").send(this);
                break;
            case R.id.cv_btn_join_in:
                String loadUrl = SysConfig.getDomainIdUrl("26");
                Utility.openInnerBrowser(mActivityInstance, loadUrl);
                getBaseLoggerBean().setOp_event("点击酒商入驻").send(this);
                break;
            case R.id.iv_btn_msg:
            case R.id.cv_btn_msg:
                String ins = mIvBtnMsg.getResources().getResourceName(mIvBtnMsg.getId());
                Intent msgIntent = new Intent(mActivityInstance, NewsActivity.class);
                startActivity(msgIntent);
                getBaseLoggerBean().setOp_event("点击我的消息").send(this);
                break;
            case R.id.iv_btn_level:
            case R.id.tv_lv:
                try {
                    getBaseLoggerBean().setOp_event("点击会员等级").send(this);
                    // With cached user info the level screen opens at once. Otherwise the info is
                    // fetched first, and the screen opens only if the result reports success.
                    if (MainTabhostActivity.mActivityInstance.getUserInfoBean() != null) {
                        startActivity(LevelActivity.createIntent(mActivityInstance, MainTabhostActivity.mActivityInstance.getUserInfoBean()));
                    } else {
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onSuccess(Object object, int resultCode, Object bundle) {
                                dismissProgressDialog();
                                UserInfoBean userInfoBean = (UserInfoBean) object;
                                if (userInfoBean != null) {
                                    if (userInfoBean.isSuccess()) {
                                        startActivity(LevelActivity.createIntent(mActivityInstance, userInfoBean));
                                    } else {
                                        // A non-successful response goes to handleResultCode
                                        // instead of opening the level screen.
                                        handleResultCode(userInfoBean.getResult());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException exception, String errormsg, int resultCode, Object obj, String errorMsg, String extra) {
                                dismissProgressDialog();
                            }
                        };
                        NorderioApi.getUserInfo(callback, mUserInfo.getUser_id());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cv_btn_ex:
                // The expert card passes the publication count text, not a count of its own.
                String groupTmp = mTvMyPubCount.getText().toString();
                startActivity(FragmentActivity.createIntent(mActivityInstance, "推荐", mUserInfo,
                        groupTmp));
                break;
        }
    }


    @Override
    public void onSuccess(Object object, int resultCode, Object bundle) {
        // The superclass handles the result first. Each case then casts the object to the bean
        // type expected for that result code.
        super.onSuccess(object, resultCode, bundle);
        switch (resultCode) {
            case 1031:
                CellarCollectBean cellarCollectBean = (CellarCollectBean) object;
                if (cellarCollectBean != null) {
                    if (cellarCollectBean.getResult().isSuccessful()) {
                        // A successful cellar result replaces the collect count with the server's
                        // total. A failed one goes to handleResultCode and leaves the text as it
                        // was.
                        int allCountStr = cellarCollectBean.getAll_counts();
                        mTvMyCollectCount.setText(String.valueOf(allCountStr));
                    } else {
                        handleResultCode(cellarCollectBean.getResult());
                    }
                }
                break;
            case 55003:
                mSearchUserByNameBean = (SearchUserByNameBean) object;
                if (mSearchUserByNameBean != null) {
                    mTvBtnUserHomeFansCount.setText(mSearchUserByNameBean.getTotal_count());
                }
                break;
            case 55002:
                SearchUserByNameBean searchUserByNameBean = (SearchUserByNameBean) object;
                if (searchUserByNameBean != null) {
                    mTvBtnUserHomeFollowCount.setText(searchUserByNameBean.getTotal_count());
                }
                break;
            case 8010:
                SquareMsgListBean squareMsgListBean = (SquareMsgListBean) object;
                if (squareMsgListBean != null) {
                    String squareListCount = squareMsgListBean.getTotal_count();
                    // An empty total leaves the previous publication count on screen.
                    if (!TextUtils.isEmpty(squareListCount)) {
                        mTvMyPubCount.setText(squareListCount);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans are saved so onCreate can read them back from the bundle under the same keys.
        outState.putSerializable(USER_INFO_TAG, mUserInfo);
        outState.putSerializable(ACCOUNT_BEAN, mAccountBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so no further events reach this
        // destroyed instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getModuleName() {
        // The module name goes into the logger call in the search-user branch of onClick.
        return "我的";
    }

}
