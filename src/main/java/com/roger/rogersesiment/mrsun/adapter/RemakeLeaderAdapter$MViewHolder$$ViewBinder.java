/*
 * Binds the views of a RemakeLeaderAdapter row holder through ButterKnife. bind looks up five
 * required views by id in the source and casts each one into the matching holder field, and unbind
 * clears the same five fields to null. findRequiredView fails when an id is missing from the
 * layout, so the row layout must contain all five.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class RemakeLeaderAdapter$MViewHolder$$ViewBinder<T extends RemakeLeaderAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id names the field and is used in the error raised when that
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.remakename, "field 'remakename'");
    target.remakename = finder.castView(view, R.id.remakename, "field 'remakename'");
    view = finder.findRequiredView(source, R.id.recyclerremaketag, "field 'recyclerremaketag'");
    target.recyclerremaketag = finder.castView(view, R.id.recyclerremaketag, "field 'recyclerremaketag'");
    view = finder.findRequiredView(source, R.id.tagname, "field 'tagname'");
    target.tagname = finder.castView(view, R.id.tagname, "field 'tagname'");
    view = finder.findRequiredView(source, R.id.tagtime, "field 'tagtime'");
    target.tagtime = finder.castView(view, R.id.tagtime, "field 'tagtime'");
    view = finder.findRequiredView(source, R.id.tagchuzhi, "field 'tagchuzhi'");
    target.tagchuzhi = finder.castView(view, R.id.tagchuzhi, "field 'tagchuzhi'");
  }

  /**
   * Sets the fields to null so the holder no longer refers to the row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.remakename = null;
    target.recyclerremaketag = null;
    target.tagname = null;
    target.tagtime = null;
    target.tagchuzhi = null;
  }
}
