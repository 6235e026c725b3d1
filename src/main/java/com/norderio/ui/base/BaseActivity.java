/*
 * Supplies the shared screen behavior that concrete activities extend: lifecycle bookkeeping,
 * image-loading presets, progress and error dialogs, logout, soft-keyboard hiding and a
 * shake-triggered request. Every instance adds itself to the static mActivityStack in onCreate and
 * removes itself in onDestroy, so exit() and logout() can finish all live screens at once. Network
 * replies arrive through the BaseApi.Callback methods: onSuccess first hands any IAlert payload to
 * a shared level-up popup, then dispatches on the numeric method id to refresh user info, react to
 * a shake result or save a re-login session. Server status codes flow through handleResultStatus
 * and handleResultCode into showErrCodeDesDialog, whose optional int argument decides what happens
 * after dismissal. Shake detection is registered in onResume only when a config flag allows it,
 * and is stopped on pause, on each shake and on destroy.
 */
package com.norderio.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jaeger.library.StatusBarUtil;
import com.norderio.activity.NorderioWebViewActivity;
import com.norderio.activity.LoginActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.R;
import com.norderio.activity.WineDetailActivity;
import com.norderio.back.view.SwipeBackActivity;
import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.PermissionEvent;
import com.norderio.bean.WeiboBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.GuestLoginBean;
import com.norderio.bean.json.LoginBean;
import com.norderio.bean.json.LoginUserBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.bean.json.ShakeBean;
import com.norderio.bean.json.SocialLoginBean;
import com.norderio.bean.json.SocialUserBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.config.SysConfig;
import com.norderio.database.AccountDBTask;
import com.norderio.database.WeiboDBTask;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.http.retrofit.BaseErrorStatus;
import com.norderio.interfaces.IAlert;
import com.norderio.ui.popup.LevelUpTipPopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.ZProgressHUD;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.OrientationUtil;
import com.norderio.utils.PostNetErrJob;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.ShakeListener;
import com.norderio.utils.StringUtils;
import com.norderio.utils.SystemUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"deprecation", "WeakerAccess", "RedundantCast"})
public abstract class BaseActivity extends SwipeBackActivity implements BaseApi.Callback, ActivityCompat.OnRequestPermissionsResultCallback {

	// Failure and status tags share the value "0"; success is "1".
	public static final String REQUEST_FAILURE_TAG = "0";
	public static final String REQUEST_STATUS_TAG = "0";
	public static final String REQUEST_SUCESS_TAG = "1";
	public static final String TAG_ACTIVITY_NAME = "activity_name";

	// Static and shared by every activity in the process. onCreate appends, onDestroy removes, and
	// exit() walks it to finish each entry.
	public static ArrayList<Activity> mActivityStack = new ArrayList<Activity>();
	// Error dialog built by showErrCodeDesDialog. It is kept so that a new error message is
	// dropped while one is still showing. onDestroy dismisses it.
	CustomDialog dialog;
	// Each showProgressDialog call points this at a fresh HUD. The dismiss, success and message
	// helpers act on the newest instance and do nothing while it is null.
	private ZProgressHUD mProgressDialog = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	// Recorded by setContentView so that onResume can tell which screens need a user-info refresh.
	private int layoutResID;
	protected boolean isStatus = true;
	// Self-reference used where an inner class or static helper needs the activity, such as
	// checkApiAlert and Intent construction.
	public BaseActivity mActivityInstance = this;
	// This is a private bus, not EventBus.getDefault(). onPerEvent therefore receives only the
	// events sent through this activity's own postEvent.
	private EventBus eventBus = new EventBus();
	/**
	 * 使用 2s 内的双击事件退出系统.
	 */
	private long timeOfPressBackKey = 0;
	// The four image presets are built in onCreate, so they are null before it runs. All of them
	// cache in memory and on disk; they differ in placeholder drawable and corner rounding.
	protected DisplayImageOptions options;
	protected DisplayImageOptions optionsRound;
	protected DisplayImageOptions optionsRoundAvatar;
	protected DisplayImageOptions userRound;
	protected BitmapFactory.Options optionsBitmap;
	protected String channelName;
	// Set only by handleLoginAction. The 1002 and 1003 branches of onSuccess copy email, nickname
	// and avatar path from it when saving the new session, and skip saving while it is null.
	private AccountBean accountBean = null;
	// Holds the last user info that onSuccess received with a refresh flag of true, or whatever
	// setUserInfoBean stored.
	private UserInfoBean mUserInfoBean;

