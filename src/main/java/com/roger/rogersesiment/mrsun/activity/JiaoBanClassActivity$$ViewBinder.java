/*
 * Binds the eight views of JiaoBanClassActivity and gives iv_back and tv_content_origin click
 * listeners that forward to onViewClicked, which tells the two apart by view id. Each lookup fails
 * with an error naming the quoted field if the layout lacks that id.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class JiaoBanClassActivity$$ViewBinder<T extends JiaoBanClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutzpz, "field 'layoutzpz'");
    target.layoutzpz = finder.castView(view, R.id.layoutzpz, "field 'layoutzpz'");
    view = finder.findRequiredView(source, R.id.layoutfagao, "field 'layoutfagao'");
    target.layoutfagao = finder.castView(view, R.id.layoutfagao, "field 'layoutfagao'");
    // The description names both the field and the method, since this view is required for both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores clicks that arrive before the first one has been handled,
    // so a double tap does not run setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content_name, "field 'tvContentName'");
    target.tvContentName = finder.castView(view, R.id.tv_content_name, "field 'tvContentName'");
    // Same forwarding as for iv_back; both listeners share one handler method.
    view = finder.findRequiredView(source, R.id.tv_content_origin, "field 'tvContentOrigin' and method 'onViewClicked'");
    target.tvContentOrigin = finder.castView(view, R.id.tv_content_origin, "field 'tvContentOrigin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
    target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.layoutzpz = null;
    target.layoutfagao = null;
    target.ivBack = null;
    target.tvContentName = null;
    target.tvContentOrigin = null;
    target.toplayout = null;
    target.radio1 = null;
    target.radio2 = null;
  }
}
