/*
 * Connects the recyclerview view from a layout to the target fragment's recyclerView field, and
 * clears that field on unbind.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class AsTalkFragment$$ViewBinder<T extends AsTalkFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if no view with that id exists, naming the field in the message.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        // Drops the reference so the fragment no longer holds the view.
        target.recyclerView = null;
    }
}
