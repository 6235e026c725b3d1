/*
 * Shows a user's cellar notes in a RecyclerView by reusing the square-message layouts and binding
 * inherited from SquareMsgBaseAdapter, then restyling each card: the author header row is hidden,
 * the full content text is shown, like and comment icons are hidden, and custom tags, price and
 * bottle count are filled in. setData swaps in a list of CellarBean2 together with a success flag.
 * When the flag is false, the whole list is replaced by a single error-tip row showing the given
 * description. The optional dot-menu button opens a popup that either launches the note editor or,
 * after confirmation, removes the wine collection on the server and drops the row locally.
 */
package com.norderio.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.norderio.activity.EditSquareMsgActivity;
import com.norderio.activity.R;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.CellarBean2;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.BtnListPopupWindow;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.ListUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CellarNoteAdapter extends SquareMsgBaseAdapter {

	/**
	 * View type for a header spacer row; inside UserHomeActivity2 its height is forced to the
	 * user_header_height dimension.
	 */
	public static final int EMPTY_HEADER = 4;

	/**
	 * Set to the holder created for any unrecognised view type, so callers can reach the footer
	 * through getFootHolder.
	 */
	private CellarNoteAdapter.FootHolder mFootHolder;
	private boolean mShowMenuBtn;

	/**
	 * True by default; when false, getItemCount reports exactly one row and getItemViewType maps
	 * it to ERR_TIP.
	 */
	private boolean mIsSuccess = true;
	/**
	 * Subtracted from the adapter position in onBindViewHolder; it stays 0 here, so positions map
	 * straight to mMsglist indices.
	 */
	private int HEADER_COUNT = 0;
	private int FOOTER_COUNT = 0;
	/**
	 * View type for the error row; its value must differ from 0, 2, 3 and EMPTY_HEADER or
	 * onCreateViewHolder would pick the wrong case.
	 */
	private final int ERR_TIP = 3002;// 错误消息
	/**
	 * Text handed to the error holder; set through setData.
	 */
	private String mDescription;

	/**
	 * The inherited mActivity and mMsglist are assigned directly, so the adapter shares the
	 * caller's list object and later removals change it.
	 */
	public CellarNoteAdapter(BaseActivity activity, List<SquareMsgListBean.SquareListBean> data, boolean menuBtnFlag) {
		this.mShowMenuBtn = menuBtnFlag;
		this.mActivity = activity;
		this.mMsglist = data;
	}

	/**
	 * Maps view types to holders: 0, 2 and 3 choose layout variants picked by
	 * getItemTypeByImgUrlList from a bean's media URLs. ERR_TIP reuses the shared error holder
	 * from OtherUserSearchHistoryListAdapter. EMPTY_HEADER inflates a spacer. Every other value
	 * produces a footer holder.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView;
		switch (viewType) {
		case 0:
			itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list, parent, false);
			return new OneImgHolder(itemView);
		case 2:
			itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list_full_height, parent, false);
			return new FullHeightHolder(itemView);
		case 3:
			itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list_half_height, parent, false);
			return new HalfHeightHolder(itemView);
		case ERR_TIP: // 错误消息
			return OtherUserSearchHistoryListAdapter.getErrTipsHolder(parent, mActivity);

		case EMPTY_HEADER:
			itemView = LayoutInflater.from(mActivity).inflate(R.layout.recycler_header2, parent, false);
			if (mActivity instanceof UserHomeActivity2) {
				ViewGroup.LayoutParams lp = itemView.getLayoutParams();
				lp.height = (int) mActivity.getResources().getDimension(R.dimen.user_header_height);
				itemView.setLayoutParams(lp);
			}
			return new RecyclerHeaderViewHolder(itemView);

		default:
			itemView = LayoutInflater.from(mActivity).inflate(R.layout.foot_square_msg_foot, parent, false);
			mFootHolder = new FootHolder(itemView);
			return mFootHolder;
		}
	}

	/**
	 * 开始旋转动画
	 */
	@SuppressWarnings("unused")
	private void startRotateAnim(View view) {
		// The passed view is replaced by its pull-to-refresh image child, so callers pass the
		// containing view.
		view = view.findViewById(R.id.pull_to_refresh_image_rotate);
		// Two full turns (0 to 720 degrees) around the view's centre, 1200 ms per cycle, repeating
		// until the animation is cleared.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setDuration(1200);
		view.startAnimation(rotateAnimation);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Any bean with non-empty content is tagged in place with a fixed message-type label and
		// colour string before the base binder runs, so the base renders it as a note. A failure
		// in the base binder is caught so the cellar-specific restyling below still runs.
		position -= HEADER_COUNT;
		try {
			SquareMsgListBean.SquareListBean squareListBean = getMsgBeanData(position);
			if (squareListBean != null && !TextUtils.isEmpty(squareListBean.getContent())) {
				squareListBean.setMsgtype("笔记");
				squareListBean.setColor("c13b4d");
			}
			super.onBindViewHolder(holder, position);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (holder instanceof MsgHolder) {
			MsgHolder viewHolder = (MsgHolder) holder;
			viewHolder.mCivSquareMsgUserHead.setClickable(false);
			// Hides the author header row, and the avatar stops reacting to taps.
			viewHolder.itemView.findViewById(R.id.ll_msg_head).setVisibility(View.GONE);
			try {
				// Each view's left padding is replaced by its right padding, making the image and
				// the footer horizontally symmetric. A failed lookup (findViewById yielding null)
				// is caught and logged, and the remaining steps still run.
				View view = viewHolder.itemView.findViewById(R.id.iv_square_msg_one_img);
				view.setPadding(view.getPaddingRight(), view.getPaddingTop(), view.getPaddingRight(),
						view.getPaddingBottom());
				view = viewHolder.itemView.findViewById(R.id.square_msg_footer_layout);
				view.setPadding(view.getPaddingRight(), view.getPaddingTop(), view.getPaddingRight(),
						view.getPaddingBottom());

				viewHolder.itemView.findViewById(R.id.space_content_margin).setVisibility(View.GONE);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Removes whatever line limit and ellipsis the layout or base binder applied, so the
			// whole note text shows.
			viewHolder.mTvSquareMsgContent.setMaxLines(Integer.MAX_VALUE);
			viewHolder.mTvSquareMsgContent.setEllipsize(null);

			viewHolder.mIvSquareMsgLike.setVisibility(View.GONE);
			viewHolder.mIvSquareMsgComment.setVisibility(View.GONE);
			viewHolder.mIvBtnSquareMsgDotMenu.setVisibility(mShowMenuBtn ? View.VISIBLE : View.GONE);

			// The bean is fetched again after the base bind; only CellarBean2 carries tag names,
			// so other beans just get their tag container cleared.
			SquareMsgListBean.SquareListBean bean = getMsgBeanData(position);
			CellarBean2 cellarBean = bean instanceof CellarBean2 ? (CellarBean2) bean : null;

			// Clearing first keeps tags from a recycled row from piling up on the new one.
			viewHolder.mFblCustomTags.removeAllViews();
			if (cellarBean != null) {
				// 个人酒窖的tags
				List<String> tagNameList = cellarBean.getTag_name();
				if (!ListUtils.isEmpty(tagNameList)) {
					for (String tagName : tagNameList) {
						if (!TextUtils.isEmpty(tagName)) {
							TextView tagView = getCustomLabelTextView(mActivity);
							tagView.setText(tagName);
							viewHolder.mFblCustomTags.addView(tagView);
						}
					}
					viewHolder.mLlCustomTagLayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.mLlCustomTagLayout.setVisibility(View.GONE);
				}
			}

			viewHolder.mIvNoteBottleIcon.setColorFilter(Color.parseColor("#909090"));
			// The count row is hidden only when both price and count are empty. For example, price
			// "200" with an empty count leaves the row visible, shows "200元/瓶", and hides the
			// count text and bottle icon.
			viewHolder.mLlCountInfoLayout.setVisibility(TextUtils.isEmpty(bean.getPrice()) && TextUtils.isEmpty(bean.getWine_count()) ? View.GONE : View.VISIBLE);
			if (!TextUtils.isEmpty(bean.getPrice())) {
				viewHolder.mTvNotePrice.setVisibility(View.VISIBLE);
				viewHolder.mTvNotePrice.setText(bean.getPrice() + "元/瓶");
			} else {
				viewHolder.mTvNotePrice.setVisibility(View.GONE);
			}
			viewHolder.mTvNoteCount.setVisibility(TextUtils.isEmpty(bean.getWine_count()) ? View.GONE : View.VISIBLE);
			viewHolder.mIvNoteBottleIcon.setVisibility(TextUtils.isEmpty(bean.getWine_count()) ? View.GONE : View.VISIBLE);
			viewHolder.mTvNoteCount.setText(bean.getWine_count());
		} else if (holder instanceof OtherUserSearchHistoryListAdapter.ErrHolder) {
			((OtherUserSearchHistoryListAdapter.ErrHolder) holder).initTips(mDescription);
		}
	}

	/**
	 * Left empty, so rows get no click handling from the base class.
	 */
	@Override
	protected void setItemClickListener(final MsgHolder viewHolder, SquareMsgListBean.SquareListBean bean, int position, final int itemtype) {
	}

	@Override
	public SquareMsgListBean.SquareListBean getMsgBeanData(int position) {
		// Returns null for positions at or past the end of the list instead of throwing.
		if (ListUtils.getSize(mMsglist) > position) {
			return mMsglist.get(position);
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// On failure every position maps to the error row; otherwise the type follows the bean's
		// media URL list.
		if (!mIsSuccess) {
			return ERR_TIP;
		}
		return getItemTypeByImgUrlList(mMsglist.get(position).getMedia_url());
	}

	@Override
	public int getItemCount() {
		return !mIsSuccess ? 1 : ListUtils.getSize(mMsglist);
	}

	public CellarNoteAdapter.FootHolder getFootHolder() {
		return mFootHolder;
	}

	public void setFootHolder(CellarNoteAdapter.FootHolder footHolder) {
		mFootHolder = footHolder;
	}

	/**
	 * Stores the list, flag and description without notifying, so the caller must trigger a
	 * refresh afterwards. The double cast views the same list object under the base element type,
	 * and no copy is made.
	 */
	public void setData(List<CellarBean2> lists, boolean isSuccess, String errorDis) {
		mIsSuccess = isSuccess;
		this.mDescription = errorDis;
		@SuppressWarnings("unchecked")
		List<SquareMsgListBean.SquareListBean> data = (List<SquareMsgListBean.SquareListBean>) (List<?>) lists;
		this.mMsglist = data;
	}

	/**
	 * Builds a log record with the activity module and a fixed sub-module label. For in-range
	 * positions it adds wine id, vintage year and a JSON object holding pub_id; a JSONException
	 * only prints, leaving that object empty.
	 */
	@Override
	protected NorderioLoggerBean getNorderioLoggerBean(int position) {
		NorderioLoggerBean bean = new NorderioLoggerBean();
		bean.setModule(mActivity.getModuleName());
		bean.setSub_module("发布");
		if (ListUtils.getSize(mMsglist) > position) {
			SquareMsgListBean.SquareListBean squareListBean = mMsglist.get(position);
			bean.setWine_id(squareListBean.getWine_id());
			bean.setYear(squareListBean.getWine_info().getWineYear());

			JSONObject json = new JSONObject();
			try {
				json.put("pub_id", squareListBean.getPub_id());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bean.setJson_data(json);
		}
		return bean;
	}

	@NonNull
	@Override
	protected View.OnClickListener getMenuBtnClickListener(final int position, final SquareMsgListBean.SquareListBean msgBean) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				BtnListPopupWindow popupWindow = new BtnListPopupWindow.Builder(mActivity).addBtn("编辑笔记", new BtnListPopupWindow.OnBtnClickListener() {
					@Override
					public void onBtnClick(BtnListPopupWindow window) {
						CellarBean2 bean = msgBean instanceof CellarBean2 ? (CellarBean2) msgBean : null;
						if (bean != null) {

							Intent intent = EditSquareMsgActivity.createIntent(mActivity, bean, true);
							mActivity.startActivity(intent);
						}

						mActivity.getBaseLoggerBean().setOp_event("点击编辑笔记").send(mActivity);
						window.dismiss();
					}
				}).addBtn("取消收藏", new BtnListPopupWindow.OnBtnClickListener() {
					@Override
					public void onBtnClick(final BtnListPopupWindow v) {
						try {
							CustomDialog customDialog = new CustomDialog.Builder(mActivity).setMessage("取消收藏后，您添加的笔记也将删除，确定取消吗？")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											NorderioApi.removeWineCollect(new SimpleCallback(mActivity) {
												@Override
												public void onFailure(HttpException error, String msg, int errorCode, Object object, String responseStr, String tag) {
													super.onFailure(error, msg, errorCode, object, responseStr, tag);
												}

												@Override
												public void onSuccess(Object responseString, int successCode, Object object) {
													super.onSuccess(responseString, successCode, object);
													// The row is looked up again because the list may
													// have changed since binding; if the bean is gone,
													// nothing happens.
													int index = mMsglist.indexOf(msgBean);
													if (index < 0) {
														return;
													}
													mMsglist.remove(index);
													notifyItemRemoved(index);
													// Rebinds every row from the removed index on, so
													// positions captured by their listeners are renewed.
													notifyItemRangeChanged(index, getItemCount());
												}
											}, msgBean.getWine_id(), msgBean.getSign(), msgBean.getWine_info().getWineYear());
											v.dismiss();
										}
									}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									}).create();
							customDialog.show();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).create();
				popupWindow.showPopupWindow();
			}
		};
	}

	/**
	 * Bare holder for the spacer row; it needs no bound views.
	 */
	private static class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {

		public RecyclerHeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Reports no header rows to the base class.
	 */
	@Override
	public int getHeaderCount() {
		return 0; // 不添加header
	}

}
