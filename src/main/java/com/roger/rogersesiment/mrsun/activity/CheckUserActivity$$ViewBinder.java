/*
 * Wires CheckUserActivity's annotated fields to views in its layout and sends clicks on the
 * get-code and submit buttons to its onViewClicked. bind looks up each required id in source,
 * casts the view to the field's type and assigns it. The description string names the field or
 * method in the error ButterKnife raises when an id is missing. unbind clears the same seven
 * fields so the activity no longer holds its views.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.VerificationCodeView;
import com.roger.rogersesiment.view.BackTitle;
import com.roger.rogersesiment.view.ClearableEditText;

public class CheckUserActivity$$ViewBinder<T extends CheckUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backtitle, "field 'backtitle'");
    target.backtitle = finder.castView(view, R.id.backtitle, "field 'backtitle'");
    view = finder.findRequiredView(source, R.id.nameedit, "field 'nameedit'");
    target.nameedit = finder.castView(view, R.id.nameedit, "field 'nameedit'");
    view = finder.findRequiredView(source, R.id.tet_phone, "field 'tetPhone'");
    target.tetPhone = finder.castView(view, R.id.tet_phone, "field 'tetPhone'");
    view = finder.findRequiredView(source, R.id.phonenum, "field 'phonenum'");
    target.phonenum = finder.castView(view, R.id.phonenum, "field 'phonenum'");
    // The get-code view is stored in a field and also given a click listener.
    // DebouncingOnClickListener drops rapid repeat taps, so one press gives one onViewClicked
    // call.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coderemote, "field 'coderemote'");
    target.coderemote = finder.castView(view, R.id.coderemote, "field 'coderemote'");
    // Submit uses the same onViewClicked handler, and the activity tells the two buttons apart by
    // view id.
    view = finder.findRequiredView(source, R.id.submitbtn, "field 'submitbtn' and method 'onViewClicked'");
    target.submitbtn = finder.castView(view, R.id.submitbtn, "field 'submitbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.backtitle = null;
    target.nameedit = null;
    target.tetPhone = null;
    target.phonenum = null;
    target.btnGetcode = null;
    target.coderemote = null;
    target.submitbtn = null;
  }
}
