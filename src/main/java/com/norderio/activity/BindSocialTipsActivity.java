/*
 * Shows a prompt screen in one of two modes, bind a third-party account or complete the profile,
 * chosen by the page type extra that createIntent writes. onCreate reads that type, and initView
 * sets the title, body and button text to match. Clicks on the button and the skip text go through
 * onViewClicked to next or skip. next opens account settings, or fetches user info and then opens
 * the profile screen, each for a result. onActivityResult switches from bind mode to complete
 * mode, and finishes this screen once completion returns OK.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.R;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.lidroid.xutils.exception.HttpException;

public class BindSocialTipsActivity extends BaseActivity {

    /**
     * Intent extra key holding TYPE_BIND or TYPE_COMPLETE.
     */
    public static final String TAG_TYPE = "page_type";

    /**
     * 需要绑定第三方账号
     */
    public static final String TYPE_BIND = "type_bind";
    /**
     * 要求完善用户信息
     */
    public static final String TYPE_COMPLETE = "type_complete";

    /**
     * Request codes matched in onActivityResult: 11 for the account-settings screen and 12 for the
     * profile screen.
     */
    public static final int TO_BIND = 11;
    public static final int TO_COMPLETE = 12;
    /**
     * Action passed to both AccountSettingActivity and UserInfoActivity when they are launched
     * from here.
     */
    public static final String ACTION_REGISTER = "register";
    public static final String TAG_ACTION = "tag_action";
    @Bind(R.id.btn_next_bind_social_tips)
    Button mBtnNextBindSocialTips;
    @Bind(R.id.tv_btn_skip_bind)
    TextView mTvBtnSkipBind;
    @Bind(R.id.tv_bind_tips_title)
    TextView mTvBindTipsTitle;
    @Bind(R.id.tv_bind_tips_text)
    TextView mTvBindTipsText;
    /**
     * Current mode: it starts from the intent extra and changes from bind to complete in
     * onActivityResult. It must not be null, because a Java switch on a null String throws
     * NullPointerException.
     */
    private String mPageType;

    public static Intent createIntent(Context context,String type) {
        Intent intent = new Intent(context, BindSocialTipsActivity.class);
        intent.putExtra(TAG_TYPE, type);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_social_tips);
        ButterKnife.bind(this);

        mPageType = getIntent().getStringExtra(TAG_TYPE);

        initView();
    }

    /**
     * 初始化显示内容
     */
    private void initView() {

        mBtnNextBindSocialTips.setSelected(true);

        // A type matching neither case leaves the layout's own texts in place.
        switch (mPageType) {
            case TYPE_BIND:
                mTvBindTipsTitle.setText("绑定第三方账号");
                mTvBindTipsText.setText(R.string.bind_social_tips_text);
                mBtnNextBindSocialTips.setText("去绑定");
                break;
            case TYPE_COMPLETE:
                mTvBindTipsTitle.setText("完善个人信息");
                mTvBindTipsText.setText(R.string.complete_info_tips);
                mBtnNextBindSocialTips.setText("去完善");
                break;
        }
    }

    @OnClick({R.id.btn_next_bind_social_tips, R.id.tv_btn_skip_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_bind_social_tips:
                next();
                break;
            case R.id.tv_btn_skip_bind:
                skip();
                break;
        }
    }

    /**
     * 下一步操作
     */
    private void next() {

        switch (mPageType) {
            case TYPE_BIND://进入账号设置界面
                // A RESULT_OK answer under TO_BIND switches this screen to complete mode instead
                // of closing it.
                Intent intent = AccountSettingActivity.createIntent(mActivityInstance, ACTION_REGISTER);
                startActivityForResult(intent, TO_BIND);
                break;
            case TYPE_COMPLETE://进入完善个人信息界面
                //获取用户信息
                showProgressDialog();
                // The account is read once here, and its user id serves both the request and the
                // later profile-screen intent.
                final AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
                NorderioApi.getUserInfo(new SimpleCallback() {
                    @Override
                    public void onFailure(HttpException e, String strMsg, int errorCode, Object extraData, String url, String rawData) {
                        super.onFailure(e, strMsg, errorCode, extraData, url, rawData);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Object resultObj, int statusCode, Object extraData) {
                        super.onSuccess(resultObj, statusCode, extraData);
                        dismissProgressDialog();

                        UserInfoBean userInfoBean = (UserInfoBean) resultObj;
                        // A null result launches nothing, and the dialog has already been
                        // dismissed.
                        if (userInfoBean != null) {

                            if (userInfoBean.isSuccess()) {
                                //启动完善信息
                                Intent intent = UserInfoActivity.createIntent(mActivityInstance, userInfoBean.getUser(), ACTION_REGISTER, accountBean.getUserId());
                                startActivityForResult(intent, TO_COMPLETE);
                            } else {
                                // An unsuccessful result passes its code to handleResultCode, and
                                // this screen stays open.
                                handleResultCode(userInfoBean.getResult());
                            }
                        }
                    }
                }, accountBean.getUserId());
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK leaves the current mode unchanged.
        switch (requestCode) {
            case TO_BIND:
                if (resultCode == RESULT_OK) {
                    //切换到完善信息提示
                    mPageType = TYPE_COMPLETE;
                    initView();
                }
                break;
            case TO_COMPLETE:
                if (resultCode == RESULT_OK) {
                    //完成，结束本界面
                    finish();
                }
                break;
        }
    }

    /**
     * 跳过
     */
    private void skip() {

        switch (mPageType) {
            case TYPE_BIND://跳过绑定
                //进入完善界面
                Intent intent = createIntent(mActivityInstance, TYPE_COMPLETE);
                startActivity(intent);
                //结束本界面
                finish();
                break;
            case TYPE_COMPLETE://跳过完善信息
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }
}
