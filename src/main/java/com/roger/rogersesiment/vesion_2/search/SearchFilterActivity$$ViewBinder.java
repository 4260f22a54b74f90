/*
 * Connects SearchFilterActivity's view fields to the views in its inflated layout and sends taps
 * on the clickable rows to its one onViewClicked handler. bind looks up each id in the source,
 * casts the view into the matching field, and gives each row container a debouncing click
 * listener. unbind sets those same fields back to null so the activity no longer holds views after
 * teardown. bind has to run after the content view exists, because findRequiredView throws when an
 * id is absent.
 */
package com.roger.rogersesiment.vesion_2.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

/**
 * Binder for SearchFilterActivity, where T is the activity type, so bind and unbind write the
 * activity's package-visible fields directly.
 */
public class SearchFilterActivity$$ViewBinder<T extends SearchFilterActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object searched for views, and finder decides how ids are resolved. Each id is
   * looked up, cast to its field's declared type and stored. A missing id makes findRequiredView
   * throw, with the quoted description in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each row container gets its listener right after its own lookup,
    // before view is reassigned to the next id.
    View view;
    // The description names both the field and onViewClicked because this one view feeds both. The
    // text only shows up in the exception when the id is missing.
    view = finder.findRequiredView(source, R.id.config_llCancel, "field 'configLlCancel' and method 'onViewClicked'");
    target.configLlCancel = finder.castView(view, R.id.config_llCancel, "field 'configLlCancel'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every clickable row forwards to this same handler, which tells the rows apart by view
          // id.
          target.onViewClicked(p0);
        }
      });
    // The reset icon and label are bound without a listener. Taps on them are handled by their
    // enclosing row, filterLlReset.
    view = finder.findRequiredView(source, R.id.filter_ivReset, "field 'filterIvReset'");
    target.filterIvReset = finder.castView(view, R.id.filter_ivReset, "field 'filterIvReset'");
    view = finder.findRequiredView(source, R.id.filter_tvReset, "field 'filterTvReset'");
    target.filterTvReset = finder.castView(view, R.id.filter_tvReset, "field 'filterTvReset'");
    view = finder.findRequiredView(source, R.id.filter_llReset, "field 'filterLlReset' and method 'onViewClicked'");
    target.filterLlReset = finder.castView(view, R.id.filter_llReset, "field 'filterLlReset'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The confirm icon and label are handled the same way: only the filterLlConfirm container
    // below receives clicks.
    view = finder.findRequiredView(source, R.id.filter_ivConfirm, "field 'filterIvConfirm'");
    target.filterIvConfirm = finder.castView(view, R.id.filter_ivConfirm, "field 'filterIvConfirm'");
    view = finder.findRequiredView(source, R.id.filter_tvConfirm, "field 'filterTvConfirm'");
    target.filterTvConfirm = finder.castView(view, R.id.filter_tvConfirm, "field 'filterTvConfirm'");
    view = finder.findRequiredView(source, R.id.filter_llConfirm, "field 'filterLlConfirm' and method 'onViewClicked'");
    target.filterLlConfirm = finder.castView(view, R.id.filter_llConfirm, "field 'filterLlConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The button bar is only stored as a field and gets no listener.
    view = finder.findRequiredView(source, R.id.filter_llBtn, "field 'filterLlBtn'");
    target.filterLlBtn = finder.castView(view, R.id.filter_llBtn, "field 'filterLlBtn'");
    // The preset labels are bound so the activity can recolor them. Their containers carry the
    // clicks.
    view = finder.findRequiredView(source, R.id.filter_tvDateLeft, "field 'filterTvDateLeft'");
    target.filterTvDateLeft = finder.castView(view, R.id.filter_tvDateLeft, "field 'filterTvDateLeft'");
    view = finder.findRequiredView(source, R.id.filter_llDateLeft, "field 'filterLlDateLeft' and method 'onViewClicked'");
    target.filterLlDateLeft = finder.castView(view, R.id.filter_llDateLeft, "field 'filterLlDateLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.filter_tvDateCenter, "field 'filterTvDateCenter'");
    target.filterTvDateCenter = finder.castView(view, R.id.filter_tvDateCenter, "field 'filterTvDateCenter'");
    view = finder.findRequiredView(source, R.id.filter_llDateCenter, "field 'filterLlDateCenter' and method 'onViewClicked'");
    target.filterLlDateCenter = finder.castView(view, R.id.filter_llDateCenter, "field 'filterLlDateCenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.filter_tvDateRight, "field 'filterTvDateRight'");
    target.filterTvDateRight = finder.castView(view, R.id.filter_tvDateRight, "field 'filterTvDateRight'");
    view = finder.findRequiredView(source, R.id.filter_llDateRight, "field 'filterLlDateRight' and method 'onViewClicked'");
    target.filterLlDateRight = finder.castView(view, R.id.filter_llDateRight, "field 'filterLlDateRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The start and end date texts hold the displayed range strings, which the activity's pickers
    // later parse back.
    view = finder.findRequiredView(source, R.id.filter_tvStartDate, "field 'filterTvStartDate'");
    target.filterTvStartDate = finder.castView(view, R.id.filter_tvStartDate, "field 'filterTvStartDate'");
    view = finder.findRequiredView(source, R.id.filter_llStartDate, "field 'filterLlStartDate' and method 'onViewClicked'");
    target.filterLlStartDate = finder.castView(view, R.id.filter_llStartDate, "field 'filterLlStartDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.filter_tvEndDate, "field 'filterTvEndDate'");
    target.filterTvEndDate = finder.castView(view, R.id.filter_tvEndDate, "field 'filterTvEndDate'");
    view = finder.findRequiredView(source, R.id.filter_llEndDate, "field 'filterLlEndDate' and method 'onViewClicked'");
    target.filterLlEndDate = finder.castView(view, R.id.filter_llEndDate, "field 'filterLlEndDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The attribute rows follow the same pattern: the label is stored for recoloring and the
    // container is wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.filter_tvAttributesAll, "field 'filterTvAttributesAll'");
    target.filterTvAttributesAll = finder.castView(view, R.id.filter_tvAttributesAll, "field 'filterTvAttributesAll'");
    view = finder.findRequiredView(source, R.id.filter_llAttributesAll, "field 'filterLlAttributesAll' and method 'onViewClicked'");
    target.filterLlAttributesAll = finder.castView(view, R.id.filter_llAttributesAll, "field 'filterLlAttributesAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.filter_tvAttributesSensitive, "field 'filterTvAttributesSensitive'");
    target.filterTvAttributesSensitive = finder.castView(view, R.id.filter_tvAttributesSensitive, "field 'filterTvAttributesSensitive'");
    view = finder.findRequiredView(source, R.id.filter_llAttributesSensitive, "field 'filterLlAttributesSensitive' and method 'onViewClicked'");
    target.filterLlAttributesSensitive = finder.castView(view, R.id.filter_llAttributesSensitive, "field 'filterLlAttributesSensitive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.filter_tvAttributesUnSensitive, "field 'filterTvAttributesUnSensitive'");
    target.filterTvAttributesUnSensitive = finder.castView(view, R.id.filter_tvAttributesUnSensitive, "field 'filterTvAttributesUnSensitive'");
    view = finder.findRequiredView(source, R.id.filter_llAttributesUnSensitive, "field 'filterLlAttributesUnSensitive' and method 'onViewClicked'");
    target.filterLlAttributesUnSensitive = finder.castView(view, R.id.filter_llAttributesUnSensitive, "field 'filterLlAttributesUnSensitive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The source grid needs no click wiring here. Item taps reach the activity through the adapter
    // listener it installs itself.
    view = finder.findRequiredView(source, R.id.filter_rvSource, "field 'filterRvSource'");
    target.filterRvSource = finder.castView(view, R.id.filter_rvSource, "field 'filterRvSource'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no references to views once binding
   * ends. Listeners already attached stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.configLlCancel = null;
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
    target.filterRvSource = null;
  }
}
