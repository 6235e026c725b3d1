/*
 * A tab screen showing three SquareMsgListFragment pages in a ViewPager driven by a
 * SmartTabLayout, under a header with an unread-message badge and three buttons. onCreate inflates
 * the layout, lets ButterKnife fill the @Bind fields, and then calls initView, which registers for
 * EventBus events and builds the pager. Selecting a page, or clicking the tab that is already
 * showing, is forwarded to the matching fragment with a tag derived from the position. EventBus
 * events update the badge or jump to the second page. Registration in initView is paired with
 * unregistering in onDestroy.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.R;
import com.norderio.adapter.BaseFragmentPagerAdapter;
import com.norderio.bean.json.wine.UnReadMsgCountBean;
import com.norderio.config.SysConfig;
import com.norderio.fragment.SquareMsgListFragment;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseForTabActivity;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.Utility;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabSquareActivity extends BaseForTabActivity {
    @Bind(R.id.header_stauts_bar)
    TextView mHeaderStautsBar;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_news_count)
    TextView mTvNewsCount;
    @Bind(R.id.btn_option)
    ImageView mBtnOption;
    @Bind(R.id.ll_header)
    LinearLayout mLlHeader;
    @Bind(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.tv_btn_how_to_pub)
    ImageView mTvBtnHowToPub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_square);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It also has to precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mBtnOption.setImageResource(R.drawable.sel_add_fri);
        mBtnBack.setImageResource(R.drawable.sel_msg);
        // List order fixes the tab positions, but the newInstance argument differs from the
        // position: position 0 gets 0, position 1 gets 2 and position 2 gets 1. The tag code in
        // both listeners repeats this mapping.
        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SquareMsgListFragment.newInstance(0));
        fragmentList.add(SquareMsgListFragment.newInstance(2));
        fragmentList.add(SquareMsgListFragment.newInstance(1));
        // One title per fragment, in the same order as fragmentList.
        String[] tabs = new String[]{"精选", "广场", "关注"};
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
        mViewpager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page within reach of the current one, so all
        // three fragments stay alive while pages are switched.
        mViewpager.setOffscreenPageLimit(3);
        mViewpagertab.setViewPager(mViewpager);
        // SmartTabLayout relays the pager's page-change callbacks to this listener.
        mViewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                AppLogger.e("onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                // This guard ignores a position beyond the list. With three tabs and three
                // fragments, it always passes.
                if (ListUtils.getSize(fragmentList) > position) {
                    SquareMsgListFragment fragment = (SquareMsgListFragment) fragmentList.get(position);
                    // The tag is mapped the same way as the newInstance arguments. Selecting the
                    // middle tab (position 1) calls onPageSelected(2), and the last tab calls
                    // onPageSelected(1).
                    int tag = 0;
                    if (position == 1) {
                        tag = 2;
                    } else if (position == 2) {
                        tag = 1;
                    }
                    fragment.onPageSelected(tag);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                AppLogger.e("onPageScrollStateChanged");
            }
        });

        mViewpagertab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Only the first two tabs report an analytics event; position 2 reports nothing.
                switch (position) {
                    case 0:
                        AppUtil.umengCustom(mActivityInstance, "click_hesha_tab_1");
                        break;
                    case 1:
                        AppUtil.umengCustom(mActivityInstance, "click_hesha_tab_2");
                        break;
                }
                // A tap on the tab that is already visible goes to the fragment's onTabClick. A
                // tap on any other tab just switches the page, which reaches the fragment through
                // onPageSelected instead. Unlike that path, this one has no size guard.
                if (mViewpager.getCurrentItem() == position) {
                    SquareMsgListFragment fragment = (SquareMsgListFragment) fragmentList.get(position);
                    int tag = 0;
                    if (position == 1) {
                        tag = 2;
                    } else if (position == 2) {
                        tag = 1;
                    }
                    fragment.onTabClick(tag);
                }
            }
        });
    }

    /**
     * Runs on the main thread because it changes views. Despite its name, it handles the
     * unread-count and publish events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNickName(AppMessageEvent event) {
        switch (event) {
            //刷新消息
            case REFRESH_UNREAD_MSG:
                UnReadMsgCountBean unReadMsgCountBean = event.getUnReadMsgCountBean();
                // A null bean or a null unread list leaves the badge exactly as it was.
                if (unReadMsgCountBean != null) {
                    UnReadMsgCountBean.UnreadMsglistBean unread_msglist = unReadMsgCountBean.getUnread_msglist();
                    if (unread_msglist != null) {
                        int mine = unread_msglist.getMine();
                        // A positive count is shown as text (mine 5 shows "5"). Zero or a negative
                        // count hides the badge.
                        if (mine > 0) {
                            mTvNewsCount.setVisibility(View.VISIBLE);
                            mTvNewsCount.setText(mine + "");
                        } else {
                            mTvNewsCount.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case PUBLISH_A_SQUARE_URL:
                try {
                    // Switches to the second page, which holds the fragment created with argument
                    // 2.
                    mViewpager.setCurrentItem(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleLogin() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Announces to other subscribers each time this screen comes back to the foreground.
        EventBus.getDefault().post(AppMessageEvent.ON_TAB2_RESUME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getModuleName() {
        return "淘醉";
    }

    /**
     * Handles the three header actions, dispatched by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_option, R.id.tv_btn_how_to_pub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The back button opens the news screen instead of closing; initView gave it the
                // message icon.
                Intent intent = new Intent(mActivityInstance, NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_option:
                // The click is logged under this screen's module name before the user search
                // screen opens.
                NorderioApi.norderioLogger(mActivityInstance, getModuleName(), "", "点击添加好友","", "", null);
                intent = new Intent(mActivityInstance, SearchUserActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_btn_how_to_pub:
                // Opens, in the in-app browser, the domain URL that SysConfig returns for id "33".
                String url = SysConfig.getDomainIdUrl("33");
                Utility.openInnerBrowser(mActivityInstance, url);
                break;
        }
    }
}
