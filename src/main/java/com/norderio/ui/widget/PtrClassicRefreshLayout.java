/*
 * A pull-to-refresh layout that remembers whether a child last asked it not to intercept touches.
 * While that request is in force, it sends events through the inherited dispatchTouchEventSupper
 * instead of its parent's dispatchTouchEvent. The end of a gesture clears the request.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 这个类的作用就是为了让要忽略返回值的dispatchTouchEvent能够真正的忽略
**/
public class PtrClassicRefreshLayout extends PtrClassicFrameLayout {
	/**
	 * Mirrors the most recent disallow request from a child.
	 */
	private boolean disallowInterceptTouchEvent = false;
	public PtrClassicRefreshLayout(Context context) {
		super(context);
	}

	public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PtrClassicRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		this.disallowInterceptTouchEvent = disallowIntercept;
		// The request is still forwarded, so ancestor views honour it too.
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// ACTION_UP or ACTION_CANCEL clears the flag, so the next gesture starts with interception allowed.
		if (ev.getAction()== MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			requestDisallowInterceptTouchEvent(false);
		}

		// The reset above runs first, so an UP or CANCEL event always sees false here and goes to
		// super.dispatchTouchEvent.
		if(disallowInterceptTouchEvent) {
			return dispatchTouchEventSupper(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
