// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library),
// which no registry serves, written from the app's callers: wraps a scrolling view; pulling it down
// at its top (or up at its bottom, as the mode allows) past a threshold starts a refresh from that
// end, shown by a loading row with texts, and tells the listener; onRefreshComplete ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** Told of a refresh from either end. */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Told of a refresh from the start (pull down) and from the end (pull up) apart. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected final LoadingView mHeaderLoading;
	protected final LoadingView mFooterLoading;
	private final T mRefreshableView;
	private final int mTouchSlop;
	private Mode mMode = Mode.PULL_FROM_START;
	/** The end a refresh runs from, null when none runs. */
	private Mode mRefreshingFrom;
	private Mode mPulling;
	private float mDownY;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	private final Runnable mComplete = new Runnable() {
		@Override
		public void run() {
			onRefreshComplete();
		}
	};

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLoading = new LoadingView(context, "下拉刷新", "松开刷新", "正在刷新...");
		mFooterLoading = new LoadingView(context, "上拉加载更多", "松开加载更多", "正在加载...");
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** The view is scrolled to its very top. */
	protected abstract boolean isReadyForPullStart();

	/** The view is scrolled to its very bottom. */
	protected abstract boolean isReadyForPullEnd();

	/** Brings the loading row of that end into view. */
	protected abstract void scrollToLoading(Mode from);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public Mode getMode() {
		return mMode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/** Texts of both loading rows. */
	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setPullLabel(CharSequence label) {
				mHeaderLoading.mPullLabel = label;
				mFooterLoading.mPullLabel = label;
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				mHeaderLoading.mReleaseLabel = label;
				mFooterLoading.mReleaseLabel = label;
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				mHeaderLoading.mRefreshingLabel = label;
				mFooterLoading.mRefreshingLabel = label;
			}
		};
	}

	/**
	 * Shows the refreshing row at the start (or the end when the mode only pulls from there)
	 * without telling the listener; for callers that are loading already. Safe off the main thread.
	 */
	public void setRefreshing(final boolean doScroll) {
		post(new Runnable() {
			@Override
			public void run() {
				if (mRefreshingFrom == null) {
					mRefreshingFrom = mMode.allowsEnd() && !mMode.allowsStart() ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
					loading(mRefreshingFrom).showRefreshing();
					if (doScroll) {
						scrollToLoading(mRefreshingFrom);
					}
				}
			}
		});
	}

	/** Starts a refresh from that end, as a pull there would, and tells the listener. */
	public void setRefreshing(boolean doScroll, Mode from) {
		if (mRefreshingFrom == null) {
			startRefresh(from);
			if (doScroll) {
				scrollToLoading(from);
			}
		}
	}

	/** Ends the refresh: the loading rows fold away. */
	public void onRefreshComplete() {
		removeCallbacks(mComplete);
		mRefreshingFrom = null;
		mHeaderLoading.hide();
		mFooterLoading.hide();
	}

	/** Shows message in the loading row for delay ms, then ends the refresh. */
	public void onRefreshComplete(int delay, String message) {
		loading(mRefreshingFrom != null ? mRefreshingFrom : Mode.PULL_FROM_START).showText(message);
		removeCallbacks(mComplete);
		postDelayed(mComplete, delay);
	}

	private void startRefresh(Mode from) {
		mRefreshingFrom = from == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
		loading(mRefreshingFrom).showRefreshing();
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mRefreshingFrom == Mode.PULL_FROM_END) {
				mOnRefreshListener2.onPullUpToRefresh(this);
			} else {
				mOnRefreshListener2.onPullDownToRefresh(this);
			}
		}
	}

	private LoadingView loading(Mode from) {
		return from == Mode.PULL_FROM_END ? mFooterLoading : mHeaderLoading;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshingFrom != null) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = event.getY();
				mPulling = null;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - mDownY;
				if (mPulling == null && Math.abs(dy) > mTouchSlop) {
					if (dy > 0 && mMode.allowsStart() && isReadyForPullStart()) {
						mPulling = Mode.PULL_FROM_START;
					} else if (dy < 0 && mMode.allowsEnd() && isReadyForPullEnd()) {
						mPulling = Mode.PULL_FROM_END;
					}
				}
				break;
		}
		return mPulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mPulling == null) {
			return super.onTouchEvent(event);
		}
		int distance = (int) Math.abs(event.getY() - mDownY) / 2;
		boolean pastThreshold = distance >= mHeaderLoading.threshold();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				loading(mPulling).showPull(distance, pastThreshold);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Mode pulled = mPulling;
				mPulling = null;
				if (pastThreshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
					startRefresh(pulled);
				} else {
					loading(pulled).hide();
				}
				break;
		}
		return true;
	}

	/** A loading row: folded away (no height) unless pulled or refreshing. */
	protected static class LoadingView extends FrameLayout {
		private final TextView mText;
		CharSequence mPullLabel;
		CharSequence mReleaseLabel;
		CharSequence mRefreshingLabel;

		LoadingView(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
			super(context);
			mPullLabel = pull;
			mReleaseLabel = release;
			mRefreshingLabel = refreshing;
			mText = new TextView(context);
			mText.setGravity(Gravity.CENTER);
			mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			mText.setTextColor(0xff999999);
			mText.setVisibility(GONE);
			addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		int threshold() {
			return Math.round(56 * getResources().getDisplayMetrics().density);
		}

		void showPull(int distance, boolean release) {
			showText(release ? mReleaseLabel : mPullLabel);
			int height = Math.min(distance, threshold() * 2);
			mText.setMinHeight(height);
		}

		void showRefreshing() {
			showText(mRefreshingLabel);
			mText.setMinHeight(threshold());
		}

		void showText(CharSequence text) {
			mText.setText(text);
			mText.setVisibility(VISIBLE);
		}

		void hide() {
			mText.setMinHeight(0);
			mText.setVisibility(GONE);
		}
	}
}
