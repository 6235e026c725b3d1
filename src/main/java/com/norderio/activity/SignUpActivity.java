/*
 * Completes email sign-up: it takes the email from the intent and a password typed here, with an
 * optional avatar. onSubmit checks the password and sends the sign-up request with its MD5 hash. A
 * successful 1001 response goes to handleLogin. handleLogin saves the account and preferences,
 * then either finishes or uploads the avatar. A successful 1008 upload response writes a resampled
 * copy of the avatar to the SD card and stores its path on the saved account. accountBean is set
 * in handleLogin and read in both 1008 handlers, so that ordering is relied on.
 */
package com.norderio.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.LoginBean;
import com.norderio.bean.json.LoginUserBean;
import com.norderio.database.AccountDBTask;
import com.norderio.database.SearchRecordDBTask;
import com.norderio.http.FileApi;
import com.norderio.http.NorderioApi;
import com.norderio.support.file.FileManager;
import com.norderio.support.imagetool.ImageUtils;
import com.norderio.ui.base.PhotographActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.MD5;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;

public class SignUpActivity extends PhotographActivity {

	private String intentPassword = "";
	private String intentEmail = "";
	/**
	 * Holds the picture path from handleTakePicture. A blank value means no avatar upload after
	 * sign-up.
	 */
	private String avatar = "";
	private EditText signup_password;
	private Animation shake;
	private String password, email, nikeName,picPath;
	private AccountBean accountBean = null;
	
	
	private TextView title;
	private Button btnOption;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_sigup);
		
		btnOption = (Button) findViewById(R.id.btn_option);
		btnOption.setText(getResources().getString(R.string.phone_finish));
		btnOption.setSelected(true);
		// The header's option button is the only shown trigger for onSubmit.
		btnOption.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				onSubmit();
			}
			
		});
		
		
		// This email is sent with the sign-up request and saved into the account in handleLogin.
		email = getIntent().getStringExtra("email");

		shake = AnimationUtils.loadAnimation(SignUpActivity.this, R.anim.shake);
		
		initView();
	}

	private void initView() {
		signup_password = (EditText) findViewById(R.id.signup_password);
		
		PreferencesUtils.getString(this, "user_email", "");
	}

	/**
	 * The checks run in order: blank, then length. For example, a 5-character password is rejected
	 * after passing the blank check. Either failure shakes the field and sends nothing.
	 */
	public void onSubmit() {
		password = signup_password.getText().toString();

		if (StringUtils.isBlank(password)) {
			ToastUtils.show(this, R.string.password_empty);
			signup_password.startAnimation(shake);
			return;
		}
		if(password.length()<6){
			ToastUtils.show(this, R.string.password_length);
			signup_password.startAnimation(shake);
			return;
		}

		
		// Only the MD5 hash of the password is sent. The same hash is stored in preferences after
		// sign-up succeeds.
		NorderioApi.signUp(this, email, new MD5().getMD5ofStr(password),
				nikeName, "", "",null,"1");
		showProgressDialog(R.string.sign_up_commit);
	}

	/**
	 * The activity itself is passed as the click listener for the picture options.
	 */
	public void onSettingAvatarClick(View view) {
		new AlertDialog.Builder(SignUpActivity.this)
				.setTitle(getString(R.string.select_user_pictrue))
				.setItems(R.array.select_wine_pictrue, this).show();
	}

	@Override
	public void handleTakePicture(String pic, Uri picUri) {
		avatar = pic;
	}

	@Override
	public void onFailure(HttpException error, String msg, int errorCode,
			Object errObj, String err, String backRaw) {
		super.onFailure(error, msg, errorCode, errObj, err, backRaw);
		// Code 1001 is the sign-up request and 1008 is the avatar upload.
		switch (errorCode) {
		case 1001:
			showErrCodeDesDialog(error, errorCode, err, backRaw);
			break;
		case 1008:
			// A non-null accountBean means sign-up already succeeded and was saved. So after the
			// error dialog, the screen still finishes with RESULT_OK.
			if (accountBean == null) {
				showErrCodeDesDialog(error, errorCode, err, backRaw);
			} else {
				showErrCodeDesDialog(error, errorCode, err, backRaw);
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}

	@Override
	public void onSuccess(Object domain, int requestCode, Object msg) {
		super.onSuccess(domain, requestCode, msg);
		switch (requestCode) {
		case 1001:
			dismissProgressDialog();
			LoginBean loginBean = (LoginBean) domain;
			// An accept value of "1" means success. Any other value is passed to handleResultCode
			// and the screen stays open.
			if ("1".equals(loginBean.getResult().getAccept())) {
				handleLogin(loginBean.getUser());
				AppUtil.umengCustom(mActivityInstance, "email_register_success");
				
			} else {
				handleResultCode(loginBean.getResult());
			}
			break;
		case 1008:
			dismissProgressDialog();
			BaseApiBean result = (BaseApiBean) domain;
			if ("1".equals(result.getResult().getAccept())) {
				// The file is named after the current time in milliseconds, under the SD card
				// path.
				picPath = FileManager.getSdCardPath()
						+ File.separator + System.currentTimeMillis()
						+ ".jpg";
				ImageUtils.resampleImage(avatar, picPath, 90);
				
				accountBean.setAvatarPath(picPath);
				AccountDBTask.addOrUpdateAccount(accountBean);
			} else {
				handleResultCode(result.getResult());
			}
			// The screen finishes with RESULT_OK whether or not the upload was accepted, because
			// the account is already saved.
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	/**
	 * 处理登陆信息。
	 * @param loginUserBean
	 */
	public void handleLogin(LoginUserBean loginUserBean) {
		// A missing user payload ends the screen with RESULT_CANCELED.
		if (loginUserBean == null) {
			handleLoginFail();
			return;
		}
		//保存用户登录记录
		String oldUserId = PreferencesUtils.getString(this,
				"user_id", "");
		// If the previous account in preferences has login type -1, its search records are moved
		// to the new user id.
		AccountBean oldAccountBean = AccountDBTask.getAccount(oldUserId);
		if (oldAccountBean != null && oldAccountBean.getLoginType() == -1) {
			SearchRecordDBTask.updateSearchRecord(oldUserId, loginUserBean.getUser_id());
		}
		// The new account is saved with login type 0 and flag 1. It becomes the current user
		// through the "user_id" preference.
		accountBean = new AccountBean();
		accountBean.setUserId(loginUserBean.getUser_id());
		accountBean.setSessionId(loginUserBean.getSession_id());
		accountBean.setEmail(email);
		accountBean.setNickname(nikeName);
		accountBean.setLoginType(0);
		accountBean.setFlag(1);
		AccountDBTask.addOrUpdateAccount(accountBean);
		PreferencesUtils.putString(SignUpActivity.this, "user_id",loginUserBean.getUser_id());
		PreferencesUtils.putString(SignUpActivity.this, "password",new MD5().getMD5ofStr(password));
		PreferencesUtils.putBoolean(SignUpActivity.this, "first_show_cellar", true);
		
		// With no avatar the screen finishes now. Otherwise the upload result arrives later as
		// request 1008, which finishes the screen.
		if (StringUtils.isBlank(avatar)) {
			setResult(RESULT_OK);
			finish();
			return;
		}
		showProgressDialog(R.string.upload_user_avatar);
		FileApi.uploadAvatar(this, avatar,"sigup");
	}
	
	
	/**
	 * This is used when the sign-up response has no user.
	 */
	public void handleLoginFail() {
		setResult(RESULT_CANCELED);
		finish();
	}
	
}
