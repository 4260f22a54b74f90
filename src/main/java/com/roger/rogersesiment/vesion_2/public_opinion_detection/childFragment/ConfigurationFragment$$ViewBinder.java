/*
 * Binds nine views from a ConfigurationFragment layout to the fragment's fields, and routes clicks
 * on its two tab containers to the fragment's click handler. bind finds each id under source and
 * casts it to the field's declared type. unbind clears the same nine fields again. Each
 * description string names the field, or the field and method, so that a failed lookup or cast
 * reports which binding broke.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.childFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class ConfigurationFragment$$ViewBinder<T extends ConfigurationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView and setOnClickListener acts on the view
    // found just before it, so the find/cast/listener lines must stay in pairs, in this order.
    View view;
    // findRequiredView fails, with a message naming the field, when the id is not present under
    // source. A layout change that drops an id therefore breaks at bind time.
    view = finder.findRequiredView(source, R.id.config_flLayout, "field 'configFlLayout'");
    target.configFlLayout = finder.castView(view, R.id.config_flLayout, "field 'configFlLayout'");
    view = finder.findRequiredView(source, R.id.config_ivQuickConfiguration, "field 'configIvQuickConfiguration'");
    target.configIvQuickConfiguration = finder.castView(view, R.id.config_ivQuickConfiguration, "field 'configIvQuickConfiguration'");
    view = finder.findRequiredView(source, R.id.config_tvQuickConfiguration, "field 'configTvQuickConfiguration'");
    target.configTvQuickConfiguration = finder.castView(view, R.id.config_tvQuickConfiguration, "field 'configTvQuickConfiguration'");
    view = finder.findRequiredView(source, R.id.config_llQuickConfiguration, "field 'configLlQuickConfiguration' and method 'onViewClicked'");
    target.configLlQuickConfiguration = finder.castView(view, R.id.config_llQuickConfiguration, "field 'configLlQuickConfiguration'");
    // Both tab containers get a listener that calls the same onViewClicked, which tells them apart
    // by view id. DebouncingOnClickListener collapses rapid repeat clicks into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.config_ivAdvanced, "field 'configIvAdvanced'");
    target.configIvAdvanced = finder.castView(view, R.id.config_ivAdvanced, "field 'configIvAdvanced'");
    view = finder.findRequiredView(source, R.id.config_tvAdvanced, "field 'configTvAdvanced'");
    target.configTvAdvanced = finder.castView(view, R.id.config_tvAdvanced, "field 'configTvAdvanced'");
    view = finder.findRequiredView(source, R.id.config_llAdvanced, "field 'configLlAdvanced' and method 'onViewClicked'");
    target.configLlAdvanced = finder.castView(view, R.id.config_llAdvanced, "field 'configLlAdvanced'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two triangle containers are bound only as fields and get no click listener.
    view = finder.findRequiredView(source, R.id.config_llLeftTriangle, "field 'configLlLeftTriangle'");
    target.configLlLeftTriangle = finder.castView(view, R.id.config_llLeftTriangle, "field 'configLlLeftTriangle'");
    view = finder.findRequiredView(source, R.id.config_llRightTriangle, "field 'configLlRightTriangle'");
    target.configLlRightTriangle = finder.castView(view, R.id.config_llRightTriangle, "field 'configLlRightTriangle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The listeners set in bind stay on the views themselves.
    target.configFlLayout = null;
    target.configIvQuickConfiguration = null;
    target.configTvQuickConfiguration = null;
    target.configLlQuickConfiguration = null;
    target.configIvAdvanced = null;
    target.configTvAdvanced = null;
    target.configLlAdvanced = null;
    target.configLlLeftTriangle = null;
    target.configLlRightTriangle = null;
  }
}
