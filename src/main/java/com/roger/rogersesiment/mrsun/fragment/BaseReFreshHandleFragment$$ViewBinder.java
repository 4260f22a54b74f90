/*
 * Binds the four annotated view fields of BaseReFreshHandleFragment to views in the inflated
 * layout, and clears them again. bind looks up each id in source and casts the view to the field's
 * type. unbind nulls the fields so the fragment no longer holds the views.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.SearchLayout;
import com.roger.rogersesiment.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseReFreshHandleFragment$$ViewBinder<T extends BaseReFreshHandleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is missing from source, so
   * the layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = finder.castView(view, R.id.refreshlayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
    target.commonStateLayout = finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
    view = finder.findRequiredView(source, R.id.pri_focus_title, "field 'priFocusTitle'");
    target.priFocusTitle = finder.castView(view, R.id.pri_focus_title, "field 'priFocusTitle'");
  }

  @Override public void unbind(T target) {
    target.commonRefreshLayout = null;
    target.recyclerView = null;
    target.commonStateLayout = null;
    target.priFocusTitle = null;
  }
}
