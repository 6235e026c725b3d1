package com.norderio.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.norderio.bean.AccountBean;
import com.norderio.bean.LocationInfoBean;
import com.norderio.database.AccountDBTask;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application; the data layer reaches the app context through getInstance().
 */
public class NordeRioApplication extends Application {

	private static NordeRioApplication instance;

	/** The main tab screen, set by MainTabhostActivity when it is created. */
	public static Activity mMainActivity;

	/** Created and registered by MainTabhostActivity; getLocation() asks it for a location. */
	public LocationClient mLocationClient;

	/** Hands each location to the screens as ON_LOCATION_SUCCESS, or ON_LOCATION_FAILURE. */
	public BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
					&& location.getLocType() != BDLocation.TypeNetWorkLocation)) {
				EventBus.getDefault().post(AppMessageEvent.ON_LOCATION_FAILURE);
				return;
			}
			AppMessageEvent event = AppMessageEvent.ON_LOCATION_SUCCESS;
			event.setLocationInfoBean(new LocationInfoBean(String.valueOf(location.getLatitude()),
					String.valueOf(location.getLongitude()), location.getCountry(), location.getProvince(),
					location.getCity(), location.getDistrict(), location.getStreet()));
			EventBus.getDefault().post(event);
		}
	};

	private JobManager jobManager;
	private AccountBean accountBean;
	private Activity currentActivity;

	public static NordeRioApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				currentActivity = activity;
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
				currentActivity = activity;
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				if (currentActivity == activity) {
					currentActivity = null;
				}
			}
		});
	}

	/** The activity shown last (the one created or resumed most recently); null when none is. */
	public Activity getActivity() {
		return currentActivity;
	}

	/**
	 * The signed-in account (a guest has login type -1): the account_table row of pref user_id, or
	 * null before any login. The same object is handed out while the user stays the same, so what
	 * screens set on it and the table does not keep (user type, third-party accounts, password
	 * flag, e-mail, and the telephone, which the bind screen sets on it alone) lasts; the table's
	 * other columns are read afresh on each call, so a new login or session is seen at once.
	 */
	public synchronized AccountBean getAccountBean() {
		AccountBean stored = AccountDBTask.getAccount(PreferencesUtils.getString(this, "user_id", ""));
		if (stored == null || accountBean == null || !stored.getUserId().equals(accountBean.getUserId())) {
			accountBean = stored;
		} else {
			accountBean.setId(stored.getId());
			accountBean.setSessionId(stored.getSessionId());
			accountBean.setEmail(stored.getEmail());
			accountBean.setNickname(stored.getNickname());
			accountBean.setGender(stored.getGender());
			accountBean.setAvatarPath(stored.getAvatarPath());
			accountBean.setLoginType(stored.getLoginType());
			accountBean.setFlag(stored.getFlag());
			accountBean.setSignature(stored.getSignature());
		}
		return accountBean;
	}

	/** No account, or the guest account. */
	public boolean isGuest() {
		AccountBean accountBean = getAccountBean();
		return accountBean == null || accountBean.getLoginType() == -1;
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The market channel, from the manifest's UMENG_CHANNEL meta-data; "" when absent. */
	public String getChannelName() {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
				return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public synchronized JobManager getJobManager() {
		if (jobManager == null) {
			jobManager = new JobManager(new Configuration.Builder(this).build());
		}
		return jobManager;
	}

	/**
	 * Asks for one location; the answer comes through myListener as an AppMessageEvent. Without a
	 * location client there is none to ask, which is reported as a failure.
	 */
	public void getLocation() {
		if (mLocationClient == null) {
			EventBus.getDefault().post(AppMessageEvent.ON_LOCATION_FAILURE);
		} else if (mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
		} else {
			mLocationClient.start();
		}
	}
}
