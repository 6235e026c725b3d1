/*
 * Shows and changes one binding on the signed-in account, either a phone number, an email address
 * or a third-party login, for the account held in SettingActivity.accountBean. The
 * EXTRA_BOUND_TYPE int extra picks which binding. initView fills one status page depending on
 * whether that binding exists. The main button then opens an input section, starts a UMShareAPI
 * OAuth flow, or sends an unbind request through NorderioApi. Replies come back through onSuccess
 * and onFailure, keyed by statusCode; on success the shared accountBean is changed in place and
 * the activity finishes. Asking for a phone code first goes through HCIWebViewActivity or a
 * question popup, and then a Handler runs a 60-second countdown on the get-code button.
 */
package com.norderio.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.QuestionImgBean;
import com.norderio.bean.json.ThirdUserBean;
import com.norderio.http.NorderioApi;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.VerficationQuestionPopup;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:账号绑定
 */
public class BindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the binding type. Its int value must equal one of the TYPE_ constants,
     * otherwise initView reaches its default branch, shows a toast and finishes.
     */
    public static final String EXTRA_BOUND_TYPE = "EXTRA_BOUND_TYPE";

    /**
     * These values are checked against the string literals used elsewhere. initView compares
     * ThirdUserBean.getType() with "2", "5" and "7", and the unbind calls pass "2", "5", "7", "8"
     * and "9" as literals. Changing a constant here without those strings would break the
     * matching.
     */
    private static final int TYPE_WEIBO = 2;
    private static final int TYPE_QQ = 5;
    private static final int TYPE_WECHAT = 7;
    private static final int TYPE_BIND_MAIL = 8;
    private static final int TYPE_BIND_PHONE = 9;

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.btn_option)
    private Button btnOption;
    @ViewInject(R.id.btn_back)
    private View btnBack;

    @ViewInject(R.id.bound_tv_1)
    private TextView boundTv1;
    @ViewInject(R.id.bound_tv_2)
    private TextView boundTv2;
    @ViewInject(R.id.bound_tv_3)
    private TextView boundTv3;
    @ViewInject(R.id.bound_tv_4)
    private TextView boundTv4;
    @ViewInject(R.id.bound_tv_5)
    private TextView boundTv5;

    @ViewInject(R.id.bound_img_type)
    private ImageView bound_img_type;
    /**
     * Check mark that is visible only in the bound layouts set by initView.
     */
    @ViewInject(R.id.boune_img_ok)
    private ImageView bouneImgOk;
    /**
     * The text of this button also serves as state: onClickBindBtn compares it with the "bind"
     * string of the current type to choose between binding and unbinding. The bind texts and
     * bound_remove must therefore stay different strings.
     */
    @ViewInject(R.id.boune_btn)
    private Button bouneBtn;

    /**
     * Status page that is hidden while the phone-code or email input section is shown. For the
     * phone type, its visibility decides whether back finishes the activity or returns to this
     * page.
     */
    @ViewInject(R.id.bound_linear_page1)
    private LinearLayout boundLinearPage1;

    // 获取手机验证码 绑定邮箱
    @ViewInject(R.id.phone_code_linear)
    private LinearLayout phoneCodeLinear;
    @ViewInject(R.id.bound_email_linear)
    private LinearLayout bound_email_linear;
    @ViewInject(R.id.phone_number)
    private EditText phone_number;
    @ViewInject(R.id.phone_get_code)
    private Button phoneGetCode;
    @ViewInject(R.id.phone_code)
    private EditText phone_code;
    @ViewInject(R.id.bound_email)
    private EditText bound_email;

    /**
     * Countdown seconds. The handler decrements before it shows the value, so the first number the
     * button shows is 59. setReTime puts it back to 60.
     */
    private int time = 60;//获取验证码60s

    /**
     * Same object as the static SettingActivity.accountBean. The success handlers below write
     * through that static field, so the changes are held there after this activity ends.
     */
    private AccountBean accountBean;
    private int bindType;//类型
    /**
     * Set just before umSocialLogin is called, so that the OAuth callbacks know which platform's
     * keys to read from the result maps.
     */
    private int mLoginType;
    /**
     * For an unbind, this is the list entry found in initView, and onSuccess removes that same
     * instance from the list. For a bind, the OAuth callback replaces it with a newly built bean,
     * and onSuccess adds that bean to the list.
     */
    private ThirdUserBean thirdUserBean;//第三方绑定的信息
    /**
     * 分享平台
     */
    private UMShareAPI mShareAPI;


    /**
     * setContentView must run before ViewUtils.inject so that the views exist, and inject must run
     * before initView, which uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound);
        ViewUtils.inject(this);
        initView();
    }


    private void initView() {
        // The default of 0 matches no case, so starting the activity without the extra ends in the
        // default branch.
        bindType = getIntent().getIntExtra(EXTRA_BOUND_TYPE, 0);

        // With no shared account the activity finishes at once. The return skips the switch, which
        // would otherwise dereference the null bean.
        accountBean = SettingActivity.accountBean;
        if (accountBean == null) {
            ToastUtils.show(this, R.string.default_err);
            finish();
            return;
        }
        // 需要绑定的第三方
        switch (bindType) {
            case TYPE_BIND_PHONE:
                // 是否绑定手机号
                if (!StringUtils.isBlank(accountBean.getTelephone())) {
                    // 已经绑定手机号
                    title.setText(AppUtil.getRString(R.string.bound_phone));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_remove));
                    bouneBtn.setTextColor(getResources().getColor(R.color.bound_red));
                    bouneBtn.setBackgroundResource(R.drawable.btn_white);
                    bouneImgOk.setVisibility(View.VISIBLE);
                    boundTv1.setText(String.format(AppUtil.getRString(R.string.bound_phone_tv1), accountBean.getTelephone()));
                    boundTv2.setText(AppUtil.getRString(R.string.bound_phone_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_phone_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_phone_tv4));
                    boundTv5.setVisibility(View.GONE);
                } else {
                    // 没有绑定手机号
                    title.setText(AppUtil.getRString(R.string.bound_phone));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_phone));
                    bouneBtn.setTextColor(Color.WHITE);
                    bouneImgOk.setVisibility(View.GONE);
                    boundTv1.setVisibility(View.GONE);
                    boundTv2.setText(AppUtil.getRString(R.string.bound_phone_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_phone_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_phone_tv4));
                    boundTv5.setVisibility(View.GONE);
                }
                break;
            case TYPE_BIND_MAIL:
                // 是否绑定邮箱
                if (!StringUtils.isBlank(accountBean.getUserEmail())) {
                    // 已经绑定邮箱
                    bound_img_type.setImageResource(R.drawable.setting_account_setting_email);
                    title.setText(AppUtil.getRString(R.string.bound_email));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_remove));
                    bouneBtn.setTextColor(getResources().getColor(R.color.bound_red));
                    bouneBtn.setBackgroundResource(R.drawable.btn_white);
                    bouneImgOk.setVisibility(View.VISIBLE);
                    boundTv1.setText(String.format(AppUtil.getRString(R.string.bound_email_tv1), accountBean.getUserEmail()));
                    boundTv2.setText(AppUtil.getRString(R.string.bound_email_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_email_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_email_tv4));
                    if (accountBean.getEmail_flag() != null && accountBean.getEmail_flag().equals("1")){
                        boundTv5.setVisibility(View.GONE);
                    }else {
                        boundTv5.setText(AppUtil.getRString(R.string.bound_email_tv5));
                    }
                } else {
                    // 没有绑定邮箱
                    bound_img_type.setImageResource(R.drawable.setting_account_setting_email);
                    title.setText(AppUtil.getRString(R.string.bound_email));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_email));
                    bouneBtn.setTextColor(Color.WHITE);
                    bouneImgOk.setVisibility(View.GONE);
                    boundTv1.setVisibility(View.GONE);
                    boundTv2.setText(AppUtil.getRString(R.string.bound_email_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_email_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_email_tv4));
                    boundTv5.setVisibility(View.GONE);
                }
                break;
            case TYPE_WECHAT:
                // 微信
                for (int i = 0; i < accountBean.getThird_user().size(); i++) {
                    ThirdUserBean mThirdUserBean = accountBean.getThird_user().get(i);
                    if (mThirdUserBean.getType().equals("7")) {
                        thirdUserBean = mThirdUserBean;
                        break;
                    }
                }
                if (thirdUserBean == null) {
                    // 微信没有绑定
                    bound_img_type.setImageResource(R.drawable.setting_account_setting_weixin);
                    title.setText(AppUtil.getRString(R.string.bound_wx));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_wx));
                    bouneBtn.setTextColor(Color.WHITE);
                    bouneImgOk.setVisibility(View.GONE);
                    boundTv1.setVisibility(View.GONE);
                    boundTv2.setText(AppUtil.getRString(R.string.bound_wx_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_wx_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_wx_tv4));
                    boundTv5.setVisibility(View.GONE);
                } else {
                    // 微信已绑定
                    bound_img_type.setImageResource(R.drawable.setting_account_setting_weixin);
                    title.setText(AppUtil.getRString(R.string.bound_wx));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_remove));
                    bouneBtn.setTextColor(getResources().getColor(R.color.bound_red));
                    bouneBtn.setBackgroundResource(R.drawable.btn_white);
                    bouneImgOk.setVisibility(View.VISIBLE);
                    boundTv1.setText(String.format(AppUtil.getRString(R.string.bound_wx_tv1), thirdUserBean.getOther_name()));
                    boundTv2.setText(AppUtil.getRString(R.string.bound_wx_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_wx_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_wx_tv4));
                    boundTv5.setVisibility(View.GONE);
                }
                break;
            case TYPE_QQ:
                // QQ
                List<ThirdUserBean> list = accountBean.getThird_user();
                for (int i = 0; i < list.size(); i++) {
                    ThirdUserBean mThirdUserBean = list.get(i);
                    if (mThirdUserBean.getType().equals("5")) {
                        thirdUserBean = mThirdUserBean;
                        break;
                    }
                }
                if (thirdUserBean == null) {
                    // QQ没有绑定
                    bound_img_type.setImageResource(R.drawable.setting_account_setting_qq);
                    title.setText(AppUtil.getRString(R.string.bound_qq));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_qq));
                    bouneBtn.setTextColor(Color.WHITE);
                    bouneImgOk.setVisibility(View.GONE);
                    boundTv1.setVisibility(View.GONE);
                    boundTv2.setText(AppUtil.getRString(R.string.bound_qq_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_qq_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_qq_tv4));
                    boundTv5.setVisibility(View.GONE);
                } else {
                    // QQ 已绑定
                    bound_img_type.setImageResource(R.drawable.setting_account_setting_qq);
                    title.setText(AppUtil.getRString(R.string.bound_qq));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_remove));
                    bouneBtn.setTextColor(getResources().getColor(R.color.bound_red));
                    bouneBtn.setBackgroundResource(R.drawable.btn_white);
                    bouneImgOk.setVisibility(View.VISIBLE);
                    boundTv1.setText(String.format(AppUtil.getRString(R.string.bound_qq_tv1), thirdUserBean.getOther_name()));
                    boundTv2.setText(AppUtil.getRString(R.string.bound_qq_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_qq_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_qq_tv4));
                    boundTv5.setVisibility(View.GONE);
                }
                break;
            case TYPE_WEIBO:
                // 微博
                for (int i = 0; i < accountBean.getThird_user().size(); i++) {
                    ThirdUserBean mThirdUserBean = accountBean.getThird_user().get(i);
                    if (mThirdUserBean.getType().equals("2")) {
                        thirdUserBean = mThirdUserBean;
                        break;
                    }
                }
                if (thirdUserBean == null) {
                    // 微博没有绑定
                    bound_img_type.setImageResource(R.drawable.setting_account_setting_weibo);
                    title.setText(AppUtil.getRString(R.string.bound_wb));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_wb));
                    bouneBtn.setTextColor(Color.WHITE);
                    bouneImgOk.setVisibility(View.GONE);
                    boundTv1.setVisibility(View.GONE);
                    boundTv2.setText(AppUtil.getRString(R.string.bound_wb_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_wb_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_wb_tv4));
                    boundTv5.setVisibility(View.GONE);
                } else {
                    // 微博已绑定
                    bound_img_type.setImageResource(R.drawable.setting_account_setting_weibo);
                    title.setText(AppUtil.getRString(R.string.bound_wb));
                    bouneBtn.setText(AppUtil.getRString(R.string.bound_remove));
                    bouneBtn.setTextColor(getResources().getColor(R.color.bound_red));
                    bouneBtn.setBackgroundResource(R.drawable.btn_white);
                    bouneImgOk.setVisibility(View.VISIBLE);
                    boundTv1.setText(String.format(AppUtil.getRString(R.string.bound_wb_tv1), thirdUserBean.getOther_name()));
                    boundTv2.setText(AppUtil.getRString(R.string.bound_wb_tv2));
                    boundTv3.setText(AppUtil.getRString(R.string.bound_wb_tv3));
                    boundTv4.setText(AppUtil.getRString(R.string.bound_wb_tv4));
                    boundTv5.setVisibility(View.GONE);
                }
                break;
            // finish() does not return, so the listener setup after the switch still runs for an
            // unknown type.
            default:
                ToastUtils.show(this, R.string.bound_err);
                finish();
                break;
        }

        btnBack.setOnClickListener(this);
        btnOption.setOnClickListener(this);
        phoneGetCode.setOnClickListener(this);
    }

    /**
     * 绑定按钮
     *
     * @param view
     */
    public void onClickBindBtn(View view) {
        // Phone example: the number is not yet bound, so the button reads bound_phone and page 1
        // is visible; a press opens the code input page. When the button reads bound_remove, the
        // press sends an unbind request with the stored telephone and "9".
        switch (bindType) {
            case TYPE_BIND_PHONE:
                if (boundLinearPage1.getVisibility() == View.VISIBLE && bouneBtn.getText().toString().equals(AppUtil.getRString(R.string.bound_phone))) {
                    setPhoneInputVisibilty(true);
                } else {
                    showProgressDialog(R.string.bound_removeing);
                    NorderioApi.sendRemoveBound(this, accountBean.getTelephone(), "9");
                }
                break;
            case TYPE_BIND_MAIL:
                // The email input is revealed only while that section is hidden and the button
                // still shows the bind text. In every other state the press goes to the unbind
                // request with the stored email and "8".
                if (bound_email_linear.getVisibility() == View.GONE && bouneBtn.getText().toString().equals(AppUtil.getRString(R.string.bound_email))) {
                    boundLinearPage1.setVisibility(View.GONE);
                    btnOption.setText(AppUtil.getRString(R.string.phone_finish));
                    bound_email_linear.setVisibility(View.VISIBLE);
                } else {
                    showProgressDialog(R.string.bound_removeing);
                    NorderioApi.sendRemoveBound(this, accountBean.getUserEmail(), "8");
                }
                break;
            case TYPE_QQ:
                // QQ
                if (bouneBtn.getText().toString().equals(AppUtil.getRString(R.string.bound_qq))) {
                    mLoginType = TYPE_QQ;
                    umSocialLogin(SHARE_MEDIA.QQ);
                } else {
                    showProgressDialog(R.string.bound_removeing);
                    NorderioApi.sendRemoveBound(this, thirdUserBean.getOpenid(), "5");
                }
                break;
            case TYPE_WEIBO:
                // 微博
                if (bouneBtn.getText().toString().equals(AppUtil.getRString(R.string.bound_wb))) {
                    mLoginType = TYPE_WEIBO;
                    umSocialLogin(SHARE_MEDIA.SINA);
                } else {
                    showProgressDialog(R.string.bound_removeing);
                    NorderioApi.sendRemoveBound(this, thirdUserBean.getOpenid(), "2");
                }
                break;
            case TYPE_WECHAT:
                // 微信
                if (bouneBtn.getText().toString().equals(AppUtil.getRString(R.string.bound_wx))) {
                    mLoginType = TYPE_WECHAT;
                    umSocialLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    showProgressDialog(R.string.bound_removeing);
                    NorderioApi.sendRemoveBound(this, thirdUserBean.getOpenid(), "7");
                }
                break;
        }
    }

    /**
     * These tokens are captured in the outer OAuth onComplete and read later in the nested
     * getPlatformInfo callback, which runs after it.
     */
    private String WxAccessToken;//微信的
    private String WxRefreshToken;//微信的
    private String qqAccessToken;//QQ
    private String qqUid;
    /**
     * 友盟账号登陆
     *
     * @param socialLoginType 登陆类型 QQ 微博 微信
     */
    private void umSocialLogin(final SHARE_MEDIA socialLoginType) {
        // Two steps: doOauthVerify gets the tokens, then getPlatformInfo gets the profile, and
        // only after both does sendBoundThird go out. onActivityResult passes every result on to
        // UMShareAPI, which lets these callbacks fire.
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.doOauthVerify(this, socialLoginType, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.show(BindActivity.this, R.string.login_err);
                dismissProgressDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only the key names of the result map are logged, not its values.
                AppLogger.e("友盟6.0登录——onComplete,map集合:" + data.keySet());
                // The progress dialog shown here is closed in each of the nested callbacks:
                // complete, error and cancel.
                showProgressDialog(R.string.login_toast);
                // WeChat takes access_token and refresh_token from the OAuth map, and QQ takes
                // access_token and openid. Weibo reads its token and id from the profile map later
                // instead.
                if (mLoginType == TYPE_WECHAT) {
                    WxAccessToken = data.get("access_token");
                    WxRefreshToken = data.get("refresh_token");
                } else if (mLoginType == TYPE_QQ) {
                    qqAccessToken = data.get("access_token");
                    qqUid = data.get("openid");
                }
                // 获得用户资料
                mShareAPI.getPlatformInfo(BindActivity.this, socialLoginType, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int status, Map<String, String> map) {
                        AppLogger.e("status:" + status + ",获取用户信息map集合:" + (map == null ? null : map.keySet()));
                        dismissProgressDialog();
                        // The profile is accepted only when status is 200 or 2 and the map is
                        // non-null. Any other result shows the get_userinfo_fail dialog, and no
                        // bind request is sent.
                        if ((status == 200 || status == 2) && map != null) {
                            StringBuilder sb = new StringBuilder();
                            if (mLoginType == TYPE_WECHAT) {
                                // Builds the bean that onSuccess for 1115 adds to the account's
                                // third-party list. Each platform fills the name from screen_name
                                // and stores its type as the constant turned into a string.
                                thirdUserBean = new ThirdUserBean();
                                thirdUserBean.setOther_name(map.get("screen_name").toString());
                                thirdUserBean.setAccesstoken(WxAccessToken);
                                thirdUserBean.setRefreshtoken(WxRefreshToken);
                                thirdUserBean.setOpenid(map.get("openid").toString());
                                thirdUserBean.setType(TYPE_WECHAT+"");
                                showProgressDialog(R.string.bound_ing);
                                NorderioApi.sendBoundThird(BindActivity.this, thirdUserBean.getOpenid(), thirdUserBean.getAccesstoken(), thirdUserBean.getRefreshtoken(), thirdUserBean.getType(), thirdUserBean);
                            } else if (mLoginType == TYPE_QQ) {
                                thirdUserBean = new ThirdUserBean();
                                thirdUserBean.setOther_name(map.get("screen_name").toString());
                                thirdUserBean.setAccesstoken(qqAccessToken);
                                thirdUserBean.setOpenid(qqUid);
                                thirdUserBean.setType(TYPE_QQ+"");
                                showProgressDialog(R.string.bound_ing);
                                // QQ and Weibo have no refresh token, so an empty string is passed
                                // in that position.
                                NorderioApi.sendBoundThird(BindActivity.this, qqUid, qqAccessToken, "", TYPE_QQ+"", thirdUserBean);
                            } else if (mLoginType == TYPE_WEIBO) {
                                thirdUserBean = new ThirdUserBean();
                                thirdUserBean.setOther_name(map.get("screen_name").toString());
                                thirdUserBean.setAccesstoken(map.get("access_token").toString());
                                thirdUserBean.setOpenid(map.get("id").toString());
                                thirdUserBean.setType(TYPE_WEIBO+"");
                                showProgressDialog(R.string.bound_ing);
                                NorderioApi.sendBoundThird(BindActivity.this, thirdUserBean.getOpenid(), thirdUserBean.getAccesstoken(), "", thirdUserBean.getType(), thirdUserBean);
                            }
                            // The builder collects only key names, one per line, for the debug
                            // log.
                            for (String key : map.keySet()) {
                                sb.append(key + "\r\n");
                            }
                            AppLogger.d("TestData :" + sb.toString());
                        } else {
                            AppLogger.d("TestData error status ："+status);
                            showErrCodeDesDialog(AppUtil.getRString(R.string.get_userinfo_fail));
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // A failure to fetch the profile closes the dialog and shows a fixed
                        // toast; no request is sent.
                        dismissProgressDialog();
                        ToastUtils.show(BindActivity.this, "绑定失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        dismissProgressDialog();
                        ToastUtils.show(BindActivity.this, "取消绑定");
                    }
                });
            }
            // A cancelled OAuth step only closes the dialog and shows no toast.
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissProgressDialog();
            }
        });
    }

    //点击完成
    private String number;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // 返回
                if (bindType == TYPE_BIND_PHONE) {
                    if (boundLinearPage1.getVisibility() == View.VISIBLE) {
                        finish();
                    } else {
                        setPhoneInputVisibilty(false);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.btn_option:
                // 完成
                if (bindType == TYPE_BIND_PHONE) {
                    // The checks run in order: a valid phone number first, then a non-blank code.
                    // The first field that fails is animated and the method returns, so the
                    // request goes out only when both pass.
                    number = phone_number.getText().toString();
                    String code = phone_code.getText().toString();
                    if (!StringUtils.checkPhoneNumber(number)) {
                        phone_number.startAnimation(AppUtil.getAnimation(this));
                        ToastUtils.show(this, R.string.phone_number_err);
                        return;
                    }else if (StringUtils.isBlank(code)) {
                        phone_code.startAnimation(AppUtil.getAnimation(this));
                        return;
                    }
                    showProgressDialog(R.string.bound_ing);
                    NorderioApi.bindPhoneNumber(this, number, code);
                } else if (bindType == TYPE_BIND_MAIL) {
                    // Only the email's format is checked here. onSuccess for 1009 later stores
                    // tag.toString() as the user's email.
                    String email = bound_email.getText().toString();
                    if (!StringUtils.checkMail(email)) {
                        ToastUtils.show(this, R.string.bound_email_err);
                        bound_email.startAnimation(AppUtil.getAnimation(this));
                        return;
                    }
                    showProgressDialog(R.string.bound_ing);
                    NorderioApi.sendBoundEmail(this, email, email);
                }
                break;
            case R.id.phone_get_code:
                // The number is checked here, but the code request itself is made later in
                // getVerficationCodeWithSmsOrMail. The dialog shown here is closed in
                // onActivityResult for request code 112.
                String mPhone = phone_number.getText().toString();
                if (StringUtils.checkPhoneNumber(mPhone)) {
                    showProgressDialog("请稍候");
                    HCIWebViewActivity.open(mActivityInstance);
                } else {
                    phone_number.startAnimation(AppUtil.getAnimation(this));
                    ToastUtils.show(this, R.string.phone_number_err);
                }
                break;
        }
    }

    /**
     * The caller supplies the key and hci. From the question popup they are the popup's key and
     * answer. From the verification page they are "norderio" and the returned hci. The button stays
     * disabled until setReTime runs.
     */
    private void getVerficationCodeWithSmsOrMail(String key, String hci){
        // Reads the phone field again at this point, not the value checked when get-code was
        // pressed. The button is then made non-clickable, and message 0 is sent at once to start
        // the countdown.
        NorderioApi.getVerficationCode(this, phone_number.getText().toString(), "1", key, hci);
        //获取验证码按钮无效，同时开始计时
        phoneGetCode.setClickable(false);
        handler.sendEmptyMessage(0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回
            if (bindType == TYPE_BIND_PHONE) {
                if (boundLinearPage1.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    setPhoneInputVisibilty(false);
                }
            } else {
                finish();
            }
            return true;
        } else
            return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onFailure(HttpException error, String msg, int statusCode, Object tag, String errCode, String errDesc) {
        super.onFailure(error, msg, statusCode, tag, errCode, errDesc);
        switch (statusCode) {
            case 1009:
                // 绑定邮箱失败
                showErrCodeDesDialog(error, statusCode, errCode, errDesc);
                break;

            case 1112:
                // 发送验证码失败（绑定手机）失败
                showErrCodeDesDialog(error, statusCode, errCode, errDesc);
                setReTime();
                break;
            case 1114:
                // 绑定手机失败
                showErrCodeDesDialog(error, statusCode, errCode, errDesc);
                break;
            case 1115:
                // 第三方绑定失败
                showErrCodeDesDialog(error, statusCode, errCode, errDesc);
                break;
            case 1116:
                // 解除绑定失败
                showErrCodeDesDialog(error, statusCode, errCode, errDesc);
                break;
        }
    }

    @Override
    public void onSuccess(Object response, int statusCode, Object tag) {
        super.onSuccess(response, statusCode, tag);
        // A null response returns before the switch, so no case runs for it and nothing here
        // closes the dialog.
        if (response == null) return;
        switch (statusCode) {
            case 1009:
                // 绑定邮箱成功
                dismissProgressDialog();
                BaseApiBean baseBean1 = (BaseApiBean) response;
                // Calling equals on the literal "1" means a null accept value goes to
                // handleResultCode instead of throwing. Any value other than "1" is passed to
                // handleResultCode, and the activity stays open.
                if ("1".equals(baseBean1.getResult().getAccept())) {
                    ToastUtils.show(this, R.string.bound_success);
                    SettingActivity.accountBean.setUserEmail(tag.toString());
                    finish();
                } else {
                    handleResultCode(baseBean1.getResult());
                }
                break;
            case 1114:
                // 绑定手机
                dismissProgressDialog();
                BaseApiBean baseBean3 = (BaseApiBean) response;
                if ("1".equals(baseBean3.getResult().getAccept())) {
                    ToastUtils.show(this, R.string.bound_success);
                    // Uses the number saved by onClick, not the current text of the field.
                    SettingActivity.accountBean.setTelephone(number);
                    finish();
                } else {
                    handleResultCode(baseBean3.getResult());
                }
                break;
            case 1116:
                // 解除绑定成功
                dismissProgressDialog();
                BaseApiBean baseBean2 = (BaseApiBean) response;
                if ("1".equals(baseBean2.getResult().getAccept())) {
                    ToastUtils.show(this, R.string.remove_success);
                    // The unbind branch follows bindType. Phone sets the telephone to "", email
                    // sets the email to "" and the flag to "0", and the third-party types remove
                    // the thirdUserBean that initView found.
                    if (bindType == TYPE_BIND_PHONE) {
                        SettingActivity.accountBean.setTelephone("");
                    } else if (bindType == TYPE_BIND_MAIL) {
                        SettingActivity.accountBean.setUserEmail("");
                        SettingActivity.accountBean.setEmail_flag("0");
                    } else {
                        SettingActivity.accountBean.getThird_user().remove(thirdUserBean);
                    }
                    finish();
                } else {
                    handleResultCode(baseBean2.getResult());
                }
                break;

            case 1112:
                // 绑定手机 发送验证码
                BaseApiBean baseSendBean = (BaseApiBean) response;
                // When the send is accepted, nothing happens and the countdown keeps running. When
                // it is not accepted, the result is shown and the button is reset so the user can
                // try again.
                if (!baseSendBean.getResult().getAccept().equals("1")) {
                    handleResultCode(baseSendBean.getResult());
                    setReTime();
                }
                break;
            case 1115:
                // 第三方绑定
                dismissProgressDialog();
                BaseApiBean baseBean4 = (BaseApiBean) response;
                if ("1".equals(baseBean4.getResult().getAccept())) {
                    ToastUtils.show(this, R.string.bound_success);
                    // Adds the bean built in the getPlatformInfo callback, which carries the name,
                    // tokens, openid and type.
                    SettingActivity.accountBean.getThird_user().add(thirdUserBean);
                    finish();
                } else {
                    handleResultCode(baseBean4.getResult());
                }
                break;

            case 55028001:
                // 图控
                dismissProgressDialog();
                // A response with flag "1" opens the question popup. Any other flag shows the
                // response's desc text in a dialog.
                QuestionImgBean mImgBean = (QuestionImgBean) response;
                if (mImgBean != null) {
                    if ("1".equals(mImgBean.getFlag())) {
                        showQuestionPopup(mImgBean);
                    } else {
                        showErrCodeDesDialog(mImgBean.getDesc(), 1);
                    }
                }
                break;
        }
    }

    private void showQuestionPopup(final QuestionImgBean mImgBean) {
        // The popup returns a map holding "key" and "answer". These become the key and hci
        // arguments of the code request, which also starts the countdown.
        VerficationQuestionPopup verficationQuestionPopup = new VerficationQuestionPopup(mActivityInstance, mImgBean, new NorderioOnClickListener<HashMap<CharSequence, CharSequence>>() {
            @Override
            public void onClick(HashMap<CharSequence, CharSequence> data) {
                CharSequence answer =  data.get("answer");
                CharSequence key = data.get("key");
                getVerficationCodeWithSmsOrMail(key.toString(), answer.toString());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onClick() {

            }
        });
        verficationQuestionPopup.showPopupWindow();
    }

    /**
     * 设置手机验证码的界面显示
     *
     * @param flag
     */
    private void setPhoneInputVisibilty(boolean flag) {
        // true swaps the status page for the code input page and labels the option button
        // phone_finish. false swaps back and clears the option button's text.
        if (flag) {
            boundLinearPage1.setVisibility(View.GONE);
            phoneCodeLinear.setVisibility(View.VISIBLE);
            btnOption.setText(AppUtil.getRString(R.string.phone_finish));
        } else {
            boundLinearPage1.setVisibility(View.VISIBLE);
            phoneCodeLinear.setVisibility(View.GONE);
            btnOption.setText("");
        }
    }

    /** 重置获取验证码按钮 */
    private void setReTime() {
        // Puts the get-code label back, makes the button clickable, restores 60 and removes any
        // pending message 0. Removing that message is what stops the countdown loop.
        phoneGetCode.setText(getResources().getString(R.string.phone_code_click));
        phoneGetCode.setClickable(true);
        time = 60;
        handler.removeMessages(0);
    }

    /**
     * Countdown loop driven by message 0. Each tick decrements, shows the value and schedules the
     * next tick 1 second later. Example: starting from 60, the button shows 59 at once and reaches
     * 0 after 59 seconds. On the next tick it shows -1, time is below 0, and setReTime replaces
     * that text with the label.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                phoneGetCode.setText(--time + "");
                if (time < 0) {
                    setReTime();
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes every pending message before destruction, so that the countdown never updates
        // views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * For request code 112, the dialog opened by get-code is always closed. A code is requested
     * only when the result is RESULT_OK and carries a non-empty "hci" extra, and that request
     * passes "norderio" as the key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is always handed to UMShareAPI, so its login callbacks can fire.
        UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
        // 人机验证
        if (requestCode == 112) {
            dismissProgressDialog();
            if (resultCode == RESULT_OK) {
                String mHci = data.getStringExtra("hci");
                if (!TextUtils.isEmpty(mHci)) {
                    getVerficationCodeWithSmsOrMail("norderio", mHci);
                }
            }
        }
    }

}
