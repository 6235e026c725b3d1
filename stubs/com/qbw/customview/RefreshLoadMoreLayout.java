// Stand-in for RefreshLoadMoreLayout (com.qbw.customview), which no registry serves, written from
// the app's caller: wraps one scrolling child (from the layout). Pulling it down at its top past a
// threshold calls onRefresh; pulling it up at its bottom calls onLoadMore and holds the child
// raised until stopLoadMore. Either can be switched off.
package com.qbw.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class RefreshLoadMoreLayout extends FrameLayout {

	public interface CallBack {
		void onRefresh();

		void onLoadMore();
	}

	public static class Config {
		final CallBack callBack;

		public Config(CallBack callBack) {
			this.callBack = callBack;
		}
	}

	private final int mTouchSlop;
	private Config mConfig;
	private boolean mCanRefresh = true;
	private boolean mCanLoadMore = true;
	private boolean mLoadingMore;
	/** +1 while pulling down at the top, -1 while pulling up at the bottom, 0 otherwise. */
	private int mPulling;
	private float mDownY;

	public RefreshLoadMoreLayout(Context context) {
		this(context, null);
	}

	public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void init(Config config) {
		mConfig = config;
	}

	public void setCanRefresh(boolean canRefresh) {
		mCanRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
	}

	/** Ends a load-more: the child drops back into place. */
	public void stopLoadMore() {
		mLoadingMore = false;
		View content = getContent();
		if (content != null) {
			content.animate().translationY(0).setDuration(200).start();
		}
	}

	private View getContent() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	private int threshold() {
		return Math.round(60 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		View content = getContent();
		if (content == null || mConfig == null || mLoadingMore) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = event.getY();
				mPulling = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - mDownY;
				if (mPulling == 0 && Math.abs(dy) > mTouchSlop) {
					if (dy > 0 && mCanRefresh && !content.canScrollVertically(-1)) {
						mPulling = 1;
					} else if (dy < 0 && mCanLoadMore && !content.canScrollVertically(1)) {
						mPulling = -1;
					}
				}
				break;
		}
		return mPulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View content = getContent();
		if (mPulling == 0 || content == null) {
			return super.onTouchEvent(event);
		}
		float distance = Math.min(Math.abs(event.getY() - mDownY) / 2, threshold() * 2);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				content.setTranslationY(mPulling * distance);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int pulled = mPulling;
				mPulling = 0;
				boolean fire = distance >= threshold() && event.getActionMasked() == MotionEvent.ACTION_UP;
				if (fire && pulled < 0) {
					mLoadingMore = true;
					content.animate().translationY(-threshold()).setDuration(150).start();
					mConfig.callBack.onLoadMore();
				} else {
					content.animate().translationY(0).setDuration(200).start();
					if (fire) {
						mConfig.callBack.onRefresh();
					}
				}
				break;
		}
		return true;
	}
}
