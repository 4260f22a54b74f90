/*
 * Looks up each of the fragment's views by id in source, casts it to the type of its field and
 * stores it on the target, and unbind undoes this. findRequiredView fails with the given
 * description when a view is missing, so the layout must contain all eight ids. The two buttons
 * also get debounced click listeners that forward to the target's onClick, which then switches on
 * the view id.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class AsTalkNewFragment$$ViewBinder<T extends com.roger.rogersesiment.mrsun.fragment.AsTalkNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls finds the view and then casts it to the declared field type; the quoted
    // text only labels the error if either step fails.
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'et_reply'");
    target.et_reply = finder.castView(view, R.id.et_reply, "field 'et_reply'");
    // This view is both stored in a field and given a listener, so the description names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    // The debouncing listener passes only the first of several rapid clicks on to doClick, so a
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.bt_banjie, "field 'bt_banjie' and method 'onClick'");
    target.bt_banjie = finder.castView(view, R.id.bt_banjie, "field 'bt_banjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.rl_no_reply, "field 'rl_no_reply'");
    target.rl_no_reply = finder.castView(view, R.id.rl_no_reply, "field 'rl_no_reply'");
    view = finder.findRequiredView(source, R.id.ll_jiaoban_send, "field 'll_jiaoban_send'");
    target.ll_jiaoban_send = finder.castView(view, R.id.ll_jiaoban_send, "field 'll_jiaoban_send'");
  }

  /**
   * Sets all eight bound fields to null so the target no longer holds the views; the click
   * listeners set in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.iv_state = null;
    target.et_reply = null;
    target.bt_submit = null;
    target.recyclerView = null;
    target.bt_banjie = null;
    target.tv_state = null;
    target.rl_no_reply = null;
    target.ll_jiaoban_send = null;
  }
}
