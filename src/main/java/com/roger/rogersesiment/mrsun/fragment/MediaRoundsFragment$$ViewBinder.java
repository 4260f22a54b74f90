/*
 * Binds the three views that MediaRoundsFragment marks with @Bind. bind looks each one up by id in
 * the source view, requires it to exist, casts it to the field's type and stores it on the target.
 * unbind clears the same three fields, so the fragment no longer holds the views.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.CommonFilterTitle;

public class MediaRoundsFragment$$ViewBinder<T extends MediaRoundsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    target.jitMonitorTitle = finder.castView(view, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    view = finder.findRequiredView(source, R.id.common_recyclerView, "field 'commonRecyclerView'");
    target.commonRecyclerView = finder.castView(view, R.id.common_recyclerView, "field 'commonRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.jitMonitorTitle = null;
    target.commonRecyclerView = null;
    target.llAll = null;
  }
}
