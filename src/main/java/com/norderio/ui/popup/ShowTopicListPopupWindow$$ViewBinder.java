/*
 * A ButterKnife binder for ShowTopicListPopupWindow. bind finds the required topic list and
 * delete-area views by id and stores them in the popup's fields, failing if either id is missing;
 * unbind nulls both fields.
 */
package com.norderio.ui.popup;

import android.view.View;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class ShowTopicListPopupWindow$$ViewBinder<T extends ShowTopicListPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_topic_list, "field 'mRvTopicList'");
    target.mRvTopicList = finder.castView(view, R.id.rv_topic_list, "field 'mRvTopicList'");
    view = finder.findRequiredView(source, R.id.fl_del_topic, "field 'mFlDelTopic'");
    target.mFlDelTopic = finder.castView(view, R.id.fl_del_topic, "field 'mFlDelTopic'");
  }

  @Override
  public void unbind(T target) {
    target.mRvTopicList = null;
    target.mFlDelTopic = null;
  }
}
