/*
 * Runs a screen where a user enters a wine by hand and adds it to their cellar collection, or
 * edits or removes an existing entry. On create it reads every catalogue list (types, countries,
 * regions, sub-regions, village regions, levels, wineries, grape varieties, grape-country links,
 * years) from the local wine.ini text. Pickers chain off each other: the text in one field is
 * matched back to an id, and that id filters the next list. The chain runs country to region to
 * sub-region to village region to winery, country to level, and country plus type to grapes.
 * Submissions go through NorderioApi, and the result arrives in onSuccess or onFailure keyed by a
 * method code. On success the local MyCellarDBTask table is updated and the screen returns to
 * MainTabhostActivity.
 */
package com.norderio.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norderio.R;
import com.norderio.bean.AccountBean;
import com.norderio.bean.MyCellarBean;
import com.norderio.bean.json.AddCellarCollectBean;
import com.norderio.bean.json.AddWineDetailDataBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.wine.CountryBean;
import com.norderio.bean.json.wine.GrapeCountryRelationshipBean;
import com.norderio.bean.json.wine.GrapeVarietyBean;
import com.norderio.bean.json.wine.LevelBean;
import com.norderio.bean.json.wine.RegionBean;
import com.norderio.bean.json.wine.SubRegionBean;
import com.norderio.bean.json.wine.VillageRegionBean;
import com.norderio.bean.json.wine.WineTypeBean;
import com.norderio.bean.json.wine.WineryBean;
import com.norderio.bean.json.wine.YearBean;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.http.NorderioHttpApi;
import com.norderio.parsers.json.Group;
import com.norderio.parsers.json.GroupParser;
import com.norderio.parsers.json.wine.CountryParser;
import com.norderio.parsers.json.wine.GrapeCountryRelationshipParser;
import com.norderio.parsers.json.wine.GrapeVarietyParser;
import com.norderio.parsers.json.wine.LevelParser;
import com.norderio.parsers.json.wine.RegionParser;
import com.norderio.parsers.json.wine.SubRegionParser;
import com.norderio.parsers.json.wine.VillageRegionParser;
import com.norderio.parsers.json.wine.WineTypeParser;
import com.norderio.parsers.json.wine.WineryParser;
import com.norderio.parsers.json.wine.YearParser;
import com.norderio.support.file.FileManager;
import com.norderio.task.ITask;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.UIGrapeVarietyView;
import com.norderio.utils.JSONUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * All pickers, the price screen, the API calls and the local database share one model,
 * addWineDetailDataBean; form text is copied into it only at submit time by getAddWineCellarData.
 */
public class AddWineCellarActivity extends BaseActivity {

	private TextView title;
	
	private EditText wineNameChEditText;
	private EditText wineNameEnEditText;
	private EditText wineWineryEditText;
	private EditText wineLevelEditText;
	private EditText wineYearEditText;
	private EditText wineDescEditText;
	private TextView winePriceTextView;

	private EditText wineCountryEditText;
	private EditText wineRegionEditText;
	private EditText wineSubRegionEditText;
	private EditText wineVillageRegionEditText;
	private EditText wineTypeEditText;

	private Button mWineRegionBtn;
	private Button mWineSubRegionBtn;
	private Button mWineVillageRegionBtn;
	private Button mWineWineryBtn;
	private Button mWineLevelBtn;
	
