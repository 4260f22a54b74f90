/*
 * Connects the five @Bind fields of MediaRoundAllFragment to views in the inflated layout. bind
 * looks up each required id through the Finder and casts it to the field's declared type. unbind
 * sets the same five fields back to null. The fragment calls bind through ButterKnife in
 * onCreateView and unbind in onDestroyView, so these fields hold views only between those two
 * callbacks.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class MediaRoundAllFragment$$ViewBinder<T extends MediaRoundAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description only feeds the error message that ButterKnife raises when a
    // required id is absent from the layout.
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

  @Override
  public void unbind(T target) {
    target.jitMonitorTitle = null;
    target.commonStateLayout = null;
    target.commonRecyclerView = null;
    target.commonRefreshLayout = null;
    target.llAll = null;
  }
}
