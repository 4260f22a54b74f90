/*
 * Generated ButterKnife binder for NewChooseTopicActivity: bind looks up the title bar and the
 * expandable list in the source and assigns them to the target's fields, and routes back-button
 * clicks to target.onClick; unbind clears the two fields.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

public class NewChooseTopicActivity$$ViewBinder<T extends NewChooseTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in its message.
    view = finder.findRequiredView(source, R.id.choose_topic_title, "field 'choose_topic_title'");
    target.choose_topic_title = finder.castView(view, R.id.choose_topic_title, "field 'choose_topic_title'");
    view = finder.findRequiredView(source, R.id.elv_zt, "field 'elv_zt'");
    target.elv_zt = finder.castView(view, R.id.elv_zt, "field 'elv_zt'");
    view = finder.findRequiredView(source, R.id.back_title_back, "method 'onClick'");
    // The debouncing listener ignores clicks that follow the first one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listener set in bind stays on the view; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.choose_topic_title = null;
    target.elv_zt = null;
  }
}
