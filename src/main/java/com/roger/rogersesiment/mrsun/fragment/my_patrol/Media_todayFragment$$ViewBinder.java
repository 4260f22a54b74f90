/*
 * Connects the fragment's three view fields to views in its layout. bind looks up each id in the
 * given source, requires it to exist, and casts it to the field's type. unbind clears the same
 * fields so the fragment stops holding those views.
 */
package com.roger.rogersesiment.mrsun.fragment.my_patrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.CommonFilterTitle;

public class Media_todayFragment$$ViewBinder<T extends Media_todayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
        target.jitMonitorTitle = finder.castView(view, R.id.jit_monitor_title, "field 'jitMonitorTitle'");
        view = finder.findRequiredView(source, R.id.common_recyclerView, "field 'commonRecyclerView'");
        target.commonRecyclerView = finder.castView(view, R.id.common_recyclerView, "field 'commonRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
        target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so a new bound field must be added to both
        // methods.
        target.jitMonitorTitle = null;
        target.commonRecyclerView = null;
        target.llAll = null;
    }
}
