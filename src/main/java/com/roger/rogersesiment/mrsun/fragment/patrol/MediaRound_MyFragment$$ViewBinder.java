/*
 * Binds MediaRound_MyFragment's three annotated view fields. bind looks up each id under the
 * source root, requiring it to exist, and casts the view to the field's type. unbind sets the same
 * three fields back to null.
 */
package com.roger.rogersesiment.mrsun.fragment.patrol;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class MediaRound_MyFragment$$ViewBinder<T extends MediaRound_MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    target.jitMonitorTitle = finder.castView(view, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    view = finder.findRequiredView(source, R.id.common_recyclerView, "field 'commonRecyclerView'");
    target.commonRecyclerView = finder.castView(view, R.id.common_recyclerView, "field 'commonRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView, so these fields stop
   * holding the destroyed views.
   */
  @Override
  public void unbind(T target) {
    target.jitMonitorTitle = null;
    target.commonRecyclerView = null;
    target.llAll = null;
  }
}
