/*
 * Connects the filter screen's layout to a FilterFragment. bind looks up each view id in the
 * source, casts the view to the field's declared type and stores it in the target's field. It also
 * gives each clickable container a debouncing click listener that forwards to the target's
 * onViewClicked, where a switch on the view id picks the action. unbind nulls the same 28 fields,
 * so the fragment holds no view references once its view is gone. bind must run before any code
 * reads these fields.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

/**
 * Generic over T so one binder serves FilterFragment and any subclass. It writes straight into the
 * target's fields, which is why those fields cannot be private.
 */
public class FilterFragment$$ViewBinder<T extends FilterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched, here the inflated root handed to ButterKnife.bind by the
   * fragment. Every lookup is required: if the layout lacks an id, findRequiredView throws, and
   * the quoted description names the field, and the method where there is one. A layout missing
   * any of these views therefore fails here, not later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each option's image, text and container are bound separately. Only the containers, whose
    // description mentions the method, get click listeners.
    view = finder.findRequiredView(source, R.id.filter_ivReset, "field 'filterIvReset'");
    // castView checks the found view against the field's declared type and throws with this
    // description when it does not match, for example if filter_ivReset were not an ImageView.
    target.filterIvReset = finder.castView(view, R.id.filter_ivReset, "field 'filterIvReset'");
    view = finder.findRequiredView(source, R.id.filter_tvReset, "field 'filterTvReset'");
    target.filterTvReset = finder.castView(view, R.id.filter_tvReset, "field 'filterTvReset'");
    // Every clickable container shares the single handler target.onViewClicked. The clicked view,
    // not the listener, tells the handler which option was pressed.
    view = finder.findRequiredView(source, R.id.filter_llReset, "field 'filterLlReset' and method 'onViewClicked'");
    target.filterLlReset = finder.castView(view, R.id.filter_llReset, "field 'filterLlReset'");
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // processed, so a quick double tap calls onViewClicked once. p0 is the clicked view, and the
    // fragment switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_ivConfirm, "field 'filterIvConfirm'");
    target.filterIvConfirm = finder.castView(view, R.id.filter_ivConfirm, "field 'filterIvConfirm'");
    view = finder.findRequiredView(source, R.id.filter_tvConfirm, "field 'filterTvConfirm'");
    target.filterTvConfirm = finder.castView(view, R.id.filter_tvConfirm, "field 'filterTvConfirm'");
    view = finder.findRequiredView(source, R.id.filter_llConfirm, "field 'filterLlConfirm' and method 'onViewClicked'");
    target.filterLlConfirm = finder.castView(view, R.id.filter_llConfirm, "field 'filterLlConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // filter_llBtn gets the same forwarding listener, but the fragment's switch has no case for
    // its id. A click on it lands in the default branch and changes nothing.
    view = finder.findRequiredView(source, R.id.filter_llBtn, "field 'filterLlBtn' and method 'onViewClicked'");
    target.filterLlBtn = finder.castView(view, R.id.filter_llBtn, "field 'filterLlBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each preset date option (left, center, right) pairs a text view, which the fragment
    // recolours to show the selection, with a container that receives the click.
    view = finder.findRequiredView(source, R.id.filter_tvDateLeft, "field 'filterTvDateLeft'");
    target.filterTvDateLeft = finder.castView(view, R.id.filter_tvDateLeft, "field 'filterTvDateLeft'");
    view = finder.findRequiredView(source, R.id.filter_llDateLeft, "field 'filterLlDateLeft' and method 'onViewClicked'");
    target.filterLlDateLeft = finder.castView(view, R.id.filter_llDateLeft, "field 'filterLlDateLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_tvDateCenter, "field 'filterTvDateCenter'");
    target.filterTvDateCenter = finder.castView(view, R.id.filter_tvDateCenter, "field 'filterTvDateCenter'");
    view = finder.findRequiredView(source, R.id.filter_llDateCenter, "field 'filterLlDateCenter' and method 'onViewClicked'");
    target.filterLlDateCenter = finder.castView(view, R.id.filter_llDateCenter, "field 'filterLlDateCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_tvDateRight, "field 'filterTvDateRight'");
    target.filterTvDateRight = finder.castView(view, R.id.filter_tvDateRight, "field 'filterTvDateRight'");
    view = finder.findRequiredView(source, R.id.filter_llDateRight, "field 'filterLlDateRight' and method 'onViewClicked'");
    target.filterLlDateRight = finder.castView(view, R.id.filter_llDateRight, "field 'filterLlDateRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start and end date rows open the fragment's time pickers on click. Their text views hold
    // the chosen times, which the pickers later parse back.
    view = finder.findRequiredView(source, R.id.filter_tvStartDate, "field 'filterTvStartDate'");
    target.filterTvStartDate = finder.castView(view, R.id.filter_tvStartDate, "field 'filterTvStartDate'");
    view = finder.findRequiredView(source, R.id.filter_llStartDate, "field 'filterLlStartDate' and method 'onViewClicked'");
    target.filterLlStartDate = finder.castView(view, R.id.filter_llStartDate, "field 'filterLlStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_tvEndDate, "field 'filterTvEndDate'");
    target.filterTvEndDate = finder.castView(view, R.id.filter_tvEndDate, "field 'filterTvEndDate'");
    view = finder.findRequiredView(source, R.id.filter_llEndDate, "field 'filterLlEndDate' and method 'onViewClicked'");
    target.filterLlEndDate = finder.castView(view, R.id.filter_llEndDate, "field 'filterLlEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The attribute rows and similar-merge rows below follow the same pattern: the text view is
    // only stored, and the container gets the forwarding listener.
    view = finder.findRequiredView(source, R.id.filter_tvAttributesAll, "field 'filterTvAttributesAll'");
    target.filterTvAttributesAll = finder.castView(view, R.id.filter_tvAttributesAll, "field 'filterTvAttributesAll'");
    view = finder.findRequiredView(source, R.id.filter_llAttributesAll, "field 'filterLlAttributesAll' and method 'onViewClicked'");
    target.filterLlAttributesAll = finder.castView(view, R.id.filter_llAttributesAll, "field 'filterLlAttributesAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_tvAttributesSensitive, "field 'filterTvAttributesSensitive'");
    target.filterTvAttributesSensitive = finder.castView(view, R.id.filter_tvAttributesSensitive, "field 'filterTvAttributesSensitive'");
    view = finder.findRequiredView(source, R.id.filter_llAttributesSensitive, "field 'filterLlAttributesSensitive' and method 'onViewClicked'");
    target.filterLlAttributesSensitive = finder.castView(view, R.id.filter_llAttributesSensitive, "field 'filterLlAttributesSensitive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_tvAttributesUnSensitive, "field 'filterTvAttributesUnSensitive'");
    target.filterTvAttributesUnSensitive = finder.castView(view, R.id.filter_tvAttributesUnSensitive, "field 'filterTvAttributesUnSensitive'");
    view = finder.findRequiredView(source, R.id.filter_llAttributesUnSensitive, "field 'filterLlAttributesUnSensitive' and method 'onViewClicked'");
    target.filterLlAttributesUnSensitive = finder.castView(view, R.id.filter_llAttributesUnSensitive, "field 'filterLlAttributesUnSensitive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_tvSimilarMerge, "field 'filterTvSimilarMerge'");
    target.filterTvSimilarMerge = finder.castView(view, R.id.filter_tvSimilarMerge, "field 'filterTvSimilarMerge'");
    view = finder.findRequiredView(source, R.id.filter_llSimilarMerge, "field 'filterLlSimilarMerge' and method 'onViewClicked'");
    target.filterLlSimilarMerge = finder.castView(view, R.id.filter_llSimilarMerge, "field 'filterLlSimilarMerge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_tvSimilarNoMerge, "field 'filterTvSimilarNoMerge'");
    target.filterTvSimilarNoMerge = finder.castView(view, R.id.filter_tvSimilarNoMerge, "field 'filterTvSimilarNoMerge'");
    view = finder.findRequiredView(source, R.id.filter_llSimilarNoMerge, "field 'filterLlSimilarNoMerge' and method 'onViewClicked'");
    target.filterLlSimilarNoMerge = finder.castView(view, R.id.filter_llSimilarNoMerge, "field 'filterLlSimilarNoMerge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The source RecyclerView is bound without a listener here. Taps on its items are handled by
    // the adapter's own listener, which the fragment installs.
    view = finder.findRequiredView(source, R.id.filter_rvSource, "field 'filterRvSource'");
    target.filterRvSource = finder.castView(view, R.id.filter_rvSource, "field 'filterRvSource'");
  }

  /**
   * Clears every field that bind assigned, so the fragment keeps no views after its view is
   * destroyed. The click listeners set in bind are not removed here; they stay on the views.
   */
  @Override public void unbind(T target) {
    target.filterIvReset = null;
    target.filterTvReset = null;
    target.filterLlReset = null;
    target.filterIvConfirm = null;
    target.filterTvConfirm = null;
    target.filterLlConfirm = null;
    target.filterLlBtn = null;
    target.filterTvDateLeft = null;
    target.filterLlDateLeft = null;
    target.filterTvDateCenter = null;
    target.filterLlDateCenter = null;
    target.filterTvDateRight = null;
    target.filterLlDateRight = null;
    target.filterTvStartDate = null;
    target.filterLlStartDate = null;
    target.filterTvEndDate = null;
    target.filterLlEndDate = null;
    target.filterTvAttributesAll = null;
    target.filterLlAttributesAll = null;
    target.filterTvAttributesSensitive = null;
    target.filterLlAttributesSensitive = null;
    target.filterTvAttributesUnSensitive = null;
    target.filterLlAttributesUnSensitive = null;
    target.filterTvSimilarMerge = null;
    target.filterLlSimilarMerge = null;
    target.filterTvSimilarNoMerge = null;
    target.filterLlSimilarNoMerge = null;
    target.filterRvSource = null;
  }
}
