package com.norderio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderio.config.SysConfig;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppLogger;
import com.norderio.utils.GlideImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class SearchNoResultActivity extends AccountActivity implements View.OnClickListener {

	@ViewInject(R.id.textsearth_btn)
	private Button textsearth_btn;
	private String searchId;
	public static final String TITLE = "title";
	public static final String NOTES = "notes";
	@ViewInject(R.id.tv_search_no_res_tips1)
	private TextView tv_search_no_res_tips1;
	@ViewInject(R.id.tv_search_no_res_tips2)
	private TextView tv_search_no_res_tips2;
	@ViewInject(R.id.tv_search_no_res_tips3)
	private TextView tv_search_no_res_tips3;

    private String path;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_no_result);
		ViewUtils.inject(this);
		// 设置标题
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.search_result);
		textsearth_btn.setOnClickListener(this);
		
		intview();

	}

	

	public void intview() {

		// Login type -1 is treated as not logged in, here and in onAddToWineCellarClick; only then
		// is the login button shown.
		if (NordeRioApplication.getInstance().getAccountBean().getLoginType() == -1) {
			textsearth_btn.setVisibility(View.VISIBLE);
		}
		Intent intent = getIntent();
		// search_id is kept for the add-to-cellar screen; title and notes are shown as passed, and
		// a missing extra leaves the text empty.
		searchId = intent.getStringExtra("search_id");
		String headTitle = intent.getStringExtra(TITLE);
		String notes = intent.getStringExtra(NOTES);

		TextView tv_title = (TextView) findViewById(R.id.no_result_tv_title);
		tv_title.setText(headTitle);

		TextView tv_content = (TextView) findViewById(R.id.no_result_tv_context);
		tv_content.setText(notes);

        ImageView searchResultImage=(ImageView)findViewById(R.id.did_search_image_left);
		path = getIntent().getStringExtra("image_path");
		AppLogger.sys("SearchNoResultActivity.PATH: " + path);

		GlideImageLoader.loadImage(searchResultImage,path);
		searchResultImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SearchNoResultActivity.this, GalleryActivity.class);

				ArrayList<String> listUrl = new ArrayList<String>();
				if (!path.startsWith("http")) {
					listUrl.add("file://" + path);
				} else {
					listUrl.add(path);
				}
				intent.putStringArrayListExtra("List_image_url", listUrl);
				startActivity(intent);
			}
		});

		// Config entries 22, 23 and 24 replace the layout's tip texts only when their description
		// is non-empty.
		String priType_seth1 = SysConfig.getShareConfigBean("22").getDescription();
		String priType_seth2 = SysConfig.getShareConfigBean("23").getDescription();
		String priType_seth3 = SysConfig.getShareConfigBean("24").getDescription();
		if (!TextUtils.isEmpty(priType_seth1)) {
			tv_search_no_res_tips1.setText(priType_seth1);
		}
		if (!TextUtils.isEmpty(priType_seth2)) {
			tv_search_no_res_tips2.setText(priType_seth2);
		}
		if (!TextUtils.isEmpty(priType_seth3)) {
			tv_search_no_res_tips3.setText(priType_seth3);
		}

	}

	/**
	 * 重新拍照识别
	 * 
	 * @param view
	 */
	public void onTakePictureClick(View view) {
		startNordeRioCamera();

	}

	@Override
	public void handleTakePicture(String filePath, Uri uri) {
		// The new picture goes to the upload screen, and this screen closes so back does not
		// return to the old result.
		startActivity(new Intent(this, UploadImgActivity.class).putExtra("picPath", filePath));
		finish();
	}

	/**
	 * 加入酒窖
	 * 
	 * @param view
	 */
	public void onAddToWineCellarClick(View view) {
		if (NordeRioApplication.getInstance().getAccountBean().getLoginType() == -1) {
			startLogin();
		} else {
			
			starAddWineCellarActivity();
		}
	}

	@Override
	public void handleLogin() {
		starAddWineCellarActivity();
	}

	private void starAddWineCellarActivity() {
		Intent mintent = new Intent();
		// The image URL, the same search id and iscollect false are passed on; this screen then
		// finishes.
		mintent.setClass(SearchNoResultActivity.this, AddWineCellarActivity.class)
				.putExtra("image_url", path.startsWith("http") ? path :  "file://" + path)
				.putExtra("search_id", searchId)
				.putExtra("iscollect",false);
		startActivity(mintent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the login screen and closes this one.
		case R.id.textsearth_btn:
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;

		}
	}
}
