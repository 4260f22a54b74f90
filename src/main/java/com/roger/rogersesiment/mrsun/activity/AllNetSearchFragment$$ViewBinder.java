/*
 * Binds the four views of the whole-network search fragment to the fields of AllNetSearchFragment.
 * Taps on the search icon go to its no-argument onViewClicked(). bind needs the fragment's
 * inflated view as its source. unbind clears all four fields, so the fragment keeps no views after
 * its view is destroyed.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

public class AllNetSearchFragment$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.AllNetSearchFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.back_title, "field 'backTitle'");
        target.backTitle = (BackTitle) finder.castView(view, R.id.back_title, "field 'backTitle'");
        view = (View) finder.findRequiredView(source, R.id.common_search_edit, "field 'commonSearchEdit'");
        target.commonSearchEdit = (EditText) finder.castView(view, R.id.common_search_edit, "field 'commonSearchEdit'");
        // Only the search icon gets a listener. The click is debounced, and the view is not passed
        // on because the target method takes no argument.
        view = (View) finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch' and method 'onViewClicked'");
        target.imgsearch = (ImageView) finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {

                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.common_searchLayout, "field 'commonSearchLayout'");
        target.commonSearchLayout = (LinearLayout) finder.castView(view, R.id.common_searchLayout, "field 'commonSearchLayout'");
    }

    @Override
    public void unbind(T target) {
        target.backTitle = null;
        target.commonSearchEdit = null;
        target.imgsearch = null;
        target.commonSearchLayout = null;
    }
}
