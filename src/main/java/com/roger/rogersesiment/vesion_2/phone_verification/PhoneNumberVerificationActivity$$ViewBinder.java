/*
 * Binds the seven views of PhoneNumberVerificationActivity's layout into its fields and routes
 * clicks on three of them (the get-code row, the login button and the cancel icon) to the one
 * onViewClicked handler. bind must run after the layout is set, because each lookup is required.
 * unbind clears the same seven fields and leaves the listeners in place.
 */
package com.roger.rogersesiment.vesion_2.phone_verification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class PhoneNumberVerificationActivity$$ViewBinder<T extends PhoneNumberVerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails bind when the id is absent instead of leaving a null field, and the
    // quoted description is what the error reports.
    view = finder.findRequiredView(source, R.id.first_tvPhoneNumber, "field 'firstTvPhoneNumber'");
    target.firstTvPhoneNumber = finder.castView(view, R.id.first_tvPhoneNumber, "field 'firstTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.first_etCode, "field 'firstEtCode'");
    target.firstEtCode = finder.castView(view, R.id.first_etCode, "field 'firstEtCode'");
    view = finder.findRequiredView(source, R.id.first_tvGetCode, "field 'firstTvGetCode'");
    target.firstTvGetCode = finder.castView(view, R.id.first_tvGetCode, "field 'firstTvGetCode'");
    // The description names both a field and a method because this view also gets a click listener
    // below.
    view = finder.findRequiredView(source, R.id.first_llGetCode, "field 'firstLlGetCode' and method 'onViewClicked'");
    target.firstLlGetCode = finder.castView(view, R.id.first_llGetCode, "field 'firstLlGetCode'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post has run on the
    // main thread, so a fast double tap starts only one countdown and one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, and the activity tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.first_btnLogin, "field 'firstBtnLogin' and method 'onViewClicked'");
    target.firstBtnLogin = finder.castView(view, R.id.first_btnLogin, "field 'firstBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.first_tvTelPhone, "field 'firstTvTelPhone'");
    target.firstTvTelPhone = finder.castView(view, R.id.first_tvTelPhone, "field 'firstTvTelPhone'");
    view = finder.findRequiredView(source, R.id.first_ivCancel, "field 'firstIvCancel' and method 'onViewClicked'");
    target.firstIvCancel = finder.castView(view, R.id.first_ivCancel, "field 'firstIvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The activity's response callback depends on this when it checks
    // firstEtCode for null to detect a closed screen.
    target.firstTvPhoneNumber = null;
    target.firstEtCode = null;
    target.firstTvGetCode = null;
    target.firstLlGetCode = null;
    target.firstBtnLogin = null;
    target.firstTvTelPhone = null;
    target.firstIvCancel = null;
  }
}
