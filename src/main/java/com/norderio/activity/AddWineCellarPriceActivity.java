/*
 * Lets the user set capacity, retailer category, price and retailer name on a wine detail bean
 * passed in through the Intent, then hands the bean back to the caller. onCreate fills the views
 * from the bean and loads the capacity choices from a cached text file. Both pickers share
 * showDialog, which writes the chosen value to its TextView and to the bean. Saving copies the
 * typed price and name into the bean, then either returns it at once or, when the collect flag is
 * set, sends it to the server first and returns it only after onSuccess sees an accepted result.
 */
package com.norderio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norderio.bean.json.AddWineDetailDataBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.wine.CapacityBean;
import com.norderio.http.NorderioApi;
import com.norderio.parsers.json.Group;
import com.norderio.parsers.json.GroupParser;
import com.norderio.parsers.json.wine.CapacityParser;
import com.norderio.support.file.FileManager;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.JSONUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;

public class AddWineCellarPriceActivity extends BaseActivity {

	public static final String WINE_DETAIL_DATA = "wine_detail_data";
	public static final String TAG_COLLECT = "iscollect";

	/**
	 * Collects every edit and is the object handed back to the caller through setResult.
	 */
	private AddWineDetailDataBean addWineDetailDataBean = null;

	/**
	 * Read from the TAG_COLLECT extra, defaulting to false; when true, saving goes through the
	 * server before the bean is returned.
	 */
	private boolean isCollect = false;
	private TextView wineCapacityTextView;
	private TextView wineRetailerCatagoryTextView; 
	private EditText winePriceEditText;
	private EditText wineRetailerNameEditText;

	/**
	 * Stays null when the cache file is missing or cannot be parsed, and then the capacity picker
	 * does nothing.
	 */
	private Group<CapacityBean> capacityBeans = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_wine_cellar_price);

		addWineDetailDataBean = (AddWineDetailDataBean)getIntent().getSerializableExtra(WINE_DETAIL_DATA);
		isCollect = getIntent().getBooleanExtra(TAG_COLLECT, false);

		TextView title = (TextView)findViewById(R.id.title);
		title.setText(R.string.title_save_wine_cellar_price);

		
		wineCapacityTextView = (TextView)findViewById(R.id.wine_capacity);
		wineRetailerCatagoryTextView = (TextView)findViewById(R.id.wine_retailer_catagory);
		winePriceEditText = (EditText)findViewById(R.id.wine_price);
		wineRetailerNameEditText = (EditText)findViewById(R.id.wine_retailer_name);
		
		wineCapacityTextView.setText(addWineDetailDataBean.getCapacity());
		wineRetailerCatagoryTextView.setText(addWineDetailDataBean.getRetailer_catagory());
		winePriceEditText.setText(addWineDetailDataBean.getPrice());
		wineRetailerNameEditText.setText(addWineDetailDataBean.getRetailerName());

		// The capacity cache is a text file in the app files directory; when it is absent, the
		// activity calls logout instead of loading choices.
		File wineFile = new File(FileManager.getFilesDirPath() + File.separator + "wine.ini");
		if (wineFile.exists()) {
			String wineCacheStr = FileManager.getTextFromFile(wineFile.getPath());
			String jsonText = "";
			if(!"".equals(wineCacheStr) && wineCacheStr != null) {
				try{
					// Parsing starts at the first {"capacity marker, so any text before it is
					// skipped. If the marker is absent, indexOf gives -1, substring throws, and
					// the catch leaves capacityBeans null.
					jsonText = wineCacheStr.substring(wineCacheStr.indexOf("{\"capacity"), wineCacheStr.length());
					capacityBeans = JSONUtils.consume(new GroupParser<CapacityBean>(new CapacityParser()), jsonText);
				} catch (Exception ex){
					ex.printStackTrace();
				}
			}
		}
		else {
			logout();
		}
	}

	/**
	 * Does nothing if capacityBeans was not loaded in onCreate. Choices are listed in cache order.
	 */
	public void onSelectWineCapacityClick(View v){
		if(capacityBeans == null){
			return;
		}
		String[] capacities = new String[capacityBeans.size()];

		for(int i=0; i<capacityBeans.size(); i++){
			capacities[i] = capacityBeans.get(i).getCapacity();
		}
		showDialog(R.string.select_wine_capacity, capacities, wineCapacityTextView);
	}

	public void onSelectWineRetailerCatagoryClick(View v){
		String[] retailer_category_array = this.getResources().getStringArray(R.array.retailer_catagory);
		showDialog(R.string.select_wine_retailer_catagory, retailer_category_array, wineRetailerCatagoryTextView);
	}


	private void showDialog(int titleId, final String[] dataList, final TextView textView){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId);
		// Passing -1 leaves no item checked when the dialog opens; tapping an item applies it and
		// closes the dialog at once.
		builder.setSingleChoiceItems(dataList, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				textView.setText(dataList[which]);

				// The view id decides which bean field is updated, so a TextView with any other id
				// only has its text changed.
				if(textView.getId() == R.id.wine_capacity){
					addWineDetailDataBean.setCapacity(dataList[which]);
				} else if(textView.getId() == R.id.wine_retailer_catagory){
					addWineDetailDataBean.setRetailer_catagory(dataList[which]);
				}

				dialog.dismiss();
			}
		});
		// An empty listener is enough, because the dialog closes itself when this button is
		// pressed and leaves the view and the bean unchanged.
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	public void onSaveWineCellarPriceClick(View v){
		// The typed values reach the bean only here, not as they are typed, so the bean reflects
		// them only after Save.
		addWineDetailDataBean.setPrice(winePriceEditText.getText().toString());
		addWineDetailDataBean.setRetailerName(wineRetailerNameEditText.getText().toString());

		if(isCollect){
			showProgressDialog(R.string.save_wine_cellar_price);
			NorderioApi.editCellarCollectManualRetailerInfo(this, addWineDetailDataBean);
		} else {
			starAddWineCellarActivity();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int what, Object attachedObj, String errorNo, String err) {
		super.onFailure(error, msg, what, attachedObj, errorNo, err);

		// Only the callback whose what is 1029 is handled here; other request codes are left to
		// the base class.
		if(1029 == what){
			showErrCodeDesDialog(error, what, errorNo, err);
		}
	}

	@Override
	public void onSuccess(Object obj, int what, Object attachedObj) {
		super.onSuccess(obj, what, attachedObj);

		if(1029 == what){
			dismissProgressDialog();
			BaseApiBean baseApiBean = (BaseApiBean)obj;
			// An accept value of "0" counts as a rejection and keeps the screen open; any other
			// value counts as success and returns the bean.
			if("0".equalsIgnoreCase(baseApiBean.getResult().getAccept())){
				handleResultCode(baseApiBean.getResult(), R.string.save_wine_cellar_price_fail);
			} else {
				ToastUtils.show(this, R.string.save_wine_cellar_price_succeed);
				starAddWineCellarActivity();
			}
		}
	}

	/**
	 * Starts no activity: it puts the bean under WINE_DETAIL_DATA, sets RESULT_OK and closes this
	 * screen.
	 */
	private void starAddWineCellarActivity() {
		Intent intent = new Intent();
		intent.putExtra(WINE_DETAIL_DATA, addWineDetailDataBean);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
