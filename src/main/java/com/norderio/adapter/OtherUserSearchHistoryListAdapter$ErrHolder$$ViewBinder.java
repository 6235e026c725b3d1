/*
 * Fills an ErrHolder's title and content TextView fields from the inflated error-tip layout
 * through ButterKnife's Finder, and sets both fields back to null on unbind.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class OtherUserSearchHistoryListAdapter$ErrHolder$$ViewBinder<T extends OtherUserSearchHistoryListAdapter.ErrHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// findRequiredView fails with the quoted field name when the id is absent from the layout,
		// rather than leaving the field null.
		target.mTvErrTipsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_err_tips_title,
				"field 'mTvErrTipsTitle'"), R.id.tv_err_tips_title, "field 'mTvErrTipsTitle'");
		target.mTvErrTipsContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_err_tips_content,
				"field 'mTvErrTipsContent'"), R.id.tv_err_tips_content, "field 'mTvErrTipsContent'");
	}

	@Override
	public void unbind(T target) {
		target.mTvErrTipsTitle = null;
		target.mTvErrTipsContent = null;
	}
}
