package com.norderio.ui.base;

import android.app.Application;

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
}
