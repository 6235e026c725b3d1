/*
 * Startup runs as a chain of replies keyed by method id. The config reply (1) saves the files,
 * then starts the splash-picture request (1052) and, when no user_id is stored, the guest login
 * (1004). Two flags record that the picture and login steps are done, and startMain() goes on only
 * once both are set, so those replies may arrive in either order. A failed config or login stops
 * on an error dialog, while a failed picture still lets startup continue.
 */
package com.norderio.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.exception.HttpException;
import com.norderio.bean.StartFromUrlBean;
import com.norderio.bean.json.ConfigCommandBean;
import com.norderio.bean.json.ConfigInfoBean;
import com.norderio.bean.json.GuestLoginBean;
import com.norderio.bean.json.SocialUserBean;
import com.norderio.bean.json.SplashPicBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.database.AccountDBTask;
import com.norderio.http.ApiInt;
import com.norderio.http.NorderioApi;
import com.norderio.support.file.FileManager;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 启动页：取配置(0001)写入 system.ini / application.ini / wine.ini，重载接口地址，取闪屏图(1052)，
 * 首次启动以游客登录(1004)，然后进入主页 MainTabhostActivity。
 */
public class SplashActivity extends BaseActivity {

	/**
	 * Preference key of the saved config version. It is sent with the config request, as "0" when
	 * nothing is stored yet.
	 */
	private static final String CONFIG_VERSION = "config_file_version";

	private ImageView mSplashImg;
	private boolean mSplashDone;
	/**
	 * Set at once when a user_id is already stored, otherwise after a successful guest login.
	 */
	private boolean mLoginDone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mSplashImg = (ImageView) findViewById(R.id.iv_splash);
		NorderioApi.getConfigInfoBean(this, PreferencesUtils.getString(this, CONFIG_VERSION, "0"));
	}

	@Override
	public void onSuccess(Object obj, int method, Object attacher) {
		switch (method) {
			case 1:
				ConfigCommandBean bean = (ConfigCommandBean) obj;
				ConfigInfoBean config = bean == null || bean.getInit() == null ? null : bean.getInit().getConfig();
				// A missing config, an accept value other than "1" or a failed file write each end
				// on the error dialog, and nothing after it runs.
				if (config == null || !"1".equals(bean.getInit().getAccept()) || !saveConfig(config)) {
					showConfigError();
					return;
				}
				// Runs only after the new files are saved, so what is reloaded next comes from
				// them.
				SysConfig.setNull();
				ApiInt.reLoadMapUrl(false);
				NorderioApi.getSplashPicBean(this, config.getConfig_file_version());
				// An empty stored user_id means no account yet, so the device logs in as a guest
				// with AND- followed by its device id.
				if (TextUtils.isEmpty(PreferencesUtils.getString(this, "user_id", ""))) {
					NorderioApi.guestLogin(this, "AND-" + SystemUtils.getDeviceId(this), "");
				} else {
					mLoginDone = true;
				}
				break;
			case 1052:
				SplashPicBean pic = (SplashPicBean) obj;
				if (pic != null && !TextUtils.isEmpty(pic.getImg_url())) {
					Glide.with(this).load(pic.getImg_url()).into(mSplashImg);
				}
				// Marked done whether or not a picture URL came, since the picture only decorates
				// the screen.
				mSplashDone = true;
				startMain();
				break;
			case 1004:
				GuestLoginBean guestLoginBean = (GuestLoginBean) obj;
				if (guestLoginBean == null || guestLoginBean.getResult() == null) {
					showConfigError();
					return;
				}
				if (!"1".equals(guestLoginBean.getResult().getAccept())) {
					handleResultCode(guestLoginBean.getResult());
					return;
				}
				SocialUserBean user = guestLoginBean.getUser();
				AccountDBTask.saveAccountInfo(user.getUser_id(), user.getSession_id(), "", -1, 0);
				// The stored user_id makes later launches skip the guest login.
				PreferencesUtils.putString(this, "user_id", user.getUser_id());
				mLoginDone = true;
				startMain();
				break;
			default:
				super.onSuccess(obj, method, attacher);
				break;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int method, Object attacher, String url, String param) {
		switch (method) {
			case 1052:
				// 闪屏图取不到不影响进入主页
				mSplashDone = true;
				startMain();
				break;
			case 1:
			case 1004:
				showConfigError();
				break;
			default:
				super.onFailure(error, msg, method, attacher, url, param);
				break;
		}
	}

	private void showConfigError() {
		String err = getNetErrStr();
		showErrCodeDesDialog(err == null ? getString(R.string.net_err) : err, 1);
	}

	/**
	 * 把配置的三段文本写入 files 目录，SysConfig 从那里读取
	 */
	private boolean saveConfig(ConfigInfoBean config) {
		try {
			writeFile("system.ini", config.getSystem());
			writeFile("application.ini", config.getApplication());
			writeFile("wine.ini", config.getWine());
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// The version is saved only after all three files are written, so a failed write makes the
		// next launch send the old version again.
		PreferencesUtils.putString(this, CONFIG_VERSION, config.getConfig_file_version());
		return true;
	}

	private static void writeFile(String name, String text) throws IOException {
		OutputStreamWriter writer = new OutputStreamWriter(
				new FileOutputStream(new File(FileManager.getFilesDirPath(), name)), "UTF-8");
		try {
			// A null section is written as an empty file; finally closes the writer even when the
			// write fails.
			writer.write(text == null ? "" : text);
		} finally {
			writer.close();
		}
	}

	private void startMain() {
		// Also skips when the activity is already finishing, so a late reply cannot open the main
		// screen twice.
		if (!mSplashDone || !mLoginDone || isFinishing()) {
			return;
		}
		Intent intent = new Intent(this, MainTabhostActivity.class);
		intent.putExtra(MainTabhostActivity.CustomContent,
				getIntent().getStringExtra(PushHandlerActivity.EXTRA_XG_CONTENT));
		// 启动时检查新版本(MainTabhostActivity.checkUpdateApp)
		intent.putExtra(MainTabhostActivity.NEED_TO_UPDATE, true);
		// A launch from the app's scheme link adds the parsed link to the intent.
		if (getIntent().getData() != null) {
			startFromNorderioSchemeUrl(this, getIntent().getData(), intent);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * 解析本应用的 scheme 链接 (如 the app's scheme://open?action=okcWineInfo&wine_id=1&year=2015&sign=1)
	 *
	 * @param intent 不为 null 时把结果作为 MainTabhostActivity.START_FROM_URL 放入
	 */
	public static StartFromUrlBean startFromNorderioSchemeUrl(Activity activity, Uri uri, Intent intent) {
		StartFromUrlBean bean = new StartFromUrlBean();
		// Each missing query parameter leaves its field null, because Uri.getQueryParameter
		// returns null for it.
		bean.setAction(uri.getQueryParameter("action"));
		bean.setUser_id(uri.getQueryParameter("user_id"));
		bean.setIdentity_auth(uri.getQueryParameter("identity_auth"));
		bean.setStringVar(uri.getQueryParameter("stringVar"));
		bean.setUrl(uri.getQueryParameter("url"));
		bean.setWineSimpleDataBean(new WineSimpleDataBean(uri.getQueryParameter("wine_id"),
				uri.getQueryParameter("sign"), uri.getQueryParameter("year")));
		if (intent != null) {
			intent.putExtra(MainTabhostActivity.START_FROM_URL, bean);
		}
		return bean;
	}
}
