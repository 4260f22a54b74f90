/*
 * Binds the recover-password screen's four views by resource id into the activity's
 * package-visible fields. It also sends clicks on the confirm and cancel containers to the
 * activity's single onViewClicked handler. unbind clears the same four fields.
 */
package com.roger.rogersesiment.vesion_2.recover_password;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.recover_password.view.SlideLockView;

public class RecoverPasswordActivity$$ViewBinder<T extends com.roger.rogersesiment.vesion_2.recover_password.RecoverPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and any method, that relies on this id; it is used
    // in the error raised when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.recover_etCode, "field 'recoverEtCode'");
    target.recoverEtCode = finder.castView(view, R.id.recover_etCode, "field 'recoverEtCode'");
    view = finder.findRequiredView(source, R.id.recover_btnLogin, "field 'recoverBtnLogin' and method 'onViewClicked'");
    target.recoverBtnLogin = finder.castView(view, R.id.recover_btnLogin, "field 'recoverBtnLogin'");
    // DebouncingOnClickListener ignores taps that arrive while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both containers call the same method; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.recover_ivCancel, "field 'recoverIvCancel' and method 'onViewClicked'");
    target.recoverIvCancel = finder.castView(view, R.id.recover_ivCancel, "field 'recoverIvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recover_slLayout, "field 'recoverSlLayout'");
    target.recoverSlLayout = finder.castView(view, R.id.recover_slLayout, "field 'recoverSlLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views it bound.
    target.recoverEtCode = null;
    target.recoverBtnLogin = null;
    target.recoverIvCancel = null;
    target.recoverSlLayout = null;
  }
}
