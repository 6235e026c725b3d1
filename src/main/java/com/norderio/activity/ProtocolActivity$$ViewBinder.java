/*
 * Binds the protocol screen's title and table view to the activity's fields, and nulls both in
 * unbind; findRequiredView fails rather than leaving either field null.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;

import butterknife.ButterKnife;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.ui_tab_protocol, "field 'mUiTabProtocol'");
		target.mUiTabProtocol = finder.castView(view, R.id.ui_tab_protocol, "field 'mUiTabProtocol'");
	}

	@Override
	public void unbind(T target) {
		target.mTitle = null;
		target.mUiTabProtocol = null;
	}
}
