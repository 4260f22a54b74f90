/*
 * Binds the ten view fields of a LeaderAsTalkAdapter.MViewHolder to views found under the source
 * by id, and clears them again on unbind. For each id, bind calls findRequiredView and then casts
 * the result to the field's type. The row layout must therefore contain every one of these ids,
 * each with a matching view class. A missing id makes findRequiredView fail, and its message
 * carries the quoted field name. unbind nulls the same fields so the holder no longer refers to
 * the row's views.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

public class LeaderAsTalkAdapter$MViewHolder$$ViewBinder<T extends LeaderAsTalkAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view variable. The order of the pairs only decides which missing
   * id is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tvDanwei'");
    target.tvDanwei = finder.castView(view, R.id.tv_danwei, "field 'tvDanwei'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'");
    target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.layoutdelete, "field 'layoutdelete'");
    target.layoutdelete = finder.castView(view, R.id.layoutdelete, "field 'layoutdelete'");
    view = finder.findRequiredView(source, R.id.layoutedit, "field 'layoutedit'");
    target.layoutedit = finder.castView(view, R.id.layoutedit, "field 'layoutedit'");
  }

  /**
   * Clears the fields in the same order bind set them. After this the holder must be bound again
   * before any of its fields are read.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvDanwei = null;
    target.tvTime = null;
    target.rlDelete = null;
    target.tvContent = null;
    target.imageHead = null;
    target.textContent = null;
    target.layoutdelete = null;
    target.layoutedit = null;
  }
}
