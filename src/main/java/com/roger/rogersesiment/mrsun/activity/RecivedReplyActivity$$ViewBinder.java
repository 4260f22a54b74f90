/*
 * Binds the reply screen's views to the fields of RecivedReplyActivity and routes submit-button
 * clicks to its onClick method. bind runs once, looks up each view by its id under the given
 * source, casts it to the field's type and assigns it. unbind clears the same six fields so the
 * activity no longer holds the views.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

public class RecivedReplyActivity$$ViewBinder<T extends RecivedReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists, so a layout without any of these
    // ids fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.back_title, "field 'backTitle'");
    target.backTitle = finder.castView(view, R.id.back_title, "field 'backTitle'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'et_reply'");
    target.et_reply = finder.castView(view, R.id.et_reply, "field 'et_reply'");
    // This lookup serves both the bt_submit field and the click handler, so the view is fetched
    // once and used twice.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so one rapid double tap starts only one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_reply, "field 'll_empty_reply'");
    target.ll_empty_reply = finder.castView(view, R.id.ll_empty_reply, "field 'll_empty_reply'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is set to null here, so views are not kept alive once the
    // target is unbound.
    target.backTitle = null;
    target.iv_state = null;
    target.et_reply = null;
    target.bt_submit = null;
    target.recyclerview = null;
    target.ll_empty_reply = null;
  }
}
