/*
 * Connects the six layout views that a JitMonitorActivity needs to its fields. bind looks up each
 * view id in the source through the Finder and casts the view into the matching field. unbind
 * nulls those same fields, so the activity no longer holds the views.
 */
package com.roger.rogersesiment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.R;

public class JitMonitorActivity$$ViewBinder<T extends com.roger.rogersesiment.activity.JitMonitorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is used for every id. If the layout lacks any one of them, binding fails with
   * the quoted field name in the message, so no field is left null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
    target.commonStateLayout = finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
    view = finder.findRequiredView(source, R.id.common_recyclerView, "field 'commonRecyclerView'");
    target.commonRecyclerView = finder.castView(view, R.id.common_recyclerView, "field 'commonRecyclerView'");
    view = finder.findRequiredView(source, R.id.common_refreshLayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = finder.castView(view, R.id.common_refreshLayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    target.jitMonitorTitle = finder.castView(view, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
    view = finder.findRequiredView(source, R.id.jit_drawer_right_content, "field 'jitDrawerRightContent'");
    target.jitDrawerRightContent = finder.castView(view, R.id.jit_drawer_right_content, "field 'jitDrawerRightContent'");
    view = finder.findRequiredView(source, R.id.jitmonitor_drawer, "field 'jitmonitorDrawer'");
    target.jitmonitorDrawer = finder.castView(view, R.id.jitmonitor_drawer, "field 'jitmonitorDrawer'");
  }

  /**
   * This must clear exactly the fields that bind sets. A field added to bind without a matching
   * null here keeps its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.commonStateLayout = null;
    target.commonRecyclerView = null;
    target.commonRefreshLayout = null;
    target.jitMonitorTitle = null;
    target.jitDrawerRightContent = null;
    target.jitmonitorDrawer = null;
  }
}
