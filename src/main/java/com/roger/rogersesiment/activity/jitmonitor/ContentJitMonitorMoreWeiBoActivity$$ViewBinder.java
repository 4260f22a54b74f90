/*
 * Generated ButterKnife binder for the WeiBo "more" activity. bind() looks up four required views
 * in the source and casts each one into the matching field of the target activity. unbind() nulls
 * those same fields so the activity no longer holds the views.
 */
package com.roger.rogersesiment.activity.jitmonitor;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class ContentJitMonitorMoreWeiBoActivity$$ViewBinder<T extends com.roger.rogersesiment.activity.jitmonitor.ContentJitMonitorMoreWeiBoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its resource id; findRequiredView takes a description string used
   * for its failure message when the id is absent.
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

  /**
   * Clears exactly the four fields that bind() filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.commonRecyclerView = null;
    target.commonRefreshLayout = null;
    target.commonStateLayout = null;
  }
}
