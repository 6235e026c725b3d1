/*
 * Builds a full-screen action menu for one square message and decides from that message's data
 * which actions to show. The constructor inflates the layout and binds the widgets through the
 * generated view binder. It then configures the buy, recommend, delete, cancel and report buttons
 * in turn, and each of them closes the popup after acting. Buying fetches wine detail data over
 * the network and replaces the button list with a list of shop entries built from the reply. An
 * optional logger records link clicks, and an optional delete listener lets the caller carry out
 * the actual deletion.
 */
package com.norderio.ui.popup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.InformActivity;
import com.norderio.activity.R;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WineDetailApiBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

public class SquareMsgMenuPopupWindow extends PopupWindow {

	/**
	 * Optional event logger. When it is set, tapping a shop entry or the recommend link writes an
	 * op event into this same bean and sends its fields through the logging API. The event text
	 * therefore stays in the caller's bean afterwards.
	 */
	private NorderioLoggerBean logger;

	public NorderioLoggerBean getLogger() {
		return logger;
	}

	public void setLogger(NorderioLoggerBean logger) {
		this.logger = logger;
	}


	private LinearLayout mContentView;

	@Bind(R.id.tv_btn_square_msg_buy)
	TextView mTvBtnSquareMsgBuy;

	@Bind(R.id.tv_btn_square_msg_recommend)
	TextView mTvBtnSquareMsgRecommend;

	@Bind(R.id.tv_btn_square_msg_delete)
	TextView mTvBtnSquareMsgDelete;

	@Bind(R.id.tv_btn_square_msg_cancel_close)
	TextView mTvBtnSquareMsgCancelClose;

	@Bind(R.id.ll_popup_url_list)
	LinearLayout mLlPopupUrlList;

	@Bind(R.id.ll_popup_btn_list)
	LinearLayout mLlPopupBtnList;

	@Bind(R.id.progress_bar_buy_url_is_loading)
	ProgressBar mProgressBarBuyUrlIsLoading;

	@Bind(R.id.rl_btn_buy_layout)
	RelativeLayout mRlBtnBuyLayout;
	@Bind(R.id.tv_btn_square_msg_inform)
	TextView mTvBtnSquareMsgInform;

	private BaseActivity mActivity;
	private int mWidth ;
	private int mHeight ;
    SquareMsgListBean.SquareListBean mMsgBean;


	/**
	 * All visibility and listeners are decided once, here, from the bean as it is at construction.
	 * msgBean and its user info must be non-null because both are dereferenced unconditionally.
	 * The wine info is read only when buy is tapped.
	 */
	public SquareMsgMenuPopupWindow(final BaseActivity activity, final SquareMsgListBean.SquareListBean msgBean) {
		super(activity);
		mActivity = activity;
		mMsgBean = msgBean;
		mContentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_square_msg_menu, null);

		setContentView(mContentView);
		// Binding must come after inflation because the binder searches mContentView for each id.
		// Every annotated field is null until this call.
		ButterKnife.bind(this, mContentView);

