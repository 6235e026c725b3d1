// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves: a banner
// of pages on a support ViewPager, each page made by a Holder from its data item, that can turn to
// the next page on its own (wrapping to the first) while turning is on.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

	private final ViewPager mViewPager;
	private long mTurningTime;
	private boolean mTurning;

	private final Runnable mTurnTask = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = mViewPager.getAdapter();
			if (mTurning && adapter != null && adapter.getCount() > 0) {
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
				postDelayed(this, mTurningTime);
			}
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** One page per data item, each page's view made and filled by a holder from the creator. */
	public ConvenientBanner<T> setPages(final CBViewHolderCreator<? extends Holder<T>> creator, List<T> data) {
		final List<T> items = data == null ? new ArrayList<T>() : data;
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Holder<T> holder = creator.createHolder();
				View view = holder.createView(getContext());
				holder.UpdateUI(getContext(), position, items.get(position));
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		return this;
	}

	/** Turns to the next page every turningTime ms until stopTurning. */
	public ConvenientBanner<T> startTurning(long turningTime) {
		stopTurning();
		mTurningTime = turningTime;
		mTurning = true;
		postDelayed(mTurnTask, turningTime);
		return this;
	}

	public void stopTurning() {
		mTurning = false;
		removeCallbacks(mTurnTask);
	}

	public int getCurrentItem() {
		return mViewPager.getCurrentItem();
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}
}
