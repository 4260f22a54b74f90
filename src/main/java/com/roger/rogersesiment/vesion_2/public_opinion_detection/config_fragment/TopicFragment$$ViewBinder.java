/*
 * Connects the topic screen's views to a TopicFragment. bind finds each required view in the
 * source by id, casts it onto the matching field, and sends debounced clicks on the edit row to
 * onViewClicked. unbind clears the same three fields so the fragment no longer holds views once
 * its layout is gone. bind has to run before any of these fields are read.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class TopicFragment$$ViewBinder<T extends com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.TopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_tvTitle, "field 'topicTvTitle'");
    target.topicTvTitle = finder.castView(view, R.id.topic_tvTitle, "field 'topicTvTitle'");
    view = finder.findRequiredView(source, R.id.topic_llEdit, "field 'topicLlEdit' and method 'onViewClicked'");
    target.topicLlEdit = finder.castView(view, R.id.topic_llEdit, "field 'topicLlEdit'");
    // The anonymous listener captures target, so the fragment stays reachable for as long as the
    // edit row keeps this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.topic_rvList, "field 'topicRvList'");
    target.topicRvList = finder.castView(view, R.id.topic_rvList, "field 'topicRvList'");
  }

  @Override
  public void unbind(T target) {
    target.topicTvTitle = null;
    target.topicLlEdit = null;
    target.topicRvList = null;
  }
}
