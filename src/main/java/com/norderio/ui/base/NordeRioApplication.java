package com.norderio.ui.base;

import android.app.Application;

import com.norderio.bean.AccountBean;
import com.norderio.database.AccountDBTask;
import com.norderio.utils.PreferencesUtils;

/**
 * The app's Application; the data layer reaches the app context through getInstance().
 */
public class NordeRioApplication extends Application {

	private static NordeRioApplication instance;

	public static NordeRioApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/** The stored account of the signed-in user (pref user_id), null when there is none. */
	public AccountBean getAccountBean() {
		return AccountDBTask.getAccount(PreferencesUtils.getString(this, "user_id", ""));
	}
}
