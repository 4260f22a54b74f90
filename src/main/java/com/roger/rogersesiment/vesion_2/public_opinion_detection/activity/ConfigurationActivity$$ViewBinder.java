/*
 * ButterKnife binder for ConfigurationActivity: bind looks up seven views by id, casts them into
 * the activity's fields and attaches click listeners, and unbind clears those fields. Three views,
 * the topic and filter tab layouts and the cancel layout, forward clicks to the activity's single
 * onViewClicked, which tells them apart by view id. The cancel view gets a listener but no field,
 * so unbind has nothing to clear for it. The listeners themselves stay on the views after unbind.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class ConfigurationActivity$$ViewBinder<T extends ConfigurationActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.config_tvTopicConfiguration, "field 'configTvTopicConfiguration'");
    target.configTvTopicConfiguration = (TextView) finder.castView(view, R.id.config_tvTopicConfiguration, "field 'configTvTopicConfiguration'");
    // The description string only feeds the error message when the view is missing; it names both
    // the field and the click method because one lookup serves both.
    view = finder.findRequiredView(source, R.id.config_llTopicConfiguration, "field 'configLlTopicConfiguration' and method 'onViewClicked'");
    target.configLlTopicConfiguration = (LinearLayout) finder.castView(view, R.id.config_llTopicConfiguration, "field 'configLlTopicConfiguration'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.config_tvFilter, "field 'configTvFilter'");
    target.configTvFilter = (TextView) finder.castView(view, R.id.config_tvFilter, "field 'configTvFilter'");
    view = finder.findRequiredView(source, R.id.config_llFilter, "field 'configLlFilter' and method 'onViewClicked'");
    target.configLlFilter = (LinearLayout) finder.castView(view, R.id.config_llFilter, "field 'configLlFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.config_llLeftTriangle, "field 'configLlLeftTriangle'");
    target.configLlLeftTriangle = (LinearLayout) finder.castView(view, R.id.config_llLeftTriangle, "field 'configLlLeftTriangle'");
    view = finder.findRequiredView(source, R.id.config_llRightTriangle, "field 'configLlRightTriangle'");
    target.configLlRightTriangle = (LinearLayout) finder.castView(view, R.id.config_llRightTriangle, "field 'configLlRightTriangle'");
    view = finder.findRequiredView(source, R.id.activity_flLayout, "field 'activityFlLayout'");
    target.activityFlLayout = (FrameLayout) finder.castView(view, R.id.activity_flLayout, "field 'activityFlLayout'");
    // Looked up only for its listener, because the activity has no field for the cancel view.
    view = finder.findRequiredView(source, R.id.config_llCancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are nulled; the views keep their listeners, which still reference the target.
   */
  @Override public void unbind(T target) {
    target.configTvTopicConfiguration = null;
    target.configLlTopicConfiguration = null;
    target.configTvFilter = null;
    target.configLlFilter = null;
    target.configLlLeftTriangle = null;
    target.configLlRightTriangle = null;
    target.activityFlLayout = null;
  }
}