	private ShakeListener shake;
	// Each pool is created lazily on first use, loads one raw sound and is released in onDestroy.
	// soundPool plays on a shake; soundBoom plays after an accepted shake reply.
	private SoundPool soundPool,soundBoom;
	// True between onResume and onPause. The shake reply re-registers the listener only while the
	// screen is in front.
	private boolean mIsResumed;

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Activity 创建或者从后台重新回到前台时被调用
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        /*穿透状态栏和旋转屏幕*/
        OrientationUtil.handleTranslucentAndOrientation(this);
        /*继续完成 super create*/
        super.onCreate(savedInstanceState);
		// Registered on the private bus so that onPerEvent gets the PermissionEvents sent through
		// postEvent. onDestroy unregisters it first.
		eventBus.register(this);
		mActivityStack.add(this);

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.avatar_off)
				.showImageOnFail(R.drawable.avatar_off).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(5))
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();
		optionsRound = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.avatar_off)
				.showImageOnFail(R.drawable.avatar_off).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(5))
                .displayer(new RoundedBitmapDisplayer(360))
				.build();
		optionsRoundAvatar = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.login_user_default_icon)
				.showImageOnFail(R.drawable.login_user_default_icon).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(5))
                .displayer(new RoundedBitmapDisplayer(360))
				.build();
        userRound = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(5))
                .displayer(new RoundedBitmapDisplayer(360))
                .build();

		// The channel name is read once per activity from the application object.
		channelName = NordeRioApplication.getInstance().getChannelName();

		// Decode options available to subclasses. The purgeable and input-shareable flags are set
		// together, as the inline notes require.
		optionsBitmap = new BitmapFactory.Options();
		optionsBitmap.inJustDecodeBounds = false;
        optionsBitmap.inPurgeable = true; //同时设置才会有效
        optionsBitmap.inInputShareable = true; //当系统内存不够时候图片自动被回收

		// The listener is only created here. onResume registers it, and only when configuration
		// allows.
		shake = new ShakeListener(this);
		shake.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				// Listening stops before the request is sent, so one shake produces one request.
				// It resumes from onSuccess or onFailure for method 1096, or when the shake dialog
				// closes.
				shake.stop();
				NorderioApi.sendShake(BaseActivity.this);
				// The first shake creates the pool, and playWhenLoaded plays the sound once
				// loading finishes. Later shakes replay sample id 1 directly.
				if (soundPool == null) {
					soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
					playWhenLoaded(soundPool);
					soundPool.load(BaseActivity.this, R.raw.shake, 1);
				} else {
					soundPool.play(1, 1, 1, 0, 0, 1);
				}
			}
		});

	}

	// Request code of the last permission request this activity launched.
	// onRequestPermissionsResult ignores results carrying any other code.
	private int requestCodePermission;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPerEvent(PermissionEvent event) {
		// Only events marked as not granted trigger a system request. The code is saved so the
		// result callback can match it.
		if (!event.isGrant) {
			requestCodePermission = event.requestCode;
			ActivityCompat.requestPermissions(this, event.getPermissions(), requestCodePermission);
		}
	}

	/**
	 * 发送 eventBus 事件
	 * @param obj Object
     */
	public void postEvent(Object obj) {
		// Events are dropped once the activity is finishing.
		if (!isFinishing()) {
			eventBus.post(obj);
		}
	}

	/**
	 * 全面屏 穿透的情况下, 重写方向， 以处理旋转
	 * @param requestedOrientation 需要设置的自动旋转方向
	 */
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		/*穿透情况下, 如果正好是不执行的情况*/
		if ( OrientationUtil.isHandleRequestedOrientation(this) ) {
			// When OrientationUtil reports that it handles orientation itself, the requested value
			// is ignored entirely.
			return;
		}
		super.setRequestedOrientation(requestedOrientation);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.layoutResID = layoutResID;
		// The camera pager layout keeps its own status bar; every other layout is given a
		// translucent one.
		if (R.layout.activity_viewpage_camera != layoutResID) {
			AppUtil.setTranslucentStatus(this);
		}
	}

	public void setStautsBarGone(Activity activity) {
		// Precondition: the activity's layout must contain header_stauts_bar.
		View viewById = activity.findViewById(R.id.header_stauts_bar);
		viewById.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		mIsResumed = true;
		MobclickAgent.onResume(this);
		try {
			// The listener registers only when the config bean for "1096" has status "0". Any
			// exception, such as a missing bean, leaves it unregistered without notice.
			boolean shakeState = SysConfig.getRequestConfigBean("1096").getStatus().equals("0");
			if (shakeState) {
				shake.register();
			}
		} catch (Exception e) {
		}

		// For these four layouts, user info is refetched on every resume unless the stored account
		// has login type -1; a null account also triggers the fetch. The true argument becomes the
		// attacher that onSuccess checks before using the reply.
		if (layoutResID == R.layout.activity_recommend || layoutResID == R.layout.activity_cellar_collect || layoutResID == R.layout.activity_viewpage_camera || layoutResID == R.layout.activity_square_mine2) {
			AccountBean bean = NordeRioApplication.getInstance().getAccountBean();
			if (bean == null || bean.getLoginType() != -1) {
				NorderioApi.getUserInfo(BaseActivity.this, true);
			}
		}

        // When a main tab host instance exists, resuming any screen refreshes its message counts.
        if (MainTabhostActivity.mActivityInstance != null ) {
            MainTabhostActivity.mActivityInstance.refreshAllMsgCount();
        }

	}


	@Override
	public void onPause() {
		super.onPause();
		mIsResumed = false;
		MobclickAgent.onPause(this);
		try {
			// Wrapped so that a failing stop cannot break the pause.
			shake.stop();
		} catch (Exception e) {
		}
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onDestroy() {
		eventBus.unregister(this);
		// Dialogs are dismissed here so they do not outlive their window.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
		if (mActivityStack.contains(this)) {
			mActivityStack.remove(this);
		}

		try {
			shake.stop();
		} catch (Exception e) {
		}

		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		if (soundBoom != null) {
			soundBoom.release();
			soundBoom = null;
		}
		// The static popup fields are cleared only when this activity opened the popup, so another
		// screen's popup survives this one's destruction.
		if (mLevelUpTipActivity != null && mLevelUpTipActivity.get() == this) {
			mLevelUpTipPopup = null;
			mLevelUpTipActivity = null;
		}

		super.onDestroy();
	}

	// Only calls finish on each tracked activity. Entries leave the list later, as each onDestroy
	// runs.
	public static final void exit() {
		for (Activity activity : mActivityStack) {
			activity.finish();
		}
	}

	// Unauthorized logout
	// 未授权异常抛出登出dialog
	public void showLoginDialog(String msg, final boolean finishIfCancel) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(msg);
		builder.setNegativeButton(R.string.cancel,
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// finishIfCancel lets the caller leave the current screen when the user
						// declines to sign in.
						if (finishIfCancel) {
							finish();
						}
					}
				});
		builder.setPositiveButton("去登录",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The login screen opens on top of this activity, which stays open.
						Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
						startActivity(intent);

						dialog.dismiss();
					}
				});
		CustomDialog dialog = builder.create("white");
		// 禁止点击外部
		dialog.setCanceledOnTouchOutside(false);
		// The back key cannot dismiss the dialog either, so one of the two buttons must be chosen.
		dialog.setCancelable(false);
		dialog.show();
	}


	public void handleResultStatus(BaseApiBean2 baseApiBean2) {
		// A null bean shows nothing.
		if (baseApiBean2 != null) {
			String code = baseApiBean2.getStatus();
			String description = baseApiBean2.getDescription();
			handleResultStatus(code, description);
		}
	}

	public void handleResultStatus(BaseErrorStatus base) {
		String code = base.getStatus();
		String description = base.getDescription();
		handleResultStatus(code, description);
	}

	public void handleResultStatus(String code, String description) {
		// A blank server description falls back to the text that getNetErrStr maps from the code.
		if (StringUtils.isBlank(description)) {
			description = getNetErrStr(code);
		}
		// These two codes pass mode 2, so dismissing the dialog logs the user out. Other codes
		// only show the message.
		if ("20024".equals(code) || "20029".equals(code)) {
			showErrCodeDesDialog(description, 2);
		} else {
			showErrCodeDesDialog(description);
		}
	}

	public void handleResultCode(ResultBean result, int defaultRes) {
		handleResultCode(result,getResources().getString(defaultRes));
	}
	public void handleResultCode(ResultBean result) {
		handleResultCode(result,"");
	}

	/**
	 * @param defaultMessage
	 *            如果没有描述，即空字符串，则默认显示
	 */
	public void handleResultCode(ResultBean result, String defaultMessage) {

		// A null code shows nothing at all.
		String code = result.getCode();
		if (code == null) {
			return;
		}
		// Codes are checked in this order. 20013 and 20006 show the description and log out on
		// dismiss. 10087 offers login and keeps the screen. 12001 offers login with the config
		// text and finishes the screen on cancel. For any other code, the first non-empty of
		// server description, config text and defaultMessage is shown, or nothing if all are
		// empty. Example: code "APP_1_999", empty description, no config text and default "Failed"
		// shows "Failed".
		if ("APP_1_20013".equals(code) || "APP_1_20006".equals(code)) {
			showErrCodeDesDialog(result.getDescription(), 2);
		} else {
			if ("APP_1_10087".equals(code)) {
				showLoginDialog(result.getDescription(), false);
			} else if ("APP_1_12001".equals(code)) {
				showLoginDialog(SysConfig.getCodeDescription(code), true);
			} else {
				String description = result.getDescription();
				if (!StringUtils.isEmpty(description)) {
					showErrCodeDesDialog(description);
					return;
				} else {
					description = SysConfig.getCodeDescription(code);
					if (!StringUtils.isEmpty(description)) {
						showErrCodeDesDialog(description);
						return;
					} else {
						if (!StringUtils.isEmpty(defaultMessage)) {
							showErrCodeDesDialog(defaultMessage);
						}
					}
				}
			}
		}

	}

	private synchronized void logoutNotice(String content) {

		// Confirming the dialog runs logout(); the dialog cannot be cancelled.
		new AlertDialog.Builder(this).setTitle(R.string.norderio_logout_title)
				.setMessage(content).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 关闭对话框
						dialog.dismiss();
						logout();
					}
				}).show();
	}

	public void showProgressDialog() {
		showProgressDialog("请稍候");
	}

	public void showProgressDialog(String name) {
		// Each call builds a fresh HUD; the dismiss hook routes back through
		// dismissProgressDialog.
		mProgressDialog = new ZProgressHUD(this);
		mProgressDialog.setOnDialogDismiss(new ZProgressHUD.OnDialogDismiss() {
			@Override
			public void onDismiss() {
				dismissProgressDialog();
			}
		});
		mProgressDialog.setMessage(name);
		mProgressDialog.show();

		// Note:the cancel event is the tag to cancel request,
		// so if the progress dialog can cancel,please override onProgressDialogCancel
		// 取消对话框监听器, 取消时调用子类的重写事件
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				onProgressDialogCancel(dialog);
			}
		});
	}

	public boolean progressIsShowing(){
		if (mProgressDialog == null) {
			return false;
		}else {
			return mProgressDialog.isShowing();}
	}

	/**
	 * 取消时调用(用于子类重写，完成取消之后的逻辑)
	 * @param dialog 进度条对话框
     */
	protected void onProgressDialogCancel(DialogInterface dialog) {
	}

	public void showProgressDialog(int resId) {
		showProgressDialog(getString(resId));
	}

	public void showProgressDialogLoading(boolean canCancel) {
		showProgressDialog(R.string.loadings);
		// canCancel controls whether the back key can cancel the HUD. When it is true, a cancel
		// reaches onProgressDialogCancel.
		mProgressDialog.setCancelable(canCancel);
	}

	public void showProgressCancelFalse() {
		showProgressDialog(R.string.loadings);
		// Only outside touches are blocked; the cancelable flag is left as the HUD sets it.
		mProgressDialog.setCanceledOnTouchOutside(false);
	}
	public void showProgressCancelFalseString(String resId) {
		// Despite its name, the parameter is the message text itself.
		showProgressDialog(resId);
		mProgressDialog.setCanceledOnTouchOutside(false);
	}
	public void showProgressCancelFalse(String str) {
		showProgressDialog(str);
		mProgressDialog.setCanceledOnTouchOutside(false);
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	public void dismissDialogWithSuccess(int resId) {
		if (mProgressDialog != null)
			mProgressDialog.dismissWithSuccess(resId);
	}

	public void SetDialogString(String name){
		if (mProgressDialog != null)
			mProgressDialog.setMessage(name);
	}

	public void dismissDialogWithSuccess(String sucessText) {
		if (mProgressDialog != null)
			mProgressDialog.dismissWithSuccess(sucessText);
	}

	/**
	 * backTip 为服务端返回的 code
	 *
	 * @return 返回该 code 的说明
	 */
	public String getNetErrStr() {
		// Uses the last HTTP error code that BaseApi keeps statically.
		return getNetErrStr(BaseApi.httpErrCode);
	}

	public static String getNetErrStr(String backTip) {
		String rtnStr;
		// When the device is offline, the code is replaced by "-1" before lookup, so the offline
		// text wins over any server code.
		if ( !Utility.isConnected( NordeRioApplication.getInstance()) ) {
			backTip = "-1";
		}
		// Concatenating with "" turns a null code into the key "null". An unknown code falls back
		// to the text for "0". Example: connected, code "500" with no config entry, returns the
		// "0" text.
		rtnStr = SysConfig.getCodeDescription( "" + backTip );
		if (rtnStr == null) {
			rtnStr = SysConfig.getCodeDescription("0");
		}
		return rtnStr;
	}

	public void showErrCodeDesDialog(HttpException e, int apiId, String functionName, String param, int... code){
		// Shows text for BaseApi's last error code rather than for e. Then a background
		// PostNetErrJob records the api id, exception code, function name, parameters and message;
		// a failure to queue the job is only printed.
		String textByCode = getNetErrStr();
		showErrCodeDesDialog(textByCode,code);
		try {
			NordeRioApplication.getInstance().getJobManager().addJobInBackground(new PostNetErrJob(""+apiId,e.getExceptionCode(),functionName,param,
					BaseApi.httpErrCode,e.getMessage(),"弹窗"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void showErrCodeDesDialog(String msg, final int... code) {

		// Any progress HUD is dismissed first so that it cannot cover the error.
		dismissProgressDialog();
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(msg);
		builder.setNegativeButton(R.string.errdialog_ok,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// While an earlier error dialog is still showing, the new message is dropped rather than
		// stacked.
		if (dialog == null || !dialog.isShowing()) {
			dialog = builder.create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					// The first vararg picks the follow-up action. 1 runs onBackKeyUp and closes
					// the screen; 2 runs logout(). No argument, or any other value, only closes
					// the dialog.
					if (code.length > 0) {
						if (code[0] == 1) {
							onBackKeyUp();
						}else if (code[0] == 2){
							logout();
						}
					}
				}
			});
			if (code.length > 0 ) {
				// Mode 2 also turns off back-key cancel, so the dialog closes only through its
				// button.
				if (code[0] == 2)
				dialog.setCancelable(false);
			}
			if (dialog != null) {
			try {
				// Exceptions from show are printed and swallowed.
				dialog.show();;
			} catch (Exception e) {
				e.printStackTrace();
				}
			}
		}
	}

	public void showDialog(String title, String msg) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNegativeButton(R.string.acmera_flash_hint,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// Single button labelled with acmera_flash_hint, which only closes the dialog.
		builder.create().show();
	}

    public void showDialog(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog customDialog = builder.create();
		try {
			// Exceptions from show are printed rather than propagated.
			customDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	public void logout() {
		// Order: a logout event on the default bus, then session and persistent cookies are
		// cleared, then every tracked activity is finished, and last the login screen starts with
		// enter_type 0.
		EventBus.getDefault().post(AppMessageEvent.USER_LOG_OUT);
		// createInstance must run before CookieSyncManager.getInstance() is called.
		CookieSyncManager.createInstance(NordeRioApplication.getInstance());
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		CookieManager.getInstance().removeAllCookie();
		exit();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("enter_type", 0); // 未授权异常进入
		startActivity(intent);
	}

	// Empty callbacks for subclasses to override.
	@Override
	public void onStart(int method, Object attacher) {
	}

	@Override
	public void onLoading(long count, long current, int method, Object attacher) {

	}

	@Override
	public void onSuccess(Object obj, int method, Object attacher) {
		// A null reply shows the generic error toast and closes the HUD; no method-specific
		// handling runs.
		if ( obj == null ) {
			ToastUtils.show(this, R.string.default_err);
			dismissProgressDialog();
			return;
		}
		// Runs for every non-null reply before the switch, so any request can raise the level-up
		// popup.
		checkApiAlert(obj, mActivityInstance);
		switch (method) {
			case 1010:

				// The attacher is the flag passed to getUserInfo. With false, mUserInfoBean stays
				// unchanged and the hook is not called.
				boolean isRefresh = (boolean) attacher;
				if (!isRefresh) {
					return;
				}

				mUserInfoBean = (UserInfoBean) obj;

				// The subclass hook runs before the status checks below.
				onUserInfoRefresh(mUserInfoBean);

				// For a reply with accept "0", code 20013 shows its error and logs out on dismiss,
				// while 20006 starts a silent re-login.
				if (mUserInfoBean.getResult().getAccept().equals("0")) {
					ResultBean result = mUserInfoBean.getResult();
					if ("APP_1_20013".equals(result.getCode())) {
						handleResultCode(result,"");
					}

					if ("APP_1_20006".equals(result.getCode())) {
						handleLoginAction();
					}
				}
				break;

			case 1096:
				// Any exception in this branch, including failed casts and missing fields, is
				// printed and shake listening resumes so the feature does not stay off.
				try {
				ShakeBean shakeBean = (ShakeBean) obj;
					if (shakeBean.getResult().getAccept().equals("1") ) {
						ShakeBean.AdList ad = shakeBean.getAd_list();
						// Show type 0 shows a dialog and resumes listening only when the dialog
						// closes. Type 1 closes any open web view and opens the ad URL in the
						// in-app browser. Type 2 closes any open detail screen and opens the
						// matched wine. Other values open nothing and do not resume listening, but
						// the sound still plays.
						switch (ad.getShowType()) {
							case 0:
								//彈窗
								Utility.showShakeDialog(this, ad.getAdImg(), ad.getAdUrl(), new shakeBack() {
									@Override
									public void isDismiss() {
										shake.register();
									}
								});
								break;
							case 1:
								if (mIsResumed) {
									shake.register();
								}
								// The existing instance is finished first so that only one copy
								// stays open.
								if (NorderioWebViewActivity.norderioWebViewActivity != null) {
									NorderioWebViewActivity.norderioWebViewActivity.finish();
								}
								Utility.openInnerBrowser(this, ad.getAdUrl(), 12);
								break;
							case 2:
								if (mIsResumed) {
									shake.register();
								}
								ShakeBean.Match match = ad.getMatch();
								if (WineDetailActivity.wineDetailActivity != null) {
									WineDetailActivity.wineDetailActivity.finish();
								}
								Utility.openWineDetail(this, match.getWine_id(), match.getSign(), match.getYear(), null, 1);
								break;
							default:
								break;
						}
						//音效
						if (soundBoom == null) {
							soundBoom = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
							playWhenLoaded(soundBoom);
							soundBoom.load(this, R.raw.boom, 1);
						} else {
							soundBoom.play(1, 1, 1, 0, 0, 1);
						}
					}else{
						// When the reply is not accepted, listening resumes at once.
						shake.register();
					}
				} catch (Exception e) {
					e.printStackTrace();
					shake.register();
				}
				break;
			// handleLoginAction 重新登录的结果：像 LoginActivity 一样保存新的用户和session (accountBean 只在重新登录时设置)
			case 1004:
				SocialUserBean guest = ((GuestLoginBean) obj).getUser();
				// When accepted, saves the guest user id and session through AccountDBTask, with
				// -1, the login type this class treats as guest, and stores the id in preferences.
				if ("1".equals(((GuestLoginBean) obj).getResult().getAccept())) {
					AccountDBTask.saveAccountInfo(guest.getUser_id(), guest.getSession_id(), "", -1, 0);
					PreferencesUtils.putString(this, "user_id", guest.getUser_id());
				}
				break;
			case 1002:
				LoginUserBean user = ((LoginBean) obj).getUser();
				// Skipped while accountBean is null, since the saved record takes email, nickname
				// and avatar from it.
				if (accountBean != null && "1".equals(((LoginBean) obj).getResult().getAccept())) {
					AccountDBTask.saveAccountInfo(user.getUser_id(), user.getSession_id(), accountBean.getEmail(), 0, 1,
							accountBean.getNickname(), accountBean.getAvatarPath());
					PreferencesUtils.putString(this, "user_id", user.getUser_id());
				}
				break;
			case 1003:
				SocialUserBean social = ((SocialLoginBean) obj).getUser();
				if (accountBean != null && "1".equals(((SocialLoginBean) obj).getResult().getAccept())) {
					// Also copies the previous login type and flag, so the account keeps its
					// social provider.
					AccountDBTask.saveAccountInfo(social.getUser_id(), social.getSession_id(), accountBean.getEmail(),
							accountBean.getLoginType(), accountBean.getFlag(), accountBean.getNickname(), accountBean.getAvatarPath());
					PreferencesUtils.putString(this, "user_id", social.getUser_id());
				}
				break;
		}
	}
	/**
	 * 网络请求成功返回时，判断是否有lvup:就显示提示弹窗
	 */
	private static LevelUpTipPopup mLevelUpTipPopup;
	// A weak reference lets onDestroy recognise the popup's owner without the static field keeping
	// that activity alive.
	private static WeakReference<Activity> mLevelUpTipActivity;

	// Static, so that any caller can pass its own activity.
	public static void checkApiAlert(Object object, Activity activity) {
		IAlert iAlert = null;
		if (object instanceof IAlert)
			iAlert = (IAlert) object;


		// Only objects implementing IAlert with non-empty alert content produce a popup.
		if (iAlert != null && !TextUtils.isEmpty(iAlert.getAlertContent())) {
			// && binds before ||. The call returns when the activity is null, or when a previous
			// popup is still showing, so popups never stack.
			if (activity == null || mLevelUpTipPopup != null && mLevelUpTipPopup.isShowing()) {
				return;
			}
			mLevelUpTipPopup = new LevelUpTipPopup(activity, iAlert.getAlertContent());
			mLevelUpTipActivity = new WeakReference<Activity>(activity);

			mLevelUpTipPopup.showPopupWindow();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int method, Object attacher,String url,String param) {

		// Only the shake request is handled. Listening resumes when the config flag is still "0";
		// other failures are left to subclasses.
		switch (method) {
			case 1096:
				boolean shakeState = SysConfig.getRequestConfigBean("1096").getStatus().equals("0");
				if(shakeState){shake.register();}
				break;


			default:
				break;

		}
	}


	/**
	 *
	 * @param requestCode		标识请求，一般为请求该onActivityResult方法的Activity对应的一个int类型常量
	 * @param resultCode		标识返回，正常情况下为Activity.RESULT_OK，取消操作时为Activity.RESULT_CANCELED
	 * @param data		存放返回数据的Intent对象
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/**分享*/
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 触发 Back 键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackKeyUp();
			// Returning true consumes the key, so the default back handling does not run a second
			// time.
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 返回上一个 Activity.
	 * @param view
	 */
	public void btnClickReturnBeforeActivity(View view) {
		onBackKeyUp();
	}

	/**
	 * 响应 Back 键
	 */
	public void onBackKeyUp() {
		// Subclasses override this to change what back means; button returns and error mode 1 also
		// land here.
		finishWithTransitionAnim();
	}

	/**
	 * 关闭动画.
	 */
	private void finishWithTransitionAnim() {
		finish();
		// No enter animation, and a slide-right exit for the closing screen.
		this.overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	/**
	 * 使用 2s 内的双击事件退出系统.
	 */
	protected void exitAppByPressBackTwice() {
		// A press more than 2000 ms after the last recorded one shows the hint and records the
		// time. A second press within 2000 ms notifies analytics, sends the user to the home
		// screen and ends the process. Example: presses at t=0 and t=1500 exit; presses at t=0 and
		// t=2500 show the hint twice.
		if (System.currentTimeMillis() - timeOfPressBackKey > 2000 /* 2s */) {
			ToastUtils.show(this, "再按一次退出酒咔嚓");
			timeOfPressBackKey = System.currentTimeMillis();
		} else {
			MobclickAgent.onKillProcess(mActivityInstance);
			// Exit application.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			System.exit(0);
		}
	}

	/**
	 * 监听对话框里面的button点击事件
	 */
	public void showDialog(String title, String msg, String negative,
						   DialogInterface.OnClickListener negativeClickListener,
						   String positive,
						   DialogInterface.OnClickListener positiveClickListener) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(title);

		// 设置消息显示
		builder.setMessage(msg);

		// 设置取反按钮
		builder.setNegativeButton(negative, negativeClickListener);
		builder.setPositiveButton(positive,
				positiveClickListener);
		builder.create().show();
	}

    public void showDialog(int title, int msg, int negative,
                           DialogInterface.OnClickListener negativeClickListener,
                           int positive,
                           DialogInterface.OnClickListener positiveClickListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(title);

        // 设置消息显示
        builder.setMessage(msg);

        // 设置取反按钮
        builder.setNegativeButton(negative, negativeClickListener);
        builder.setPositiveButton(positive,
                positiveClickListener);
        builder.create().show();
    }

	public void showDialog(int msg, int negative,
						   DialogInterface.OnClickListener negativeClickListener,
						   int positive,
						   DialogInterface.OnClickListener positiveClickListener) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);

		// 设置消息显示
		builder.setMessage(msg);

		// 设置取反按钮
		builder.setNegativeButton(negative, negativeClickListener);
		builder.setPositiveButton(positive,
				positiveClickListener);
		builder.create().show();
	}

	public void showDialogWithMsgGravity(int title, int msg, int msghgravity, int negative,
										 DialogInterface.OnClickListener negativeClickListener,
										 int positive,
										 DialogInterface.OnClickListener positiveClickListener) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(title);

		// 设置消息显示
		builder.setMessage(msg);

		// 设置消息显示居中
		builder.setMsgGravity(true, msghgravity);

		// 设置取反按钮
		builder.setNegativeButton(negative, negativeClickListener);
		builder.setPositiveButton(positive,
				positiveClickListener);
		builder.create().show();
	}

    /**
     * 当用户没有登录时或者登录超时，重新调用登录接口，并获取最新的用户信息
     */
    private void handleLoginAction() {

        // The account is looked up from the user id stored in preferences, and kept in accountBean
        // for the 1002 and 1003 save branches.
        String userId = PreferencesUtils.getString(this, "user_id", "");
        accountBean = AccountDBTask.getAccount(userId);

        int loginType;

        // A missing account is treated as a guest.
        if (accountBean == null) {
            loginType = -1;
        } else {
            loginType = accountBean.getLoginType();
        }

        // Guests log in with "AND-" plus the device id. Type 0 signs in with the stored email and
        // the password kept in preferences. Any other type uses the saved social token record.
        // When no such record exists, it is removed and no login request is sent.
        if (loginType == -1) {

            NorderioApi.guestLogin(BaseActivity.this, "AND-"+SystemUtils.getDeviceId(this), "");
        } else if (loginType == 0) {
            String username = AccountDBTask.getAccount(PreferencesUtils.getString(this,"user_id")).getEmail();
            String password = PreferencesUtils.getString(this,"password");
            NorderioApi.signIn(BaseActivity.this, username, password, "");
        } else {

            WeiboBean mWeiBo = WeiboDBTask.getWeiboBean(accountBean.getUserId(), accountBean.getLoginType());
            if (mWeiBo == null) {
                WeiboDBTask.removeWeiBo(accountBean.getUserId());
            } else {
                // 7 为微信登录
                if (loginType == 7) {
                    NorderioApi.sendWxRefreshAccessToken(this, mWeiBo.getRefreshToken());
                } else {
                    NorderioApi.socialLogin(this, mWeiBo.getOpenid(), mWeiBo.getToken(), mWeiBo.getOpenid(), loginType, mWeiBo.getRefreshToken(), Integer.valueOf(loginType));
                }
            }
        }
		// The push registration id is re-sent on every path, including when no login request went
		// out.
		String regId = JPushInterface.getRegistrationID(BaseActivity.this);
		AppLogger.e("更新推送token：" + regId);
		NorderioApi.sendXgToken(BaseActivity.this, regId);

    }

    /**
     * 获取accountBean
     */
    public AccountBean getAccountBean() {
        // Reads the application's account, not the accountBean field that handleLoginAction fills.
        return NordeRioApplication.getInstance().getAccountBean();
    }

	public String getUserId_2() {
		AccountBean bean = getAccountBean();
		if (bean == null) {
			return null;
		}else {
			String userId = bean.getUserId();
			// An empty user id is returned as null, so callers need to check only one case.
			if (!TextUtils.isEmpty(userId)) {
				return userId;
			}else {
				return null;
			}
		}
	}

	public View getRootView() {
		// First child of the content frame, which is the root of the layout given to
		// setContentView.
		return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
	}

	public NorderioLoggerBean getBaseLoggerBean() {
		NorderioLoggerBean bean = new NorderioLoggerBean();
		bean.setModule(getModuleName());
		return bean;
	}

	public String getModuleName() {
		// Subclasses override this to tag the logger beans from getBaseLoggerBean with their own
		// module.
		return "酒咔嚓";
	}

	public void quicklyStartActivity(Class clazz){
		Intent recommendIntent = new Intent(mActivityInstance, clazz);
		startActivity(recommendIntent);
	}

    protected void onUserInfoRefresh(UserInfoBean userInfoBean) {

    }

	public UserInfoBean getUserInfoBean() {
		return mUserInfoBean;
	}

	public void setUserInfoBean(UserInfoBean mUserInfoBean) {
		this.mUserInfoBean = mUserInfoBean;
	}

	public boolean doLoginIfGuest() {
		AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean() ;
		// Returns true only for a stored guest account (type -1), after launching the login
		// screen. A null account returns false, while isGuest below treats null as a guest.
		if ( accountBean == null
				|| accountBean.getLoginType() != -1
				) {
			return false;
		}else {
			//拉起登录界面
			Intent intent = new Intent(mActivityInstance, LoginActivity.class);
			startActivity(intent);
			return true;
		}
	}
	public static boolean isGuest() {
		AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean() ;
		return accountBean == null
				|| accountBean.getLoginType() == -1
                ;
	}

	// Callback that the shake dialog uses to report it has closed, so listening can resume.
	public interface shakeBack {
		void isDismiss();
	}

	private void playWhenLoaded(SoundPool pool) {
		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool loadedPool, int sampleId, int status) {
				// Status 0 marks a successful load; the sample plays once at full volume with no
				// loop.
				if (status == 0) {
					loadedPool.play(sampleId, 1, 1, 0, 0, 1);
				}
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {//点外部隐藏软键盘
		// Checked only on ACTION_DOWN. The event always continues to super, so the tap still
		// reaches its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideKeyboard(v, ev)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	// 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
		// Only a focused EditText can cause hiding; any other focus leaves the keyboard alone.
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			// The bounds are strict, so a touch exactly on an edge counts as outside. Example: a
			// 300x50 field at left 0, top 100; a touch at (150,120) keeps the keyboard, while
			// (150,200) hides it.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	// 获取InputMethodManager，隐藏软键盘
	private void hideKeyboard(IBinder token) {
		// A null token, such as from a detached view, skips hiding.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void setStatusBarColorWhite(Activity activity) {
		// Requires the header_stauts_bar, header_layout and btn_back ids, plus the title id from
		// the cn.jiguang.imui resources, in the activity's layout. The header turns white, the
		// icons and title dark, and the system status bar white.
		activity.findViewById(R.id.header_stauts_bar).setBackgroundColor(0xffffffff);
		activity.findViewById(R.id.header_stauts_bar).setVisibility(View.GONE);
		activity.findViewById(R.id.header_layout).setBackgroundColor(0xffffffff);
		((ImageView)activity.findViewById(R.id.btn_back)).setColorFilter(activity.getResources().getColor(R.color.creative_card_text_black_333333));
		((TextView)activity.findViewById(cn.jiguang.imui.R.id.title)).setTextColor(activity.getResources().getColor(R.color.creative_card_text_black_333333));
		StatusBarUtil.setColor(activity, 0xffffffff);
	}

	/**
	 * 异常简单处理, 弹窗显示简单提示语句，给用户反馈。
	 *
	 * @param e 异常
     */
	public void showNetException(@NonNull HttpException e) {
		// Maps the exception's own code, not BaseApi's last error code.
		showErrCodeDesDialog(getNetErrStr(e.getExceptionCode()));
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Results for other request codes are ignored. Any denial returns silently. When all are
		// granted, a PermissionEvent goes to the default bus rather than this activity's private
		// one, so onPerEvent does not receive it. An empty result array skips the loop and still
		// posts.
		if (requestCode == requestCodePermission) {
			for (int grantResult : grantResults) {
				if (grantResult != PackageManager.PERMISSION_GRANTED) {

					return;
				}
			}
			/*全都允许了权限， 发起 EventBus */
			EventBus.getDefault()
					.post(new PermissionEvent(requestCode));

		}
    }
}
