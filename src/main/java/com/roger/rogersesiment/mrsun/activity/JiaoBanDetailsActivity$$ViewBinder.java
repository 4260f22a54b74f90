/*
 * Connects JiaoBanDetailsActivity's annotated fields and its onClick handler to the views of an
 * inflated layout, and later releases those field references. bind works through the view ids in a
 * fixed sequence and reuses one local view variable. Each required view is looked up, cast to the
 * field's declared type and stored. For the seven clickable ids, a debouncing listener that
 * forwards to target.onClick is attached to the view just found. unbind is meant to follow bind
 * and clears only the fields that bind filled.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

/**
 * The generic bound lets one binder serve the activity or a subclass. The fields it writes are
 * package-private, so this class has to stay in the activity's package.
 */
public class JiaoBanDetailsActivity$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.JiaoBanDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how ids are searched for in source. findRequiredView fails with the quoted
   * description when an id is missing, so a layout that lacks any of these ids stops binding at
   * that point and leaves every later field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each setOnClickListener below must directly
    // follow the lookup of its own id, or the listener would land on a different view.
    View view;
    view = finder.findRequiredView(source, R.id.back_title, "field 'backTitle'");
    // castView checks the found view against the field's declared type, so changing the widget
    // class in the layout fails here with a message naming the field.
    target.backTitle = finder.castView(view, R.id.back_title, "field 'backTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_shixian, "field 'tv_shixian'");
    target.tv_shixian = finder.castView(view, R.id.tv_shixian, "field 'tv_shixian'");
    view = finder.findRequiredView(source, R.id.tv_title_content, "field 'tv_title_content'");
    target.tv_title_content = finder.castView(view, R.id.tv_title_content, "field 'tv_title_content'");
    // The description names both the field and onClick because this one view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.tv_content_url, "field 'tv_content_url' and method 'onClick'");
    target.tv_content_url = finder.castView(view, R.id.tv_content_url, "field 'tv_content_url'");
    // DebouncingOnClickListener drops repeat taps that arrive before it re-arms, so a quick double
    // tap reaches target.onClick once. The tapped view is passed on so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content_content, "field 'tv_content_content'");
    target.tv_content_content = finder.castView(view, R.id.tv_content_content, "field 'tv_content_content'");
    view = finder.findRequiredView(source, R.id.tv_content_yaoqiu, "field 'tv_content_yaoqiu'");
    target.tv_content_yaoqiu = finder.castView(view, R.id.tv_content_yaoqiu, "field 'tv_content_yaoqiu'");
    view = finder.findRequiredView(source, R.id.tv_daiban_response, "field 'tv_daiban_response' and method 'onClick'");
    target.tv_daiban_response = finder.castView(view, R.id.tv_daiban_response, "field 'tv_daiban_response'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaoban_do_or_recieve, "field 'll_jiaoban_do_or_recieve' and method 'onClick'");
    target.ll_jiaoban_do_or_recieve = finder.castView(view, R.id.ll_jiaoban_do_or_recieve, "field 'll_jiaoban_do_or_recieve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_do_or_recieve, "field 'tv_do_or_recieve' and method 'onClick'");
    target.tv_do_or_recieve = finder.castView(view, R.id.tv_do_or_recieve, "field 'tv_do_or_recieve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = finder.castView(view, R.id.iv_state, "field 'iv_state'");
    view = finder.findRequiredView(source, R.id.jiaoban_view_line, "field 'jiaoban_view_line'");
    // The field is declared as a plain View, so no cast is needed and any widget type at this id
    // is accepted.
    target.jiaoban_view_line = view;
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown'");
    target.tv_countdown = finder.castView(view, R.id.tv_countdown, "field 'tv_countdown'");
    view = finder.findRequiredView(source, R.id.tv_daiban_response_count, "field 'tv_daiban_response_count'");
    target.tv_daiban_response_count = finder.castView(view, R.id.tv_daiban_response_count, "field 'tv_daiban_response_count'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_reply, "field 'll_empty_reply'");
    target.ll_empty_reply = finder.castView(view, R.id.ll_empty_reply, "field 'll_empty_reply'");
    view = finder.findRequiredView(source, R.id.ll_empty_huifu, "field 'll_empty_huifu'");
    target.ll_empty_huifu = finder.castView(view, R.id.ll_empty_huifu, "field 'll_empty_huifu'");
    view = finder.findRequiredView(source, R.id.tv_jb_yj, "field 'tv_jb_yj'");
    target.tv_jb_yj = finder.castView(view, R.id.tv_jb_yj, "field 'tv_jb_yj'");
    view = finder.findRequiredView(source, R.id.tv_jbyj_number, "field 'tv_jbyj_number'");
    target.tv_jbyj_number = finder.castView(view, R.id.tv_jbyj_number, "field 'tv_jbyj_number'");
    view = finder.findRequiredView(source, R.id.ll_jb_shixian, "field 'll_jb_shixian'");
    target.ll_jb_shixian = finder.castView(view, R.id.ll_jb_shixian, "field 'll_jb_shixian'");
    view = finder.findRequiredView(source, R.id.tv_shushi, "field 'tvShushi'");
    target.tvShushi = finder.castView(view, R.id.tv_shushi, "field 'tvShushi'");
    view = finder.findRequiredView(source, R.id.content_shushi, "field 'contentShushi'");
    target.contentShushi = finder.castView(view, R.id.content_shushi, "field 'contentShushi'");
    view = finder.findRequiredView(source, R.id.shushilayout, "field 'shushilayout'");
    target.shushilayout = finder.castView(view, R.id.shushilayout, "field 'shushilayout'");
    // ll_reply, ll_jiaoban_reply and ll_jiaoban_zhuanfa have no field. They are looked up only to
    // attach the click forwarder, and unbind does not touch them.
    view = finder.findRequiredView(source, R.id.ll_reply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaoban_reply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaoban_zhuanfa, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned so the activity no longer holds those view references.
   * The click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.backTitle = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_shixian = null;
    target.tv_title_content = null;
    target.tv_content_url = null;
    target.tv_content_content = null;
    target.tv_content_yaoqiu = null;
    target.tv_daiban_response = null;
    target.ll_jiaoban_do_or_recieve = null;
    target.tv_do_or_recieve = null;
    target.iv_state = null;
    target.jiaoban_view_line = null;
    target.tv_countdown = null;
    target.tv_daiban_response_count = null;
    target.recyclerview = null;
    target.ll_empty_reply = null;
    target.ll_empty_huifu = null;
    target.tv_jb_yj = null;
    target.tv_jbyj_number = null;
    target.ll_jb_shixian = null;
    target.tvShushi = null;
    target.contentShushi = null;
    target.shushilayout = null;
  }
}
