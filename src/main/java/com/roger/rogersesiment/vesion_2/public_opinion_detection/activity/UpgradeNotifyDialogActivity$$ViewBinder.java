/*
 * Connects the upgrade dialog's layout to the activity's fields and click handling. bind looks up
 * each view by id, stores it in the matching field, and on five of the views installs a listener
 * that passes clicks to onViewClicked. The content view is only cast to TextView and stored; it
 * gets no listener. unbind clears all six fields so the activity stops holding the views. The
 * activity calls bind through ButterKnife.bind right after setContentView, so the fields are only
 * valid from then on.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class UpgradeNotifyDialogActivity$$ViewBinder<T extends UpgradeNotifyDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout; the description string is
    // used only in that error message.
    view = finder.findRequiredView(source, R.id.upgrade_vTop, "field 'upgradeVTop' and method 'onViewClicked'");
    target.upgradeVTop = view;
    // The debouncing listener drops a click that comes in while an earlier one is still being
    // passed on, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upgrade_vLeft, "field 'upgradeVLeft' and method 'onViewClicked'");
    target.upgradeVLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upgrade_tvContent, "field 'upgradeTvContent'");
    // castView checks that the found view really is a TextView and throws with the description if
    // it is not, instead of failing later with a bare ClassCastException.
    target.upgradeTvContent = (TextView) finder.castView(view, R.id.upgrade_tvContent, "field 'upgradeTvContent'");
    view = finder.findRequiredView(source, R.id.upgrade_tvSubmit, "field 'upgradeTvSubmit' and method 'onViewClicked'");
    target.upgradeTvSubmit = (TextView) finder.castView(view, R.id.upgrade_tvSubmit, "field 'upgradeTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upgrade_vRight, "field 'upgradeVRight' and method 'onViewClicked'");
    target.upgradeVRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upgrade_vBottom, "field 'upgradeVBottom' and method 'onViewClicked'");
    target.upgradeVBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.upgradeVTop = null;
    target.upgradeVLeft = null;
    target.upgradeTvContent = null;
    target.upgradeTvSubmit = null;
    target.upgradeVRight = null;
    target.upgradeVBottom = null;
  }
}
