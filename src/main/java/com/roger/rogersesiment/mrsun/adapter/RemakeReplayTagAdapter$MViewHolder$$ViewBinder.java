/*
 * Binds RemakeReplayTagAdapter row views through ButterKnife: bind finds the required checkbox and
 * text view by id and casts them into the holder, and unbind clears both fields.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class RemakeReplayTagAdapter$MViewHolder$$ViewBinder<T extends RemakeReplayTagAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox1, "field 'checkbox1'");
    target.checkbox1 = finder.castView(view, R.id.checkbox1, "field 'checkbox1'");
    view = finder.findRequiredView(source, R.id.remaketext1, "field 'remaketext1'");
    target.remaketext1 = finder.castView(view, R.id.remaketext1, "field 'remaketext1'");
  }

  /**
   * Clears both references so the holder does not keep the row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.checkbox1 = null;
    target.remaketext1 = null;
  }
}
