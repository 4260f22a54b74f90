/*
 * Binds the four views that ReportMoreActivity uses by resource id, and clears them again. bind
 * looks up each id in the source with findRequiredView, casts the result with castView and stores
 * it in the matching target field. unbind nulls those same four fields.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.util.BGARefreshLayout;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.StateLayout;

public class ReportMoreActivity$$ViewBinder<T extends ReportMoreActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each quoted string names the field being filled, so a failed lookup or cast can report which
     * field it was for. The id recyclerView fills the field commonRecyclerView, so the id and the
     * field name differ here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = (BackTitle) finder.castView(view, R.id.topview, "field 'topview'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'commonRecyclerView'");
        target.commonRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'commonRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'commonRefreshLayout'");
        target.commonRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'commonRefreshLayout'");
        view = finder.findRequiredView(source, R.id.common_stateLayout, "field 'commonStateLayout'");
        target.commonStateLayout = (StateLayout) finder.castView(view, R.id.common_stateLayout, "field 'commonStateLayout'");
    }

    /**
     * Nulls exactly the fields that bind set, so the activity no longer holds its views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.topview = null;
        target.commonRecyclerView = null;
        target.commonRefreshLayout = null;
        target.commonStateLayout = null;
    }
}
