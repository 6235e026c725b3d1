/*
 * Shows account settings as three UITableView sections: phone and email bindings, password state,
 * and three third-party bindings. onCreate injects the views and sets the table style. Every
 * onResume empties the tables and lets initView refill them from the current AccountBean, so
 * changes made in the bind screens show on return. Row clicks open BindActivity with a bound-type
 * code, BindPhoneActivity or ChangePasswordActivity. The bottom button either ends a registration
 * flow with RESULT_OK or, after confirmation, clears stored login data, revokes third-party
 * authorization and logs out.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import com.norderio.bean.AccountBean;
import com.norderio.bean.json.ThirdUserBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppUtil;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

/**
 * 账号设置页
 */
public class AccountSettingActivity extends BaseActivity {
    protected static final String EXTRA_ACCOUNT = "extra_account";

    /**
     * Account data shown in the tables and read at logout; it is reassigned on each initView.
     */
    private AccountBean accountBean;
    @ViewInject(R.id.btn_log_out)
    private Button mBtnLogOut;// 注销那个Button
    /**
     * Holds the "tag_action" extra, set to "" by initView when absent. The value "register" turns
     * the bottom button into a next step.
     */
    private String mAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountsetting);

        ((TextView) findViewById(R.id.title)).setText(R.string.account_setting);

        // Injection must come before the setUpUiTableView calls, since the three table fields are
        // filled only by ViewUtils.inject.
        ViewUtils.inject(this);
        tbNorderio.setUpUiTableView(UITableView.TYPE_NORDERIO);
        accountPassword.setUpUiTableView(UITableView.TYPE_NORDERIO);
        accountThird.setUpUiTableView(UITableView.TYPE_NORDERIO);
    }

    /**
     * Stores the action under the "tag_action" key that initView reads, for example "register".
     */
    public static Intent createIntent(Context context, String action) {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        intent.putExtra("tag_action", action);
        return intent;
    }

    // norderio 账号绑定
    @ViewInject(R.id.account_norderio)
    private UITableView tbNorderio;// 手机号码
    private String teltPhone;
    private String email;

    // 第三方 账号绑定
    @ViewInject(R.id.account_third)
    private UITableView accountThird;
    /**
     * Nicknames for the third-party rows; each initView resets them to the unbound text before
     * scanning the account's list.
     */
    private String wxNick, wbNick, qqNick;

    // 密码 绑定
    @ViewInject(R.id.account_password)
    private UITableView accountPassword;
    /**
     * Display text for the password row, chosen from set_pwd_flag.
     */
    private String setPassFalg;

    @Override
    public void onResume() {
        super.onResume();
        // initView only appends rows, so without clearing first each resume would duplicate every
        // row.
        tbNorderio.removeAll();
        accountPassword.removeAll();
        accountThird.removeAll();
        initView();
    }

    private void initView() {
        mAction = getIntent().getStringExtra("tag_action");
        // A null action becomes "", because the string switches below and in onLogoutClick would
        // throw on null.
        if (mAction == null) {
            mAction = "";
        }
        // The static SettingActivity.accountBean is used when set; otherwise the bean held by the
        // application is used.
        accountBean = SettingActivity.accountBean;
        if (accountBean == null) {
            accountBean = NordeRioApplication.getInstance().getAccountBean();
        }
        // norderio Binding
        if (!StringUtils.isBlank(accountBean.getTelephone())) {
            teltPhone = accountBean.getTelephone();
        } else {
            teltPhone = AppUtil.getRString(R.string.account_unbound);
        }

        if (!StringUtils.isBlank(accountBean.getUserEmail())) {
            email = accountBean.getUserEmail();
        } else {
            email = AppUtil.getRString(R.string.account_unbound);
        }

        // The third argument is false only on the row that matches the account's own usertype: "9"
        // for the phone row, "8" for the email row.
        tbNorderio.addBasicItem(new BasicItem(AppUtil.getRString(R.string.account_phone), teltPhone, (accountBean.getUsertype().equals("9")) ? false : true));
        tbNorderio.addBasicItem(new BasicItem(AppUtil.getRString(R.string.account_bound_email), email, (accountBean.getUsertype().equals("8")) ? false : true));
        tbNorderio.commit();
        tbNorderio.setClickListener(new UITableView.ClickListener() {

            @Override
            public void onClick(int index) {
                Intent intent = new Intent(AccountSettingActivity.this, BindActivity.class);
                switch (index) {
                    case 0:
                        // A value that fails checkPhoneNumber opens BindPhoneActivity, with the
                        // first flag true when the account email fails checkMail. A valid number
                        // opens BindActivity with type 9.
                        if (!StringUtils.checkPhoneNumber(teltPhone)) {
                            Intent entent = BindPhoneActivity.createIntent(mActivityInstance, !StringUtils.checkMail(accountBean.getEmail()), true);
                            startActivity(entent);
                        } else {
                            intent.putExtra("EXTRA_BOUND_TYPE", 9);
                            startActivity(intent);

                        }
                        break;
                    // The email row always opens BindActivity with bound type 8, whether or not an
                    // email is bound.
                    case 1:
                        intent.putExtra("EXTRA_BOUND_TYPE", 8);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // 密码绑定
        if (!StringUtils.isBlank(accountBean.getSet_pwd_flag()) && accountBean.getSet_pwd_flag().equals("1")) {
            // Only a non-blank flag equal to "1" picks the set text; any other value picks the
            // not-set text.
            setPassFalg = AppUtil.getRString(R.string.account_bound_password_true);
        } else {
            setPassFalg = AppUtil.getRString(R.string.account_bound_password_false);
        }

        accountPassword
                .addBasicItem(new BasicItem(AppUtil.getRString(R.string.account_bound_password), setPassFalg, true));
        accountPassword.commit();
        accountPassword.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                switch (index) {
                    case 0:
                        Intent intent = new Intent(AccountSettingActivity.this, ChangePasswordActivity.class);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }

            }
        });

        /*---第三方绑定 begin ----*/
        /*
         * wx wb qq
         */
        qqNick = AppUtil.getRString(R.string.account_unbound);
        wbNick = AppUtil.getRString(R.string.account_unbound);
        wxNick = AppUtil.getRString(R.string.account_unbound);
        List<ThirdUserBean> list = accountBean.getThird_user();
        if (list != null) {
            // Type "5" fills the QQ row, "2" the wb row and "7" the wx row, and other types are
            // skipped. A later entry of the same type overwrites an earlier one.
            for (int i = 0; i < list.size(); i++) {
                ThirdUserBean bean = list.get(i);
                String type = bean.getType();
                if (type.equals("5")) {
                    qqNick = bean.getOther_name();
                } else if (type.equals("2")) {
                    wbNick = bean.getOther_name();
                } else if (type.equals("7")) {
                    wxNick = bean.getOther_name();
                }
            }
        }
        // As in the first table, the row matching the account's own usertype gets false as its
        // third argument.
        accountThird.addBasicItem(new BasicItem(AppUtil.getRString(R.string.account_bound_QQ), qqNick,
                (accountBean.getUsertype().equals("5")) ? false : true));
        accountThird.addBasicItem(new BasicItem(AppUtil.getRString(R.string.account_bound_wb), wbNick,
                (accountBean.getUsertype().equals("2")) ? false : true));
        accountThird.addBasicItem(new BasicItem(AppUtil.getRString(R.string.account_bound_wx), wxNick,
                (accountBean.getUsertype().equals("7")) ? false : true));
        accountThird.commit();
        accountThird.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                // Rows 0 to 2 send bound types 5, 2 and 7, the same codes used above. Any other
                // index still starts BindActivity, just without the extra.
                Intent intent = new Intent(AccountSettingActivity.this, BindActivity.class);
                switch (index) {
                    case 0:
                        intent.putExtra("EXTRA_BOUND_TYPE", 5);
                        break;
                    case 1:
                        intent.putExtra("EXTRA_BOUND_TYPE", 2);
                        break;
                    case 2:
                        intent.putExtra("EXTRA_BOUND_TYPE", 7);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });

        /*---第三方绑定 end -----*/
        switch (mAction) {
            case "register":
                // In the register flow the button gets a fixed label, and onLogoutClick treats it
                // as a step forward.
                mBtnLogOut.setText("\u4e0b\u4e00\u6b65");
                break;

            default:
                break;
        }
    }

    /**
     * 注销用户；注册流程中则返回结果并结束本页
     *
     * @param view - view
     */
    public void onLogoutClick(View view) {
        // The main screen switches to its first tab before either branch runs.
        MainTabhostActivity.setCurrentTab0(mActivityInstance);
        switch (mAction) {
            case "register":
                // Nothing is cleared in the register flow; the caller only receives RESULT_OK and
                // this screen closes.
                setResult(RESULT_OK);
                finish();
                break;

            default:
                logOut();
                break;
        }
    }

    /**
     * The positive button does all the logout work, while cancel only closes the dialog.
     */
    private void logOut() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setMessage(R.string.logout_notice);
        customBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customBuilder.setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                UMShareAPI mShareAPI = UMShareAPI.get(AccountSettingActivity.this);
                // The callbacks are empty, so the result of revoking authorization is neither
                // awaited nor reported.
                UMAuthListener authListener = new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                };
                int loginType = accountBean.getLoginType();
                // Each edit is written with commit(), which is synchronous, so the removals are
                // stored before logout() runs.
                SharedPreferences settings = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
                settings.edit().remove("user_id").commit();
                // Login type 0 removes the stored password. Types 5, 2 and 7 instead revoke QQ,
                // SINA or WEIXIN authorization, and any other type only loses user_id.
                if (loginType == 0) {
                    settings.edit().remove("password").commit();
                } else {
                    settings.edit().remove("user_id").commit();
                    switch (loginType) {
                        case 5:
                            mShareAPI.deleteOauth(AccountSettingActivity.this, SHARE_MEDIA.QQ, authListener);
                            break;
                        case 2:
                            mShareAPI.deleteOauth(AccountSettingActivity.this, SHARE_MEDIA.SINA, authListener);
                            break;
                        case 7:
                            mShareAPI.deleteOauth(AccountSettingActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            break;

                        default:
                            break;
                    }
                }
                // The "all_count" preference is reset to 0 just before logout() is called.
                PreferencesUtils.putInt(AccountSettingActivity.this, "all_count", 0);
                logout();
            }
        });
        // A failure to show the dialog is printed and ignored, so the user stays on this screen.
        try {
            customBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
