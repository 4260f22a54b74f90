/*
 * Connects a PublicOpinionDetectionFragment to its inflated layout. bind looks up fourteen views
 * by id and stores each in the matching field of the target. It also attaches a click listener to
 * the add, monitor, early-warning, analysis and search containers, and each listener forwards to
 * the target's onViewClicked. unbind later clears the same fourteen fields, so the target stops
 * referencing views from the destroyed layout. bind must run after the layout exists and before
 * any field is read, and unbind pairs with it when the view is torn down.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class PublicOpinionDetectionFragment$$ViewBinder<T extends PublicOpinionDetectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these views must exist in the layout. castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.opinion_llAdd, "field 'opinionLlAdd' and method 'onViewClicked'");
    target.opinionLlAdd = finder.castView(view, R.id.opinion_llAdd, "field 'opinionLlAdd'");
    // The listener is attached to the view just found, before view is reassigned by the next
    // lookup; moving a lookup between these steps would wire the click to the wrong view.
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five bound containers share this one handler, which branches on the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.opinion_ivMonitor, "field 'opinionIvMonitor'");
    target.opinionIvMonitor = finder.castView(view, R.id.opinion_ivMonitor, "field 'opinionIvMonitor'");
    view = finder.findRequiredView(source, R.id.opinion_tvMonitor, "field 'opinionTvMonitor'");
    target.opinionTvMonitor = finder.castView(view, R.id.opinion_tvMonitor, "field 'opinionTvMonitor'");
    view = finder.findRequiredView(source, R.id.opinion_llMonitor, "field 'opinionLlMonitor' and method 'onViewClicked'");
    target.opinionLlMonitor = finder.castView(view, R.id.opinion_llMonitor, "field 'opinionLlMonitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.opinion_ivEarlyWarning, "field 'opinionIvEarlyWarning'");
    target.opinionIvEarlyWarning = finder.castView(view, R.id.opinion_ivEarlyWarning, "field 'opinionIvEarlyWarning'");
    view = finder.findRequiredView(source, R.id.opinion_tvEarlyWarning, "field 'opinionTvEarlyWarning'");
    target.opinionTvEarlyWarning = finder.castView(view, R.id.opinion_tvEarlyWarning, "field 'opinionTvEarlyWarning'");
    view = finder.findRequiredView(source, R.id.opinion_llEarlyWarning, "field 'opinionLlEarlyWarning' and method 'onViewClicked'");
    target.opinionLlEarlyWarning = finder.castView(view, R.id.opinion_llEarlyWarning, "field 'opinionLlEarlyWarning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.opinion_ivAnalysis, "field 'opinionIvAnalysis'");
    target.opinionIvAnalysis = finder.castView(view, R.id.opinion_ivAnalysis, "field 'opinionIvAnalysis'");
    view = finder.findRequiredView(source, R.id.opinion_tvAnalysis, "field 'opinionTvAnalysis'");
    target.opinionTvAnalysis = finder.castView(view, R.id.opinion_tvAnalysis, "field 'opinionTvAnalysis'");
    view = finder.findRequiredView(source, R.id.opinion_llAnalysis, "field 'opinionLlAnalysis' and method 'onViewClicked'");
    target.opinionLlAnalysis = finder.castView(view, R.id.opinion_llAnalysis, "field 'opinionLlAnalysis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.opinion_llSearch, "field 'opinionLlSearch' and method 'onViewClicked'");
    target.opinionLlSearch = finder.castView(view, R.id.opinion_llSearch, "field 'opinionLlSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager, the add image and the frame get no listener; the fragment changes them itself in
    // response to clicks on the containers.
    view = finder.findRequiredView(source, R.id.opinion_vpLayout, "field 'opinionVpLayout'");
    target.opinionVpLayout = finder.castView(view, R.id.opinion_vpLayout, "field 'opinionVpLayout'");
    view = finder.findRequiredView(source, R.id.opinion_ivAddImage, "field 'opinionIvAddImage'");
    target.opinionIvAddImage = finder.castView(view, R.id.opinion_ivAddImage, "field 'opinionIvAddImage'");
    view = finder.findRequiredView(source, R.id.opinion_flLayout, "field 'opinionFlLayout'");
    target.opinionFlLayout = finder.castView(view, R.id.opinion_flLayout, "field 'opinionFlLayout'");
  }

  /**
   * Nulls exactly the fields set in bind. A field added there needs a matching line here, or the
   * target keeps holding a view from the destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.opinionLlAdd = null;
    target.opinionIvMonitor = null;
    target.opinionTvMonitor = null;
    target.opinionLlMonitor = null;
    target.opinionIvEarlyWarning = null;
    target.opinionTvEarlyWarning = null;
    target.opinionLlEarlyWarning = null;
    target.opinionIvAnalysis = null;
    target.opinionTvAnalysis = null;
    target.opinionLlAnalysis = null;
    target.opinionLlSearch = null;
    target.opinionVpLayout = null;
    target.opinionIvAddImage = null;
    target.opinionFlLayout = null;
  }
}
