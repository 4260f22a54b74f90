/*
 * Looks up the fragment's four views in the given source by resource id, casts each to its field's
 * type and stores it in the fragment's package-visible field. Unbinding sets those same fields
 * back to null.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.StateLayout;

public class EarlyWarningFragment$$ViewBinder<T extends EarlyWarningFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source. The quoted text names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.early_rvList, "field 'earlyRvList'");
    target.earlyRvList = finder.castView(view, R.id.early_rvList, "field 'earlyRvList'");
    view = finder.findRequiredView(source, R.id.common_refreshLayout, "field 'commonRefreshLayout'");
    target.commonRefreshLayout = finder.castView(view, R.id.common_refreshLayout, "field 'commonRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.pri_focus_stateLayout, "field 'priFocusStateLayout'");
    target.priFocusStateLayout = finder.castView(view, R.id.pri_focus_stateLayout, "field 'priFocusStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the views after unbind is what lets the fragment's handler see commonRefreshLayout
    // == null and skip UI work once the view is gone.
    target.earlyRvList = null;
    target.commonRefreshLayout = null;
    target.llAll = null;
    target.priFocusStateLayout = null;
  }
}
