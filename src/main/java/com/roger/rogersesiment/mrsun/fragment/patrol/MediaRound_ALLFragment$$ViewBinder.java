/*
 * Binds three views from the fragment's layout to its title, list and container fields by resource
 * id, and clears them again on unbind.
 */
package com.roger.rogersesiment.mrsun.fragment.patrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.CommonFilterTitle;

public class MediaRound_ALLFragment$$ViewBinder<T extends MediaRound_ALLFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: ButterKnife throws if the id is not found in the source or the view
    // cannot be cast to the field's type, so a layout missing any of these ids fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    target.jitMonitorTitle = (CommonFilterTitle) finder.castView(view, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    view = (View) finder.findRequiredView(source, R.id.common_recyclerView, "field 'commonRecyclerView'");
    target.commonRecyclerView = (RecyclerView) finder.castView(view, R.id.common_recyclerView, "field 'commonRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = (LinearLayout) finder.castView(view, R.id.ll_all, "field 'llAll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree after its view is
    // destroyed.
    target.jitMonitorTitle = null;
    target.commonRecyclerView = null;
    target.llAll = null;
  }
}
