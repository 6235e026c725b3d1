// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which no registry serves:
// a horizontal RecyclerView (recyclerview-v7) whose items snap to the centre, one item at a time,
// with an item transformer applied while it scrolls and listeners told when the centred item
// changes.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapping here comes from a PagerSnapHelper on a horizontal LinearLayoutManager, and the item
 * transformer is reapplied from onScrolled and onLayout. The library does both in its own layout
 * manager, and its setItemTransformer takes any item transformer rather than only this
 * ScaleTransformer.
 */
public class DiscreteScrollView extends RecyclerView {

	public interface OnItemChangedListener<T extends ViewHolder> {
		void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
	}

	private final List<OnItemChangedListener<ViewHolder>> mListeners = new ArrayList<>();
	private ScaleTransformer mTransformer;
	private int mSlideOnFlingThreshold;
	private int mCurrentItem;
	private int mNotifiedItem = NO_POSITION;

	public DiscreteScrollView(Context context) {
		this(context, null);
	}

	public DiscreteScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		setClipToPadding(false);
		new PagerSnapHelper().attachToRecyclerView(this);
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				applyTransformer();
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == SCROLL_STATE_IDLE) {
					updateCurrentItem();
				}
			}
		});
	}

	public void setItemTransformer(ScaleTransformer transformer) {
		mTransformer = transformer;
		applyTransformer();
	}

	/** Flings slower than this (px/s) do not move on to another item. */
	public void setSlideOnFlingThreshold(int threshold) {
		mSlideOnFlingThreshold = threshold;
	}

	@SuppressWarnings("unchecked")
	public <T extends ViewHolder> void addOnItemChangedListener(OnItemChangedListener<T> listener) {
		mListeners.add((OnItemChangedListener<ViewHolder>) listener);
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public ViewHolder getViewHolder(int position) {
		return findViewHolderForAdapterPosition(position);
	}

	@Override
	public boolean fling(int velocityX, int velocityY) {
		if (Math.abs(velocityX) < mSlideOnFlingThreshold) {
			velocityX = 0;
		}
		return super.fling(velocityX, velocityY);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View child = getChildAt(0);
		if (child != null) {
			// Room on both sides so the first and the last item can stand in the centre too.
			int pad = Math.max(0, (getWidth() - child.getWidth()) / 2);
			if (pad != getPaddingLeft() || pad != getPaddingRight()) {
				setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
			}
		}
		applyTransformer();
		if (getScrollState() == SCROLL_STATE_IDLE) {
			updateCurrentItem();
		}
	}

	/** The child closest to the centre, or null. */
	private View centreChild() {
		float centre = getWidth() / 2f;
		View best = null;
		float bestDistance = Float.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - centre);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = child;
			}
		}
		return best;
	}

	private void applyTransformer() {
		if (mTransformer == null) {
			return;
		}
		float centre = getWidth() / 2f;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getWidth() > 0) {
				float position = ((child.getLeft() + child.getRight()) / 2f - centre) / child.getWidth();
				mTransformer.transformItem(child, position);
			}
		}
	}

	private void updateCurrentItem() {
		View child = centreChild();
		if (child == null) {
			return;
		}
		int position = getChildAdapterPosition(child);
		if (position == NO_POSITION) {
			return;
		}
		mCurrentItem = position;
		if (position != mNotifiedItem) {
			mNotifiedItem = position;
			ViewHolder holder = getChildViewHolder(child);
			for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(mListeners)) {
				listener.onCurrentItemChanged(holder, position);
			}
		}
	}
}
