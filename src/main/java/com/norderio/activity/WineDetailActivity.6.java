package com.norderio.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import butterknife.Bind;
import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.CustomMarkBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineGradeBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.NorderioApi;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.WineDetailNormalSharePopup;
import com.norderio.ui.popup.WineDetailShareMenuPopup;
import com.norderio.utils.AppUtil;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.socialize.UMShareAPI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WineDetailActivity extends AccountActivity implements
		View.OnClickListener {

	@ViewInject(R.id.detail_wine_relative)
	private RelativeLayout detail_wine_relative; // 总体最直接得RelativeLayout

//@formatter:off
	@ViewInject(R.id.wine_year)private AutoCompleteTextView wineYearTv;
	@ViewInject(R.id.wine_search_tips) private ImageView wine_search_tips; // 提示
	@ViewInject(R.id.wine_detail_cellar) private ImageView wine_detail_cellar;
	@ViewInject(R.id.wine_detail_snooth) private ImageView wine_detail_snooth;
	@ViewInject(R.id.wine_detail_winesearch) private ImageView wine_detail_winesearch;
	@ViewInject(R.id.iv_wine_detail_collect) private ImageView collecImageView; // 收藏
	@ViewInject(R.id.tv_wine_detail_collect) private TextView collecTextView;
	@ViewInject(R.id.iv_wine_detail_mark) private ImageView iv_wine_detail_mark;// 打分
	@ViewInject(R.id.tv_wine_detail_mark) private TextView tv_wine_detail_mark;
	@ViewInject(R.id.rl_wine_detail_activity) private RelativeLayout mRootView;// background
	@ViewInject(R.id.detail_scrollview) private ScrollView detail_scrollview;	// 要截屏
//@formatter:on
	
	@Bind(R.id.smart_tab_comment) SmartTabLayout mSmartTabComment;
	@Bind(R.id.ll_comment_list_layout) LinearLayout mLlCommentListLayout;
	private WineSimpleDataBean mWineSimpleDataBean;
	@ViewInject(R.id.share_relat) private RelativeLayout share_relat;
	@ViewInject(R.id.title) private TextView title;

	/**
	 * These start as empty strings rather than null because they go into intents and comparisons.
	 */
	private String wine_id = "", sign = "";
	private WineDetailBean wineDetailDataBean = null;
	private LinearLayout findMoreWineCommentUiTableView = null;
	private UITableView wineScansUiTableView = null;
	private Button shareButton = null;
	private AccountBean mAccountBean = null;

	private boolean isCollect = false;
	private CustomMarkBean wineMarkBean; // 打分数据
	private String imgUrl;
	/**
	 * This stays null until the year dropdown is first opened, and then it caches the list.
	 */
	String[] arrYear;

	/* 刷新评论 */
	private void onRefreshWineCommentView(SquareMsgListBean bean, int count) {
		/* 查看更多按钮 */
		if (count > 3) {
			if (findMoreWineCommentUiTableView.getVisibility() != View.VISIBLE) {
				findMoreWineCommentUiTableView.setVisibility(View.VISIBLE);
			}
			findMoreWineCommentUiTableView
					.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) { // 跳转到全部评论
							Intent intent = new Intent();
							intent.setClass(WineDetailActivity.this, MoreCommentActivity.class)
									.putExtra("wine_id", wine_id)
									.putExtra("sign", sign);
							intent.putExtra("title","更多评论");
							intent.putExtra("hide_wine_info", true);
							intent.putExtra("api_int", 8025);
							HashMap<String,String> map = new HashMap<>();
							map.put("wine_id",wine_id);
							intent.putExtra("params_map",map);
							startActivity(intent);
							
							AppUtil.umengCustom(mActivityInstance, "P02_R03_B05");
							NorderioLoggerBean baseLoggerBean = getBaseLoggerBean();
							baseLoggerBean.setSub_module("全部评论");
							baseLoggerBean.setSub_module("查看更多");
							baseLoggerBean.setWine_id(wine_id);
							NorderioApi.norderioLogger(mActivityInstance,baseLoggerBean);
						}
					});
		}

		//正常显示
		TextView commentCount = (TextView) mLlCommentListLayout.findViewById(R.id.tv_comments_count);
		String total_count = bean.getTotal_count();
		TextView commentAvg = (TextView) mLlCommentListLayout.findViewById(R.id.tv_comments_avg);
		// total_count must be a numeric string. The average is shown only for more than one
		// comment, and with exactly one it is hidden.
		if (Integer.valueOf(total_count) > 1) {
			commentCount.setText("用户评论（"+total_count+"）");
			commentAvg.setText("平均分 ");
			commentAvg.append(StringUtils.getColorText( String.valueOf(bean.getAvg_score()), this.getResources().getColor(R.color.login_red_c13b4d) ));
		}else{
			commentAvg.setVisibility(View.GONE);
		}
		// With zero or negative count, the title, tabs and list are all hidden.
		if (count <= 0) {//没有评论，把标题和列表都隐藏起来
			findViewById(R.id.ll_comments).setVisibility(View.GONE);
			mSmartTabComment.setVisibility(View.GONE);
			mLlCommentListLayout.setVisibility(View.GONE);
		}else{
			mSmartTabComment.setVisibility(View.VISIBLE);
			mLlCommentListLayout.setVisibility(View.VISIBLE);
		}

	}

	private void onRefreshWineScansView(String wineScansList) {
		List<WineGradeBean> grade = wineDetailDataBean.getGrade();
		// The grade row is added only when grades exist. The check below hides the table and its
		// title when no rows were added.
		if (grade != null && grade.size() > 0)
			wineScansUiTableView
					.addBasicItem(new BasicItem(R.drawable.wine_grade, getString(R.string.wine_grade), null, true));

		// Every row opens the grade screen, and index is ignored.
		wineScansUiTableView.setClickListener(new UITableView.ClickListener() {
			@Override
			public void onClick(int index) {
				Intent intent = new Intent(WineDetailActivity.this, WineGradeActivity.class);
				intent.putExtra("winedate", mWineSimpleDataBean);
				intent.putExtra("grade", wineDetailDataBean);
				startActivity(intent);
				getBaseLoggerBean().setWine_id(wine_id)
						.setOp_event("点击机构评分").send(mActivityInstance);
			}
		});
		if (wineScansUiTableView.getCount() <= 0) {
			wineScansUiTableView.setVisibility(View.GONE);
			findViewById(R.id.wine_award_title_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.wine_award_title_layout).setVisibility(View.VISIBLE);
			wineScansUiTableView.setVisibility(View.VISIBLE);
			// commit renders the rows before further items are blocked.
			wineScansUiTableView.commit();
			wineScansUiTableView.setStopReceiveItem(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes an open share panel and restores the share button and title instead of
		// leaving. Every key is consumed because this returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK && share_relat.getVisibility() == View.GONE) // 如果按了Back键
			myFinish();
		else if (keyCode == KeyEvent.KEYCODE_BACK && share_relat.getVisibility() == View.VISIBLE) {
			share_relat.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
			title.setText(R.string.title_wine_detail);
		}
		return true;
	}

	private void myFinish() {
		onBackKeyUp();// 返回
	}

	@Override
	public void btnClickReturnBeforeActivity(View v) {
		// Same back handling as onKeyUp, for the title bar's return button.
		if (share_relat.getVisibility() == View.GONE)
			onBackKeyUp();
		else if (share_relat.getVisibility() == View.VISIBLE) {
			share_relat.setVisibility(View.GONE);
			shareButton.setVisibility(View.VISIBLE);
			title.setText(R.string.title_wine_detail);
		}
	}

	/**
	 * 截屏工具类
	 */
	public Bitmap getBitmapByView(ScrollView scrollView,
			LinearLayout layout) throws OutOfMemoryError {
		// Height is the sum of the children's heights, so the bitmap covers the full scrolled
		// content. RGB_565 uses 2 bytes per pixel, so 1080 x 5000 takes about 10.8 MB.
		// createBitmap throws if the width or height is 0, as it is before layout.
		int h = 0;// 该高度为截取的Bitmap的高度
		int childCount = scrollView.getChildCount();// 得到scorllview对象有多少层LinearLayout
		for (int i = 0; i < childCount; i++) {
			h += scrollView.getChildAt(i).getHeight();
		}
		Bitmap bitmap = null;// 动态的创建出bitmap对象，并且将它作为景象输出到画布上。
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
				Bitmap.Config.RGB_565);
		final Canvas canvas = new Canvas(bitmap);// 画布为layout
		// layout must be the scroll view's content, or the drawing won't match the size computed
		// above.
		layout.draw(canvas);
		return bitmap;
	}

	/**
	 * flag 1 adds the wine unless it is already listed, which shows a toast. Any other flag only
	 * refreshes the button. A null or empty list counts as not collected.
	 */
	private void isWineCollect(List<String> data, int flag) { // flag 1 添加收藏，其它值刷新收藏按钮
		boolean isExist = false;
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).equals(wine_id)) {
					isExist = true;
					break;
				}
			}
		}

		if (isExist) { // 本地已经存在该酒的收藏，不能添加到我的酒窖里
			if (flag == 1) {
				ToastUtils.show(this, R.string.add_wine_collect_exist);
			} else {
				showCollectButtonView();
			}
		} else {
			if (flag == 1) {
				handleAddWineCollect(false);
			} else {
				showRemoveCollectButtonView();
			}
		}
	}

	/**
	 * 已经收藏显示的view
	 */
	private void showCollectButtonView() {
		// isCollect mirrors the label but is not what the click handler reads.
		isCollect = true;
		collecTextView.setText(getResources().getString(R.string.wine_remove_collect));
		collecTextView.setTextColor(AppUtil.getRColor(R.color.wine_detail_notmrak));
		collecImageView.setImageResource(R.drawable.detail_remove_mywine1);
		setMarkShowView(true); // 显示打分
	}

	/**
	 * 未收藏显示的view
	 */
	private void showRemoveCollectButtonView() {
		isCollect = false;
		collecTextView.setText(getResources().getString(R.string.wine_add_collect));
		collecTextView.setTextColor(AppUtil.getRColor(R.color.wine_detail_mrak));
		collecImageView.setImageResource(R.drawable.bg_wine_detail_add_collect);
		setMarkShowView(false); // 不显示打分
	}

	private void setMarkShowView(boolean isShow) {
		if (isShow) {
			tv_wine_detail_mark.setTextColor(AppUtil.getRColor(R.color.wine_detail_mrak));
			iv_wine_detail_mark.setImageResource(R.drawable.detail_mark_tb2);
		} else {
			tv_wine_detail_mark.setTextColor(AppUtil.getRColor(R.color.wine_detail_notmrak));
			iv_wine_detail_mark.setImageResource(R.drawable.detail_mark_tb);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); // 要确保调此行代码
		// The share SDK gets every result before this class filters on request codes.
		UMShareAPI.get(mActivityInstance).onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. 10001 reloads the comments, and 2 is the MarkActivity request
		// started in onClick. data is read only for that case.
		if (resultCode == -1 && requestCode == 10001) {
			showProgressDialog(R.string.get_comment_list);
			NorderioApi.getWineDetailMore(this, wine_id, sign, 1, 3, false);
		} else if (resultCode == -1 && requestCode == 2) {// 评分返回值
			wineMarkBean = (CustomMarkBean) data.getSerializableExtra("RESULT_MARK");
		}

	}

	/**
	 * These ids are literal ints, while the switch below matches on R.id names. A click reaches a
	 * case only if both agree, so a new clickable view needs its id in this list and a case below.
	 */
	@OnClick({ 2131296627, 2131297158, 2131296629, 2131296631, 2131296460, 2131296628, 2131298197, 2131297156,
			2131297159, 2131298205, 2131298175, 2131298174, 2131298171 })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_wine_detail_collect:// 收藏
				// A login type of -1 is treated as a guest, who is prompted and sent to login.
				// This branch reads the application account, and the mark branch reads
				// mAccountBean.
				if (NordeRioApplication.getInstance().getAccountBean().getLoginType() == -1) {
					ToastUtils.show(this, R.string.add_wine_cellar_collect);
					startLogin();
				} else {
					// The collected state is read from the button label, not from isCollect. Only
					// showCollectButtonView and showRemoveCollectButtonView may set this text, or
					// the click takes the wrong branch.
					if (collecTextView.getText()
				                      .toString()
				                      .equals(getString(R.string.wine_remove_collect))) {
						showRemoveWineCollectDialog();
						AppUtil.umengCustom(mActivityInstance, "P02_R03_B09");
					} else { // 未收藏，添加收藏
						showProgressDialog(R.string.sending_add_wine_collect);
						NorderioApi.addCellarCollect(this, wine_id, sign, mWineSimpleDataBean.year);
						AppUtil.umengCustom(mActivityInstance, "P03_R01_B01");
					}
				}
				break;
			case R.id.detail_bottom_addcellar_linear:// 收藏
				if (NordeRioApplication.getInstance().getAccountBean().getLoginType() == -1) {
					ToastUtils.show(this, R.string.add_wine_cellar_collect);
					startLogin();
				} else {
					if (collecTextView.getText()
				                      .toString()
				                      .equals(getString(R.string.wine_remove_collect))) {
						showRemoveWineCollectDialog();
						AppUtil.umengCustom(mActivityInstance, "P02_R03_B09");
					} else { // 未收藏，添加收藏
						showProgressDialog(R.string.sending_add_wine_collect);
						NorderioApi.addCellarCollect(this, wine_id, sign, mWineSimpleDataBean.year);
						AppUtil.umengCustom(mActivityInstance, "P03_R01_B01");
					}
				}
				break;
			case R.id.detail_bottom_mark_linear:// 打分
			case R.id.ll_wine_detail_mark:
				// Marking is allowed only for a collected wine, judged by the collect label.
				if (mAccountBean.getLoginType() == -1) {
					ToastUtils.show(this, R.string.add_wine_cellar_mark);
					startLogin();
				} else { // 判断是否已经收藏,已经收藏可打余分
					if (collecTextView.getText()
				                      .toString()
				                      .equals(getString(R.string.wine_remove_collect))) {
						Intent intent = new Intent(this, MarkActivity.class);
						intent.putExtra("markdata", mWineSimpleDataBean);
						intent.putExtra("marktags", wineMarkBean);
						intent.putExtra("wine_data", wineDetailDataBean);
						// The request code 2 is matched in onActivityResult to take back the mark
						// result.
						startActivityForResult(intent, 2);
						AppUtil.upActivity(this);
					} else {
						ToastUtils.show(this, R.string.notadd_cellar_mark); // 没有收藏,不能打分
					}
		
				}
				AppUtil.umengCustom(mActivityInstance, "P02_R03_B08");
				break;
			case R.id.btn_option:// 分享
				NorderioLoggerBean baseLoggerBean = getBaseLoggerBean();
				baseLoggerBean.setWine_id(wine_id);
				baseLoggerBean.setOp_event("点击右上角分享");
				NorderioApi.norderioLogger(mActivityInstance, baseLoggerBean);
				// The click is logged before the null check, so it is recorded even while details
				// are still loading.
				if (null == wineDetailDataBean)
					return;
				showNormalSharePopup();
				break;

			/* 点击用内置浏览器打开 */
			case R.id.wine_detail_cellar:
				Utility.openInnerBrowser(this, wineDetailDataBean.getCtracker_url());
				AppUtil.umengCustom(mActivityInstance, "10007");
				break;
			case R.id.wine_detail_snooth:
				Utility.openInnerBrowser(this, wineDetailDataBean.getSnooth_url());
				AppUtil.umengCustom(mActivityInstance, "10006");
				break;
			case R.id.wine_detail_winesearch:
				Utility.openInnerBrowser(this, wineDetailDataBean.getWsearcher_url());
				AppUtil.umengCustom(mActivityInstance, "10014");
				break;

			/* 点击后隐藏提示图片 */
			case R.id.wine_search_tips:
				// Once set, this preference records that the tip was dismissed.
				PreferencesUtils.putBoolean(this, "isShowWineSearchTipsKey", true);
				wine_search_tips.setVisibility(View.GONE);
				break;
			
			/* 年份，下拉列表 */
			case R.id.wine_year:
				AppUtil.umengCustom(mActivityInstance, "P04_R03_B08");
				// The year list is built on the first tap only. The current year is removed from
				// the bean's own list, and only when more than two years exist. For example,
				// [2010, 2012, 2015] viewed at 2012 gives [2010, 2015], while [2010, 2012] keeps
				// both.
				if (arrYear==null) {
					if (wineDetailDataBean.getWineYears().size() > 2) {
						try {
							wineDetailDataBean.getWineYears().remove(mWineSimpleDataBean.year);
						} catch (Exception e1) {
						}
					}
				    //初始化数组
					arrYear = (wineDetailDataBean.getWineYears().toArray(new String[wineDetailDataBean.getWineYears().size()]));
					
					//初始化adapter
					List<HashMap<String, String>> listItem = new ArrayList<>();  
					for (int i = 0; i < arrYear.length; i++) {
						 HashMap<String, String> map = new HashMap<String, String>();  
						 // Any case of "nv" shows the localized label, but arrYear keeps the raw
						 // value that is sent in the new bean.
						 map.put("name", arrYear[i].equalsIgnoreCase("nv")?AppUtil.getRString(R.string.wine_detail_nv):arrYear[i]);
						 listItem.add(map);  
					}
					SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItem, R.layout.item_1line_row,  
				            new String[] {"name"}, new int[] { R.id.line_name });
					wineYearTv.setAdapter(simpleAdapter);
					simpleAdapter.notifyDataSetChanged();
				}
				wineYearTv.showDropDown();
			
				
				// The listener is replaced on every tap. pos indexes arrYear, which has the same
				// order as the adapter rows.
				wineYearTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View arg1, int pos, long arg3) {
						try {
							AppUtil.umengCustom(mActivityInstance, "P02_R03_B02");
							// The current intent is reused with a bean for the chosen year, and
							// this screen finishes, so only one detail screen stays on the stack.
							Intent intent = getIntent();
							WineSimpleDataBean newBean = new WineSimpleDataBean(mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign, arrYear[pos]);
							setIntentClass(WineDetailActivity.this, intent, newBean);
							startActivity(intent);
							
							String text = arrYear[pos].equalsIgnoreCase("nv")?AppUtil.getRString(R.string.wine_detail_nv):arrYear[pos];
							wineYearTv.setText(text);
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			default:
				break;
		}
	}

	private void showShareMenuPopup() {
		// 初始化pupWindow
		final WineDetailShareMenuPopup sharePopup = new WineDetailShareMenuPopup( mActivityInstance );
		// The popup is dismissed before the choice is handled.
		sharePopup.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick(View v) {
				sharePopup.dismiss();
				switch ( v.getId() ) {
					//创意分享
					case R.id.ll_btn_creative_share:
						AppUtil.umengCustom( mActivityInstance, "detail_creativity_share");
						// Creative share opens only when doLoginIfGuest returns false.
						if(!doLoginIfGuest()){
							showCreativeSharePopup();
						}
						break;
					case R.id.ll_btn_normal_share:
						AppUtil.umengCustom(mActivityInstance, "click_common_share");
						showNormalSharePopup();
						break;
				}
			}
		} );
		sharePopup.showPopupWindow( R.id.detail_wine_relative );
	}

	private void showNormalSharePopup(){
		// The scroll view is handed over so the popup can capture the page.
		WineDetailNormalSharePopup normalPopup = new WineDetailNormalSharePopup(this,wineDetailDataBean, detail_scrollview,
				imgUrl);
		normalPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
		normalPopup.addClickListener(R.id.rl_btn_creative_share, new NorderioOnClickListener<String>() {
			@Override
			public void onClick() {
				//跳创意分享
				AppUtil.umengCustom(mActivityInstance, "detail_creativity_share");
				if(!doLoginIfGuest()){
					showCreativeSharePopup();
				}
			}
			@Override
			public void onClick(String url) {

			}

			@Override
			public void onCancel() {

			}
		});
	}
	
}
