/*
 * Wires the four annotated view fields of ContentJitMonitorMoreActivity to their layout views, and
 * clears them again. bind looks up each id in the given source and casts the view to the field's
 * type; findRequiredView fails if an id is absent, so the layout must contain all four. unbind
 * sets the same four fields back to null, which drops the activity's references to those views.
 */
package com.roger.rogersesiment.activity.jitmonitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.StateLayout;

public class ContentJitMonitorMoreActivity$$ViewBinder<T extends com.roger.rogersesiment.activity.jitmonitor.ContentJitMonitorMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order is fixed for each view: look up the view by id, then cast it and assign it to the
   * matching field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'commonRecyclerView'");
    target.commonRecyclerView = finder.castView(view, R.id.recyclerView, "field 'commonRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
    target.commonStateLayout = finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
  }

  @Override public void unbind(T target) {
    target.topview = null;
    target.commonRecyclerView = null;
    target.commonRefreshLayout = null;
    target.commonStateLayout = null;
  }
}
