/*
 * Finds the fragment's four required views in the source by resource id, casts each one to its
 * declared type and stores it in the matching field of the target. unbind sets the same four
 * fields back to null.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.childFragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.StateLayout;

public class MonitorChildFragment$$ViewBinder<T extends com.roger.rogersesiment.vesion_2.public_opinion_detection.childFragment.MonitorChildFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView fails when an id is missing from the inflated layout, and
     * castView fails when the view's class does not match. The quoted string names the field in
     * those error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.monitor_rvChildList, "field 'monitorRvChildList'");
        target.monitorRvChildList = (RecyclerView) finder.castView(view, R.id.monitor_rvChildList, "field 'monitorRvChildList'");
        view = (View) finder.findRequiredView(source, R.id.common_refreshLayout, "field 'commonRefreshLayout'");
        target.commonRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.common_refreshLayout, "field 'commonRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
        target.llAll = (ConstraintLayout) finder.castView(view, R.id.ll_all, "field 'llAll'");
        view = (View) finder.findRequiredView(source, R.id.common_stateLayout, "field 'priFocusStateLayout'");
        target.priFocusStateLayout = (StateLayout) finder.castView(view, R.id.common_stateLayout, "field 'priFocusStateLayout'");
    }

    /**
     * Called through ButterKnife.unbind in the fragment's onDestroyView, so the fragment no longer
     * holds views from the destroyed layout.
     */
    @Override public void unbind(T target) {
        target.monitorRvChildList = null;
        target.commonRefreshLayout = null;
        target.llAll = null;
        target.priFocusStateLayout = null;
    }
}
