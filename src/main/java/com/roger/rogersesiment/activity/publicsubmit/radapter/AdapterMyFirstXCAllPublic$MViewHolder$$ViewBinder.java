/*
 * Binds the nine view fields of AdapterMyFirstXCAllPublic.MViewHolder to views found by id under a
 * row's root, and clears them again. bind runs once when the holder is created, and unbind sets
 * every field back to null so the holder no longer keeps the views.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class AdapterMyFirstXCAllPublic$MViewHolder$$ViewBinder<T extends AdapterMyFirstXCAllPublic.MViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps. findRequiredView fails with an exception naming the
   * field if the id is absent from the layout, and castView converts the found view to the field's
   * declared type. A layout must therefore hold all nine ids with matching widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Clears the same nine fields that bind fills.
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
