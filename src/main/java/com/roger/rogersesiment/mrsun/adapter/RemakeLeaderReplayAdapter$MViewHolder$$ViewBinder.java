/*
 * Binds RemakeLeaderReplayAdapter row views through ButterKnife. bind finds the label text, the
 * delete icon and the tag container by id, each of them required, and casts them into the holder;
 * unbind sets those three fields back to null.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class RemakeLeaderReplayAdapter$MViewHolder$$ViewBinder<T extends RemakeLeaderReplayAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name string appears only in the failure message raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_select_label, "field 'tvSelectLabel'");
    target.tvSelectLabel = finder.castView(view, R.id.tv_select_label, "field 'tvSelectLabel'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.rel_tag, "field 'relTag'");
    target.relTag = finder.castView(view, R.id.rel_tag, "field 'relTag'");
  }

  @Override public void unbind(T target) {
    target.tvSelectLabel = null;
    target.ivDelete = null;
    target.relTag = null;
  }
}
