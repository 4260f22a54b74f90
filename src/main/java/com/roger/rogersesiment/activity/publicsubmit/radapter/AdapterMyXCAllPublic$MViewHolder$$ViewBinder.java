/*
 * Fills and clears the nine view fields of AdapterMyXCAllPublic.MViewHolder, matching each field
 * to the view with the same-named id in the row layout. ButterKnife.bind in the holder's
 * constructor leads to bind, and unbind nulls the fields afterwards so the holder drops its view
 * references.
 */
package com.roger.rogersesiment.activity.publicsubmit.radapter;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class AdapterMyXCAllPublic$MViewHolder$$ViewBinder<T extends AdapterMyXCAllPublic.MViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is looked up with findRequiredView, which throws with the quoted field name when
   * the id is missing, and is then cast with castView to the field's type. One absent or mistyped
   * view stops binding of every field after it.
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
   * Nulls exactly the fields set in bind, in the same order.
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
