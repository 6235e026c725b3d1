package com.norderio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.norderio.adapter.RecommendWineAdapter;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.CellarBean2;
import com.norderio.bean.json.CellarCollectBean2;
import com.norderio.bean.json.SimilarWine;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.layoutmanager.FullyGridLayoutManager;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.itemdecoration.GridSpacingItemDecoration;
import com.norderio.ui.widget.AutoMeasureViewPager;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.ScreenUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WineDetailActivity extends AccountActivity implements View.OnClickListener{

	@ViewInject(R.id.wine_img)
	private ImageView wine_img;

	@ViewInject(R.id.detail_wine_relative)
	private RelativeLayout detail_wine_relative;

	@ViewInject(R.id.cv_banner_wine_imgs)
	private ConvenientBanner cvBannerWineImgs;

	private String wine_id = "";
	private String mSearchId;

	private String sign = "";
	
	private String winery_wineCount; // 酒庄所属葡萄酒个数
	@ViewInject(R.id.detail_scrollview)
	private ScrollView detail_scrollview;

	private WineDetailBean wineDetailDataBean = null;

	private String imgUrl;

	private BottomBtnHolder mBottomBtnHolder;

	private WineSimpleDataBean mWineSimpleDataBean;

	private ArrayList<String> mWineImgUrlsList;

	@Bind(R.id.btn_tv_set_as_right_year)
	TextView mBtnTvSetAsRightYear;

	//推荐相关
	@Bind(R.id.vs_recommend)
	ViewStub mVsRecommend;

	/**
	 * Copies the detail fields into mWineSimpleDataBean, which must already be non-null, and then
	 * fills the page and its buttons.
	 */
	private void initViewWithWineInfo(WineDetailBean wineDetailDataBean) {
		this.wineDetailDataBean = wineDetailDataBean;
	 	mWineSimpleDataBean.wine_name = this.wineDetailDataBean.getName_ch();
	 	mWineSimpleDataBean.wine_name_en = this.wineDetailDataBean.getName_en();
	 	mWineSimpleDataBean.country = this.wineDetailDataBean.getCountry();
	 	mWineSimpleDataBean.region = this.wineDetailDataBean.getRegion();
	 	mWineSimpleDataBean.imageUrl = this.wineDetailDataBean.getWlable_img();
	 	// 葡萄酒图片
	 	if (mWineImgUrlsList != null) {
			// The label image always comes first in the banner list, followed by the extra images.
			mWineImgUrlsList.clear();
			mWineImgUrlsList.add(this.wineDetailDataBean.getWlable_img());
			mWineImgUrlsList.addAll(this.wineDetailDataBean.getWineImg());
		}
		winery_wineCount = this.wineDetailDataBean.getWinery_wineCount();
		System.out.println("--------------" + winery_wineCount);

        detail_wine_relative.setVisibility(View.VISIBLE);

        try {
            // A failure while opening the editor is caught so the rest of the page still renders.
            if ("okcSquarePubish".equals(getIntent().getStringExtra("open_action"))) {
                gotoEditMsg(2.5f);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
		Utility.setWineSimpleDataView(this, mWineSimpleDataBean, true, this.wineDetailDataBean, wine_img, cvBannerWineImgs,
				mWineImgUrlsList, imgUrl);


		handleShowWineDetailView();
		NorderioApi.getWineDetailGeade(this, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign);
		boolean result_first = getIntent().getBooleanExtra("result_first", false);
		String result_first_year = getIntent().getStringExtra("result_first_year");
		// The year button appears only for the first search result, when both a result year and a
		// search id are present.
		if (result_first && !TextUtils.isEmpty(result_first_year) && !TextUtils.isEmpty(mSearchId)) {//是搜索结果第一个
			mBtnTvSetAsRightYear.setVisibility(View.VISIBLE);
			// If the shown year already matches the result year, the button is hidden and made
			// unclickable.
			if (result_first_year.equals(mWineSimpleDataBean.year)) {
				mBtnTvSetAsRightYear.setClickable(false);
				mBtnTvSetAsRightYear.setVisibility(View.GONE);
				mBtnTvSetAsRightYear.setText(getString(R.string.iconfont_right_year_cheked));
			} else {
				mBtnTvSetAsRightYear.setClickable(true);
				mBtnTvSetAsRightYear.setVisibility(View.VISIBLE);
				mBtnTvSetAsRightYear.setText(getString(R.string.iconfont_right_year));
				// The listener is attached once. It reads the year when clicked, not when
				// attached.
				if (!mBtnTvSetAsRightYear.hasOnClickListeners()) {
					mBtnTvSetAsRightYear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
                            try {
                                final CustomDialog.Builder builder = new CustomDialog.Builder(mActivityInstance);
                                CustomDialog customDialog = builder.useDefaultTitle()
                                        .setMessage("【记录】酒款的年份将标记成当前年份")
                                        .setPositiveButton("修改", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                NorderioApi.searchResultSort(mActivityInstance, mSearchId, wine_id, mWineSimpleDataBean.year, "2");
                                                mBtnTvSetAsRightYear.setText(getString(R.string.iconfont_right_year_cheked));
                                            }
                                        })
                                        .setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).create();
                                customDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
						}
					});
				}
			}
		}

        findViewById(R.id.btn_ll_open_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The suffix starts with '&', so the recommend URL is expected to already carry a
                // query string.
                Utility.openInnerBrowser(WineDetailActivity.this, wineDetailDataBean.getRecommdUrl() + "&location=androidBottom");
                getBaseLoggerBean().setOp_event("点击查看更多分类推荐").setSub_module("猜你喜欢").send(mActivityInstance);
            }
        });

		// This runs last because initBottomBtnBar reads the wineDetailDataBean field assigned at
		// the top of this method.
		initBottomBtnBar(mWineSimpleDataBean);
	}

	private void initBottomBtnBar(final WineSimpleDataBean wineSimpleDataBean) {
		// Without detail data, the bottom buttons get no listeners.
		if (wineDetailDataBean != null) {
			boolean haveCollected = wineDetailDataBean.haveCollected();
			mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(haveCollected);
			mBottomBtnHolder.showNoteLayout(haveCollected);
			mBottomBtnHolder.mLlBtnWineNote.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (wineSimpleDataBean != null) {
						showProgressDialog();
						// If the lookup fails, is unsuccessful, or finds no record, the editor
						// opens for a new note instead. The progress dialog is dismissed on every
						// path.
						NorderioApi.getWineCollectInfo(new SimpleCallback() {
							@Override
							public void onFailure(HttpException he, String s, int apiInt, Object o, String qurl, String qdata) {
								super.onFailure(he, s, apiInt, o, qurl, qdata);
								goToWineNoteCollect();
								dismissProgressDialog();
							}

							@Override
							public void onSuccess(Object o, int responseCode, Object apiInt) {
								super.onSuccess(o, responseCode, apiInt);
								CellarCollectBean2 cellarCollectBean = (CellarCollectBean2) o;
								if (cellarCollectBean.isSuccess()) {
									List<CellarBean2> cellarBeenList = cellarCollectBean.getRes();
									// Only the first cellar record is used to open the existing
									// note.
									if (!ListUtils.isEmpty(cellarBeenList) && cellarBeenList.get(0) != null) { //有收藏信息
										//有记录
										Intent intent = EditSquareMsgActivity.createIntent(mActivityInstance, cellarBeenList.get(0), true);
										mActivityInstance.startActivity(intent);
									} else {
										goToWineNoteCollect();
									}
								} else {
									goToWineNoteCollect();
								}
								dismissProgressDialog();
							}
						}, wineSimpleDataBean.wine_id, wineSimpleDataBean.sign, wineSimpleDataBean.year);
					} else {
						goToWineNoteCollect();
					}
					// This event is sent on the click itself, before the lookup returns.
					getBaseLoggerBean().setOp_event("点击编辑笔记").send(mActivityInstance);
				}
			});

			mBottomBtnHolder.mLlBtnWineCollect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Guests are sent to log in, and nothing is toggled.
					if (doLoginIfGuest()) {
						return;
					}
					// The state before the click is captured here, and the icon is flipped before
					// the server answers. Both callbacks restore this captured value when the
					// request fails or returns an unsuccessful result, so the optimistic toggle is
					// undone.
					final boolean selected = mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).isSelected();
					SimpleCallback callback = new SimpleCallback(mActivityInstance) {
						@Override
						public void onFailure(HttpException he, String s, int apiInt, Object o, String qurl, String qdata) {
							super.onFailure(he, s, apiInt, o, qurl, qdata);
							mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(selected);
							mBottomBtnHolder.showNoteLayout(selected);
						}

						@Override
						public void onSuccess(Object o, int responseCode, Object apiInt) {
							super.onSuccess(o, responseCode, apiInt);
							BaseApiBean2 baseApiBean2 = (BaseApiBean2) o;
							// A null response body counts as success, so the toggled state is
							// kept.
							if ((baseApiBean2) != null && !baseApiBean2.isSuccess()) {
								handleResultStatus(baseApiBean2);
								mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(selected);
								mBottomBtnHolder.showNoteLayout(selected);
							}
						}
					};
					// Removing a collection also deletes the user's notes, so it waits for
					// confirmation. The icon only flips once the user confirms.
					if (selected){ //取消收藏
						try {
							CustomDialog.Builder builder = new CustomDialog.Builder(mActivityInstance);
							CustomDialog customDialog = builder
									.setMessage("取消收藏后，您添加的笔记也将删除，确定取消吗？")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											NorderioApi.removeWineCollect(callback, wine_id, sign, mWineSimpleDataBean.year);
											mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(!selected);
											mBottomBtnHolder.showNoteLayout(!selected);
										}
									})
									.setNegativeButton(
											"取消",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
												}
											}).create();
							customDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else { //添加收藏
						NorderioApi.publishToNote(callback, null, wine_id, sign, selected ? null : mWineSimpleDataBean.year, null, null, null, null, null, null);
						mBottomBtnHolder.mLlBtnWineCollect.getChildAt(0).setSelected(!selected);
						mBottomBtnHolder.showNoteLayout(!selected);
					}
				}
			});

		}
	}

	/**
	 * Opens the note editor for a new note, using the current detail and simple data.
	 */
	private void goToWineNoteCollect() {
		startActivity(EditSquareMsgActivity.createIntent(mActivityInstance, wineDetailDataBean, mWineSimpleDataBean, 0, true));
	}

	// 有更多商家时在价格列表下方添加“查看更多”按钮
	private void showMoreRetailerBtn(String text, WineDetailBean.PriceListBean priceListBean, LinearLayout layout) {
		if (priceListBean != null && priceListBean.haveMoreSeller()) {
			// A layout that already holds two or more children gets no button, so calling this
			// again does not stack a second one.
			if (layout.getChildCount() >= 2) {
				return;
			}
			TextView moreBtn = new TextView(mActivityInstance);
			int height = AppUtil.dip2px(mActivityInstance, 36);
			moreBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			moreBtn.setBackgroundColor(Color.WHITE);
			moreBtn.setTextColor(Color.parseColor("#888888"));
			moreBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			moreBtn.setGravity(Gravity.CENTER);
			moreBtn.setText(text);
			moreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = WinePriceListActivity.creatIntent(mActivityInstance, wine_id, sign, mWineSimpleDataBean.year);
					startActivity(intent);
				}
			});
			layout.addView(moreBtn);
		}
	}

	/*** 推荐 ***/

	private void initRecommend(final SimilarWine similarWine) {
		List<SimilarWine.JsonDataBean> jsonData = similarWine.getJsonData();

		if (!ListUtils.isEmpty(jsonData)) {//有数据
			// A ViewStub can be inflated only once; a second call throws. This method must
			// therefore run at most once with non-empty data.
			final View recommendView = mVsRecommend.inflate();
			final SimilarWine.JsonDataBean recommendList = jsonData.get(0);//取第一个
			final AutoMeasureViewPager vpRecommendWine
					= ((AutoMeasureViewPager) recommendView.findViewById(R.id.vp_recommend_wine));
			vpRecommendWine.setOffscreenPageLimit(2);
			// A one-element array lets the anonymous listener change the flag. It also makes the
			// logging, the Glide pause and the adapter setup happen on the first qualifying scroll
			// only.
			final boolean[] haveViewRecommend = {false};
			detail_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// The section counts as reached once its top lies within 80% of a screen below
					// the current scroll. For example, with a 2000 px screen and scrollY 500, 500
					// + 1600 = 2100 triggers it for a top of 2000.
					if (!haveViewRecommend[0] && scrollY + ScreenUtils.getScreenHeight(mActivityInstance) * 0.8 > recommendView.getTop()) {
						getBaseLoggerBean().setOp_event("滑动到推荐").send(mActivityInstance);
						haveViewRecommend[0] = true;
						// Image requests are paused and resumed 1200 ms later. Timer runs on its
						// own thread, so the resume is posted back to the UI thread.
						Glide.with(mActivityInstance).pauseRequests();
						new Timer().schedule(new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									public void run() {
										Glide.with(mActivityInstance).resumeRequests();
									}
								});
							}
						}, 1200);

						// The pager adapter and tabs are built only when the section first comes
						// into view, not when the stub is inflated.
						final RecommendWinePagerAdapter adapter = new RecommendWinePagerAdapter(recommendList, vpRecommendWine);
						vpRecommendWine.setAdapter(adapter);
						SmartTabLayout smartTabLayout = ((SmartTabLayout) recommendView.findViewById(R.id.smart_tab_recommend));
						smartTabLayout.setViewPager(vpRecommendWine);
						vpRecommendWine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							@Override
							public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

							}

							@Override
							public void onPageSelected(int position) {
								CharSequence pageTitle = adapter.getPageTitle(position);
								getBaseLoggerBean().setSub_module("相似推荐").setOp_event("点击" + pageTitle).send(mActivityInstance);
							}

							@Override
							public void onPageScrollStateChanged(int state) {

							}
						});
					}
				}
			});
		}
	}

	/**
	 * The RecyclerView's context must be a BaseActivity, or the cast throws. Page 0 gets the first
	 * list title, and every other page gets the second.
	 */
	private static void initRecommendWineList(List<SimilarWine.JsonDataBean.RecommDataBean> list, RecyclerView recyclerView, int position) {
		BaseActivity baseActivity = (BaseActivity) recyclerView.getContext();
		RecommendWineAdapter adapter = new RecommendWineAdapter(position == 0 ? "相似电商美酒" : "入驻商家精选美酒", list, baseActivity);

		recyclerView.setLayoutManager(new FullyGridLayoutManager(baseActivity, 2));//将宽度平分
		recyclerView.setAdapter(adapter);

		final int space = AppUtil.dip2px(baseActivity, 4);
		// Each call adds another decoration, so this should run once per RecyclerView.
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, space, true));//代码实现间距
	}
}
