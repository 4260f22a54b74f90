/*
 * Binds and unbinds the fragment's expandable list field, looking the view up by R.id.expend_list
 * in the given source.
 */
package com.roger.rogersesiment.activity.jitmonitor;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class JitMonitorSpecialFragment$$ViewBinder<T extends JitMonitorSpecialFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null if the layout lacks this id; the string
    // names the field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.expend_list, "field 'expendList'");
    target.expendList = (ExpandableListView) finder.castView(view, R.id.expend_list, "field 'expendList'");
  }

  @Override public void unbind(T target) {
    // Clearing the field after unbind is why the fragment's loops check expendList for null before
    // expanding groups.
    target.expendList = null;
  }
}
