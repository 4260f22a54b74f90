/*
 * Wires the views of AssighSearchFragment's inflated layout into its package-visible fields and
 * hooks five of them to its onClick method, using ButterKnife's Finder to look each id up in the
 * source view. bind runs over every id in turn, casting each view to its field's declared type and
 * attaching a debouncing listener to the clickable ones. unbind clears all sixteen fields again.
 * The set of ids given listeners here matches the ids listed in the fragment's @OnClick
 * annotation.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class AssighSearchFragment$$ViewBinder<T extends AssighSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given description text when the id is absent from source, so
   * a layout missing any of these ids fails at bind time rather than leaving a null field;
   * castView likewise reports a type mismatch using its description. The single local view is
   * reused for each lookup, so a listener must be attached right after the lookup of its clickable
   * view and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_title_back, "field 'back_title_back' and method 'onClick'");
    target.back_title_back = (RelativeLayout) finder.castView(view, R.id.back_title_back, "field 'back_title_back'");
    // The debouncing listener drops rapid repeat clicks and passes the clicked view to
    // target.onClick, which tells the five buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back_title_ok, "field 'back_title_ok' and method 'onClick'");
    target.back_title_ok = (RelativeLayout) finder.castView(view, R.id.back_title_ok, "field 'back_title_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ed_search, "field 'ed_search'");
    target.ed_search = (EditText) finder.castView(view, R.id.ed_search, "field 'ed_search'");
    view = (View) finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = (TextView) finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_time_limit, "field 'tv_time_limit'");
    target.tv_time_limit = (TextView) finder.castView(view, R.id.tv_time_limit, "field 'tv_time_limit'");
    view = (View) finder.findRequiredView(source, R.id.gv_time_limit, "field 'gv_time_limit'");
    target.gv_time_limit = (GridView) finder.castView(view, R.id.gv_time_limit, "field 'gv_time_limit'");
    view = (View) finder.findRequiredView(source, R.id.rl_day_left, "field 'rl_day_left'");
    target.rl_day_left = (RelativeLayout) finder.castView(view, R.id.rl_day_left, "field 'rl_day_left'");
    view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = (TextView) finder.castView(view, R.id.tv_left, "field 'tv_left'");
    // v_left and v_right are declared as plain View, so they are assigned directly without a
    // castView check.
    view = (View) finder.findRequiredView(source, R.id.v_left, "field 'v_left'");
    target.v_left = view;
    view = (View) finder.findRequiredView(source, R.id.rl_day_right, "field 'rl_day_right'");
    target.rl_day_right = (RelativeLayout) finder.castView(view, R.id.rl_day_right, "field 'rl_day_right'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = (View) finder.findRequiredView(source, R.id.v_right, "field 'v_right'");
    target.v_right = view;
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = (View) finder.findRequiredView(source, R.id.dp_limit, "field 'dp_limit'");
    target.dp_limit = (DatePicker) finder.castView(view, R.id.dp_limit, "field 'dp_limit'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_positive, "field 'tv_positive' and method 'onClick'");
    target.tv_positive = (TextView) finder.castView(view, R.id.tv_positive, "field 'tv_positive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment no longer holds the views after its view hierarchy
   * goes away; it does not remove the click listeners, which stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.back_title_back = null;
    target.back_title_ok = null;
    target.ed_search = null;
    target.tv_clear = null;
    target.tv_time_limit = null;
    target.gv_time_limit = null;
    target.rl_day_left = null;
    target.tv_left = null;
    target.v_left = null;
    target.rl_day_right = null;
    target.tv_right = null;
    target.v_right = null;
    target.iv_delete = null;
    target.dp_limit = null;
    target.tv_delete = null;
    target.tv_positive = null;
  }
}
