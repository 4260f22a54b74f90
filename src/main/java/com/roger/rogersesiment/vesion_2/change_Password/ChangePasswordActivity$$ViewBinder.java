/*
 * Attaches the change-password layout's two password fields, confirm button and cancel icon to the
 * activity's fields. Clicks on the button and the icon both go to the activity's onViewClicked
 * handler. unbind clears the four fields again.
 */
package com.roger.rogersesiment.vesion_2.change_Password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field, which findRequiredView uses in its error
    // if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.change_etFirstPassword, "field 'changeEtFirstPassword'");
    target.changeEtFirstPassword = finder.castView(view, R.id.change_etFirstPassword, "field 'changeEtFirstPassword'");
    view = finder.findRequiredView(source, R.id.change_etSecondPassword, "field 'changeEtSecondPassword'");
    target.changeEtSecondPassword = finder.castView(view, R.id.change_etSecondPassword, "field 'changeEtSecondPassword'");
    view = finder.findRequiredView(source, R.id.change_btnLogin, "field 'changeBtnLogin' and method 'onViewClicked'");
    target.changeBtnLogin = finder.castView(view, R.id.change_btnLogin, "field 'changeBtnLogin'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_ivCancel, "field 'changeIvCancel' and method 'onViewClicked'");
    target.changeIvCancel = finder.castView(view, R.id.change_ivCancel, "field 'changeIvCancel'");
    // The cancel icon shares the same handler, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Setting the fields to null drops the view references; the activity must not use them after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.changeEtFirstPassword = null;
    target.changeEtSecondPassword = null;
    target.changeBtnLogin = null;
    target.changeIvCancel = null;
  }
}
