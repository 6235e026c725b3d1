/*
 * Runs the login and sign-up screen. A slide button switches between a password form and a sign-up
 * form. Other buttons start a third-party login through the Umeng share API, a web-view login, the
 * CMLogin flow or a guest login. Each path ends in a NorderioApi request whose reply comes back
 * through onSuccess or onFailure, keyed by a method code; onSuccess stores the account through
 * AccountDBTask and preferences and leaves the screen through the handleLogin overloads.
 * mLoginType is set when a login button is clicked and tells the shared reply code which
 * provider's tokens and profile to use. EventBus registration spans onCreate to onDestroy.
 */
package com.norderio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.jaeger.library.StatusBarUtil;
import com.norderio.actionsheet.ActionSheet;
import com.norderio.bean.AccountBean;
import com.norderio.bean.WeiboBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.GuestLoginBean;
import com.norderio.bean.json.LoginBean;
import com.norderio.bean.json.LoginUserBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.bean.json.SocialLoginBean;
import com.norderio.bean.json.SocialUserBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.cm.CMLogin;
import com.norderio.cm.CMLoginAuthData;
import com.norderio.config.SysConfig;
import com.norderio.database.AccountDBTask;
import com.norderio.database.SearchRecordDBTask;
import com.norderio.database.WeiboDBTask;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.custom.SmoothCheckBox;
import com.norderio.ui.popup.LastLoginPopup;
import com.norderio.ui.widget.BaiDuLoginWebView;
import com.norderio.ui.widget.CMPrivacyPolicyDialog;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.IOSStyleSlideButton;
import com.norderio.ui.widget.LoginEditText;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ArrayUtils;
import com.norderio.utils.Constants;
import com.norderio.utils.MD5;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.SystemUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录的activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /** 表明何种情况下进入的标记 */
    public static final String ENTER_TYPE = "enter_type";

    /** 登出进入 */
    public static final int ENTER_TYPE_LOGOUT = 0;

    /** 打开注册的tag */
    public static final String OPEN_SINGUP="open_singup";

    /** 注册页面的请求码 */
    private static final int REQUEST_CODE_SIGNUP = 1;

    /** 上次登录方式 key */
    public static final String TAG_LAST_LOGIN_TYPE = "last_login_type";

    /** 上次登录的昵称 key */
    public static final String TAG_LAST_LOGIN_NAME = "last_login_name";

    /** 需要的权限：个人信息 */
    protected static final String Scope_Basic = "basic";

    /** 需要的权限 ： 分享 */
    protected static final String Scope_Netdisk = "netdisk";

    /**
     * Container of the sign-up name field; its selected state follows that field's focus.
     */
    @ViewInject(R.id.ll_register_name) private LinearLayout ll_register_name;

    /**
     * editOnFocus ties the selected state of this container, and of llLoginPass below, to the
     * focus of login_name and login_pass.
     */
    @ViewInject(R.id.ll_login_name) private LinearLayout llLoginName;

    @ViewInject(R.id.ll_login_pass) private LinearLayout llLoginPass;

    /** 注册时显示的View */
    @ViewInject(R.id.ll_register_linear) private LinearLayout mRegLinear;

    /** 登录时显示的View */
    @ViewInject(R.id.ll_login_linear) private LinearLayout mLoginLinear;

    /** 是否在注册状态 */
    private boolean mIsRegister;

    @ViewInject(R.id.login_name_close) private ImageView login_name_close;

    @ViewInject(R.id.et_register_name) private LoginEditText mEtRegName;

    @ViewInject(R.id.iv_register_name_close) private ImageView mIvRegClean;

    /** 状态：登录 | 注册 */
    @ViewInject(R.id.sb_change_login_or_signup) private IOSStyleSlideButton mSbChangeLoginOrSignupBtn;

    @ViewInject(R.id.login_pass_help) private View login_pass_help;

    /** 昵称输入框 */
    private LoginEditText login_name;

    /** 密码输入框 */
    private LoginEditText login_pass;
    /**
     * Set by the generated ViewBinder when ButterKnife.bind runs, not by xUtils; checking it
     * switches login_pass between plain and masked text.
     */
    @Bind(R.id.cb_psw_text) CheckBox mCbPswText;

    /**
     * Must be checked before onClick starts a sign-up; it is only visible in sign-up mode.
     */
    @Bind(R.id.cb_agree_protocol) SmoothCheckBox mCbAgreeProtocol;

    @Bind(R.id.tv_user_protocol) TextView mTvUserProtocol;

    @Bind(R.id.tv_user_privacy) TextView mTvUserPrivacy;

    @Bind(R.id.ll_protocol_and_privacy) LinearLayout mLlProtocolAndPrivacy;

    /** 进入方式 */
    private int mEnterType = ENTER_TYPE_LOGOUT + 1;

    /** 显示出错后的抖动动画 */
    private Animation shake;

    /** 新浪的登陆按钮 */
    private LinearLayout login_rela_sina;

    /** qq的登陆按钮 */
    private LinearLayout login_rela_qq;

    /** 百度的登录按钮 */
    private LinearLayout login_rela_baidu;

    /** 微信的登录按钮 */
    private LinearLayout login_rela_wx;

    /** 中国移动的登录按钮 */
    private LinearLayout login_rela_cm;

	/** 游客登录 */
	private TextView guestTv;

    @ViewInject(R.id.rl_root_view)
    private RelativeLayout mRvRootView;

    /**
     * Shown when login_rela_baidu is clicked, and hidden again once the callback URL has been
     * handled or the fetch has failed.
     */
    private BaiDuLoginWebView baidu_webview;
    private AnimationDrawable anim;// loading动画
    /**
     * Filled from the JSON that getJson fetches, and read again by onSuccess when mLoginType is 3.
     */
    private String baiduOpenid, baiduAccess_token,baiduName,baiduHeadimgurl;
    private String baiduAccessToken = "";

    /**
     * One button serves both modes; its label, the signup or the login string, is what the enable
     * checks compare to decide which mode is active.
     */
    private Button login_login;
    private float login_toast_padL;// 登录提示toast的左边距

    /** 用户昵称 */
    private String mUserName;
    /** 密码 */
    private String mPassword;

    /**
     * qq的access_token
     */
    private String qqAccessToken;

    /**
     * 微信的access_token
     */
    private String WxAccessToken;

    /**
     * 微信的refresh_token
     */
    private String WxRefreshToken;
    /**
     * qq登陆的uid
     */
    private String qqUid;
    /**
     * Created at most once per activity, because showLastLoginPopup returns early when this is
     * set; dismissed in onDestroy.
     */
    private LastLoginPopup mLastLoginPopup;

    /**
     * 第三方登录类型
     */
    private int mLoginType;

    /**
     * Assigned each time umSocialLogin runs and reused by its authorization callback for the
     * profile request.
     */
    private UMShareAPI mShareAPI;

    /**
     * 链接到登录界面
     *
     * @param context  上下文对象
     * @return Intent对象
     */
    public static Intent createIntent(Context context) {
        // Without the OPEN_SINGUP extra, initView opens the login form.
        return new Intent(context, LoginActivity.class);
    }

    /**
     * 链接到注册界面
     *
     * @param context  上下文对象
     * @return Intent对象
     */
    public static Intent createRegistIntent(Context context) {
        Intent data=new Intent(context, LoginActivity.class);
        // initView reads this flag and starts in sign-up mode.
        data.putExtra(OPEN_SINGUP, true);
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Both injectors must run before initView, which uses mTvUserPrivacy from the ButterKnife
        // fields and mEtRegName, mSbChangeLoginOrSignupBtn and others from the xUtils @ViewInject
        // fields.
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        StatusBarUtil.setColor(mActivityInstance, getResources().getColor(R.color.login_red_c13b4d));
        login_toast_padL = getResources().getDimension(R.dimen.login_toast);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Without the extra, mEnterType stays ENTER_TYPE_LOGOUT + 1 (that is 1). Only callers that
        // pass ENTER_TYPE_LOGOUT (0) get the jump to the main screen after login and the guest
        // request on back.
        mEnterType = getIntent().getIntExtra(ENTER_TYPE, ENTER_TYPE_LOGOUT + 1);

        // Needed for onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 接收到分发到事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppMessageEvent event) {
        // Other screens close this one by posting FINISH_LOGIN_ACTIVITY; the MAIN thread mode
        // keeps finish() on the UI thread.
        switch (event) {
            case FINISH_LOGIN_ACTIVITY: // 终止LoginActivity
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // This is the last name used for a password login, which onClick writes before sending the
        // sign-in request; it is an empty string when none was saved.
        String str = PreferencesUtils.getString(this, "user_email", "");
        login_login = (Button) findViewById(R.id.login_login);
        login_login.setOnClickListener(this);
        login_name = (LoginEditText) findViewById(R.id.login_name);
        login_name.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEtRegName.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        login_pass = (LoginEditText) findViewById(R.id.login_pass);
		guestTv = (TextView) findViewById(R.id.btn_guest);
		guestTv.setOnClickListener(this);
		login_name_close.setOnClickListener(this);
        mIvRegClean.setOnClickListener(this);
        login_pass_help.setOnClickListener(this);
        // Attaches the focus and text watchers to login_name and login_pass, so both must already
        // be found above.
        editOnFocus();
        // Prefills the saved name and shows its clear icon.
        if (!str.equals("")) {
            login_name.setText(str);
            login_name_close.setVisibility(View.VISIBLE);
        }
        login_rela_sina = (LinearLayout) findViewById(R.id.login_rela_sina);
        login_rela_qq = (LinearLayout) findViewById(R.id.login_rela_qq);
        login_rela_baidu = (LinearLayout) findViewById(R.id.login_rela_baidu);
        login_rela_wx = (LinearLayout) findViewById(R.id.login_rela_wx);
        login_rela_cm = (LinearLayout) findViewById(R.id.login_rela_cm);
        login_rela_sina.setOnClickListener(this);
        login_rela_qq.setOnClickListener(this);
        login_rela_baidu.setOnClickListener(this);
        login_rela_wx.setOnClickListener(this);
        login_rela_cm.setOnClickListener(this);
        mTvUserPrivacy.setOnClickListener(this);
        mTvUserProtocol.setOnClickListener(this);
        baidu_webview = (BaiDuLoginWebView) findViewById(R.id.baidu_webview);
        // Installs the web view client that intercepts the login callback URL.
        baiduWebView();

        // The listener is set before the performClick calls below, so the first click already runs
        // it and puts the form into the matching mode.
        mSbChangeLoginOrSignupBtn.setListener(new IOSStyleSlideButton.IOnSelectChangeListener() {
            @Override
            public void onSelectedChange(boolean state) {
                // onClick reads mIsRegister to choose between sign-up handling and login handling.
                mIsRegister = state;
                mRegLinear.setVisibility(state ? View.VISIBLE : View.GONE);
                mLoginLinear.setVisibility(state ? View.GONE : View.VISIBLE);
                // The label also marks the mode: checkRegNameAndChangeColor and
                // checkLoginNameAndChangeColor only enable the button when the label matches their
                // own mode.
                login_login.setText(state ? R.string.signup : R.string.login);
                checkRegNameAndChangeColor(mEtRegName.getText());
                checkLoginNameAndChangeColor();
                mCbAgreeProtocol.setVisibility(state ? View.VISIBLE : View.GONE);
                mLlProtocolAndPrivacy.setVisibility(state ? View.VISIBLE : View.GONE);
                login_pass_help.setVisibility(state ? View.GONE : View.VISIBLE);
            }
        });
		// The right button selects login and the left selects sign-up. For example,
		// createRegistIntent sets OPEN_SINGUP to true, so the left button is clicked and the
		// sign-up form shows.
		if (!getIntent().getBooleanExtra(OPEN_SINGUP, false)) {
			mSbChangeLoginOrSignupBtn.getRightBtn().performClick();
		} else {
			mSbChangeLoginOrSignupBtn.getLeftBtn().performClick();
		}
        mEtRegName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field has text, then re-evaluates whether
                // the sign-up button may be pressed.
                if (s.toString().length() > 0) {
                    mIvRegClean.setVisibility(View.VISIBLE);
                } else {
                    mIvRegClean.setVisibility(View.GONE);
                }
                checkRegNameAndChangeColor(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,//
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtRegName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The selected state of the surrounding container gives the focused look.
                ll_register_name.setSelected(hasFocus);
            }
        });
        mCbPswText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The listener may fire before login_pass is assigned, so a null field is skipped.
                if (login_pass == null) {
                    return;
                }
                // The cursor position is saved and restored around setInputType so that toggling
                // visibility does not move it. For example, with the cursor after the fourth
                // character it stays at 4 when the password is revealed.
                int index = login_pass.getSelectionStart();
                login_pass.setSingleLine();
                // Checked shows the text as a visible password; unchecked combines TYPE_CLASS_TEXT
                // with the password variation, which masks it.
                login_pass.setInputType(b ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                login_pass.setSelection(index);
            }
        });

        // Hides login_rela_cm and the view_cm view even though a click listener was attached to
        // the button above.
        login_rela_cm.setVisibility(View.GONE);
        findViewById(R.id.view_cm).setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every window focus change; showLastLoginPopup itself prevents a second popup.
        showLastLoginPopup();
    }

    private void showLastLoginPopup() {
        if (mLastLoginPopup != null) {
            return;
        }
        // umSocialLogin writes both values after a third-party profile is fetched, and a
        // successful password login clears them to empty, so no popup appears after such a login.
        String loginName = PreferencesUtils.getString(mActivityInstance, TAG_LAST_LOGIN_NAME);
        String loginType = PreferencesUtils.getString(mActivityInstance, TAG_LAST_LOGIN_TYPE);
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginType)) {
            return ;
        }
        final View view;
        // Only the stored types SINA, QQ and WEIXIN get a popup; any other value returns without
        // one. view is final so the click listener below can use it.
        switch (loginType) {
            case "SINA":
                view = login_rela_sina;
                break;
            case "QQ":
                view = login_rela_qq;
                break;
            case "WEIXIN":
                view = login_rela_wx;
                break;
            default:
                return ;
        }
        // Clicking the popup replays the click on the matching provider button, which starts that
        // provider's login again.
        mLastLoginPopup = new LastLoginPopup(mActivityInstance,
                loginName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != view) {
                    view.performClick();
                }
            }
        });
        // Anchors the popup above the provider button it refers to.
        mLastLoginPopup.showAbove(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it does not outlive the activity's window.
        if (mLastLoginPopup != null) {
            mLastLoginPopup.dismiss();
        }
        EventBus.getDefault().unregister(this);
        // Passes the destroy on to the CMLogin singleton that cmLogin used.
        CMLogin.getInstance().onDestroy();
    }

    /**
     * Enables and highlights the main button only in sign-up mode with a non-empty name. For
     * example, the text "a" while the button shows the login string leaves it disabled.
     */
    private void checkRegNameAndChangeColor(CharSequence s) {
        if (s.toString().length() > 0 && getString(R.string.signup).equals(login_login.getText().toString())) {
            login_login.setClickable(true);
            login_login.setSelected(true);
        } else {
            login_login.setClickable(false);
            login_login.setSelected(false);
        }
    }

    /**
     * 改变背景颜色
     */
    private void editOnFocus() {
        // Focus on either field marks its container as selected, which gives the focused look.
        login_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                llLoginName.setSelected(hasFocus);
            }
        });
        login_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                llLoginPass.setSelected(hasFocus);
            }
        });

        // 登录名输入
        login_name.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,//
                                          int count, int after) {
            }

            // Shows the clear icon while login_name has text, then rechecks whether login can be
            // pressed.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    login_name_close.setVisibility(View.VISIBLE);
                } else {
                    login_name_close.setVisibility(View.GONE);
                }
                checkLoginNameAndChangeColor();
            }
        });

        // 登录密码输入
        login_pass.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,//
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Password edits also trigger the recheck, since both fields must be non-empty.
                checkLoginNameAndChangeColor();
            }
        });
    }

    private void checkLoginNameAndChangeColor() {
        if (login_name.getText().toString().length() > 0 && login_pass.getText().toString().length() > 0
                && getString(R.string.login).equals(login_login.getText().toString())) {
            login_login.setClickable(true);
            login_login.setSelected(true);
        } else {
            login_login.setClickable(false);
            login_login.setSelected(false);
        }
    }

    /**
     * 点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_login:
                // mIsRegister, set by the slide button, picks which form is read.
                if (mIsRegister) {
                    // Input is trimmed, so a name made only of spaces counts as blank.
                    mUserName = mEtRegName.getText().toString().trim();
                    if (StringUtils.isBlank(mUserName)) {
                        alertNameOrPwdErr(R.string.email_empty, mEtRegName);
                    } else if (StringUtils.checkMail(mUserName) || StringUtils.checkPhoneNumber(mUserName)) {
                        // Sign-up only proceeds when the protocol box is checked; otherwise a
                        // centered toast asks for consent and nothing is sent.
                        if (mCbAgreeProtocol.isChecked()) {
                            // The result of the opened screen comes back in onActivityResult under
                            // REQUEST_CODE_SIGNUP.
                            phoneSigup(mUserName);
                        } else {
                            ToastUtils.showCenter(mActivityInstance, "请同意用户协议及隐私政策");
                        }
                    } else {
                        alertNameOrPwdErr(R.string.email_error, mEtRegName);
                    }
                } else {
                    mPassword = login_pass.getText().toString().trim();
                    mUserName = login_name.getText().toString().trim();
                    if (StringUtils.isBlank(mUserName)) {
                        ToastUtils.show(this, R.string.email_empty);
                        login_name.startAnimation(shake);
                    } else if (StringUtils.checkMail(mUserName) || StringUtils.checkPhoneNumber(mUserName)) {
                        if (StringUtils.isBlank(mPassword)) {
                            ToastUtils.show(this, R.string.password_empty);
                            login_pass.startAnimation(shake);
                        } else {
                            // Saved before the request so initView can prefill the name next time,
                            // even if this login later fails.
                            PreferencesUtils.putString(this, "user_email", mUserName);
                            // The password is sent as the MD5 string from the MD5 helper; the
                            // reply arrives in onSuccess or onFailure.
                            NorderioApi.signIn(this, mUserName, new MD5().getMD5ofStr(mPassword), "", "0");
                            showProgressDialog(R.string.sign_in_commit);
                        }
                    } else {
                        alertNameOrPwdErr(R.string.email_error, login_name);
                    }
                }
                break;
            case R.id.login_pass_help:
                new ActionSheet(this);
                // Opens the forgot-password screen.
                startActivity(new Intent(this, EnterForgetNameActivity.class));
                break;
			case R.id.btn_guest:
				onGuest();
				break;
            case R.id.login_name_close:
                login_name.setText("");
                login_name_close.setVisibility(View.GONE);
                break;
            case R.id.iv_register_name_close:
                mEtRegName.setText("");
                mIvRegClean.setVisibility(View.GONE);
                break;
            case R.id.login_rela_sina:
                // mLoginType records which login started, so the shared reply code in onSuccess
                // can pick the right tokens: 2 for SINA, 5 for QQ, 3 for the web view, 7 for
                // WEIXIN and 13 for CMLogin.
                mLoginType = 2;
                umSocialLogin(SHARE_MEDIA.SINA);
                break;
            case R.id.login_rela_qq:
                mLoginType = 5;
                umSocialLogin(SHARE_MEDIA.QQ);
                break;

            case R.id.login_rela_baidu:
                mLoginType = 3;
                // Loads the login page; the client installed by baiduWebView catches the callback
                // URL.
                baidu_webview.loadUrl(Constants.baiduLoginUrl);
                baidu_webview.setVisibility(View.VISIBLE);
                break;
            case R.id.login_rela_wx:
                // For WEIXIN a non-cancelable progress dialog is shown first, and umSocialLogin
                // dismisses it again after starting authorization.
                showProgressCancelFalse("跳转微信中，请稍后...");
                mLoginType = 7;
                umSocialLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_rela_cm:
                // 移动服务条约
                CMPrivacyPolicyDialog dialog = new CMPrivacyPolicyDialog(this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cmLogin();
                            }
                        });
                dialog.show();
                break;
            case R.id.tv_user_protocol:
                // Both links open in the in-app browser at URLs that SysConfig builds from the two
                // ids.
                Utility.openInnerBrowser(mActivityInstance, SysConfig.getDomainIdUrl("38"));
                break;
            case R.id.tv_user_privacy:
                Utility.openInnerBrowser(mActivityInstance, SysConfig.getDomainIdUrl("37"));
                break;
            default:
                break;
        }
    }

    /** 账号或密码提示错误的抖动效果 */
    private void alertNameOrPwdErr(int strId, View animaView) {
        // Resolves the string resource and delegates to the String overload.
        alertNameOrPwdErr(getResources().getString(strId), animaView);
    }

    /**
     * 弹出错误提示，并让对应的View抖动
     *
     * @param msg 提示文字
     * @param animaView 需要抖动的View
     */
    private void alertNameOrPwdErr(String msg, View animaView) {
        // An empty message skips the dialog but still shakes the view. Errors while building or
        // showing the dialog are caught, so the shake still runs.
        if (!TextUtils.isEmpty(msg)) {
            try {
                CustomDialog.Builder builder=new CustomDialog.Builder(mActivityInstance);
                builder.setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null view only gets the dialog.
        if (animaView != null) {
            animaView.startAnimation(shake);
        }
    }

    public void phoneSigup() {
        // Same screen and request code as the overload below, but without a PHONE extra.
        startActivityForResult(new Intent(this, PhoneSigupActivity.class), REQUEST_CODE_SIGNUP);
    }

    public void phoneSigup(String phoneNum) {
        // Opens PhoneSigupActivity with the entered name as the PHONE extra; REQUEST_CODE_SIGNUP
        // routes its result to onActivityResult.
        Intent i = new Intent(this, PhoneSigupActivity.class);
        i.putExtra("PHONE", phoneNum);
        startActivityForResult(i, REQUEST_CODE_SIGNUP);
    }

    protected void baiduWebView() {
        baidu_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The callback URL is not loaded as a page; its body is fetched by getJson on a
                // separate thread. Any other URL loads in the same view, and returning true keeps
                // all navigation inside this web view.
                if (url.startsWith(Constants.baiduCallbackUrl)) {
                    showProgressDialog(R.string.request_login_toast);
                    getJson(url);
                } else {
                    baidu_webview.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * Message 0 changes the button background, message 1 parses the web-login JSON and sends the
     * server login, and message 2 hides the web view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    login_login.setBackgroundResource(R.drawable.btn_sigup);
                    break;
                case 1:
                    try {
                        // All four keys must be present; a missing one throws, and the catch only
                        // prints, so no login request is sent.
                        String result = msg.obj.toString();
                        JSONObject jb = new JSONObject(result);
                        baiduOpenid = jb.getString("openid");
                        baiduAccess_token = jb.getString("access_token");
                        baiduName = jb.getString("uname");
                        baiduHeadimgurl = jb.getString("headimgurl");
                        System.out.println("baiduOpenid:" + baiduOpenid);
                        // Hides the web view through message 2 before asking the server to log in
                        // with type 3.
                        handler.sendEmptyMessage(2);
                        // The SocialLoginBean branch of onSuccess uses the fields set above when
                        // mLoginType is 3.
                        NorderioApi.socialLogin(LoginActivity.this, baiduOpenid, baiduAccess_token, baiduOpenid, 3, "", "baidu");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    baidu_webview.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Fetches the callback URL on a new thread and passes the whole body to handler as message 1.
     */
    void getJson(final String scr) {
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(scr);
                    connection = (HttpURLConnection) url.openConnection();
                    InputStreamReader in = new InputStreamReader(connection.getInputStream());
                    BufferedReader buffer = new BufferedReader(in);
                    String inputLine = null;
                    String resultJson = "";
                    // Lines are joined without separators. For example, {"a":1, and "b":2} become
                    // {"a":1,"b":2}, which the JSON parser still reads.
                    while (((inputLine = buffer.readLine()) != null)) {
                        resultJson += inputLine;
                    }
                    buffer.close();
                    Message msg = new Message();
                    msg.obj = resultJson;
                    msg.what = 1;
                    handler.handleMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    // 界面操作需要回到主线程
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(LoginActivity.this, R.string.net_err);
                            baidu_webview.setVisibility(View.GONE);
                        }
                    });
                } finally {
                    // Disconnects after both success and failure.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 中国移动一键授权登录
     */
    private void cmLogin() {
        // Value 13 makes the reply code in onSuccess read obj as a CMLoginAuthData.
        mLoginType = 13;
        CMLogin.getInstance().login(this, new CMLogin.Callback() {

            @Override
            public void showDialog() {
                showProgressDialog();
            }

            @Override
            public void dismissDialog() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(CMLoginAuthData data) {
                showProgressDialog();
                // The auth data is passed as the request's extra argument; the SocialLoginBean
                // branch of onSuccess casts obj to CMLoginAuthData when mLoginType is 13.
                NorderioApi.socialLogin(LoginActivity.this, data.getOpenId(),
                        data.getToken(), "", mLoginType, "", data,"0");
            }

            @Override
            public void onFailure(CMLoginAuthData data) {
                // Shows the SDK's description only when it is non-empty.
                if (!TextUtils.isEmpty(data.getResultDesc()))
                    ToastUtils.show(LoginActivity.this, data.getResultDesc());
            }
        });
    }

    /**
     * 基于友盟SDK的三方登录
     */
    private void umSocialLogin(final SHARE_MEDIA mSocialLoginType) {
        mShareAPI = UMShareAPI.get(this);
        // When the client app is missing, the progress dialog is dismissed; only QQ stops here
        // with a toast, and other platforms still go on to doOauthVerify.
        if (!mShareAPI.isInstall(mActivityInstance, mSocialLoginType)) {
            dismissProgressDialog();
            switch (mSocialLoginType) {
                case QQ:
                    ToastUtils.show(mActivityInstance, "请安装 " + "QQ" + " 客户端");
                    return;
                default:
                    break;
            }
        }
        // Runs in two steps: doOauthVerify yields the tokens, then getPlatformInfo yields the
        // profile map, and only after that is the server login sent.
        mShareAPI.doOauthVerify(this, mSocialLoginType, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                AppLogger.e("友盟6.0登录——onComplete,map集合:" + data.keySet());
                showProgressDialog(R.string.login_toast);
                // The tokens are kept in fields because the profile callback receives a new map:
                // WEIXIN keeps the access and refresh tokens, and QQ keeps the access token and
                // uid.
                if (mLoginType == 7) {
                    WxAccessToken = data.get("access_token");
                    WxRefreshToken = data.get("refresh_token");
                } else if (mLoginType == 5) {
                    qqAccessToken = data.get("access_token");
                    qqUid = data.get("uid");
                }
                mShareAPI.getPlatformInfo(LoginActivity.this, mSocialLoginType, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                        AppLogger.e("status:" + action + ",获取用户信息map集合:" + ArrayUtils.mapToString(data));

                        try {
                            String nameType = platform.toString();
                            String name = data.get("name");
                            // Saved for showLastLoginPopup: platform.toString() gives the type it
                            // matches, and name gives the text it shows.
                            PreferencesUtils.putString(mActivityInstance, TAG_LAST_LOGIN_TYPE, nameType);
                            PreferencesUtils.putString(mActivityInstance, TAG_LAST_LOGIN_NAME, name);
                            AppLogger.e("status:" + action);
                            if (null != data) {
                                if (mLoginType == 7) {
                                    // WEIXIN uses openid when present and uid otherwise, passing
                                    // it both as the openid and as the uid argument.
                                    String openid = data.get("openid") != null ? data.get("openid").toString() : data.get("uid");
                                    NorderioApi.socialLogin(LoginActivity.this, openid, WxAccessToken, openid, mLoginType, WxRefreshToken, data,"0");
                                } else if (mLoginType == 5) {
                                    // The uid and token from the authorization step are put back
                                    // into the QQ profile map, so the map sent along carries them.
                                    data.put("uid", qqUid);
                                    data.put("access_token", qqAccessToken);
                                    NorderioApi.socialLogin(LoginActivity.this, qqUid, qqAccessToken, qqUid, mLoginType, "", data,"0");
                                } else {
                                    // Any other type, here SINA, needs uid and access_token in the
                                    // profile map; a missing key throws and lands in the catch,
                                    // which shows get_userinfo_fail.
                                    NorderioApi.socialLogin(LoginActivity.this, data.get("uid").toString(), data.get("access_token").toString(), data.get("uid").toString(), mLoginType, "", data,"0");
                                }
                            } else {
                                AppLogger.d("TestData error status ：" + action);
                                showErrCodeDesDialog(AppUtil.getRString(R.string.get_userinfo_fail));
                            }
                        } catch (Exception e) {
                            AppLogger.d("TestData error status ：" + action);
                            showErrCodeDesDialog(AppUtil.getRString(R.string.get_userinfo_fail));
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Authorization errors show login_err and clear the progress dialog; a cancel only
                // clears it.
                ToastUtils.show(LoginActivity.this, R.string.login_err);
                dismissProgressDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                AppLogger.e("取消第三方登录action：" + action);
                dismissProgressDialog();
            }
        });
        // Clears the WEIXIN dialog shown in onClick once doOauthVerify has been called, whatever
        // its callbacks do later.
        if (mSocialLoginType == SHARE_MEDIA.WEIXIN) {
            dismissProgressDialog();
        }
    }

    /**
     * 注册返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first for every request code, since the share SDK needs the results of its own
        // authorization screens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SIGNUP) {
                // After a logout entry, sets tab_tag to 1 and starts the main screen with this
                // screen's action extra; otherwise returns RESULT_OK and posts ON_LOGIN_SUCCESS
                // for the caller.
                if (mEnterType == ENTER_TYPE_LOGOUT) {
                    PreferencesUtils.putInt(this, "tab_tag", 1);
                    Intent intent = new Intent(this, MainTabhostActivity.class);
                    intent.putExtra("action", getIntent().getStringExtra("action"));
                    startActivity(intent);
                } else {
                    setResult(Activity.RESULT_OK);
                    EventBus.getDefault().post(AppMessageEvent.ON_LOGIN_SUCCESS);
                }
                // Both branches register the push token and close this screen.
                sendXGToken();
                finish();
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int method, Object obj, String errCode, String errDes) {
        // The four method codes that have their own success handling show the server's error
        // description; any other failing method code, 1010 included, closes the screen.
        switch (method) {
            case 1002:
                showErrCodeDesDialog(error, method, errCode, errDes);
                break;

            case 1003:
                showErrCodeDesDialog(error, method, errCode, errDes);
                break;
            case 1004:
                showErrCodeDesDialog(error, method, errCode, errDes);
                break;
            case 1112:
                showErrCodeDesDialog(error, method, errCode, errDes);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object data, final int method, Object obj) {
        // super runs first, then the method code picks the handler.
        super.onSuccess(data, method, obj);
        switch (method) {
            case 1010:
                // Here obj arrives as a Boolean; true ends handling without touching the account.
                if((Boolean)obj){
                    return;
                }else{
                    UserInfoBean mUserInfoBean = (UserInfoBean) data;
                    // Only an accepted result copies the profile into the application's
                    // AccountBean and persists it with addOrUpdateAccount.
                    if(mUserInfoBean.getResult().getAccept().equals("1")){
                    UserBean mUserBean = mUserInfoBean.getUser();
                    AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                    accountBean.setAvatarPath(mUserBean.getThumburl());
                    accountBean.setEmail(mUserBean.getUser_name());
                    accountBean.setGender(mUserBean.getGender());
                    accountBean.setNickname(mUserBean.getNickname());
                    accountBean.setTelephone(mUserBean.getTelephone());
                    accountBean.setSignature(mUserBean.getSignature());
                    accountBean.setUserEmail(mUserBean.getEmail());
                    accountBean.setSet_pwd_flag(mUserBean.getSet_pwd_flag());
                    accountBean.setThird_user(mUserBean.getThird_user());
                    accountBean.setUsertype(mUserBean.getUsertype());
                    AccountDBTask.addOrUpdateAccount(accountBean);
                    }
                }

                break;
            case 1002:
                dismissProgressDialog();
                LoginBean loginBean = (LoginBean) data;
                // On success the last third-party login is forgotten, so showLastLoginPopup will
                // not offer it next time.
                if ("1".equals(loginBean.getResult().getAccept())) {
                    PreferencesUtils.putString(mActivityInstance, TAG_LAST_LOGIN_NAME, "");
                    PreferencesUtils.putString(mActivityInstance, TAG_LAST_LOGIN_TYPE, "");
                    handleLogin(loginBean.getUser());
                    setNyNorderioBroadcast();
                } else {
                    handleResultCode(loginBean.getResult());
                }
                break;

            case 1003:
                SocialLoginBean socialLoginBean = (SocialLoginBean) data;
                if ("1".equals(socialLoginBean.getResult().getAccept())) {
                    dismissProgressDialog();
                    // mLoginType decides where the profile comes from: the web-login fields for 3,
                    // the map in obj for 2, 5 and 7, and the CMLoginAuthData in obj for 13.
                    if (mLoginType == 3) {
                        dismissProgressDialog();
                        handleLogin(socialLoginBean, 3, baiduOpenid, baiduName, baiduHeadimgurl, "F", baiduAccess_token, "");
                    } else if (mLoginType == 2) {
                        Map<String, Object> weiboInfo = (Map<String, Object>) obj;
                        // Gender "男" maps to M and any other value to F; for example, "女" and an
                        // empty string both give F.
                        handleLogin(socialLoginBean, 2, weiboInfo.get("uid").toString(), weiboInfo.get("screen_name").toString(),
                                weiboInfo.get("profile_image_url").toString(), weiboInfo.get("gender").toString().equals("男") ? "M" : "F",
                                weiboInfo.get("access_token").toString(), "");
                    } else if (mLoginType == 5) {
                        Map<String, Object> weiboInfo = (Map<String, Object>) obj;
                        // QQ takes its uid and token from the authorization step rather than from
                        // the map.
                        handleLogin(socialLoginBean, 5, qqUid, weiboInfo.get("screen_name").toString(),
                                weiboInfo.get("profile_image_url").toString(), weiboInfo.get("gender").toString().equals("男") ? "M" : "F",
                                qqAccessToken, "");
                    } else if (mLoginType == 7) {
                        Map<String, Object> weiboInfo = (Map<String, Object>) obj;

                        AppLogger.e("微信用户信息:" + ArrayUtils.mapToString(weiboInfo));

                        handleLogin(socialLoginBean, 7, weiboInfo.get("openid").toString(), weiboInfo.get("screen_name").toString(),
                                weiboInfo.get("profile_image_url").toString(),
                                weiboInfo.get("gender").toString().equals("男") ? "M" : "F",
                                WxAccessToken,
                                WxRefreshToken);
                    } else if (mLoginType == 13) {
                        CMLoginAuthData data1 = (CMLoginAuthData) obj;
                        // The server's openid is passed as the nickname, and the avatar and gender
                        // are empty.
                        handleLogin(socialLoginBean, 7, data1.getOpenId(),socialLoginBean.getUser().getOpenid(), "", "", data1.getToken(), "");
                    }
                    // The broadcast and the push-token registration run only for accepted logins.
                    setNyNorderioBroadcast();
                } else {
                    handleResultCode(socialLoginBean.getResult(), R.string.social_login_failed);
                }
                break;

            case 1004:
                dismissProgressDialog();
                GuestLoginBean guestLoginBean = (GuestLoginBean) data;
                // An accepted guest login saves the account with -1 as the fourth argument,
                // remembers user_id and opens the main screen with isLogin false, which is passed
                // on as 0.
                if (guestLoginBean != null && "1".equals(guestLoginBean.getResult().getAccept())) {
                    SocialUserBean socialUserBean = guestLoginBean.getUser();
                    AccountDBTask.saveAccountInfo(socialUserBean.getUser_id(), socialUserBean.getSession_id(), "", -1, 0);
                    PreferencesUtils.putString(this, "user_id", socialUserBean.getUser_id());
                    startMainActivity(false);
                    setNyNorderioBroadcast();
                } else {
                    handleResultCode(guestLoginBean.getResult());
                }
                break;
            case 1112:
                dismissProgressDialog();
                BaseApiBean result = (BaseApiBean) data;
                ResultBean resultBean = result.getResult();
                // Accepted means the name is still free, so sign-up continues in
                // PhoneSigupActivity.
                if (resultBean.getAccept().equals("1")) {
                    ToastUtils.show(this, "可以注册");
                    phoneSigup(mUserName);
                } else {
                    AppLogger.e("手机号已注册");
                    // This code means the account exists; the dialog's button switches to login
                    // mode and moves the typed name into login_name.
                    if (("APP_1_20001").equals(resultBean.getCode())) {
                        CustomDialog.Builder builder=new CustomDialog.Builder(mActivityInstance);
                        builder.setMessage("该帐号已存在，请直接登录")
                                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Clicking the right button runs the slide listener, so
                                        // the login form and label are set before the name is
                                        // copied over.
                                        mSbChangeLoginOrSignupBtn.getRightBtn().performClick();
                                        try {
                                            login_name.setText(mEtRegName.getText());
                                            mEtRegName.setText("");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        try {
                            // Showing is guarded, so a failure to open the dialog is only printed.
                            builder.create().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        handleResultCode(resultBean, R.string.get_account_info_fail);
                    }
                }
                break;
        }
    }

    /**
     * 保存账户信息，跳转到主页面
     */
    private void handleLogin(LoginUserBean loginUserBean) {
        // 保存密码
        PreferencesUtils.putString(LoginActivity.this, "password",//
                new MD5().getMD5ofStr(mPassword));

        // Runs before saveAccountInfo, so it compares against the previously stored user. After a
        // logout entry it already starts the main screen and finishes, and the save and profile
        // request below still run.
        handleLogin(loginUserBean.getUser_id(), true);
        // A password login passes 0 and 1 as the last two arguments, where the guest login passes
        // -1 and 0.
        AccountDBTask.saveAccountInfo(loginUserBean.getUser_id(), loginUserBean.getSession_id(),//
                mUserName, 0, 1);

        // Requests the user profile to complete the stored account.
        NorderioApi.getUserInfo(mActivityInstance,false);
    }

    /**
     * 第三方登陆成功后，跳转到手机绑定Activity 每次登陆都是一个新的session_id
     */
    private void handleLogin(SocialLoginBean socialLoginBean, int loginType, String openid, String nickName,
                             String avatarPath, String gender, String token, String refresh_token) {
        // Builds the account from the server's user id, session and username plus the provider
        // profile passed in, then saves it together with the token.
        SocialUserBean socialUserBean = socialLoginBean.getUser();

        AccountBean accountBean = new AccountBean();
        accountBean.setUserId(socialUserBean.getUser_id());
        accountBean.setSessionId(socialUserBean.getSession_id());
        accountBean.setEmail(socialUserBean.getUsername());
        accountBean.setNickname(nickName);
        accountBean.setAvatarPath(avatarPath);
        accountBean.setGender(gender);
        accountBean.setLoginType(loginType);
        // flag is parsed with Integer.valueOf only when non-empty; a non-numeric value would throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(socialUserBean.getFlag()))
            accountBean.setFlag(Integer.valueOf(socialUserBean.getFlag()));
        AccountDBTask.addOrUpdateAccount(accountBean);
        // 第三方登录, 保存第三方登录信息
        saveWeiboInfo(socialUserBean.getUser_id(), socialUserBean.getUsername(), token, openid, loginType, refresh_token);
        if (!socialLoginBean.isNewUser()) {// 老用户直接登录.
            handleLogin(socialUserBean.getUser_id(), true);
        } else {
            // A new user gets user_id updated without leaving through the handleLogin below, then
            // lands on tab 0 and is sent to BindPhoneActivity while this screen finishes.
            handleLogin(socialUserBean.getUser_id(), false);
            MainTabhostActivity.setCurrentTab0(mActivityInstance);
            startActivity(BindPhoneActivity.createIntent(mActivityInstance, true, SupplementInfoActivity.class.getSimpleName(), false));
            //发送授权登陆完成的数据采集
            getBaseLoggerBean()
                    .setOp_event("第三方用户首次登陆进入绑定手机号页面")
                    .send(mActivityInstance);
            finish();
        }
    }

    /**
     * Switches the stored current user to userId and, when asked, leaves the screen.
     */
    private void handleLogin(String userId, boolean isStartMainActivity) {
        String oldUserId = PreferencesUtils.getString(LoginActivity.this, "user_id", "");

        // Looks up the previously stored user; if there is no such account, both adjustments below
        // are skipped.
        AccountBean oldAccount = AccountDBTask.getAccount(oldUserId);
        if (oldAccount != null) {
            // A previous account with login type -1 hands its search records to the new user. For
            // example, stored user A with type -1 logging in as B moves A's records to B.
            if (oldAccount.getLoginType() == -1) {
                SearchRecordDBTask.updateSearchRecord(oldUserId, userId);
            }

            if (!oldAccount.getUserId().equals(userId)) {
                // 不同用户登录，全部数量设置为0
                PreferencesUtils.putInt(LoginActivity.this, "all_count", 0);
            }
        }

        // Written after the checks above, because they read the old value.
        PreferencesUtils.putString(LoginActivity.this, "user_id", userId);
        PreferencesUtils.putBoolean(LoginActivity.this, "first_show_cellar", true);
        if (isStartMainActivity) {
            if (mEnterType == ENTER_TYPE_LOGOUT) {// 登出进入时跳转主页
                startMainActivity(true);
            } else {
                // Other entries return RESULT_OK to the caller and announce ON_LOGIN_SUCCESS on
                // EventBus before closing.
                setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(AppMessageEvent.ON_LOGIN_SUCCESS);
                finish();
            }
        }
    }

	/**
	 * 游客登录，无需登录
	 */
	public void onGuest() {
		// Only a screen entered after logout requests a guest session, using the device id
		// prefixed with "AND-"; with the default mEnterType of 1, back or return simply closes the
		// screen.
		if (mEnterType == ENTER_TYPE_LOGOUT) {
			showProgressDialog(R.string.request_login);
			String deviceId = SystemUtils.getDeviceId(this);
			NorderioApi.guestLogin(this, "AND-" + deviceId, "");
		} else {
			finish();
		}
	}

    private void startMainActivity(boolean isLogin){
		// isLogin is passed on as 1 or 0, and the screen finishes in both cases.
		MainTabhostActivity.startMainActivity(this, isLogin?1:0);
        finish();
    }

    /**
     * 保存第三方登录信息
     */
    private void saveWeiboInfo(String userId, String name, String token, String openid, int weiboType, String refresh_token) {
        // Records the third-party token for this user with the current time as its creation time,
        // then writes it through addOrUpdateWeibo.
        WeiboBean weiboBean = new WeiboBean();
        weiboBean.setUserId(userId);
        weiboBean.setToken(token);
        weiboBean.setOpenid(openid);
        weiboBean.setTokenCreateTime(System.currentTimeMillis());
        weiboBean.setWeiboType(weiboType);
        weiboBean.setRefreshToken(refresh_token);
        WeiboDBTask.addOrUpdateWeibo(weiboBean);
    }

    /**
     * 监听返回键，按游客处理
     *
     * @param keyCode key code
     * @param event   event
     * @return boolean
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled like the guest button and consumed, so the default back handling does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGuest();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void btnClickReturnBeforeActivity(View view) {
        // The title bar's return button also goes through onGuest.
        onGuest();
    }

    @Override
    public String getModuleName() {
        return "注册登陆页面";
    }

    /**
     * 我的咔咔页面和模板广场页面的广播
     */
    private void setNyNorderioBroadcast() {
        // The broadcast action is the simple class name of MyNorderioWebActivity.
        Intent norderioIntent = new Intent(MyNorderioWebActivity.class.getSimpleName());
        sendBroadcast(norderioIntent);

        sendXGToken();
        MainTabhostActivity.allListNews = null;

    }

    /**
     * 发送推送token
     */
    public void sendXGToken() {
        // Sends the JPush registration ID to the server; both outcomes are only logged, so a
        // failure does not affect login.
        String token = JPushInterface.getRegistrationID(this);
        AppLogger.e("推送token:" + token);
        NorderioApi.sendXgToken(new BaseApi.Callback() {
            @Override
            public void onStart(int method, Object obj) {

            }

            @Override
            public void onLoading(long count, long current, int method, Object obj) {

            }

            @Override
            public void onSuccess(Object data, int method, Object obj) {
                AppLogger.e("发送token:onSuccess");
            }

            @Override
            public void onFailure(HttpException error, String msg, int method, Object obj, String errCode, String errDes) {
                AppLogger.e("onFailure:" + msg);
            }
        }, token);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission results on to CMLogin together with this activity.
        CMLogin.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
