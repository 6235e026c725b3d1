/*
 * Shows a titled screen with a tab strip over a two-page ViewPager. Both pages are inflated from
 * the same content layout. onCreate sets the layout, binds the header and pager fields through
 * Butter Knife, then calls initView. initView builds the pages and hands them and their titles to
 * the adapter. It links the tab strip to the pager and then fills the second page through a
 * ViewHolder. Last, it colors a bracketed word in the first description line of both pages.
 * customColor works on whatever text a TextView holds when it is called, so it must run after that
 * text is set.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.adapter.MyViewPageAdapter;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.BitmapUtil;
import com.norderio.utils.StringUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class ServiceDescriptionActivity extends BaseActivity {

	@Bind(R.id.header_stauts_bar) TextView mHeaderStautsBar;
	@Bind(R.id.btn_back) ImageView mBtnBack;
    @Bind(R.id.tv_news_count) TextView mTvNewsCount;
    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.header_count) TextView mHeaderCount;
    @Bind(R.id.btn_option) Button mBtnOption;
	@Bind(R.id.header_layout) RelativeLayout mHeaderLayout;
	@Bind(R.id.header_in_activity_layout)  LinearLayout mHeaderInActivityLayout;
	
	@Bind(R.id.smart_tab_service) SmartTabLayout mSmartTabService;
	@Bind(R.id.view_pager) ViewPager mViewPager;
	
	
	/**
	 * Holds the widgets of one inflated content page. One instance is made for each page that
	 * initView edits.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_service_desc1) TextView mTvServiceDesc1;
		@Bind(R.id.tv_service_finish_indicator1) TextView mTvServiceFinishIndicator1;
		@Bind(R.id.iv_service_img1) ImageView mIvServiceImg1;
		
		@Bind(R.id.tv_service_finish_indicator2) TextView mTvServiceFinishIndicator2;
		@Bind(R.id.iv_service_img2) ImageView mIvServiceImg2;
		@Bind(R.id.tv_service_time_desc) TextView mTvServiceTimeDesc;
		@Bind(R.id.tv_service_desc2) 	TextView mTvServiceDesc2;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	
	/**
	 * Needs no extras, since the screen's content is built entirely in initView.
	 */
	public static final Intent createIntent(Context context) {
		return new Intent(context, ServiceDescriptionActivity.class);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_description);
		
		ButterKnife.bind(this);
		
		initView();
	}
	
	
	/**
	 * Both pages come from the same layout, so they start identical. Only the second page is then
	 * changed: its images, first description, time line visibility and finish indicator text.
	 */
	private void initView() {
		mTitle.setText("服务说明");
		
		ArrayList<View> viewList = new ArrayList<View>();
		
		// The page is inflated with no parent and is not attached, so the adapter receives a
		// detached view.
		View view1 = LayoutInflater.from(mActivityInstance).inflate(R.layout.layout_service_desc_content, null, false);
		View view2 = LayoutInflater.from(mActivityInstance).inflate(R.layout.layout_service_desc_content, null, false);
		viewList.add(view1);
		viewList.add(view2);
		
		MyViewPageAdapter adapter = new MyViewPageAdapter(viewList);
		ArrayList<String> titleList = new ArrayList<String>();
		titleList.add("有搜索结果");
		titleList.add("无搜索结果");
		// Titles are matched to pages by list position, so the first title labels view1 and the
		// second labels view2.
		adapter.setTitles(titleList);
		
		mViewPager.setAdapter(adapter);
		// This is called after setAdapter because the tab strip builds its tabs from the pager's
		// adapter when it is linked.
		mSmartTabService.setViewPager(mViewPager);
		
		ViewHolder vh = new ViewHolder(view2);
		
		
		Bitmap image1 = BitmapUtil.getBitmapByResId(mActivityInstance, R.drawable.noresult_service);
		vh.mIvServiceImg1.setImageBitmap(image1);
		
		Bitmap image2 = BitmapUtil.getBitmapByResId(mActivityInstance, R.drawable.noresult_finish);
		vh.mIvServiceImg2.setImageBitmap(image2);
		
		vh.mTvServiceDesc1.setText("1、搜索无结果时，酒咖嚓专家服务会将识别后的结果推送到【记录】中。");
		// The time description is made visible only on the second page. The first page keeps the
		// layout's own visibility.
		vh.mTvServiceTimeDesc.setVisibility(View.VISIBLE);
		vh.mTvServiceFinishIndicator2.setText("已识别");
		
		// This must follow the setText on the description line, because customColor colors the
		// current text. Called earlier, it would color the layout's default text, which would then
		// be overwritten.
		customColor("【记录】", vh.mTvServiceDesc1);
		// The first page's line keeps its layout text, and the same bracketed word is colored
		// there if it appears.
		customColor("【记录】", new ViewHolder(view1).mTvServiceDesc1);
		
		
	}
	
	
	/**
	 * Only the first occurrence of sub is colored, from its index to index plus sub length. For
	 * example, "ab【记录】" gives start 2 and end 6. If sub is absent, indexOf returns -1, so the
	 * range passed on is -1 to sub.length()-1.
	 */
	private void customColor(String sub,TextView tv){
		String content = tv.getText().toString();
		int startIndex = content.indexOf(sub);
		CharSequence result = StringUtils.customColorOfPart(content, startIndex,startIndex + sub.length(), Color.parseColor("#c13b4d"));
		tv.setText(result);
	}
	
	
	

}
