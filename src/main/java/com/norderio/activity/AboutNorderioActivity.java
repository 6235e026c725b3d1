/*
 * Shows the app's about screen: the title, the current version name, an update-check row and an
 * app-store row, with the debug button hidden. Tapping the update row calls
 * NorderioApi.getVersionBean with this activity as the callback and shows a progress dialog. The
 * reply arrives in onSuccess under token 1061, which closes the dialog, records the result on
 * MainTabhostActivity and then either opens an UpdatePopup or shows a no-update toast. A failed
 * request only closes the dialog. The store row opens this app's details page in a market app.
 */
package com.norderio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.bean.json.VersionBean;
import com.norderio.bean.json.VersionInfoBean;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.UpdatePopup;
import com.norderio.utils.AppUtil;
import com.norderio.utils.DownloadUpdataApk;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.UMengShareUtil;
import com.lidroid.xutils.exception.HttpException;

public class AboutNorderioActivity extends BaseActivity implements BaseApi.Callback{
	private UMengShareUtil mUMengShareUtil;

	@Bind(R.id.btn_open_debug_utils)
	Button mBtnOpenDebugUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_norderio);
		// Binding must come before initChangeServerBtn, because mBtnOpenDebugUtils is set only by
		// the binder.
		ButterKnife.bind(this);

		((TextView) findViewById(R.id.title)).setText(R.string.title_about_norderio);

		// The version name is filled into the about_norderio_version format string.
		String version = String.format(getResources().getString(R.string.about_norderio_version), NordeRioApplication.getInstance().getVersionName());
		((TextView)findViewById(R.id.about_norderio_version_textview)).setText(version);

		UITableView aboutTableView = (UITableView)findViewById(R.id.aboutTableView);

		aboutTableView.setUpUiTableView(UITableView.TYPE_NORDERIO);
		aboutTableView.setClickListener(new AboutClickListener());

		BasicItem basicItem = null;
		// When AppUtil reports that an update is needed, the row gets the extra "New" text and
		// arguments; otherwise its detail text is null.
		if(AppUtil.isNeedToUpdate())
			basicItem = new BasicItem(getResources().getString(R.string.about_norderio_update_version), "New", true, true, 3);
		else
			basicItem = new BasicItem(getResources().getString(R.string.about_norderio_update_version), null, true);
		aboutTableView.addBasicItem(basicItem);
		aboutTableView.commit();
		
		//market
		UITableView uitv_market = (UITableView)findViewById(R.id.uitv_market);
		uitv_market.setUpUiTableView(UITableView.TYPE_NORDERIO);
		uitv_market.addBasicItem(getResources().getString(R.string.about_norderio_market));
		uitv_market.setClickListener(new UITableView.ClickListener() {
			@Override
			public void onClick(int index) {
				switch (index) {
					case 0:
						setMarker();
						break;

					default:
						break;
				}
			}
		});
		uitv_market.commit();

		initChangeServerBtn();
	}

	/**
	 * Always hides the debug-utils button; nothing in this class makes it visible again.
	 */
	private void initChangeServerBtn() {
		mBtnOpenDebugUtils.setVisibility(View.GONE);
	}
	/**
	 * Builds the popup from the server's version info. Confirming starts DownloadUpdataApk with
	 * the version string as the saved file name and the info's URL, then dismisses the popup; "not
	 * now" only dismisses it.
	 */
	private void showVersionUpdateDialog(final VersionInfoBean bean) {
		final UpdatePopup popup = new UpdatePopup(mActivityInstance);
		popup.setUpdateDesc(bean.getDescription());

		popup.setOnUpdateClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String saveFileName = bean.getVersion();
				String softwareUrl = bean.getUrl_path();
				DownloadUpdataApk update = new DownloadUpdataApk(AboutNorderioActivity.this, softwareUrl, saveFileName, true, true);
				update.startDownload();
				popup.dismiss();
			}

		});
		popup.setOnNotNowClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		popup.showPopupWindow();
	}

	@Override
	public void onStart(int tokenId, Object tag) {

	}

	@Override
	public void onFailure(HttpException error, String msg, int tokenId,
			Object tag, String code, String des) {
dismissProgressDialog();
	}

	@Override
	public void onLoading(long count, long current, int tokenId, Object tag) {

	}
	@Override
	public void onSuccess(Object obj, int tokenId, Object tag) {
		// Only token 1061, the version request sent from AboutClickListener, is handled here;
		// other tokens are ignored.
		switch (tokenId) {
			case 1061:
				dismissProgressDialog();
				final VersionBean bean = (VersionBean) obj;
				// Any exception while storing the bean is printed and swallowed, so the upgrade
				// check below still runs.
				try {
					MainTabhostActivity.mActivityInstance.setVersionBean(bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only an upgrade flag of "1" offers an update; any other value, including null,
				// shows the no-update toast.
				if ("1".equals(bean.getGeneral().getUpgrade())) {
					showVersionUpdateDialog(bean.getGeneral().getInfo());
				} else {
					ToastUtils.show(AboutNorderioActivity.this, R.string.update_noupdate);
				}
				break;

		}

	}

	/**
	 * 打开应用市场中本应用的详情页
	 */
	private void setMarker() {
		String marketPrefix = "market://details?";
		String appPrefix = "id=";

		try {
			Uri uri = Uri.parse(marketPrefix + appPrefix + this.getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(it);
		} catch (Exception e) {
			Toast.makeText(this, R.string.about_norderio_no_market_app, Toast.LENGTH_SHORT).show();
		}
	}

	private class AboutClickListener implements UITableView.ClickListener {
		@Override
		public void onClick(int index) {
			switch (index) {
			case 0:
				NorderioApi.getVersionBean(AboutNorderioActivity.this, NordeRioApplication.getInstance().getVersionName());
				showProgressDialog(R.string.update_getting_updateinfo);

				break;

			default:
				break;
			}
		}
	}


}
