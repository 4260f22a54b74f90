/*
 * Connects HuiFuActivity's annotated fields to the views in its layout and routes reply-button
 * clicks to setOnClicks; unbind clears the references again.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

public class HuiFuActivity$$ViewBinder<T extends HuiFuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so all
    // three views must exist.
    view = finder.findRequiredView(source, R.id.back_title, "field 'backTitle'");
    target.backTitle = (BackTitle) finder.castView(view, R.id.back_title, "field 'backTitle'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.et_input, "field 'editText'");
    view = finder.findRequiredView(source, R.id.bt_huifu, "field 'button' and method 'setOnClicks'");
    target.button = (Button) finder.castView(view, R.id.bt_huifu, "field 'button'");
    // The debouncing listener ignores a tap that arrives while the previous click is still being
    // handled, so a quick double tap sends one reply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClicks(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.backTitle = null;
    target.editText = null;
    target.button = null;
  }
}
