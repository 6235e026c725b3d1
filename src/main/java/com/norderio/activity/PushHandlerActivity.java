/*
 * Forwards a tapped push message's content into the app, then closes itself. On resume it reads
 * the content extra; if the main tab activity has no live instance it starts the splash screen
 * with the content, otherwise it broadcasts it to that activity.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppLogger;

/**
 * 
 * @description 信鸽推送,透传消息点击处理
 * 
 */
public class PushHandlerActivity extends BaseActivity {

	private String customContent;
	private int ii=0;

	public static final String EXTRA_XG_CONTENT = "xg_context";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A blank view is enough, as the activity finishes as soon as it is resumed.
		View mView=new TextView(PushHandlerActivity.this);
		setContentView(mView);

	}



	private void openPush() {
		customContent = getIntent().getStringExtra(EXTRA_XG_CONTENT);
		AppLogger.e("---------------- 测试推送 ： " + MainTabhostActivity.mActivityInstance);
		if (MainTabhostActivity.mActivityInstance == null) {
			Intent intent = new Intent(this, SplashActivity.class);
			intent.putExtra(EXTRA_XG_CONTENT, customContent);
			this.startActivity(intent);
		} else {
			// The action is the main activity's simple class name and the package is set, so only
			// receivers in this app registered for that action get it.
			Intent pushIntent = new Intent(MainTabhostActivity.class.getSimpleName());
			pushIntent.putExtra(EXTRA_XG_CONTENT, customContent);
			pushIntent.setPackage(getPackageName());
			sendBroadcast(pushIntent);
		}
		finish();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}
	
	@Override
	public void onResume() {
		super.onResume();
		openPush();
	}


}
