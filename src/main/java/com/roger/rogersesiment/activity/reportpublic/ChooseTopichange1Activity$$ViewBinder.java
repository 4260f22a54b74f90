/*
 * Binds the activity's progressbar field to the layout view with that id when bind is called, with
 * the finder failing if the view is absent, and unbind sets the field back to null.
 */
package com.roger.rogersesiment.activity.reportpublic;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class ChooseTopichange1Activity$$ViewBinder<T extends ChooseTopichange1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
  }

  @Override public void unbind(T target) {
    target.progressbar = null;
  }
}
