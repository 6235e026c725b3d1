/*
 * A test-only screen whose one active action opens a user's home page for an id typed into a text
 * field. onCreate inflates the layout and binds the views. initChangeServerBtn then hides the
 * browser and server-switch controls and wires the open-user-home button.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.R;
import com.norderio.ui.base.BaseActivity;

/**
 * Description    : 测试专用页面，用于提供和测试相关的操作
 */
public class TestModeUtilsActivity extends BaseActivity {
    @Bind(R.id.header_stauts_bar)
    TextView mHeaderStautsBar;
    @Bind(R.id.btn_back)
    View mBtnBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.header_count)
    TextView mHeaderCount;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.btn_about_change_server)
    Button mBtnAboutChangeServer;
    @Bind(R.id.et_open_inner_browser)
    EditText mEtOpenInnerBrowser;
    @Bind(R.id.btn_open_browser)
    Button mBtnOpenBrowser;
    @Bind(R.id.ll_open_browser_layout)
    LinearLayout mLlOpenBrowserLayout;
    @Bind(R.id.activity_test_mode_utils)
    LinearLayout mActivityTestModeUtils;
    @Bind(R.id.tv_userinfo)
    TextView mTvUserinfo;
    @Bind(R.id.et_user_id)
    EditText mEtUserId;
    @Bind(R.id.btn_open_user_home)
    Button mBtnOpenUserHome;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_mode_utils);
        ButterKnife.bind(this);
        initChangeServerBtn();
    }

    private void initChangeServerBtn() {
        // Both controls are hidden and get no listener here, so they do nothing on this screen.
        mLlOpenBrowserLayout.setVisibility(View.GONE);
        mBtnAboutChangeServer.setVisibility(View.GONE);
        mBtnOpenUserHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed exactly as typed; even an empty field still launches
                // UserHomeActivity2.
                String userId = mEtUserId.getText().toString();
                Intent intent = UserHomeActivity2.createIntent(mActivityInstance, userId, false);
                startActivity(intent);
            }
        });
    }
}
