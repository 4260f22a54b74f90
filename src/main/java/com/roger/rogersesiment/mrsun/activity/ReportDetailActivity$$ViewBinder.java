/*
 * Connects each annotated view field of the report detail screen to its view in the inflated
 * layout and routes taps on clickable views to the activity's single onClick handler. bind fills
 * every field in one pass over the source view tree, and unbind later clears the same fields. Each
 * lookup is done by resource id. A missing view or a view of the wrong type stops binding with an
 * exception whose text names the field or method that needed it.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.view.UserDefineScrollView;

/**
 * The type parameter lets the same binder serve ReportDetailActivity or a subclass of it, because
 * every access goes through the target's package-visible fields and its onClick method.
 */
public class ReportDetailActivity$$ViewBinder<T extends com.roger.rogersesiment.mrsun.activity.ReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works in one fixed sequence: look up a view, cast it to the field's type, store it, and for
   * clickable ids also attach a listener that calls target.onClick with the tapped view. The local
   * variable view is reused for each step, so a listener is always attached to the view that was
   * just looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from source. The
    // quoted description says what needed the view, so the error points at the right field or
    // handler.
    view = finder.findRequiredView(source, R.id.back_title_back_img, "field 'backTitleBackImg'");
    // castView converts the found View to the field's declared type, here ImageView. If the layout
    // declares a different widget class under this id, it fails with the same description instead
    // of causing a ClassCastException later.
    target.backTitleBackImg = finder.castView(view, R.id.back_title_back_img, "field 'backTitleBackImg'");
    view = finder.findRequiredView(source, R.id.back_title_back, "field 'backTitleBack' and method 'onClick'");
    target.backTitleBack = finder.castView(view, R.id.back_title_back, "field 'backTitleBack'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled on the main thread. A fast double tap therefore does not run onClick twice, for
    // example posting the same status update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.originlink, "field 'originlink' and method 'onClick'");
    target.originlink = finder.castView(view, R.id.originlink, "field 'originlink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ll_jiaoban, "field 'llJiaoban' and method 'onClick'");
    target.llJiaoban = finder.castView(view, R.id.ll_jiaoban, "field 'llJiaoban'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.ll_pass, "field 'llPass' and method 'onClick'");
    target.llPass = finder.castView(view, R.id.ll_pass, "field 'llPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_do_zhuanfa, "field 'tvDoZhuanfa'");
    target.tvDoZhuanfa = finder.castView(view, R.id.tv_do_zhuanfa, "field 'tvDoZhuanfa'");
    view = finder.findRequiredView(source, R.id.ll_nopass, "field 'llNopass' and method 'onClick'");
    target.llNopass = finder.castView(view, R.id.ll_nopass, "field 'llNopass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_do_or_recieve, "field 'tvDoOrRecieve'");
    target.tvDoOrRecieve = finder.castView(view, R.id.tv_do_or_recieve, "field 'tvDoOrRecieve'");
    view = finder.findRequiredView(source, R.id.ll_lindao, "field 'llLindao' and method 'onClick'");
    target.llLindao = finder.castView(view, R.id.ll_lindao, "field 'llLindao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.iv_name, "field 'ivName'");
    target.ivName = finder.castView(view, R.id.iv_name, "field 'ivName'");
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
    target.tvCountdown = finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
    view = finder.findRequiredView(source, R.id.reportzt, "field 'reportzt'");
    target.reportzt = finder.castView(view, R.id.reportzt, "field 'reportzt'");
    view = finder.findRequiredView(source, R.id.sheshidiqute, "field 'sheshidiqute'");
    target.sheshidiqute = finder.castView(view, R.id.sheshidiqute, "field 'sheshidiqute'");
    view = finder.findRequiredView(source, R.id.tasknumber, "field 'tasknumber'");
    target.tasknumber = finder.castView(view, R.id.tasknumber, "field 'tasknumber'");
    view = finder.findRequiredView(source, R.id.timeshangbaosj, "field 'timeshangbaosj'");
    target.timeshangbaosj = finder.castView(view, R.id.timeshangbaosj, "field 'timeshangbaosj'");
    view = finder.findRequiredView(source, R.id.taskstyle, "field 'taskstyle'");
    target.taskstyle = finder.castView(view, R.id.taskstyle, "field 'taskstyle'");
    view = finder.findRequiredView(source, R.id.tasklink, "field 'tasklink'");
    target.tasklink = finder.castView(view, R.id.tasklink, "field 'tasklink'");
    view = finder.findRequiredView(source, R.id.tasklinktext, "field 'tasklinktext' and method 'onClick'");
    target.tasklinktext = finder.castView(view, R.id.tasklinktext, "field 'tasklinktext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taskcontent, "field 'taskcontent'");
    target.taskcontent = finder.castView(view, R.id.taskcontent, "field 'taskcontent'");
    view = finder.findRequiredView(source, R.id.linepass, "field 'linepass'");
    // No cast is needed because linepass is declared as a plain View. It is only shown or hidden
    // as a divider next to the pass button.
    target.linepass = view;
    view = finder.findRequiredView(source, R.id.linenopass, "field 'linenopass'");
    target.linenopass = view;
    // The scroll view is kept because the activity subtracts its height when it resizes the
    // WebView after the page finishes loading.
    view = finder.findRequiredView(source, R.id.us_report_detail, "field 'us_report_detail'");
    target.us_report_detail = finder.castView(view, R.id.us_report_detail, "field 'us_report_detail'");
    view = finder.findRequiredView(source, R.id.ll_bottom1, "field 'llBottom1'");
    target.llBottom1 = finder.castView(view, R.id.ll_bottom1, "field 'llBottom1'");
    view = finder.findRequiredView(source, R.id.taskmedia, "field 'taskmedia'");
    target.taskmedia = finder.castView(view, R.id.taskmedia, "field 'taskmedia'");
    view = finder.findRequiredView(source, R.id.taskmediaimg, "field 'taskmediaimg'");
    target.taskmediaimg = finder.castView(view, R.id.taskmediaimg, "field 'taskmediaimg'");
    view = finder.findRequiredView(source, R.id.taskmediaimgtxt, "field 'taskmediaimgtxt'");
    target.taskmediaimgtxt = finder.castView(view, R.id.taskmediaimgtxt, "field 'taskmediaimgtxt'");
    view = finder.findRequiredView(source, R.id.imagelayout, "field 'imagelayout' and method 'onClick'");
    target.imagelayout = finder.castView(view, R.id.imagelayout, "field 'imagelayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutmedia, "field 'layoutmedia'");
    target.layoutmedia = finder.castView(view, R.id.layoutmedia, "field 'layoutmedia'");
    view = finder.findRequiredView(source, R.id.iv_report_status, "field 'iv_report_status'");
    target.iv_report_status = finder.castView(view, R.id.iv_report_status, "field 'iv_report_status'");
    view = finder.findRequiredView(source, R.id.ll_reportdetail_reject, "field 'll_reportdetail_reject'");
    target.ll_reportdetail_reject = finder.castView(view, R.id.ll_reportdetail_reject, "field 'll_reportdetail_reject'");
    view = finder.findRequiredView(source, R.id.tv_reportdetail_reject, "field 'tv_reportdetail_reject'");
    target.tv_reportdetail_reject = finder.castView(view, R.id.tv_reportdetail_reject, "field 'tv_reportdetail_reject'");
    // The retry button is wired for clicks only and has no bound field. The activity looks it up
    // on its own in initWebView.
    view = finder.findRequiredView(source, R.id.layout_recall_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Resets every field that bind assigned, in the same order, so the activity stops holding
   * references to views from the destroyed layout. Click listeners stay attached to their views
   * and go away with them.
   */
  @Override public void unbind(T target) {
    target.backTitleBackImg = null;
    target.backTitleBack = null;
    target.originlink = null;
    target.llTop = null;
    target.llJiaoban = null;
    target.tvReply = null;
    target.llPass = null;
    target.tvDoZhuanfa = null;
    target.llNopass = null;
    target.tvDoOrRecieve = null;
    target.llLindao = null;
    target.llBottom = null;
    target.tvTitle = null;
    target.tvName = null;
    target.llName = null;
    target.ivName = null;
    target.tvCountdown = null;
    target.reportzt = null;
    target.sheshidiqute = null;
    target.tasknumber = null;
    target.timeshangbaosj = null;
    target.taskstyle = null;
    target.tasklink = null;
    target.tasklinktext = null;
    target.taskcontent = null;
    target.linepass = null;
    target.linenopass = null;
    target.us_report_detail = null;
    target.llBottom1 = null;
    target.taskmedia = null;
    target.taskmediaimg = null;
    target.taskmediaimgtxt = null;
    target.imagelayout = null;
    target.layoutmedia = null;
    target.iv_report_status = null;
    target.ll_reportdetail_reject = null;
    target.tv_reportdetail_reject = null;
  }
}
