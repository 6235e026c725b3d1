/*
 * Hosts one of three list fragments, chosen by a name passed in the launching intent, under a
 * shared header whose title depends on that name. createIntent packs the name, a user-info object
 * and an optional count. onCreate binds the views with ButterKnife, sets the title from these
 * extras, then creates the fragment and places it in the content frame. An unrecognised name, or a
 * failure creating the recommend fragment, closes the activity without showing anything.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.R;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.fragment.CellarRecyclerViewFragment;
import com.norderio.fragment.ExpertRecommendListFragment;
import com.norderio.fragment.PublishRecyclerViewFragment;
import com.norderio.ui.base.BaseActivity;

public class FragmentActivity extends BaseActivity {
    /**
     * Extra keys shared by createIntent and intiView.
     */
    public static final String TAG_FRAGMENT_NAME = "fragment";
    public static final String TAG_USERINFO = "user_info";
    public static final String TAG_COUNT = "count";
    @Bind(R.id.header_stauts_bar)
    TextView mHeaderStautsBar;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;//返回
    @Bind(R.id.tv_news_count)
    TextView mTvNewsCount;
    @Bind(R.id.title)
    TextView mTitle;//标题
    @Bind(R.id.header_count)
    TextView mHeaderCount;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @Bind(R.id.header_in_activity_layout)
    LinearLayout mHeaderInActivityLayout;
    @Bind(R.id.fragment_content)
    FrameLayout mFragmentContent;
    private String mFragmentName;
    /**
     * Static, so each newly opened instance replaces the user info for the whole process; intiView
     * sets it before initFragment hands it to the fragments.
     */
    private static SquareMsgListBean.SquareListBean.UserInfoBean mUserInfo;

    /**
     * fragmentName must be one of the three names switched on in intiView and initFragment; the
     * user info is read back as a Serializable extra.
     */
    public static Intent createIntent(Context context,
                                      String fragmentName,
                                      SquareMsgListBean.SquareListBean.UserInfoBean userInfoBean,
                                      String count) {
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra(TAG_USERINFO,userInfoBean);
        intent.putExtra(TAG_COUNT,count);
        intent.putExtra(TAG_FRAGMENT_NAME, fragmentName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Binding must follow setContentView and precede intiView, which writes to mTitle.
        ButterKnife.bind(this);
        intiView();
        initFragment();
    }

    private void intiView() {
        mFragmentName = getIntent().getStringExtra(TAG_FRAGMENT_NAME);
        mUserInfo = (SquareMsgListBean.SquareListBean.UserInfoBean) getIntent().getSerializableExtra(TAG_USERINFO);
        String tmpCount = getIntent().getStringExtra(TAG_COUNT);
        String mCount = "";
        // A non-empty count is wrapped in full-width parentheses and appended to the title; for
        // example, count 12 with the publish name gives 评酒（12）.
        if(!TextUtils.isEmpty(tmpCount)) {
            mCount = "（"+tmpCount+"）";
        }
        // The recommend title ignores the count, and an unknown name leaves the title unchanged.
        switch (mFragmentName){
            case "发布":
                mTitle.setText("评酒"+mCount);
                break;
            case "推荐":
                mTitle.setText("推荐");
                break;
            case "酒窖":
                mTitle.setText("藏酒"+mCount);
                break;
        }
    }

    private void initFragment() {
        Fragment fragment = null;
        switch (mFragmentName){
            case "发布":
                fragment = PublishRecyclerViewFragment.newInstance(0).setData(mUserInfo,null);
                break;
            case "推荐":
                // Depends on MainTabhostActivity's static instance and its user info; any
                // exception here leaves fragment null, so the activity closes below.
                try{
                    fragment = ExpertRecommendListFragment.newInstance(1, MainTabhostActivity.mActivityInstance.getUserInfoBean());
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "酒窖":
                fragment = CellarRecyclerViewFragment.newInstance(0).setData(mUserInfo);

                break;
        }
        // Reached for an unrecognised name or a failed recommend lookup.
        if (fragment == null) {
            finish();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container.
        fragmentTransaction.replace(R.id.fragment_content, fragment);
        fragmentTransaction.commit();
    }
}
