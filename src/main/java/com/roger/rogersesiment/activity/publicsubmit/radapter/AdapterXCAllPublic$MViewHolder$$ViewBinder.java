/*
 * Fills the nine view fields of an AdapterXCAllPublic row holder from a row view, and clears them
 * again. bind looks up each id under source through the Finder, which fails at once if a view is
 * absent, then casts it to the field's type. unbind sets the same nine fields back to null, so
 * bind must run before the holder's views are read.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.roger.rogersesiment.activity.R;

public class AdapterXCAllPublic$MViewHolder$$ViewBinder<T extends AdapterXCAllPublic.MViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup comes before its cast, and the quoted field name is only used in the error message
   * when the id is missing or has the wrong view type.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medianame, "field 'medianame'");
    target.medianame = finder.castView(view, R.id.medianame, "field 'medianame'");
    view = finder.findRequiredView(source, R.id.mediastate, "field 'mediastate'");
    target.mediastate = finder.castView(view, R.id.mediastate, "field 'mediastate'");
    view = finder.findRequiredView(source, R.id.mediatime, "field 'mediatime'");
    target.mediatime = finder.castView(view, R.id.mediatime, "field 'mediatime'");
    view = finder.findRequiredView(source, R.id.mediasc, "field 'mediasc'");
    target.mediasc = finder.castView(view, R.id.mediasc, "field 'mediasc'");
    view = finder.findRequiredView(source, R.id.todayxuncha, "field 'todayxuncha'");
    target.todayxuncha = finder.castView(view, R.id.todayxuncha, "field 'todayxuncha'");
    view = finder.findRequiredView(source, R.id.textcount, "field 'textcount'");
    target.textcount = finder.castView(view, R.id.textcount, "field 'textcount'");
    view = finder.findRequiredView(source, R.id.linearemove, "field 'linearemove'");
    target.linearemove = finder.castView(view, R.id.linearemove, "field 'linearemove'");
    view = finder.findRequiredView(source, R.id.textchange, "field 'textchange'");
    target.textchange = finder.castView(view, R.id.textchange, "field 'textchange'");
    view = finder.findRequiredView(source, R.id.layoutitem, "field 'layoutitem'");
    target.layoutitem = finder.castView(view, R.id.layoutitem, "field 'layoutitem'");
  }

  /**
   * Drops the references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.medianame = null;
    target.mediastate = null;
    target.mediatime = null;
    target.mediasc = null;
    target.todayxuncha = null;
    target.textcount = null;
    target.linearemove = null;
    target.textchange = null;
    target.layoutitem = null;
  }
}
