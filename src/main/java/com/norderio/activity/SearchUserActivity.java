/*
 * Shows the add-friends screen: a header, a tappable search row, and a two-page ViewPager whose
 * tabs come from a SmartTabLayout. onCreate inflates the layout and binds views through
 * ButterKnife, then initView installs UserGroupAdapter before attaching the tab strip to the
 * pager. Tapping the search row opens SearchUserByNameActivity. Base-class network callbacks are
 * filtered by action id 55005. A success is cast to SearchUserBean, and each of its groups is
 * appended to mLlSearchUserContent as a labelled, horizontally scrolling row of users.
 */
package com.norderio.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.adapter.HotUsersAdapter;
import com.norderio.bean.json.SearchUserBean;
import com.norderio.fragment.ContactsUserListFragment;
import com.norderio.fragment.HotUserListFragment;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.lidroid.xutils.exception.HttpException;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 添加好友界面
 */
public class SearchUserActivity extends BaseActivity {

    @Bind(R.id.header_stauts_bar)
    TextView mHeaderStautsBar;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_news_count)
    TextView mTvNewsCount;
    @Bind(R.id.header_count)
    TextView mHeaderCount;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.rl_search_user_head_item)
    RelativeLayout mRlSearchUserHeadItem;
    @Bind(R.id.ll_search_user_content)
    LinearLayout mLlSearchUserContent;
    @Bind(R.id.stl_user_group_tab)
    SmartTabLayout mStlUserGroupTab;
    @Bind(R.id.vp_user_group)
    ViewPager mVpUserGroup;

    private SearchUserBean mSearchUserBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void attachSwipeableContentLayout(boolean attach) {
        // Ignores the requested value and always passes false to the base implementation.
        super.attachSwipeableContentLayout(false);
    }

    private void initView() {
        mTitle.setText("添加好友");
        mVpUserGroup.setAdapter(new UserGroupAdapter(getSupportFragmentManager()));
        // setViewPager reads the adapter's page count and titles, so it is called after
        // setAdapter.
        mStlUserGroupTab.setViewPager(mVpUserGroup);
    }

    @Override
    public void onSuccess(Object result, int actionId, Object tag) {
        super.onSuccess(result, actionId, tag);
        // Only action id 55005 is handled here; other ids go no further than the base class.
        if (actionId == 55005) {
            dismissProgressDialog();
            mSearchUserBean = (SearchUserBean) result;
            AppLogger.e("获取活跃用户成功：" + mSearchUserBean);

            initData(mSearchUserBean);
        }
    }

    private void initData(SearchUserBean searchUserBean) {
        if (searchUserBean==null) {
            return;
        }

        // Each group becomes one row appended after any rows already in the container, so a second
        // successful result adds rows again rather than replacing them. Null entries are skipped.
        for (SearchUserBean.JsonDataBean dataBean:searchUserBean.getJsonData()){
            if (dataBean!=null) {
                // Inflated with the container as parent so layout parameters apply, but not
                // attached, because addView below attaches it.
                View inflate = LayoutInflater.from(mActivityInstance).inflate(R.layout.item_hot_user_list, mLlSearchUserContent, false);
                TextView tvHotUserGroupName = (TextView) inflate.findViewById(R.id.tv_hot_user_group_name);
                // A group whose rtype is X is labelled "- X -".
                tvHotUserGroupName.setText("- "+dataBean.getRtype()+" -");
                RecyclerView rvHotUsers = (RecyclerView) inflate.findViewById(R.id.rv_hot_users);
                rvHotUsers.setLayoutManager(new LinearLayoutManager(mActivityInstance,LinearLayoutManager.HORIZONTAL,false));
                HotUsersAdapter hotUsersAdapter = new HotUsersAdapter(mActivityInstance, dataBean.getUser());
                rvHotUsers.setAdapter(hotUsersAdapter);
                rvHotUsers.addItemDecoration(getDecor(mActivityInstance));
                mLlSearchUserContent.addView(inflate);
            }
        }
    }

    @NonNull
    public static RecyclerView.ItemDecoration getDecor(final BaseActivity activityInstance) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = AppUtil.dip2px(activityInstance, 8.0F);
            }
        };
    }

    @Override
    public void onFailure(HttpException error, String msg, int actionId, Object tag, String errCode, String errDesc) {
        super.onFailure(error, msg, actionId, tag, errCode, errDesc);
        // Only failures for 55005 show the error dialog; other ids are left to the base class.
        if (actionId == 55005) {
            showErrCodeDesDialog(error, actionId, errCode, errDesc);
        }
    }



    /**
     * Supplies the two pager pages: position 0 is HotUserListFragment and position 1 is
     * ContactsUserListFragment.
     */
    public static class UserGroupAdapter extends FragmentPagerAdapter {

        public UserGroupAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return HotUserListFragment.newInstance();
                case 1:
                    return ContactsUserListFragment.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "活跃用户";
                case 1:
                    return "通讯录好友";
                default:
                    return "";
            }
        }
    }


    @OnClick(R.id.rl_search_user_head_item)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search_user_head_item:

                // Starts the search screen without extras, so that screen keeps follow flag "0"
                // and its default title.
                Intent intent = new Intent(mActivityInstance, SearchUserByNameActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
