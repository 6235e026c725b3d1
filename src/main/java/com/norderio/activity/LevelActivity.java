/*
 * Shows a user's level page from the user info passed in the launching Intent: a state progress
 * bar with one step per level, a pager with one privilege page per level after the first, and the
 * avatar, name, experience and VIP badge. initView must run after ButterKnife.bind in onCreate
 * because it writes to the bound fields. getCurrExpProgress finds the level whose range holds the
 * experience value and records it in mCurrLevel, which initView then uses to pick the pager page.
 * On each resume the user info is fetched again; an accepted result refreshes the level name and
 * badge and posts a refresh event on EventBus.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.norderio.R;
import com.norderio.adapter.MyViewPageAdapter;
import com.norderio.bean.json.LevelBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.ui.widget.ListenerImageView;
import com.norderio.ui.widget.ListenerTextView;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.Utility;
import com.kofigyan.stateprogressbar.StateProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LevelActivity extends BaseActivity {
    /**
     * Intent extra key under which createIntent stores the UserInfoBean and onCreate reads it
     * back.
     */
    public static final String TAG_USER_INFO = "user_info";
    /**
     * Zero-based index of the level whose experience range holds the user's experience, set by
     * getCurrExpProgress; it stays 0 when no range matches or a number fails to parse.
     */
    private int mCurrLevel;

    /**
     * The bean goes in through putExtra as a Serializable, matching the getSerializableExtra read
     * in onCreate.
     */
    public static Intent createIntent(Context context, UserInfoBean userInfoBean) {
        Intent intent = new Intent(context, LevelActivity.class);
        intent.putExtra(TAG_USER_INFO, userInfoBean);
        return intent;
    }

    @Bind(R.id.state_progress_bar)
    StateProgressBar mStateProgressBar;
    @Bind(R.id.iv_btn_back)
    ImageView mIvBtnBack;
    @Bind(R.id.civ_user_home_head)
    CircleAvatarView mCivUserHomeHead;
    @Bind(R.id.tv_lv)
    TextView mTvLv;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_user_exp)
    TextView mTvUserExp;
    @Bind(R.id.vp_power_detail)
    ViewPager mVpPowerDetail;
    @Bind(R.id.ll_btn_exp_log)
    LinearLayout mLlBtnExpLog;
    private MyViewPageAdapter mPageAdapter;
    @Bind(R.id.tv_premium)
    TextView mTvPremium;
    /**
     * Set from the Intent in onCreate and replaced by accepted data in onResume; initView only
     * ever sees the Intent copy, because it runs before the first onResume.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Binding must come before initView, which writes to every bound view.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(mActivityInstance, getResources().getColor(R.color.login_red_c13b4d));
        // Null when the extra is missing; initView then skips all data and only installs the page
        // listener.
        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra(TAG_USER_INFO);
        initView();
    }

    private void initView() {
        ArrayList<StateProgressBar.DescriptionBean> descriptionBeen = new ArrayList<>();
        // When the data is missing or unsuccessful, every view keeps its layout defaults.
        if (mUserInfoBean != null && mUserInfoBean.isSuccess()) {
            LevelBean levelBean = mUserInfoBean.getLevel();
            if (levelBean != null) {
                List<LevelBean.LevelInfoBean> levelInfo = levelBean.getLevel_info();
                ArrayList<View> viewList = new ArrayList<>();
                if (!ListUtils.isEmpty(levelInfo)) {
                    for (int i = 0; i < levelInfo.size(); i ++) {
                        LevelBean.LevelInfoBean infoBean = levelInfo.get(i);
                        // The first level gets a progress step but no pager page, so page k shows
                        // level k+1; four levels give four steps and three pages.
                        if (i > 0) {
                            // The pager is passed as parent only for layout params; the page is
                            // not attached here but collected into the list handed to the adapter.
                            View inflate = LayoutInflater.from(mActivityInstance).inflate(R.layout.layout_level_power_detail_page, mVpPowerDetail, false);
                            viewList.add(inflate);
                            inflate.findViewById(R.id.tv_btn_exp_tips).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = SysConfig.getDomainIdUrl("34");
                                    Utility.openInnerBrowser(mActivityInstance, url);
                                    getBaseLoggerBean().setOp_event("进入升级攻略").send(mActivityInstance);
                                }
                            });
                            ListenerTextView tvBtnJoinVip = (ListenerTextView) inflate.findViewById(R.id.tv_btn_join_vip);
                            UserBean userBean = mUserInfoBean.getUser();
                            tvBtnJoinVip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = SysConfig.getDomainIdUrl("41");
                                    Utility.openInnerBrowser(mActivityInstance, url);
                                    getBaseLoggerBean().setOp_event("点击加入VIP").send(mActivityInstance);
                                }
                            });
                            tvBtnJoinVip.setTextByUser(userBean);
                            changeColor(inflate, userBean, R.id.iv_search);
                            changeColor(inflate, userBean, R.id.iv_service);
                            changeColor(inflate, userBean, R.id.iv_priority);
                            changeColor(inflate, userBean, R.id.iv_push);
                            // The join button, the divider and the VIP service block are hidden on
                            // every page, after their listeners and text have been set.
                            tvBtnJoinVip.setVisibility(View.GONE);
                            inflate.findViewById(R.id.view_line).setVisibility(View.GONE);
                            inflate.findViewById(R.id.ll_vip_service).setVisibility(View.GONE);
                        }
                        // Each step is described by the level name and its minimum experience
                        // followed by the suffix.
                        descriptionBeen.add(new StateProgressBar.DescriptionBean(infoBean.getLevel_name(), infoBean.getLevel_ex_min() + "活跃值"));
                    }
                    mStateProgressBar.setStateDescriptionData(descriptionBeen);
                    // Besides returning the fraction, getCurrExpProgress sets the current step and
                    // mCurrLevel, so it must run before setCurrentItem at the end of initView.
                    mStateProgressBar.setLastProgress(getCurrExpProgress(levelBean.getExperience(), levelInfo));
                }
                // Called even when the level list is empty, in which case no descriptions or
                // progress were set above.
                mStateProgressBar.setMaxStateNumber(ListUtils.getSize(levelInfo));
                mPageAdapter = new MyViewPageAdapter(viewList);
                mVpPowerDetail.setAdapter(mPageAdapter);
                mTvUserExp.setText(levelBean.getExperience());
                mTvLv.setText(levelBean.getLevel_name());
            }
            UserBean userBean = mUserInfoBean.getUser();
            if (userBean != null) {
                // With no avatar URL, the avatar view shows the nickname as text instead of
                // loading an image.
                if (TextUtils.isEmpty(userBean.getThumburl())) {
                    mCivUserHomeHead.setText(userBean.getNickname());
                } else {
                    Glide.with(mActivityInstance).load(userBean.getThumburl()).into(mCivUserHomeHead);
                }
                mTvUserName.setText(userBean.getNickname());
                // The experience-log entry becomes visible only on the signed-in user's own page;
                // otherwise it keeps its layout visibility.
                if (AppUtil.isCurrLoginUser(userBean.getId())) {
                    mLlBtnExpLog.setVisibility(View.VISIBLE);
                }
                initPremiumView(userBean);
            }
        }
        mVpPowerDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the progress bar in step with the swiped page by passing the page position
                // as the index.
                mStateProgressBar.scrollToIndex(position);
                getBaseLoggerBean().setOp_event("特权页面侧滑").send(mActivityInstance);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Experience in the third range gives mCurrLevel 2 and selects page 1, which is the third
        // level's page.
        try {
            // the first level has no detail page, so page indices are shifted by one
            mVpPowerDetail.setCurrentItem(mCurrLevel - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a ListenerImageView by id inside a privilege page and lets it recolor itself from
     * the user; the cast fails if that id belongs to another view type.
     */
    private void changeColor(View inflate, UserBean userBean, int id) {
        ListenerImageView ivSearch = (ListenerImageView) inflate.findViewById(id);
        ivSearch.changeColor(userBean);
    }

    /**
     * Parses the experience and each level's bounds, takes the first level whose range holds it,
     * and returns the fraction through that range, e.g. 150 in 100..300 gives (150-100)/(300-100)
     * = 0.25. Returns 0 when no range matches or a value is not a number, including null.
     */
    private float getCurrExpProgress(String experience, List<LevelBean.LevelInfoBean> levelInfo) {
        try {
            Integer integer = Integer.valueOf(experience);
            for (int i = 0; i < levelInfo.size(); i++) {
                LevelBean.LevelInfoBean levelInfoBean = levelInfo.get(i);
                Integer min = Integer.valueOf(levelInfoBean.getLevel_ex_min());
                Integer max = Integer.valueOf(levelInfoBean.getLevel_ex_max());
                // Both bounds are inclusive, so a value on a bound shared by two levels picks the
                // earlier level.
                if (min <= integer && integer <= max) {
                    // State numbers count from 1, while mCurrLevel counts from 0.
                    mStateProgressBar.setCurrentStateNumber(i + 1);
                    mCurrLevel = i;
                    return (float) (integer - min) / (max - min);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Both bound views share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.iv_btn_back, R.id.ll_btn_exp_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                onBackKeyUp();
                break;
            case R.id.ll_btn_exp_log:
                startActivity(ExpLogActivity.createIntent(mActivityInstance));
                getBaseLoggerBean().setOp_event("进入得分记录").send(mActivityInstance);
                break;
        }
    }

    @Override
    public void onBackKeyUp() {
        super.onBackKeyUp();
        // The caller receives RESULT_OK when the page is left by this path.
        setResult(RESULT_OK);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        NorderioApi.getUserInfo(new SimpleCallback() {
            @Override
            public void onSuccess(Object object, int type, Object bean) {
                checkApiAlert(object, mActivityInstance);
                if (type == 1010) {
                    // The bean is unboxed as a Boolean; a true flag ends handling before the
                    // object is cast.
                    if ((Boolean) bean) {
                        return;
                    }
                    UserInfoBean userInfoBean = (UserInfoBean) object;
                    // Only an accepted result replaces mUserInfoBean; the pager, progress bar and
                    // experience are not rebuilt, only the level name and badge.
                    if (userInfoBean.getResult().getAccept().equals("1")) {
                        mUserInfoBean = userInfoBean;
                        UserBean userBean = userInfoBean.getUser();
                        if (userBean != null) {
                            if (userBean.getLevel() != null) {
                                mTvLv.setText(userBean.getLevel().getLevel_name());
                            }
                            initPremiumView(userBean);
                        }
                        // The event is posted even when the user is null.
                        EventBus.getDefault().post(AppMessageEvent.REFRESH_USER_INFO.setUserBean(userBean));
                    }
                }
            }

        }, false);
    }

    /**
     * The default case uses INVISIBLE rather than GONE, so the badge keeps its space in the
     * layout.
     */
    private void initPremiumView(UserBean userBean) {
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

    @Override
    public String getModuleName() {
        return "会员等级";
    }
}
