/*
 * Shows the signed-in user's own home page, reusing the user home screen it extends but with its
 * own tab sets and labels. On first entry it shows a friends tip for five seconds and then records
 * in preferences when the tip was hidden. onDestroy cancels the pending timer. The pager adapter
 * depends on the inherited user info: expert users get three tabs led by a recommendation list,
 * and others get two. Both adapters read the shared mFragmentCount for their page count, so that
 * field must be set before the pager asks for pages.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.norderio.bean.AccountBean;
import com.norderio.bean.json.UserBean;
import com.norderio.fragment.CellarRecyclerViewFragment;
import com.norderio.fragment.ExpertRecommendListFragment;
import com.norderio.fragment.PublishRecyclerViewFragment;
import com.norderio.fragment.SearchHistoryRecyclerViewFragment;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;
import com.norderio.utils.PreferencesUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MineActivity extends UserHomeActivity2 {

    /**
     * Intent extra key under which createIntent stores the whole account bean, next to the
     * separate user id and in-main flag extras.
     */
    public static final String USER_ACCOUNT = "user_account";

    protected int mFragmentCount = 2;

    /**
     * The account bean must be non-null, since its user id is read before anything is stored in
     * the intent.
     */
    public static Intent createIntent(Context context, AccountBean accountBean, boolean isInMain) {
        Intent it = new Intent(context, MineActivity.class);
        it.putExtra("user_id", accountBean.getUserId());
        it.putExtra(USER_ACCOUNT, accountBean);
        it.putExtra("in_main", isInMain);
        return it;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The chat button from the shared home layout is set to GONE here, so it neither shows nor
        // takes space on this screen.
        findViewById(R.id.ll_chat_btn).setVisibility(View.GONE);

        // A stored value of 0, the default when the key is absent, means the tip has never been
        // hidden. After the timer fires, the key holds a positive millisecond timestamp, so later
        // entries skip the tip.
        long timeonStart = PreferencesUtils.getLong(mActivityInstance, TAG_TIME_OF_SHOW_FRIENDS_TIPS, 0);

        // show the friends tip only until it has been displayed once, hide it after 5 seconds
        if (timeonStart <= 0){

            findViewById(R.id.iv_friends_tips).setVisibility(View.VISIBLE);

            // The timer runs its task on a background thread that cannot touch views, so the task
            // posts its work back to the UI thread.
            mTipsTimer = new Timer();
            mTipsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    MineActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.iv_friends_tips).setVisibility(View.GONE);
                            // The time is saved only after hiding the tip. If the activity is
                            // destroyed within the five seconds, the cancelled timer never records
                            // it, and the tip appears again on the next entry.
                            PreferencesUtils.putLong(mActivityInstance, TAG_TIME_OF_SHOW_FRIENDS_TIPS, System.currentTimeMillis());
                        }
                    });
                }
            }, 5000);

        }
    }

    /**
     * Set only when the tip is shown. onDestroy cancels it so the pending hide task does not run
     * after the activity is gone.
     */
    private Timer mTipsTimer;

    @Override
    public void onDestroy() {
        // Cancelling drops any task still scheduled, and nulling the field makes a repeated call
        // harmless.
        if (mTipsTimer != null) {
            mTipsTimer.cancel();
            mTipsTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Preference key holding the System.currentTimeMillis value saved at the moment the tip was
     * hidden.
     */
    public static final String TAG_TIME_OF_SHOW_FRIENDS_TIPS = "time_of_show_friends_tips";

    /**
     * Converts the application's current account bean into the inherited user info and applies it
     * through initValues. When no account is stored, nothing changes.
     */
    private void initUserInfo() {
        AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
        if (accountBean != null){
            mUserInfo = AppUtil.accountBeanToUserInfoBean(accountBean);
            initValues(mUserInfo);
        }
    }

    @Override
    protected void attachSwipeableContentLayout(boolean attachSwipeableContentLayout) {
        // Ignores the requested flag and always passes false to the base class.
        super.attachSwipeableContentLayout(false);
    }

    @NonNull
    @Override
    protected PagerAdapter getViewPagerAdapter(String[] mTitles) {
        // Example: an expert user sets mFragmentCount to 3 and gets the recommend, publish and
        // cellar tabs, while a non-expert sets it to 2. If the user info or its user is still
        // null, the count keeps its previous value (2 at start) and the two-tab adapter is used.
        if (mUserInfoBean != null){
            UserBean user = mUserInfoBean.getUser();
            if(user!=null){
                if(user.isExpert()){
                    mFragmentCount = 3;
                    return new ExpertPagerAdapter(getSupportFragmentManager(), AppUtil.isCurrLoginUser(mUserId));
                }else{
                    mFragmentCount = 2;
                }
            }
        }
        return new ViewPagerAdapter(getSupportFragmentManager(), AppUtil.isCurrLoginUser(mUserId));
    }

    @Override
    protected String getFansListTitle() {
        return "我的粉丝";
    }

    @Override
    protected String getFollowListTitle() {
        return "我的关注";
    }

    /**
     * Adapter for non-expert users: publish list, cellar list and, at position 2, search history.
     * The page count comes from the outer mFragmentCount, so position 2 is requested only when
     * that field is 3.
     */
    protected class ViewPagerAdapter extends UserHomeActivity2.ViewPagerAdapter {

        private boolean mIsCurrLoginUser;

        public ViewPagerAdapter(FragmentManager fm, boolean isCurrLoginUser) {
            super(fm, isCurrLoginUser);
            mIsCurrLoginUser = isCurrLoginUser;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = PublishRecyclerViewFragment.newInstance(0)
                            .setData(mUserInfo, new IOnFragmentRequestSucessListener() {
                                @Override
                                public void onSuccess() {
                                    dismissProgressDialog();
                                }
                            });
                    break;
                case 1:
                    fragment = CellarRecyclerViewFragment
                            .newInstance(2)
                            .setData(mUserInfo);
                    break;
                case 2:
                    fragment = SearchHistoryRecyclerViewFragment.newInstance(
                            1, mUserInfo);
                    break;
                default:
                    // Any position outside 0 to 2 fails fast with an exception instead of
                    // returning a null fragment.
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
                    return "藏酒";
                case 2:
                    return "搜酒";
            }
            // Reached only for positions outside 0 to 2.
            throw new IllegalArgumentException("wrong position for the fragment in vehicle page");
        }
    }

    /**
     * Adapter for expert users: the recommendation list, built from the inherited user info bean,
     * comes first. It is followed by the same publish and cellar fragments the non-expert adapter
     * shows at positions 0 and 1.
     */
    protected class ExpertPagerAdapter extends FragmentPagerAdapter {

        private boolean mIsCurrLoginUser;

        public ExpertPagerAdapter(FragmentManager fm, boolean isCurrLoginUser) {
            super(fm);
            mIsCurrLoginUser = isCurrLoginUser;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = ExpertRecommendListFragment.newInstance(1,mUserInfoBean);
                    break;
                case 1:
                    fragment = PublishRecyclerViewFragment.newInstance(0)
                            .setData(mUserInfo, new IOnFragmentRequestSucessListener() {
                                @Override
                                public void onSuccess() {
                                    dismissProgressDialog();
                                }
                            });
                    break;
                case 2:
                    fragment = CellarRecyclerViewFragment
                            .newInstance(2)
                            .setData(mUserInfo);
                    break;

                default:
                    throw new IllegalArgumentException("Wrong page given " + position);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Shares the outer mFragmentCount, which getViewPagerAdapter sets to 3 before creating
            // this adapter.
            return mFragmentCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "推荐";
                case 1:
                    return "评酒";
                case 2:
                    return "藏酒";
            }
            throw new IllegalArgumentException("wrong position for the fragment in vehicle page");
        }
    }

    @Override
    public String getModuleName() {
        return "我的";
    }

}
