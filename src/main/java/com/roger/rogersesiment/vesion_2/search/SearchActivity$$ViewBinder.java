/*
 * Connects SearchActivity's view fields to its inflated layout. bind looks up each view by id in
 * the source, casts it to the field's type and stores it on the target. For the back, filter and
 * clear-history views it also installs a click listener that forwards to the target's
 * onViewClicked, and unbind reverses the field assignments. bind must run before the activity
 * reads any of these fields, which is why SearchActivity calls ButterKnife.bind right after
 * setContentView.
 */
package com.roger.rogersesiment.vesion_2.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.StateLayout;

/**
 * Writes the target's package-private fields directly, which works only because it sits in
 * SearchActivity's package; the type parameter lets it fill SearchActivity or any subclass of it.
 */
public class SearchActivity$$ViewBinder<T extends com.roger.rogersesiment.vesion_2.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one view variable for every lookup; each field is looked up and assigned before the
   * next one, and a listener is attached to the view just found.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so a removed or renamed id breaks binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back_title_back_img, "field 'backTitleBackImg'");
    target.backTitleBackImg = finder.castView(view, R.id.back_title_back_img, "field 'backTitleBackImg'");
    // The description names both the field and the click handler, so an error for a missing view
    // reports both.
    view = finder.findRequiredView(source, R.id.back_title_back, "field 'backTitleBack' and method 'onViewClicked'");
    target.backTitleBack = finder.castView(view, R.id.back_title_back, "field 'backTitleBack'");
    // Debounced listener suppresses rapid repeated taps; back, filter and clear all reach the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_title_filter, "field 'backTitleFilter' and method 'onViewClicked'");
    target.backTitleFilter = finder.castView(view, R.id.back_title_filter, "field 'backTitleFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_rlTop, "field 'searchRlTop'");
    target.searchRlTop = finder.castView(view, R.id.search_rlTop, "field 'searchRlTop'");
    view = finder.findRequiredView(source, R.id.search_llClear, "field 'searchLlClear' and method 'onViewClicked'");
    target.searchLlClear = finder.castView(view, R.id.search_llClear, "field 'searchLlClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_rvLayout, "field 'searchRvLayout'");
    target.searchRvLayout = finder.castView(view, R.id.search_rvLayout, "field 'searchRvLayout'");
    view = finder.findRequiredView(source, R.id.search_evWord, "field 'searchEvWord'");
    target.searchEvWord = finder.castView(view, R.id.search_evWord, "field 'searchEvWord'");
    view = finder.findRequiredView(source, R.id.search_llBottomLayout, "field 'searchLlBottomLayout'");
    target.searchLlBottomLayout = finder.castView(view, R.id.search_llBottomLayout, "field 'searchLlBottomLayout'");
    view = finder.findRequiredView(source, R.id.search_rvSearchResultLayout, "field 'searchRvSearchResultLayout'");
    target.searchRvSearchResultLayout = finder.castView(view, R.id.search_rvSearchResultLayout, "field 'searchRvSearchResultLayout'");
    view = finder.findRequiredView(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'");
    target.searchRefreshLayout = finder.castView(view, R.id.search_refreshLayout, "field 'searchRefreshLayout'");
    view = finder.findRequiredView(source, R.id.search_llRoot, "field 'searchLlRoot'");
    target.searchLlRoot = finder.castView(view, R.id.search_llRoot, "field 'searchLlRoot'");
    view = finder.findRequiredView(source, R.id.pri_search_stateLayout, "field 'priSearchStateLayout'");
    // castView raises an error naming the field if the view found under this id is not a
    // StateLayout, so a layout change to the view's type surfaces here.
    target.priSearchStateLayout = finder.castView(view, R.id.pri_search_stateLayout, "field 'priSearchStateLayout'");
    view = finder.findRequiredView(source, R.id.rl_search_history, "field 'rl_search_history'");
    target.rl_search_history = finder.castView(view, R.id.rl_search_history, "field 'rl_search_history'");
  }

  /**
   * Clears only the field references; listeners set in bind stay attached to the views, and any
   * code reading these fields after unbind gets null.
   */
  @Override
  public void unbind(T target) {
    target.backTitleBackImg = null;
    target.backTitleBack = null;
    target.backTitleFilter = null;
    target.searchRlTop = null;
    target.searchLlClear = null;
    target.searchRvLayout = null;
    target.searchEvWord = null;
    target.searchLlBottomLayout = null;
    target.searchRvSearchResultLayout = null;
    target.searchRefreshLayout = null;
    target.searchLlRoot = null;
    target.priSearchStateLayout = null;
    target.rl_search_history = null;
  }
}
