/*
 * Connects MonitorFragment's three view fields to views found in the given source by id, casting
 * each to its field's type, and routes clicks on the configuration layout to the fragment's
 * onViewClicked. unbind undoes only the field assignments, and the click listener stays attached
 * to the view.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class MonitorFragment$$ViewBinder<T extends MonitorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The last argument only describes the binding and is used in the error raised when the id
    // cannot be found.
    View view = (View) finder.findRequiredView(source, R.id.monitor_rvTitleList, "field 'monitorRvTitleList'");
    target.monitorRvTitleList = (RecyclerView) finder.castView(view, R.id.monitor_rvTitleList, "field 'monitorRvTitleList'");
    View view1 = (View) finder.findRequiredView(source, R.id.monitor_llConfiguration, "field 'monitorLlConfiguration' and method 'onViewClicked'");
    target.monitorLlConfiguration = (LinearLayout) finder.castView(view1, R.id.monitor_llConfiguration, "field 'monitorLlConfiguration'");
    // The debouncing listener suppresses repeated clicks that come in quick succession, so
    // onViewClicked is not run for each of a burst of taps.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    View view2 = (View) finder.findRequiredView(source, R.id.monitor_flLayout, "field 'monitorFlLayout'");
    target.monitorFlLayout = (FrameLayout) finder.castView(view2, R.id.monitor_flLayout, "field 'monitorFlLayout'");
  }

  @Override
  public void unbind(T target) {
    target.monitorRvTitleList = null;
    target.monitorLlConfiguration = null;
    target.monitorFlLayout = null;
  }
}
