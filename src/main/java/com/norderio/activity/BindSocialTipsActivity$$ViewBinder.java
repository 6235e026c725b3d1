/*
 * Connects BindSocialTipsActivity to its layout: bind looks up four required views by id and
 * stores them in the activity's fields, and it sends clicks on the next button and the skip text
 * to onViewClicked; unbind clears those fields again.
 */
package com.norderio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderio.R;

public class BindSocialTipsActivity$$ViewBinder<T extends BindSocialTipsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description names both the field and
    // the method, so the error says what needed the view.
    view = finder.findRequiredView(source, R.id.btn_next_bind_social_tips, "field 'mBtnNextBindSocialTips' and method 'onViewClicked'");
    target.mBtnNextBindSocialTips = finder.castView(view, R.id.btn_next_bind_social_tips, "field 'mBtnNextBindSocialTips'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_btn_skip_bind, "field 'mTvBtnSkipBind' and method 'onViewClicked'");
    target.mTvBtnSkipBind = finder.castView(view, R.id.tv_btn_skip_bind, "field 'mTvBtnSkipBind'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bind_tips_title, "field 'mTvBindTipsTitle'");
    target.mTvBindTipsTitle = finder.castView(view, R.id.tv_bind_tips_title, "field 'mTvBindTipsTitle'");
    view = finder.findRequiredView(source, R.id.tv_bind_tips_text, "field 'mTvBindTipsText'");
    target.mTvBindTipsText = finder.castView(view, R.id.tv_bind_tips_text, "field 'mTvBindTipsText'");
  }

  /**
   * Drops the activity's references to the four views; the click listeners set in bind stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mBtnNextBindSocialTips = null;
    target.mTvBtnSkipBind = null;
    target.mTvBindTipsTitle = null;
    target.mTvBindTipsText = null;
  }
}