		// Full-screen popup with a translucent dark background
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
		setFocusable(true);
		setTouchable(true);
		// Tapping outside the menu closes it
		mContentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					dismiss();
				}
			
		});

		msgBean.getGo_url();
		// The buy row is shown when the message has a buy status or a yellow flag, or both. With
		// neither, the row is hidden and gets no click listener.
		if(!msgBean.haveBuyStatus() && !msgBean.haveYellow()) {
			mRlBtnBuyLayout.setVisibility(View.GONE);
		} else {
			mTvBtnSquareMsgBuy.setText("\u8d2d\u4e70");
			mRlBtnBuyLayout.setVisibility(View.VISIBLE);
			mRlBtnBuyLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					String year = msgBean.getWine_info().getWineYear();
					String wineId = msgBean.getWine_id();
					String sign = msgBean.getSign();

					// The spinner stays visible until the request ends, and both callbacks hide
					// it. On failure nothing else changes, so the button list stays in place and
					// buy can be tapped again.
					mProgressBarBuyUrlIsLoading.setVisibility(View.VISIBLE);
					// Load the retailer list and show one entry per shop link
					NorderioApi.getWineDetailDataApi(new SimpleCallback(){
						@Override
						public void onFailure(HttpException exception, String errorMessage, int errorCode, Object errorData, String oriJson, String url) {
							mProgressBarBuyUrlIsLoading.setVisibility(View.GONE);
						}

						@Override
						public void onSuccess(Object obj, int statusCode, Object extra) {
							mProgressBarBuyUrlIsLoading.setVisibility(View.GONE);

							WineDetailApiBean result = (WineDetailApiBean) obj;
							// Each level is null-checked. A missing result, wine or price list
							// skips building rows, but the panel swap below still runs, so the
							// user sees an empty shop list.
							if(result != null) {
								WineDetailBean wine = result.getWine();
								if(wine != null) {
									WineDetailBean.PriceListBean mPriceListBean = wine.getPrice_list();
									if(mPriceListBean != null) {

										List<WineDetailYearRetailearBean> list = mPriceListBean.getRetailear_list();
										for (int i = 0; i < ListUtils.getSize(list); i++) {

											WineDetailYearRetailearBean bean = list.get(i);

											// Copied into final locals so that each row's click
											// handler keeps its own product URL rather than the
											// last one in the loop.
											final String title = bean.getRetailear_nameSource();
											final String money = bean.getPrice();
											final String product_url = bean.getProduct_url();

											TextView item = new TextView(mActivity);
											LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
													LinearLayout.LayoutParams.MATCH_PARENT,
													LinearLayout.LayoutParams.WRAP_CONTENT);
											params.gravity = Gravity.CENTER;
											// Rows get a 1dp top margin over the list background
											// and 10dp vertical padding, both converted from dp to
											// pixels for the activity.
											params.topMargin = AppUtil.dip2px(mActivity, 1);
											int padding = AppUtil.dip2px(mActivity, 10);
											item.setPadding(0, padding, 0, padding);
											item.setLayoutParams(params);
											item.setBackgroundColor(Color.WHITE);
											item.setTextColor(Color.parseColor("#242424"));
											item.setTextSize(16f);
											item.setMaxLines(1);
											// The label is kept to one line and cut in the middle,
											// so the start of the shop name and the price at the
											// end both stay visible.
											item.setEllipsize(TextUtils.TruncateAt.MIDDLE);
											// The text is the source name, two spaces, then the
											// price, e.g. "ShopA  199".
											item.setText(title + "  " + money);
											item.setGravity(Gravity.CENTER);

											mLlPopupUrlList.addView(item);

											item.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Utility.openInnerBrowser(mActivity, product_url);

													// The browser is opened first and the event is
													// logged afterwards, so a null logger only skips the
													// logging step.
													if(logger != null){
														logger.setOp_event("\u67e5\u770b\u8d2d\u4e70\u94fe\u63a5");
														NorderioApi.norderioLogger(new SimpleCallback(){}, logger.getModule(), logger.getSub_module(), logger.getOp_event(), logger.getWine_id(), logger.getYear(), logger.getJson_data());

													}

													dismiss();
												}
											});
										}

									}
								}
							}

							// Swapping panels after the rows are added takes the user straight
							// from the button list to the finished shop list.
							mLlPopupBtnList.setVisibility(View.GONE);
							mLlPopupUrlList.setVisibility(View.VISIBLE);
						}
					}, wineId, sign, year);
				}
			});
		}

		// Recommend is shown only for a non-empty URL. TextUtils.isEmpty treats null and "" alike,
		// so either one hides the button.
		String recommdUrl = msgBean.getRecommdUrl();
		if(!TextUtils.isEmpty(recommdUrl)) {

			mTvBtnSquareMsgRecommend.setVisibility(View.VISIBLE);
			mTvBtnSquareMsgRecommend.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					Utility.openInnerBrowser(mActivity, recommdUrl);

					if(logger != null){
						logger.setOp_event("\u67e5\u770b\u76f8\u4f3c\u9152\u6b3e");
						NorderioApi.norderioLogger(new SimpleCallback(){}, logger.getModule(), logger.getSub_module(), logger.getOp_event(), logger.getWine_id(), logger.getYear(), logger.getJson_data());

					}
					dismiss();
				}
			});
		} else {
			mTvBtnSquareMsgRecommend.setVisibility(View.GONE);
		}
		
		// Delete is offered only when the attention flag is -1
		if(msgBean.getUserInfo().getAttention_flag() == -1){
			mTvBtnSquareMsgDelete.setVisibility(View.VISIBLE);
			mTvBtnSquareMsgDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The popup deletes nothing itself; the caller's listener does the work. With
					// no listener set, the tap just closes the menu.
					if(mOnDeleteListener != null) {
						mOnDeleteListener.onDelete();
					}
					dismiss();
				}
			});
		} else {
			mTvBtnSquareMsgDelete.setVisibility(View.GONE);
		}
		
		
		
		mTvBtnSquareMsgCancelClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Reporting is offered only for other users' messages
		if(!AppUtil.isCurrLoginUser(msgBean.getUser_id())) {
			// This branch has no else, so for the current user's own message the report button
			// keeps whatever visibility the layout gives it.
			mTvBtnSquareMsgInform.setVisibility(View.VISIBLE);
			mTvBtnSquareMsgInform.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The whole message bean is handed to the report screen through its intent
					// factory.
					Intent informIntent = InformActivity.createIntent(mActivity, msgBean);
					mActivity.startActivity(informIntent);
					dismiss();
				}
			});
		}
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}
	
	public interface OnDeleteListener{
		public void onDelete();
	}

	public OnDeleteListener getOnDeleteListener() {
		return mOnDeleteListener;
	}
	
	public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
		this.mOnDeleteListener = onDeleteListener;
	}
	
	/**
	 * Read at click time rather than at construction, so setting it after the popup is built but
	 * before the user taps delete still takes effect.
	 */
	private OnDeleteListener mOnDeleteListener;
}
