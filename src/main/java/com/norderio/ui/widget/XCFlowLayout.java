/*
 * ViewGroup that places children left to right and wraps to a new row when the next child would
 * not fit the width. onMeasure sums row heights and takes the widest row, unless a dimension is
 * EXACTLY. onLayout repeats the same wrapping on the final width, stores rows in mAllChildViews
 * and their heights in mLineHeight, and places each child at its row's top plus its margins.
 * generateLayoutParams gives children MarginLayoutParams, which the margin casts require.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流布局
 */
public class XCFlowLayout extends ViewGroup {

	//page -> line -> view
	/**
	 * 存储所有的view，按行记录
	 */
	public List<List<View>> mAllChildViews = new ArrayList<List<View>>();
	/**
	 * 记录每一行的最大高度
	 */
	public List<Integer> mLineHeight = new ArrayList<Integer>();

	public XCFlowLayout(Context context) {
		this(context, null);
	}

	public XCFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XCFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthValue = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightValue = MeasureSpec.getSize(heightMeasureSpec);

		int width = 0;
		int height = 0;

		//记录每一行的宽度与高度
		int lineWidth = 0;
		int lineHeight = 0;

		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View childView = getChildAt(i);
			// measureChild ignores margins, so they are added to each child's size by hand below.
			measureChild(childView, widthMeasureSpec, heightMeasureSpec);

			MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
			int childWidth = childView.getMeasuredWidth() + lp.leftMargin
					+ lp.rightMargin;
			int childHeight = childView.getMeasuredHeight() + lp.topMargin
					+ lp.bottomMargin;
			//换行
			if (lineWidth + childWidth > widthValue) {
				// Example: width 300, children 120, 120 and 100 wide, 40 tall. The third makes 340
				// > 300, so row one closes at 240 wide, height becomes 40, and a new row starts at
				// 100.
				width = Math.max(width, lineWidth);
				height += lineHeight;
				//重置我们的行宽与行高
				lineWidth = childWidth;
				lineHeight = childHeight;
			}
			else {//不换行情况
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			// The last row is never closed by the wrap branch, so it is added here. With no
			// children the loop never runs and both sizes stay 0 unless EXACTLY.
			if (i == cCount - 1) {
				//如果已经是最后一个布局
				width = Math.max(width, lineWidth);
				height += lineHeight;
			}
		}

		if (widthMode == MeasureSpec.EXACTLY)
			width = widthValue;
		if (heightMode == MeasureSpec.EXACTLY)
			height = heightValue;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// This replaces the size set by super.onMeasure with the computed width and height.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Rows are rebuilt on each layout pass, so the public lists reflect only the latest one.
		mAllChildViews.clear();
		mLineHeight.clear();

		int width = getWidth();

		int lineWidth = 0;
		int lineHeight = 0;
		//记录当前行的view
		List<View> lineViews = new ArrayList<View>();
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);

			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// This is the same wrap rule as in onMeasure. If the first child is already wider than
			// the view, an empty row of height 0 is stored before it.
			if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
				mLineHeight.add(lineHeight);
				mAllChildViews.add(lineViews);

				lineWidth = 0;
				lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
				lineViews = new ArrayList<View>();
			}
			lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
			lineViews.add(child);
		}
		//处理最后一行
		mLineHeight.add(lineHeight);
		mAllChildViews.add(lineViews);

		//设置子view位置
		//上一行最下边界
		int left = 0;
		int top = 0;
		int lineNum = mAllChildViews.size();
		for (int i = 0; i < lineNum; i++) {
			lineViews = mAllChildViews.get(i);
			lineHeight = mLineHeight.get(i);

			for (int j = 0; j < lineViews.size(); j++) {
				View child = lineViews.get(j);
				// A GONE child keeps its slot in the row lists but is not laid out and does not
				// move left forward.
				if (child.getVisibility() == View.GONE)
					continue;
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;

				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();

				child.layout(lc, tc, rc, bc);

				// Advancing by the full outer width starts the next child after this one's right
				// margin.
				left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			}
			left = 0;
			top += lineHeight;
		}
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}
}
