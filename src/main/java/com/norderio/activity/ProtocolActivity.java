/*
 * Shows a two-row table of agreements and opens the chosen document in the in-app browser.
 * onCreate binds the views, then initView sets the title, builds the table and attaches its click
 * handler.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.config.SysConfig;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.Utility;

/**
 * @description 协议与规则界面
 */
public class ProtocolActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.ui_tab_protocol)
    UITableView mUiTabProtocol;

    /**
     * 创建Intent
     *
     * @return intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProtocolActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTitle.setText("协议和规则");

        // The click index follows the order of the addBasicItem calls, so reordering the rows also
        // means changing the cases below.
        mUiTabProtocol.setUpUiTableView(UITableView.TYPE_NORDERIO);
        mUiTabProtocol.addBasicItem("用户协议");
        mUiTabProtocol.addBasicItem("隐私政策");
        mUiTabProtocol.commit();
        mUiTabProtocol.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {

                // Index 0 is the user agreement and 1 the privacy policy; each gets its page
                // address from SysConfig by a fixed id, and any other index does nothing.
                switch (index) {
                    case 0:
                        //用户协议
                        Utility.openInnerBrowser(mActivityInstance, SysConfig.getDomainIdUrl("38"));
                        break;
                    case 1:
                        //隐私协议
                        Utility.openInnerBrowser(mActivityInstance, SysConfig.getDomainIdUrl("37"));

                        break;
                }
            }
        });
    }
}