	/**
	 * Lets onActivityResult tell the price screen's answer apart from any other result.
	 */
	private final int REQUEST_CODE_ADD_PRICE = 10001;
	/**
	 * Comes from the "cellar_wineid" extra when editing and from "search_id" when adding; it keys
	 * the detail fetch, the removal request and the local database row.
	 */
	private String cellarWineId = "";  //用于获取收藏详细信息
	/**
	 * Set only in edit mode; sent with the detail fetch and the removal request.
	 */
	private String cellarSign = "";
	/**
	 * True when opened on an existing entry; it decides which buttons show, whether details are
	 * fetched, and how a successful save is handled.
	 */
	private boolean isCollect = false;
	/**
	 * Becomes true only when the price screen returns RESULT_OK; onSuccess then chains the
	 * retailer-info request after an add or edit.
	 */
	private boolean isAddPrice = false;
	/**
	 * Replaced wholesale three ways: in onCreate when adding, by WineDetailDataTask when editing,
	 * and by the bean the price screen hands back.
	 */
	private AddWineDetailDataBean addWineDetailDataBean = new AddWineDetailDataBean();
	/**
	 * The full catalogue groups below are parsed once in onCreate and never filtered in place; the
	 * *BeanList fields hold the latest filtered clone.
	 */
	private Group<WineTypeBean> wineTypeBeans = null;
	private Group<CountryBean> countryBeans = null;
	private Group<RegionBean> regionBeans = null;
	/**
	 * Reassigned on every getRegionStrings call with a filtered clone, so regionBeans itself keeps
	 * every region.
	 */
	private Group<RegionBean> regionBeanList = null;
	private Group<WineryBean> wineryBeans = null;
	private Group<LevelBean> levelBeans = null;
	private Group<GrapeCountryRelationshipBean> grapeCountryRelationshipBeans = null;
	private Group<GrapeVarietyBean> grapeVarietyBeans = null;
	private Group<YearBean> yearBeans = null;
	private Group<SubRegionBean> subRegionBeans;
	private Group<SubRegionBean> subRegionBeanList;
	private Group<VillageRegionBean> villageRegionBeans;
	private Group<VillageRegionBean> villageRegionBeanList;
	
	
	/**
	 * Selected grape names, kept index-aligned with the rows of mUiGrapeVarietyView, because row
	 * ids are used directly as list indexes for set and remove.
	 */
	private List<String>                mCurrentGrapeVarietyList = new ArrayList<String>();
	private UIGrapeVarietyView  mUiGrapeVarietyView = null;
	/**
	 * Working copy of the checkboxes while the grape dialog is open; it is read only when OK is
	 * pressed.
	 */
	private boolean[]                          mHelpCheckedItems;
	/**
	 * Read once when the activity is built; its user id tags every local cellar row this screen
	 * writes or deletes.
	 */
	private AccountBean  accountBean = NordeRioApplication.getInstance().getAccountBean();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_wine_cellar);
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.title_add_wine_cellar);
	
		wineNameChEditText = (EditText) findViewById(R.id.wine_name_ch);
		wineNameEnEditText = (EditText) findViewById(R.id.wine_name_en);
	
		wineWineryEditText = (EditText) findViewById(R.id.wine_winery);
		wineLevelEditText = (EditText) findViewById(R.id.wine_level);
		wineYearEditText = (EditText) findViewById(R.id.wine_year);
		wineDescEditText = (EditText) findViewById(R.id.wine_desc);
		winePriceTextView = (TextView) findViewById(R.id.wine_price);
		wineCountryEditText = (EditText) findViewById(R.id.wine_country);
		// These watchers refer to buttons that are only looked up further down, so no text may be
		// set on these fields before those findViewById calls run.
		wineCountryEditText.addTextChangedListener(new TextWatcher() {
			 @Override
			 public void onTextChanged(CharSequence s, int start, int before, int count) { }			
			 @Override
			 public void beforeTextChanged(CharSequence s, int start, int count, int after) { }			
			 @Override
			 public void afterTextChanged(Editable s) {
				 // Region, winery, level and grape choices all depend on the country id, so each
				 // is re-evaluated, and a null list disables its button.
				 mWineRegionBtn.setEnabled(getRegionStrings()!=null);
				 mWineWineryBtn.setEnabled(getWineWinerysStrings()!=null);
				 mWineLevelBtn.setEnabled(getWineLevelStrings()!=null);
				 mUiGrapeVarietyView.setAddButtonEnabled(getGrapeVarietyList()!=null);
			 }
		});
		wineRegionEditText = (EditText) findViewById(R.id.wine_region);
		wineRegionEditText.addTextChangedListener(new TextWatcher() {
			 @Override
			 public void onTextChanged(CharSequence s, int start, int before, int count) { }			
			 @Override
			 public void beforeTextChanged(CharSequence s, int start, int count, int after) { }			
			 @Override
			 public void afterTextChanged(Editable s) {
				 // A new region changes the region id that sub-region, village region and winery
				 // lists filter on.
				 mWineWineryBtn.setEnabled(getWineWinerysStrings()!=null);
				 mWineSubRegionBtn.setEnabled(getSubRegionStrings()!=null);
				 mWineVillageRegionBtn.setEnabled(getVillageRegionStrings()!=null);
			 }
		});
		wineSubRegionEditText = (EditText) findViewById(R.id.wine_subregion);
		wineSubRegionEditText.addTextChangedListener(new TextWatcher() {
			 @Override
			 public void onTextChanged(CharSequence s, int start, int before, int count) { }			
			 @Override
			 public void beforeTextChanged(CharSequence s, int start, int count, int after) { }			
			 @Override
			 public void afterTextChanged(Editable s) {
				 // The village and winery filters both compare against the sub-region id, so both
				 // are refreshed.
				 mWineWineryBtn.setEnabled(getWineWinerysStrings()!=null);
				 mWineVillageRegionBtn.setEnabled(getVillageRegionStrings()!=null);
			 }
		});
		wineVillageRegionEditText = (EditText) findViewById(R.id.wine_village_region);
		wineVillageRegionEditText.addTextChangedListener(new TextWatcher() {
			 @Override
			 public void onTextChanged(CharSequence s, int start, int before, int count) { }			
			 @Override
			 public void beforeTextChanged(CharSequence s, int start, int count, int after) { }			
			 @Override
			 public void afterTextChanged(Editable s) {
				 // Only the winery list filters on the village region id.
				 mWineWineryBtn.setEnabled(getWineWinerysStrings()!=null);
			 }
		});
		
		wineTypeEditText = (EditText) findViewById(R.id.wine_type);
		wineTypeEditText.addTextChangedListener(new TextWatcher() {
			 @Override
			 public void onTextChanged(CharSequence s, int start, int before, int count) { }			
			 @Override
			 public void beforeTextChanged(CharSequence s, int start, int count, int after) { }			
			 @Override
			 public void afterTextChanged(Editable s) {
				 // Grape varieties depend on both the country and the wine type, so the add button
				 // is rechecked when the type changes.
				 mUiGrapeVarietyView.setAddButtonEnabled(getGrapeVarietyList()!=null);
			 }
		});
		
		mWineRegionBtn = (Button) findViewById(R.id.btn_wine_region);
		mWineSubRegionBtn = (Button) findViewById(R.id.btn_wine_subregion);
		mWineVillageRegionBtn = (Button) findViewById(R.id.btn_wine_village_region);
		mWineWineryBtn = (Button) findViewById(R.id.btn_wine_winery);
		mWineLevelBtn = (Button) findViewById(R.id.btn_wine_level);
		
		mUiGrapeVarietyView = (UIGrapeVarietyView) findViewById(R.id.ui_grape_variety_list);
		mUiGrapeVarietyView.setClickListener(new com.norderio.ui.widget.UIGrapeVarietyView.ClickListener() {
			
			@Override
			public void onClick(int whichItem) {
				// Opens the multi-choice dialog only if some grape variety is linked to the
				// current country and type.
				String[] dataList = getGrapeVarietyList();
				if (dataList != null) {
					showGrapeVarietyDialog(R.string.select_wine_grape_variety, dataList);
				}
			}
		});
		mUiGrapeVarietyView.setLongClickListener(new com.norderio.ui.widget.UIGrapeVarietyView.LongClickListener() {
			
			@Override
			public void onLongClick(int whichItem) {
				// Long-press deletion is offered only when more than one grape is listed, so at
				// least one row always remains.
				if (mCurrentGrapeVarietyList != null && mCurrentGrapeVarietyList.size()>1) {
					showDeleteGrapeVariety(whichItem);
				}
			}
		});
		mUiGrapeVarietyView.setTextChangedListener(new com.norderio.ui.widget.UIGrapeVarietyView.TextChangedListener() {
			@Override
			public void onTextChanged(int id, String text) {
				// A row typed into an empty list is appended; otherwise the row id replaces that
				// index. For example, ["A","B"] with id 1 and text "C" becomes ["A","C"].
				if (mCurrentGrapeVarietyList.size()<1) {
					mCurrentGrapeVarietyList.add(text);
				} else {
					mCurrentGrapeVarietyList.set(id, text);
				}
			}
		});
		// One text file holds all catalogue sections. Wine types are parsed from the whole text,
		// and each other section is parsed from the substring starting at the object whose first
		// key names that section.
		File dir = new File(FileManager.getFilesDirPath() + File.separator + "wine.ini");
		if (dir.exists()) {
			String winejson = FileManager.getTextFromFile(dir.getPath());
			if (!"".equals(winejson) && winejson != null) {
				try {
					this.wineTypeBeans = (Group<WineTypeBean>) JSONUtils.consume(new GroupParser<WineTypeBean>(new WineTypeParser()), winejson);
					this.countryBeans = (Group<CountryBean>) JSONUtils.consume(new GroupParser<CountryBean>(new CountryParser()),
							winejson.substring(winejson.indexOf("{\"country"), winejson.length()));
					// Countries whose flag is not "1" are dropped, so the country dialog and
					// getSelectCountryId never see them.
					for (Iterator<CountryBean> iterator = countryBeans.iterator(); iterator.hasNext();) {
						CountryBean countryBean = iterator.next();
						if (!countryBean.getFlag().equals("1")) {
							iterator.remove();
						}
					}
					// If a key is absent, indexOf gives -1 and substring throws; the catch below
					// then stops parsing, and every later group stays null.
					this.regionBeans = (Group<RegionBean>) JSONUtils.consume(new GroupParser<RegionBean>(new RegionParser()),
							winejson.substring(winejson.indexOf("{\"region"), winejson.length()));
					this.subRegionBeans = (Group<SubRegionBean>) JSONUtils.consume(new GroupParser<SubRegionBean>(
							new SubRegionParser()), winejson.substring(winejson.indexOf("{\"sub_region"),winejson.length()));
					this.villageRegionBeans = (Group<VillageRegionBean>) JSONUtils.consume(new GroupParser<VillageRegionBean>(
							new VillageRegionParser()), winejson.substring(winejson.indexOf("{\"village_region"),winejson.length()));
					this.levelBeans = (Group<LevelBean>) JSONUtils.consume(new GroupParser<LevelBean>(new LevelParser()),
							winejson.substring(winejson.indexOf("{\"level"), winejson.length()));
					this.wineryBeans = (Group<WineryBean>) JSONUtils.consume(new GroupParser<WineryBean>(new WineryParser()),
							winejson.substring(winejson.indexOf("{\"winery"), winejson.length()));
					this.grapeVarietyBeans = (Group<GrapeVarietyBean>) JSONUtils.consume(new GroupParser<GrapeVarietyBean>(
							new GrapeVarietyParser()), winejson.substring(winejson.indexOf("{\"grape_variety"),winejson.length()));
					this.grapeCountryRelationshipBeans = (Group<GrapeCountryRelationshipBean>) JSONUtils.consume(new GroupParser<GrapeCountryRelationshipBean>(
							new GrapeCountryRelationshipParser()), winejson.substring(winejson.indexOf("{\"grape_country_relationship"),winejson.length()));
					this.yearBeans = (Group<YearBean>) JSONUtils.consume(new GroupParser<YearBean>(new YearParser()),
							winejson.substring(winejson.indexOf("{\"year"), winejson.length()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Without the catalogue file the screen cannot build any picker, so it falls back to
			// the base class logout().
			logout();
		}
	
		// The "image_url" extra is both shown here and passed as a one-item list to
		// GalleryActivity when the image is tapped.
		final String path = getIntent().getStringExtra("image_url");
		ImageView addWineCellarImg = (ImageView) findViewById(R.id.add_wine_cellar_img);
		imageLoader.displayImage(path, addWineCellarImg, options);
		addWineCellarImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddWineCellarActivity.this, GalleryActivity.class);
				ArrayList<String> List_image_url = new ArrayList<String>();
				List_image_url.add(path);
				intent.putStringArrayListExtra("List_image_url", List_image_url);
				AddWineCellarActivity.this.startActivity(intent);
			}
		});
	
		isCollect = getIntent().getBooleanExtra("iscollect", false);
		// Edit mode swaps the add button for remove and save, then fetches the stored details; the
		// form is filled later by initWineCellarView.
		if (isCollect) {
			cellarWineId = getIntent().getStringExtra("cellar_wineid");
			cellarSign = getIntent().getStringExtra("cellar_sign");
			findViewById(R.id.add_wine_cellar_btn).setVisibility(View.GONE);
			findViewById(R.id.remove_wine_cellar_btn).setVisibility(View.VISIBLE);
			findViewById(R.id.save_wine_cellar_btn).setVisibility(View.VISIBLE);
			
			new WineDetailDataTask().execute();
			showProgressDialog(R.string.get_wine_detail_data);
		} else {
			// Add mode starts from a fresh bean that carries only the search id and a user grade
			// of "5"; that grade reaches the local row in saveWineCellarData.
			cellarWineId = getIntent().getStringExtra("search_id");
			addWineDetailDataBean = new AddWineDetailDataBean();
			addWineDetailDataBean.setCellarWineId(cellarWineId);
			addWineDetailDataBean.setUserGrade("5");
			mUiGrapeVarietyView.addItems(mCurrentGrapeVarietyList);
			// Every dependent picker starts disabled; the text watchers enable them once a
			// country, region or type resolves to a non-empty list.
			mWineRegionBtn.setEnabled(false);
			mWineSubRegionBtn.setEnabled(false);
			mWineVillageRegionBtn.setEnabled(false);
			mWineWineryBtn.setEnabled(false);
			mWineLevelBtn.setEnabled(false);
			mUiGrapeVarietyView.setAddButtonEnabled(false);
		}
	}

	
	/**
	 * Fills the form from the fetched bean, skipping null fields. Each setText fires the watchers
	 * while later fields still hold old text, so the closing block recomputes every button once
	 * all fields are set.
	 */
	private void initWineCellarView(){
		if (addWineDetailDataBean.getWineName() != null) {
			wineNameChEditText.setText(addWineDetailDataBean.getWineName());
		}
		
		if (addWineDetailDataBean.getNameEn() != null) {
			wineNameEnEditText.setText(addWineDetailDataBean.getNameEn());
		}

		if (addWineDetailDataBean.getCountry() != null) {
			wineCountryEditText.setText(addWineDetailDataBean.getCountry());
		}

		if (addWineDetailDataBean.getRegion() != null) {
			wineRegionEditText.setText(addWineDetailDataBean.getRegion());
		}
		
		if (addWineDetailDataBean.getSubRegion() != null) {
			wineSubRegionEditText.setText(addWineDetailDataBean.getSubRegion());
		}
		
		if (addWineDetailDataBean.getVillageRegion() != null) {
			wineVillageRegionEditText.setText(addWineDetailDataBean.getVillageRegion());
		}
		
		if (addWineDetailDataBean.getWinery() != null) {
			wineWineryEditText.setText(addWineDetailDataBean.getWinery());
		}

		if (addWineDetailDataBean.getLevel() != null) {
			wineLevelEditText.setText(addWineDetailDataBean.getLevel());
		}

		if (addWineDetailDataBean.getWineType() != null) {
			wineTypeEditText.setText(addWineDetailDataBean.getWineType());
		}

		if (addWineDetailDataBean.getYear() != null) {
			wineYearEditText.setText(addWineDetailDataBean.getYear());
		}

		if (addWineDetailDataBean.getWineDesc() != null) {
			wineDescEditText.setText(addWineDetailDataBean.getWineDesc());
		}

		if (addWineDetailDataBean.getPrice() != null) {
			winePriceTextView.setText(addWineDetailDataBean.getPrice());
			// A known price is shown in the coral colour to set it apart from the default
			// placeholder text.
			winePriceTextView.setTextColor(getResources().getColor(R.color.coral));
		}
		
		// From here the screen's grape list is whatever list the bean's getter returns, and the
		// view is seeded from it.
		mCurrentGrapeVarietyList = addWineDetailDataBean.getGrapeVarietyList();
		mUiGrapeVarietyView.addItems(mCurrentGrapeVarietyList);
		mWineRegionBtn.setEnabled(getRegionStrings()!=null);
		mWineSubRegionBtn.setEnabled(getSubRegionStrings()!=null);
		mWineVillageRegionBtn.setEnabled(getVillageRegionStrings()!=null);
		mWineWineryBtn.setEnabled(getWineWinerysStrings()!=null);
		mWineLevelBtn.setEnabled(getWineLevelStrings()!=null);
		mUiGrapeVarietyView.setAddButtonEnabled(getGrapeVarietyList()!=null);
	}
	
	/**
	 * 选择国家
	 * @param view
	 */
	public void onSelectCountryClick(View view) {
		// The country dialog lists every country that survived the flag filter, using
		// getCountryCh.
		String[] dataList = new String[countryBeans.size()];
		for (int i = 0; i < countryBeans.size(); i++) {
			dataList[i] = countryBeans.get(i).getCountryCh();
		}
		showDialog(R.string.select_wine_country, dataList, wineCountryEditText, false);
	}
	
	/**
	 * 选择产区
	 * @param view
	 */
	public void onSelectRegionClick(View view){
		String[] dataList = getRegionStrings();
		if (dataList != null) {
			showDialog(R.string.select_wine_region, dataList, wineRegionEditText, false);
		}
	}
	/**
	 * Resolves the country id from the country field text, removes every region of another country
	 * from a clone, and returns the remaining getRegionCh names. It returns null when the text
	 * matches no country or no region matches; callers use that null to disable the button. For
	 * example, country id "3" with regions of countries 3, 3 and 5 returns two names.
	 */
	private String[] getRegionStrings(){
		String countryId = getSelectCountryId();
		if(null!=countryId && !"".equals(countryId)) {
			// Filtering a clone keeps regionBeans whole for later calls and for getSelectRegionId.
			regionBeanList = (Group<RegionBean>)regionBeans.clone();
			Iterator<RegionBean> iterator = regionBeanList.iterator();
			for (;iterator.hasNext();) {
				RegionBean region = iterator.next();
				if (!region.getCountryId().equals(countryId)) {
					iterator.remove();
				}
			}
		} else{
			return null;
		}
		if (regionBeanList == null || regionBeanList.size() <= 0) {
			return null;
		} else{
			String[] dataList = new String[regionBeanList.size()];
			for (int i = 0; i < regionBeanList.size(); i++) {
				dataList[i] = regionBeanList.get(i).getRegionCh();
			}
			return dataList;
		}
	}
	
	/**
	 * 选择子产区
	 * @param view
	 */
	public void onSelectSubRegionClick(View view){
		String[] dataList = getSubRegionStrings();
		if (dataList != null) {
			showDialog(R.string.select_wine_subregion, dataList, wineSubRegionEditText, false);
		}
	}
	/**
	 * Same scheme as getRegionStrings, keyed on the region id and returning getSubRegionCh names.
	 */
	private String[] getSubRegionStrings(){
		String regionId = getSelectRegionId();
		if(null!=regionId && !"".equals(regionId)) {
			subRegionBeanList = (Group<SubRegionBean>)subRegionBeans.clone();
			Iterator<SubRegionBean> iterator = subRegionBeanList.iterator();
			for (;iterator.hasNext();) {
				SubRegionBean subRegion = iterator.next();
				if (!subRegion.getRegionId().equals(regionId)) {
					iterator.remove();
				}
			}
		} else{
			return null;
		}
		if (subRegionBeanList == null || subRegionBeanList.size() <= 0) {
			return null;
		} else{
			String[] dataList = new String[subRegionBeanList.size()];
			for (int i = 0; i < subRegionBeanList.size(); i++) {
				dataList[i] = subRegionBeanList.get(i).getSubRegionCh();
			}
			return dataList;
		}
	}
	
	/**
	 * 选择村庄产区
	 * @param view
	 */
	public void onSelectVillageRegionClick(View view){
		String[] dataList = getVillageRegionStrings();
		if (dataList != null) {
			showDialog(R.string.select_wine_village_region, dataList, wineVillageRegionEditText, false);
		}
	}
	/**
	 * Keeps village regions matching both the region id and the sub-region id. When the sub-region
	 * text matches nothing, subRegionId is null; String.equals(null) is false for every entry, so
	 * all are removed and null is returned.
	 */
	private String[] getVillageRegionStrings(){
		String regionId = getSelectRegionId();
		String subRegionId = getSelectSubRegionId();
		if(null!=regionId && !"".equals(regionId)) {
			villageRegionBeanList = (Group<VillageRegionBean>)villageRegionBeans.clone();
			Iterator<VillageRegionBean> iterator = villageRegionBeanList.iterator();
			for (;iterator.hasNext();) {
				VillageRegionBean villageRegion = iterator.next();
				if (!villageRegion.getRegionId().equals(regionId) || !villageRegion.getSubRegionId().equals(subRegionId)) {
					iterator.remove();
				}
			}
		} else{
			return null;
		}
		if (villageRegionBeanList == null || villageRegionBeanList.size() <= 0) {
			return null;
		} else{
			String[] dataList = new String[villageRegionBeanList.size()];
			for (int i = 0; i < villageRegionBeanList.size(); i++) {
				dataList[i] = villageRegionBeanList.get(i).getVillageRegionCh();
			}
			return dataList;
		}
	}
	
	/**
	 * 选择酒庄
	 * @param view
	 */
	public void onSelectWineWineryClick(View view){
		String[] dataList = getWineWinerysStrings();
		if (dataList != null) {
			showDialog(R.string.select_wine_winery, dataList, wineWineryEditText, false);
		}
	}
	/**
	 * Keeps wineries matching the region, sub-region and village region ids together. Any of the
	 * last two being null empties the list as in getVillageRegionStrings, so a winery can be
	 * picked only when its full region path is chosen.
	 */
	private String[] getWineWinerysStrings(){
		String regionId = getSelectRegionId();
		String subRegionId = getSelectSubRegionId();
		String villageRegionId = getSelectVillageRegionId();
		
		Group<WineryBean> wineryBeanList = null;
		if(null!=regionId && !"".equals(regionId)) {
			wineryBeanList = (Group<WineryBean>)wineryBeans.clone();
			Iterator<WineryBean> iterator = wineryBeanList.iterator();
			for (;iterator.hasNext();) {
				// The variable is named subRegion but holds a winery.
				WineryBean subRegion = iterator.next();
				if (!subRegion.getRegionId().equals(regionId) || !subRegion.getSubRegionId().equals(subRegionId) || !subRegion.getVillageRegionId().equals(villageRegionId)) {
					iterator.remove();
				}
			}
		} else{
			return null;
		}
		if (wineryBeanList == null || wineryBeanList.size() <= 0) {
			return null;
		} else{
			String[] dataList = new String[wineryBeanList.size()];
			for (int i = 0; i < wineryBeanList.size(); i++) {
				dataList[i] = wineryBeanList.get(i).getWineryCh();
			}
			return dataList;
		}
	}
	
	
	
	
	/**
	 * 选择等级
	 * @param view
	 */
	public void onSelectWineLevelClick(View view) {
		String[] dataList = getWineLevelStrings();
		if (dataList != null) {
			showDialog(R.string.select_wine_level, dataList, wineLevelEditText, false);
		}
	}
	
	/**
	 * Levels are filtered by country alone and shown by their getLevelEn value. Both an unknown
	 * country and an empty result give null.
	 */
	private String[] getWineLevelStrings(){
		String countryId = getSelectCountryId();
		if(null!=countryId && !"".equals(countryId)) {
			Group<LevelBean> wineLevelBeanList = (Group<LevelBean>) levelBeans.clone();
			Iterator<LevelBean> iterator = wineLevelBeanList.iterator();
			for (; iterator.hasNext();) {
				LevelBean levelBean = iterator.next();
				if (!levelBean.getCountryId().equals(countryId)) {
					iterator.remove();
				}
			}
			if (wineLevelBeanList != null && wineLevelBeanList.size() > 0) {
				String[] dataList = new String[wineLevelBeanList.size()];
				for (int i = 0; i < wineLevelBeanList.size(); i++) {
					dataList[i] = wineLevelBeanList.get(i).getLevelEn();
				}
				return dataList;
			}
		} else{
			return null;
		}
		return null;
	}

	/**
	 * 选择葡萄酒类型
	 * @param view
	 */
	public void onSelectWineTypeClick(View view) {
		// Wine types are not filtered; every parsed type is offered.
		String[] dataList = new String[wineTypeBeans.size()];
		for (int i = 0; i < wineTypeBeans.size(); i++) {
			dataList[i] = wineTypeBeans.get(i).getWineTypeCh();
		}
		showDialog(R.string.select_wine_type, dataList, wineTypeEditText, false);
	}

	/**
	 * 选择年
	 * @param view
	 */
	public void onSelectYearClick(View view) {
		// Years are not filtered; every parsed year is offered in file order.
		String[] dataList = new String[yearBeans.size()];
		for (int i = 0; i < yearBeans.size(); i++) {
			dataList[i] = yearBeans.get(i).getYear();
		}
		showDialog(R.string.select_wine_year, dataList, wineYearEditText, false);
	}

	/**
	 * Needs both a resolved country id and wine type id. It keeps the grape-country links for that
	 * pair, then, for each link in order, adds every variety whose id matches, and returns those
	 * getGrapeVarietyCh names. For example, links to variety ids 7 and 9 give the names of
	 * varieties 7 and 9. Null means no link or no matching variety.
	 */
	private String[] getGrapeVarietyList() {
		String countryId = getSelectCountryId();
		String wineTypeId = getSelectWineTypeId();
		if (countryId != null && wineTypeId != null) {
			Group<GrapeCountryRelationshipBean> grapeCountryRelationshipBeanList = (Group<GrapeCountryRelationshipBean>) grapeCountryRelationshipBeans.clone();
			Iterator<GrapeCountryRelationshipBean> iterator = grapeCountryRelationshipBeanList.iterator();
			for (;iterator.hasNext();) {
				GrapeCountryRelationshipBean grapeCountryRelationshipBean = iterator.next();
				if (!grapeCountryRelationshipBean.getCountryId().equals(countryId) || !grapeCountryRelationshipBean.getWineTypeId().equals(wineTypeId)) {
					iterator.remove();
				}
			}
			if (grapeCountryRelationshipBeanList == null || grapeCountryRelationshipBeanList.size() < 1) {
				return null;
			} else {
				Group<GrapeVarietyBean> grapeVarietyBeanList = new Group<GrapeVarietyBean>();
				for (int i = 0; i < grapeCountryRelationshipBeanList.size(); i++) {
					for (int j = 0; j < grapeVarietyBeans.size(); j++) {
						if (grapeCountryRelationshipBeanList.get(i).getGrapeVarietyId().equals(grapeVarietyBeans.get(j).getGrapeVarietyId())) {
							grapeVarietyBeanList.add(grapeVarietyBeans.get(j));
						}
					}
				}
				if (grapeVarietyBeanList.size() > 0) {
					String[] dataList = new String[grapeVarietyBeanList.size()];
					for (int i = 0; i < grapeVarietyBeanList.size(); i++) {
						dataList[i] = grapeVarietyBeanList.get(i).getGrapeVarietyCh();
					}
					return dataList;
				}
			}
		}
		return null;
	}
	/**
	 * Returns the id of the first flagged country whose getCountryCh equals the field text
	 * exactly, or null.
	 */
	private String getSelectCountryId(){
		for (int i = 0; i < countryBeans.size(); i++) {
			if (countryBeans.get(i).getCountryCh().equals(wineCountryEditText.getText().toString())) {
				return countryBeans.get(i).getCountryId();
			}
		}
		return null;
	}
	
	/**
	 * Searches the full region list, not the filtered one, so if two regions share a name the
	 * first in file order wins.
	 */
	private String getSelectRegionId(){
		for (int i = 0; i < regionBeans.size(); i++) {
			if (regionBeans.get(i).getRegionCh().equals(wineRegionEditText.getText().toString())) {
				return regionBeans.get(i).getRegionId();
			}
		}
		return null;
	}
	
	/**
	 * Exact text match against every sub-region; null when the field is empty or edited to unknown
	 * text.
	 */
	private String getSelectSubRegionId(){
		for (int i = 0; i < subRegionBeans.size(); i++) {
			if (subRegionBeans.get(i).getSubRegionCh().equals(wineSubRegionEditText.getText().toString())) {
				return subRegionBeans.get(i).getSubRegionId();
			}
		}
		return null;
	}
	
	/**
	 * Exact text match against every village region; a null result empties the winery list.
	 */
	private String getSelectVillageRegionId(){
		for (int i = 0; i < villageRegionBeans.size(); i++) {
			if (villageRegionBeans.get(i).getVillageRegionCh().equals(wineVillageRegionEditText.getText().toString())) {
				return villageRegionBeans.get(i).getVillageRegionId();
			}
		}
		return null;
	}
	
	/**
	 * Exact text match against every wine type; a null result disables grape selection.
	 */
	private String getSelectWineTypeId(){
		for (int i = 0; i < wineTypeBeans.size(); i++) {
			if (wineTypeBeans.get(i).getWineTypeCh().equals(wineTypeEditText.getText().toString())) {
				return wineTypeBeans.get(i).getWineTypeId();
			}
		}
		return null;
	}
	
	/**
	 * Shows a single-choice list with nothing preselected and writes the picked name into the
	 * target field. For the country, region or type fields it also recomputes the region, winery,
	 * level and grape buttons directly, on top of the watchers set on those fields.
	 */
	private void showDialog(int singleChoiceResId, final String[] dataList, final EditText editText, boolean enabled) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(singleChoiceResId);
		builder.setSingleChoiceItems(dataList, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				editText.setText(dataList[which]);
				if (editText.equals(wineCountryEditText) || editText.equals(wineRegionEditText) || editText.equals(wineTypeEditText)) {
					mWineRegionBtn.setEnabled(getRegionStrings()!=null);
					mWineWineryBtn.setEnabled(getWineWinerysStrings()!=null);
					mWineLevelBtn.setEnabled(getWineLevelStrings()!=null);
					mUiGrapeVarietyView.setAddButtonEnabled(getGrapeVarietyList()!=null);
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { }
		});
		builder.show();
	}

	private void showGrapeVarietyDialog(int multiChoiceResId, final String[] dataList) {
		// Names already in the current list start checked, so reopening the dialog shows the
		// previous selection.
		boolean[] checkedItems = new boolean[dataList.length];
		for (int i = 0; i < dataList.length; i++) {
			checkedItems[i] = false;
			if (mCurrentGrapeVarietyList != null && mCurrentGrapeVarietyList.size() > 0) {
				for (int j = 0; j < mCurrentGrapeVarietyList.size(); j++) {
					if (dataList[i].equals(mCurrentGrapeVarietyList.get(j))) {
						checkedItems[i] = true;
						break;
					}
				}
			}
		}
		// Toggles go to this copy, and handleGrapeVarietyMultiChoice reads it on OK; there is no
		// cancel button, so dismissing the dialog applies nothing.
		mHelpCheckedItems = checkedItems.clone();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(multiChoiceResId);
		builder.setMultiChoiceItems(dataList, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				mHelpCheckedItems[which] = isChecked;
			}
		});
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				handleGrapeVarietyMultiChoice(dataList);
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	private void showDeleteGrapeVariety(final int whichItem) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The confirm text is built from a resource format string with the grape name filled in.
		builder.setMessage(String.format(getResources().getString(R.string.delete_wine_grape_variety), mCurrentGrapeVarietyList.get(whichItem)));
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.delete_wine_grape_variety_confirm, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The same index is removed from the list and from the view so the two stay
				// aligned.
				mCurrentGrapeVarietyList.remove(whichItem);
				mUiGrapeVarietyView.removeItem(whichItem);
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Merges the dialog's checks into the current list. A checked name is appended if absent; an
	 * unchecked name has its first occurrence removed. Names that were not offered, such as ones
	 * typed by hand, stay. For example, ["A","Z"] with offered ["A","B"] checked [false,true]
	 * becomes ["Z","B"]. The view is cleared first and rebuilt from the result.
	 */
	private void handleGrapeVarietyMultiChoice(final String[] dataList) {
		mUiGrapeVarietyView.clear();

		for (int i = 0; i < dataList.length; i++) {
			if (mHelpCheckedItems[i]) {
				boolean isExists = false;
				for (int j = 0; j < mCurrentGrapeVarietyList.size(); j++) {
					if (dataList[i].equals(mCurrentGrapeVarietyList.get(j))) {
						isExists = true;
						break;
					}
				}
				if (false == isExists) {
					mCurrentGrapeVarietyList.add(dataList[i]);
				}
			} else if (mCurrentGrapeVarietyList.size() > 0) {
				for (int j = 0; j < mCurrentGrapeVarietyList.size(); j++) {
					if (dataList[i].equals(mCurrentGrapeVarietyList.get(j))) {
						mCurrentGrapeVarietyList.remove(j);
						break;
					}
				}
			}
		}
		mUiGrapeVarietyView.addItems(mCurrentGrapeVarietyList);
	}

	/**
	 * Copies form text into the bean. Id, price, currency and user grade are left as the bean
	 * already holds them; they come from onCreate, the detail fetch or the price screen.
	 */
	private void getAddWineCellarData() {
		addWineDetailDataBean.setWineName(wineNameChEditText.getText().toString());
		addWineDetailDataBean.setNameEn(wineNameEnEditText.getText().toString());
		addWineDetailDataBean.setCountry(wineCountryEditText.getText().toString());
		addWineDetailDataBean.setRegion(wineRegionEditText.getText().toString());
		addWineDetailDataBean.setSubRegion(wineSubRegionEditText.getText().toString());
		addWineDetailDataBean.setVillageRegion(wineVillageRegionEditText.getText().toString());
		addWineDetailDataBean.setWinery(wineWineryEditText.getText().toString());
		addWineDetailDataBean.setLevel(wineLevelEditText.getText().toString());
		addWineDetailDataBean.setWineType(wineTypeEditText.getText().toString());
		addWineDetailDataBean.setYear(wineYearEditText.getText().toString());
		addWineDetailDataBean.setGrapeVarietyList(mCurrentGrapeVarietyList);
		addWineDetailDataBean.setWineDesc(wineDescEditText.getText().toString());
	}

	/**
	 * 增加收藏
	 * @param view
	 */
	public void onAddWineCellarClick(View view) {
		// The bean is filled before the name check so the timestamp below replaces the empty name
		// rather than being overwritten.
		getAddWineCellarData();
		String wineNameCh = wineNameChEditText.getText().toString();
		if (wineNameCh == null || "".equals(wineNameCh)) {
			// An empty name becomes the current time. Android's DateFormat reads hh as the 12-hour
			// clock, so 14:05:09 is written as 02:05:09.
			addWineDetailDataBean.setWineName(DateFormat.format("yyyy-MM-dd hh:mm:ss", new Date()).toString());
		}
		showProgressDialog(R.string.sending_add_wine_collect);
		// The answer arrives in onSuccess or onFailure under the add code 1021.
		NorderioApi.addCellarCollectManual(this,addWineDetailDataBean);
	}

	/**
	 * 保存收藏
	 * @param view
	 */
	public void onSaveWineCellarClick(View view) {
		getAddWineCellarData();
		if (StringUtils.isEmpty(wineNameChEditText.getText().toString())) {
			addWineDetailDataBean.setWineName(DateFormat.format("yyyy-MM-dd hh:mm:ss", new Date()).toString());
		}
		showProgressDialog(R.string.sending_save_wine_cellar);
		// Same empty-name rule as adding; the answer arrives under the edit code 1036.
		NorderioApi.editCellarCollectManual(this,addWineDetailDataBean);
	}

	/**
	 * 删除收藏
	 * @param view
	 */
	public void onRemoveWineCellarClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.remove_wine_collect_msg);
		// The positive button here is cancel and the negative one confirms, so the destructive
		// action sits on the negative slot.
		builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) { }
		});
		builder.setNegativeButton(R.string.confirm_delete, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showProgressDialog(R.string.sending_remove_wine_collect);
				// The year is sent along with the id and sign; the answer arrives under code
				// 55001103.
				NorderioApi.removeWineCollect(AddWineCellarActivity.this, cellarWineId, cellarSign, addWineDetailDataBean.getYear());
			}
		});
		builder.show();
	}

	@Override
	public void onFailure(HttpException e, String msg, int method, Object reqArgs, String errorCode, String errorDesc) {
		super.onFailure(e, msg, method, reqArgs, errorCode, errorDesc);
		// Each failure shows the error dialog. A retailer-info failure (1029) also leaves the
		// screen, because that call is sent only after the add or edit itself was accepted.
		switch (method) {
		case 1021://增加其他收藏
			showErrCodeDesDialog(e, method, errorCode, errorDesc);
			break;
		case 1029://增加零售商信息
			showErrCodeDesDialog(e, method, errorCode, errorDesc);
			backToMainTabhostActivity();
			break;
		case 1036://编辑其他收藏
			showErrCodeDesDialog(e, method, errorCode, errorDesc);
			break;
		case 55001103://删除收藏
			showErrCodeDesDialog(e, method, errorCode, errorDesc);
			break;
		}
	}
	
	@Override
	public void onSuccess(Object obj, int method, Object reqArgs) {
		super.onSuccess(obj, method, reqArgs);
		// Requests that are not rejected still have their outcome decided by the result's accept
		// field; "0" means rejected and goes to handleResultCode with a specific failure message.
		switch (method) {
		case 1021://增加其他收藏
			dismissProgressDialog();
			AddCellarCollectBean addCellarCollectBean = (AddCellarCollectBean)obj;
			if ("0".equalsIgnoreCase(addCellarCollectBean.getResult()
					.getAccept())) {
				handleResultCode(addCellarCollectBean.getResult(), R.string.add_wine_collect_fail);
			} else {
				// The stored "all_count" counter goes up by one for each accepted add, and the new
				// entry is written to the local table before any price follow-up.
				PreferencesUtils.putInt(AddWineCellarActivity.this, "all_count", PreferencesUtils.getInt(AddWineCellarActivity.this, "all_count",0) + 1);
				saveWineCellarData(addCellarCollectBean.getCellar());  
				if (isAddPrice) {
					// The retailer-info request needs the server-assigned cellar id, so the id
					// from the add response replaces the one in the bean.
					addWineDetailDataBean.setCellarWineId(addCellarCollectBean.getCellar().getCellar_wineid());   //用于增加价格
					NorderioApi.editCellarCollectManualRetailerInfo(this,addWineDetailDataBean);
				} else {
					dismissProgressDialog();
					ToastUtils.show(AddWineCellarActivity.this, R.string.add_wine_collect_succeed);
					backToMainTabhostActivity();
				}
			}
			break;
		case 1036://编辑其他收藏
			dismissProgressDialog();
			BaseApiBean editCollectManualBaseApiBean = (BaseApiBean)obj;
			if ("0".equalsIgnoreCase(editCollectManualBaseApiBean.getResult()
					.getAccept())) {
				handleResultCode(editCollectManualBaseApiBean.getResult(), R.string.save_wine_cellar_fail);
			} else {
				// When a price was chosen, edit mode only updates the local row, and add mode
				// chains the retailer-info request. Without a price, the local row is updated and
				// saveWineCellarData returns to the main screen.
				if (isAddPrice) {
					if (isCollect) {
						dismissProgressDialog();
						ToastUtils.show(AddWineCellarActivity.this, R.string.save_wine_cellar_succeed);
						saveWineCellarData();
					} else {
						NorderioApi.editCellarCollectManualRetailerInfo(this,addWineDetailDataBean);
					}
				} else {
					dismissProgressDialog();
					ToastUtils.show(AddWineCellarActivity.this, R.string.save_wine_cellar_succeed);
					saveWineCellarData();
				}
			}
			break;
		case 1029://增加零售商信息
			// Reached only after an accepted add or edit that carried a price; acceptance ends the
			// flow with a toast and a return to the main screen.
			BaseApiBean addCellarCollectManualRetailerInfoBean = (BaseApiBean)obj;
			if ("0".equalsIgnoreCase(addCellarCollectManualRetailerInfoBean.getResult()
					.getAccept())) {
				handleResultCode(addCellarCollectManualRetailerInfoBean.getResult(), R.string.save_wine_cellar_fail);
			} else {
				ToastUtils.show(AddWineCellarActivity.this, R.string.save_wine_cellar_succeed);
				backToMainTabhostActivity();
			}
			break;
		case 55001103://删除收藏
			dismissProgressDialog();
			// The removal answer uses BaseApiBean2 with isSuccess rather than an accept string.
			BaseApiBean2 removeCellarCollectBaseApiBean = (BaseApiBean2)obj;
			if (!removeCellarCollectBaseApiBean.isSuccess()) {
				handleResultStatus(removeCellarCollectBaseApiBean);
			} else {
				ToastUtils.show(AddWineCellarActivity.this, R.string.remove_wine_collect_succeed);		
				// Undoes the add-time counter increment and deletes the local row for this id and
				// user before leaving.
				PreferencesUtils.putInt(AddWineCellarActivity.this, "all_count", PreferencesUtils.getInt(AddWineCellarActivity.this, "all_count",0)-1);
				MyCellarDBTask.removeMyCellar(cellarWineId, accountBean.getUserId());
				backToMainTabhostActivity();
			}
			break;
		}
	}
	/**
	 * 收藏其他红酒
	 * @param cellarBean
	 */
	private void saveWineCellarData(CellarBean cellarBean) {
		MyCellarBean myCellarBean = new MyCellarBean();
		myCellarBean.setUserId(accountBean.getUserId());
		myCellarBean.setCellar_sign(cellarBean.getCellar_sign());
		myCellarBean.setCellar_wineid(cellarBean.getCellar_wineid());
		myCellarBean.setWine_id(cellarBean.getWine_id());
		myCellarBean.setSign(cellarBean.getSign());
		myCellarBean.setCountry(addWineDetailDataBean.getCountry());
		myCellarBean.setCurrency(addWineDetailDataBean.getCurrency());
		myCellarBean.setName(addWineDetailDataBean.getWineName());
		myCellarBean.setName_en(addWineDetailDataBean.getNameEn());
		myCellarBean.setPrice(addWineDetailDataBean.getPrice());
		myCellarBean.setRegion(addWineDetailDataBean.getRegion());
		myCellarBean.setSub_region(addWineDetailDataBean.getSubRegion());
		myCellarBean.setUser_grade(addWineDetailDataBean.getUserGrade());
		myCellarBean.setVillage_region(addWineDetailDataBean.getVillageRegion());
		myCellarBean.setWinery(addWineDetailDataBean.getWinery());
		myCellarBean.setYear(addWineDetailDataBean.getYear());
		myCellarBean.setZan_count("0");
		myCellarBean.setZan_state("0");
		myCellarBean.setCreate_time(cellarBean.getCreate_time());
		myCellarBean.setFind_flag(cellarBean.getFind_flag());
		MyCellarDBTask.addOrUpdateMyCellar(myCellarBean);
	}
	
	/**
	 * 编辑上次收藏
	 */
	private void saveWineCellarData() {
		// Loads the existing local row for this id and user, overwrites only the form-derived
		// fields, and keeps its ids and creation time. The like count and state are reset to "0",
		// and the screen then returns to the main screen.
		MyCellarBean myCellarBean = MyCellarDBTask.getMyCellarBean(cellarWineId, accountBean.getUserId());
		myCellarBean.setCountry(addWineDetailDataBean.getCountry());
		myCellarBean.setCurrency(addWineDetailDataBean.getCurrency());
		myCellarBean.setName(addWineDetailDataBean.getWineName());
		myCellarBean.setName_en(addWineDetailDataBean.getNameEn());
		myCellarBean.setPrice(addWineDetailDataBean.getPrice());
		myCellarBean.setRegion(addWineDetailDataBean.getRegion());
		myCellarBean.setSub_region(addWineDetailDataBean.getSubRegion());
		myCellarBean.setUser_grade(addWineDetailDataBean.getUserGrade());
		myCellarBean.setVillage_region(addWineDetailDataBean.getVillageRegion());
		myCellarBean.setWinery(addWineDetailDataBean.getWinery());
		myCellarBean.setYear(addWineDetailDataBean.getYear());
		myCellarBean.setZan_count("0");
		myCellarBean.setZan_state("0");
		MyCellarDBTask.addOrUpdateMyCellar(myCellarBean);
		backToMainTabhostActivity();
	}
	
	
	private void backToMainTabhostActivity(){
		// The broadcast action is the CellarCollectActivity class's simple name, so receivers
		// registered for it can refresh. The "tab_tag" preference of 1 is stored for the main
		// screen to read.
		sendBroadcast(new Intent(CellarCollectActivity.class.getSimpleName()));
		PreferencesUtils.putInt(AddWineCellarActivity.this,  "tab_tag", 1);
		Intent intent = new Intent();
		intent.setClass(this, MainTabhostActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes every activity above an existing MainTabhostActivity
		// instead of stacking a new one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 点击选择零售商
	 * @param view
	 */
	public void onSelectWinePriceClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, AddWineCellarPriceActivity.class);
		// The price screen receives the whole bean and the mode, and returns a bean that replaces
		// this one.
		intent.putExtra("wine_detail_data", addWineDetailDataBean);
		intent.putExtra("iscollect", this.isCollect);
		startActivityForResult(intent, REQUEST_CODE_ADD_PRICE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_ADD_PRICE:
				// Replacing the whole bean is harmless to unsaved text, because field values are
				// copied in again by getAddWineCellarData at submit time.
				addWineDetailDataBean = (AddWineDetailDataBean) data.getSerializableExtra("wine_detail_data");
				winePriceTextView.setText(addWineDetailDataBean.getPrice());
				isAddPrice = true;
				break;
			}
		}
	}

	/**
	 * Fetches the stored details for cellarWineId and cellarSign in doProcess, then uses
	 * resultProcess to close the progress dialog opened in onCreate.
	 */
	private class WineDetailDataTask extends ITask {
		@Override
		public ITask doProcess() {
			NorderioHttpApi norderioHttpApi = new NorderioHttpApi();
			try {
				// An exception is logged and clears addWineDetailDataBean, so the error path is
				// taken.
				addWineDetailDataBean = norderioHttpApi.parserAddWineDetailData(cellarWineId, cellarSign);
			} catch (Exception e) {
				e.printStackTrace();
				addWineDetailDataBean = null;
			}
			return this;
		}

		@Override
		public void resultProcess() {
			dismissProgressDialog();
			// A failed fetch leaves nothing to edit, so the screen shows a network error and
			// closes; otherwise the form is filled.
			if (addWineDetailDataBean == null) {
				Toast.makeText(AddWineCellarActivity.this, R.string.net_err, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				initWineCellarView();
			}
		}
	}
}
