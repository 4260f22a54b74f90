/*
 * Binds BaseReFreshFragment's two view fields: bind finds the required views with ids recycleview
 * and pri_focus_title in source and casts them into recyclerView and priFocusTitle.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.SearchLayout;

public class BaseReFreshFragment$$ViewBinder<T extends BaseReFreshFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.pri_focus_title, "field 'priFocusTitle'");
        target.priFocusTitle = finder.castView(view, R.id.pri_focus_title, "field 'priFocusTitle'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.priFocusTitle = null;
    }
}
