/*
 * Connects the quick configuration fragment to its inflated layout. bind looks up each required
 * view by resource id in source, casts it to the type of the target's field and stores it. Four
 * views forward debounced clicks to the target's onViewClicked, which tells them apart by view id:
 * the start-time text, the classification row, the submit button and the start-time root row.
 * unbind drops the stored references again.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.childFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class QuickConfigurationFragment$$ViewBinder<T extends QuickConfigurationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quick_etTopicName, "field 'quickEtTopicName'");
    target.quickEtTopicName = finder.castView(view, R.id.quick_etTopicName, "field 'quickEtTopicName'");
    view = finder.findRequiredView(source, R.id.quick_ivDateRight, "field 'quickIvDateRight'");
    target.quickIvDateRight = finder.castView(view, R.id.quick_ivDateRight, "field 'quickIvDateRight'");
    view = finder.findRequiredView(source, R.id.quick_etStartTime, "field 'quickEtStartTime' and method 'onViewClicked'");
    target.quickEtStartTime = finder.castView(view, R.id.quick_etStartTime, "field 'quickEtStartTime'");
    // The debouncing listener drops further taps that come in quick succession, so a burst of taps
    // does not run onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_ivRight, "field 'quickIvRight'");
    target.quickIvRight = finder.castView(view, R.id.quick_ivRight, "field 'quickIvRight'");
    view = finder.findRequiredView(source, R.id.quick_etClassificationName, "field 'quickEtClassificationName'");
    target.quickEtClassificationName = finder.castView(view, R.id.quick_etClassificationName, "field 'quickEtClassificationName'");
    view = finder.findRequiredView(source, R.id.quick_rlClassificationName, "field 'quickRlClassificationName' and method 'onViewClicked'");
    target.quickRlClassificationName = finder.castView(view, R.id.quick_rlClassificationName, "field 'quickRlClassificationName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_etGeographicKeywords, "field 'quickEtGeographicKeywords'");
    target.quickEtGeographicKeywords = finder.castView(view, R.id.quick_etGeographicKeywords, "field 'quickEtGeographicKeywords'");
    view = finder.findRequiredView(source, R.id.quick_etEventKeywords, "field 'quickEtEventKeywords'");
    target.quickEtEventKeywords = finder.castView(view, R.id.quick_etEventKeywords, "field 'quickEtEventKeywords'");
    view = finder.findRequiredView(source, R.id.quick_etOtherKeywords, "field 'quickEtOtherKeywords'");
    target.quickEtOtherKeywords = finder.castView(view, R.id.quick_etOtherKeywords, "field 'quickEtOtherKeywords'");
    view = finder.findRequiredView(source, R.id.quick_btnSubmit, "field 'quickBtnSubmit' and method 'onViewClicked'");
    target.quickBtnSubmit = finder.castView(view, R.id.quick_btnSubmit, "field 'quickBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start-time root row has no field on the target; it is looked up only to receive a click
    // listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.quick_rlStartTimeRoot, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.quickEtTopicName = null;
    target.quickIvDateRight = null;
    target.quickEtStartTime = null;
    target.quickIvRight = null;
    target.quickEtClassificationName = null;
    target.quickRlClassificationName = null;
    target.quickEtGeographicKeywords = null;
    target.quickEtEventKeywords = null;
    target.quickEtOtherKeywords = null;
    target.quickBtnSubmit = null;
  }
}
