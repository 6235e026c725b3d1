/*
 * A LinearLayout that guesses whether the soft keyboard is shown or hidden by comparing its bottom
 * edge in each onLayout with the largest bottom seen so far. Its callbacks report INIT on the
 * first layout, SHOW while the bottom is above that maximum, and HIDE when it returns to it. Size
 * changes go separately to a second listener. The two listeners are independent.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * 获取显示或隐藏键盘的监听
 *
 */
public class ResizeLineLayout extends LinearLayout {
	private static final String TAG = ResizeLineLayout.class.getSimpleName();
	private int        mHeight;    //当前尺寸变化时的高度
	private boolean    mHasInit;     //当前布局是否已经初始化
	private boolean    mHasKeybord;  //当前布局是否有键盘
	private onKybdsChangeListener mListener;
	private OnSizeChangedListener listener;
	/**
	 * The state codes are negative bytes, passed to the callback as an int.
	 */
	public final static byte KEYBOARD_STATE_INIT = -1;
	public final static byte KEYBOARD_STATE_HIDE = -2;
	public final static byte KEYBOARD_STATE_SHOW = -3;

	public ResizeLineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置监听
	 * @param listener
	 */
	public void setOnkbdStateListener(onKybdsChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onLayout (boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

        if (!mHasInit) {
            mHasInit = true;
            // The first layout sets the baseline. A keyboard listener added after this never
            // receives INIT.
            mHeight = b;
            if (null != mListener) {
                mListener.onKeyBoardStateChange(KEYBOARD_STATE_INIT);
            }
        } else {
            // The baseline only grows, so a taller later layout becomes the new reference.
            mHeight = mHeight < b ? b : mHeight;
        }
		// SHOW fires on every layout pass while the bottom stays below the baseline, not only on
		// the change. For example, with a baseline of 1800, two passes at 1100 give two SHOW
		// calls.
		if (mHasInit && mHeight > b) {
			mHasKeybord = true;
			if (null != mListener) {
				mListener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW);
			}
			Log.w(TAG, "show keyboard.......");
		}
		// HIDE fires only once, after a SHOW, when the bottom is exactly equal to the baseline
		// again.
		if (mHasInit && mHasKeybord && mHeight == b) {
			mHasKeybord = false;
			if (null != mListener) {
				mListener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE);
			}
			Log.w(TAG, "hide keyboard.......");
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Only calls the parent measure. Nothing is changed here.
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 当尺寸发生变化
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			listener.onSizeChanged(w, h, oldw, oldh);
		}
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		this.listener = listener;
	}
	/**
	 * 键盘变化回调接口
	 *
	 */
	public interface onKybdsChangeListener {
		void onKeyBoardStateChange(int state);
	}

	/**
	 * 当尺寸发生变化时回调
	 *
	 */
	public interface OnSizeChangedListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}
}
