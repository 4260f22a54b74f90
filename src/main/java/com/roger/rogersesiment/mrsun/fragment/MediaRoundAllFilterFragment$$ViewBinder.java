/*
 * Binds the rc_level view into a MediaRoundAllFilterFragment's rcLevel field and sets it to null
 * on unbind, driven by that fragment's ButterKnife.bind and unbind calls.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class MediaRoundAllFilterFragment$$ViewBinder<T extends MediaRoundAllFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_level, "field 'rcLevel'");
    target.rcLevel = finder.castView(view, R.id.rc_level, "field 'rcLevel'");
  }

  @Override public void unbind(T target) {
    target.rcLevel = null;
  }
}
