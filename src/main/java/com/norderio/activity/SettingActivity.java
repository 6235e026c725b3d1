/*
 * Wires three rows to their screens and binds the auto-update checkbox to a stored preference. It
 * also refreshes the shared static account each time the screen is resumed.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norderio.bean.AccountBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.PreferencesUtils;

/**
 * 设置: account and security, privacy, automatic update over Wi-Fi (pref auto_update, read by
 * MainTabhostActivity), about.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The signed-in account while the settings screens are open; the account, bind and password
     * screens read it and write what they change into it.
     */
    public static AccountBean accountBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_list);
        ((TextView) findViewById(R.id.title)).setText("设置");
        findViewById(R.id.tv_btn_setting_account).setOnClickListener(this);
        findViewById(R.id.tv_btn_setting_privacy).setOnClickListener(this);
        findViewById(R.id.tv_btn_setting_about).setOnClickListener(this);
        CheckBox autoUpdate = (CheckBox) findViewById(R.id.cb_setting_auto_update);
        // With no stored value the box starts checked, so automatic update is on by default.
        autoUpdate.setChecked(PreferencesUtils.getBoolean(this, "auto_update", true));
        autoUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate save step.
                PreferencesUtils.putBoolean(mActivityInstance, "auto_update", isChecked);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read from the application on each resume, so it is set before any child screen opens
        // and read again when one returns.
        accountBean = NordeRioApplication.getInstance().getAccountBean();
    }

    @Override
    public void onClick(View v) {
        // Only the three rows registered in onCreate reach here; any other id falls through the
        // switch with no action.
        switch (v.getId()) {
            case R.id.tv_btn_setting_account:
                startActivity(AccountSettingActivity.createIntent(this, null));
                break;
            case R.id.tv_btn_setting_privacy:
                startActivity(PrivacySettingActivity.createIntent(this));
                break;
            case R.id.tv_btn_setting_about:
                startActivity(new Intent(this, AboutNorderioActivity.class));
                break;
        }
    }

    @Override
    public String getModuleName() {
        return "设置";
    }
}
