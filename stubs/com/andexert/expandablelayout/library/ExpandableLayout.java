// Stand-in for ExpandableLayout (com.andexert.expandablelayout.library), which no registry serves,
// written from the app's caller: a header over a content part that a click on the header shows or
// hides. Without custom attributes, the layout gives both as children: the first child is the
// header, the second the content (starts collapsed).
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {

	public interface IOnExpandAndCollapseListener {
		void onExpand();

		void onCollapse();
	}

	private IOnExpandAndCollapseListener mListener;

	public ExpandableLayout(Context context) {
		this(context, null);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View content = getContentLayout();
		if (content != null) {
			content.setVisibility(GONE);
		}
		View header = getHeaderLayout();
		if (header != null) {
			header.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					toggle();
				}
			});
		}
	}

	public void setExpandAndCollapseListener(IOnExpandAndCollapseListener listener) {
		mListener = listener;
	}

	public View getHeaderLayout() {
		return getChildAt(0);
	}

	private View getContentLayout() {
		return getChildAt(1);
	}

	private void toggle() {
		View content = getContentLayout();
		if (content == null) {
			return;
		}
		boolean expand = content.getVisibility() != VISIBLE;
		content.setVisibility(expand ? VISIBLE : GONE);
		if (mListener != null) {
			if (expand) {
				mListener.onExpand();
			} else {
				mListener.onCollapse();
			}
		}
	}
}
