/*
 * Looks up the name text view and the icon layout in a topic row by id and assigns them to the
 * holder's fields. The finder throws when either view is missing, so a layout without these ids
 * fails as soon as a holder is bound.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;

public class TopicListAdapter$ViewHolder$$ViewBinder<T extends TopicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic_item_name, "field 'mTvTopicItemName'");
    target.mTvTopicItemName = finder.castView(view, R.id.tv_topic_item_name, "field 'mTvTopicItemName'");
    view = finder.findRequiredView(source, R.id.rl_topic_icon, "field 'mRlTopicIcon'");
    target.mRlTopicIcon = finder.castView(view, R.id.rl_topic_icon, "field 'mRlTopicIcon'");
  }

  /**
   * Nulls both fields so the holder stops referring to the row's views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTvTopicItemName = null;
    target.mRlTopicIcon = null;
  }
}
