/*
 * Binds five views of a fragment's inflated layout by resource id and clears them again. bind
 * looks up each id in the source, fails if any id is missing, and casts the view to its field's
 * type. unbind sets the same five fields back to null.
 */
package com.roger.rogersesiment.mrsun.fragment.patrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.CommonFilterTitle;
import com.roger.rogersesiment.view.StateLayout;

public class MediaRound_UnclaimedFragment$$ViewBinder<T extends MediaRound_UnclaimedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast of the same view, so a layout whose view has a different
   * class fails at the cast. The quoted field name is carried along for the error message.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    target.jitMonitorTitle = finder.castView(view, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
    target.commonStateLayout = finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
    view = finder.findRequiredView(source, R.id.common_recyclerView, "field 'commonRecyclerView'");
    target.commonRecyclerView = finder.castView(view, R.id.common_recyclerView, "field 'commonRecyclerView'");
    view = finder.findRequiredView(source, R.id.common_refreshLayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = finder.castView(view, R.id.common_refreshLayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
  }

  /**
   * Only the target's references are dropped; the views themselves are not touched, so nothing may
   * use these fields after this call until bind runs again.
   */
  public void unbind(T target) {
        target.jitMonitorTitle = null;
        target.commonStateLayout = null;
        target.commonRecyclerView = null;
        target.commonRefreshLayout = null;
        target.llAll = null;
  }
}
