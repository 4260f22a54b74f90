/*
 * Binds ReportPublicActivity's lltag layout and webViewCotent web view by resource id, casting
 * each found view to its field's type. unbind clears both fields.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class ReportPublicActivity$$ViewBinder<T extends ReportPublicActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lltag, "field 'lltag'");
        target.lltag = (LinearLayout) finder.castView(view, R.id.lltag, "field 'lltag'");
        view = finder.findRequiredView(source, R.id.webViewCotent, "field 'webViewCotent'");
        target.webViewCotent = (WebView) finder.castView(view, R.id.webViewCotent, "field 'webViewCotent'");
    }

    /**
     * Nulls the same two fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.lltag = null;
        target.webViewCotent = null;
    }
}
