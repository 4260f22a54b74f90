/*
 * Fills the five view fields of an AdapterXCRecordPublic row holder from a row view, and clears
 * them again.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.roger.rogersesiment.activity.R;

public class AdapterXCRecordPublic$MViewHolder$$ViewBinder<T extends AdapterXCRecordPublic.MViewHolder> implements ViewBinder<T> {
  /**
   * Each id must exist under source and cast to the field's view type, or the Finder fails with
   * the quoted field name in its message.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medianametext, "field 'medianametext'");
    target.medianametext = finder.castView(view, R.id.medianametext, "field 'medianametext'");
    view = finder.findRequiredView(source, R.id.patroller, "field 'patroller'");
    target.patroller = finder.castView(view, R.id.patroller, "field 'patroller'");
    view = finder.findRequiredView(source, R.id.patroltime, "field 'patroltime'");
    target.patroltime = finder.castView(view, R.id.patroltime, "field 'patroltime'");
    view = finder.findRequiredView(source, R.id.todayxuncha, "field 'todayxuncha'");
    target.todayxuncha = finder.castView(view, R.id.todayxuncha, "field 'todayxuncha'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  /**
   * Nulls all five fields, after which the holder's views must not be read until bind runs again.
   */
  @Override public void unbind(T target) {
    target.medianametext = null;
    target.patroller = null;
    target.patroltime = null;
    target.todayxuncha = null;
    target.textView = null;
  }
}
