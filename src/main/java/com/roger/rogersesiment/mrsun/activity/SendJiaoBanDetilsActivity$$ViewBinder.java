/*
 * Connects the detail screen's layout to the activity's fields, and routes clicks on the two
 * buttons to the activity's handler. bind looks up each view by id in source and casts it to the
 * field's type, and unbind clears every reference it set. ButterKnife.bind on the activity reaches
 * this class, so it runs before any code that reads these fields.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;

/**
 * T can be the activity or any subclass, so the same binder serves both.
 */
public class SendJiaoBanDetilsActivity$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.SendJiaoBanDetilsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and castView throws when the view
    // does not match the field's type. The quoted text is only the description that goes into that
    // error.
    view = finder.findRequiredView(source, R.id.back_title, "field 'backTitle'");
    target.backTitle = finder.castView(view, R.id.back_title, "field 'backTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_shixian, "field 'tv_shixian'");
    target.tv_shixian = finder.castView(view, R.id.tv_shixian, "field 'tv_shixian'");
    view = finder.findRequiredView(source, R.id.tv_content_title, "field 'tv_content_title'");
    target.tv_content_title = finder.castView(view, R.id.tv_content_title, "field 'tv_content_title'");
    view = finder.findRequiredView(source, R.id.tv_content_url, "field 'tv_content_url'");
    target.tv_content_url = finder.castView(view, R.id.tv_content_url, "field 'tv_content_url'");
    view = finder.findRequiredView(source, R.id.tv_content_content, "field 'tv_content_content'");
    target.tv_content_content = finder.castView(view, R.id.tv_content_content, "field 'tv_content_content'");
    view = finder.findRequiredView(source, R.id.tv_content_yaoqiu, "field 'tv_content_yaoqiu'");
    target.tv_content_yaoqiu = finder.castView(view, R.id.tv_content_yaoqiu, "field 'tv_content_yaoqiu'");
    // bt_talk and bt_banjie share one handler, setOnClicks, which tells them apart with
    // View.getId.
    view = finder.findRequiredView(source, R.id.bt_talk, "field 'bt_talk' and method 'setOnClicks'");
    target.bt_talk = finder.castView(view, R.id.bt_talk, "field 'bt_talk'");
    // DebouncingOnClickListener drops clicks that come in quick succession, which keeps a double
    // tap from sending the same request twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_banjie, "field 'bt_banjie' and method 'setOnClicks'");
    target.bt_banjie = finder.castView(view, R.id.bt_banjie, "field 'bt_banjie'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.setOnClicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_bot, "field 'tv_bot'");
    target.tv_bot = finder.castView(view, R.id.tv_bot, "field 'tv_bot'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the target from keeping the views. The click listeners stay on the
    // views, and each of them still refers to the target.
    target.backTitle = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_shixian = null;
    target.tv_content_title = null;
    target.tv_content_url = null;
    target.tv_content_content = null;
    target.tv_content_yaoqiu = null;
    target.bt_talk = null;
    target.bt_banjie = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_bot = null;
  }
}
