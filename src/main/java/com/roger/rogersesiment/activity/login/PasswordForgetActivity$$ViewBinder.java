/*
 * Connects PasswordForgetActivity's eight view fields to their layout views and clears them again.
 * bind looks up each id in source with findRequiredView, which throws an exception naming the
 * field if the view is missing, then casts the view to the field's type. unbind sets every field
 * back to null, so the activity no longer holds references to the views. Field names and ids must
 * stay in step with the activity's @Bind annotations and its layout.
 */
package com.roger.rogersesiment.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.view.BackTitle;

public class PasswordForgetActivity$$ViewBinder<T extends PasswordForgetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The trailing description string in each call appears only in the error raised when a view is
   * absent.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_title, "field 'back_title'");
    target.back_title = finder.castView(view, R.id.back_title, "field 'back_title'");
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'et_login_name'");
    target.et_login_name = finder.castView(view, R.id.et_login_name, "field 'et_login_name'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'et_phone_num'");
    target.et_phone_num = finder.castView(view, R.id.et_phone_num, "field 'et_phone_num'");
    view = finder.findRequiredView(source, R.id.et_check_code, "field 'et_check_code'");
    target.et_check_code = finder.castView(view, R.id.et_check_code, "field 'et_check_code'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    view = finder.findRequiredView(source, R.id.et_check_password, "field 'et_check_password'");
    target.et_check_password = finder.castView(view, R.id.et_check_password, "field 'et_check_password'");
    view = finder.findRequiredView(source, R.id.tv_get_check_code, "field 'tv_get_check_code'");
    target.tv_get_check_code = finder.castView(view, R.id.tv_get_check_code, "field 'tv_get_check_code'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  @Override public void unbind(T target) {
    target.back_title = null;
    target.et_login_name = null;
    target.et_phone_num = null;
    target.et_check_code = null;
    target.et_new_password = null;
    target.et_check_password = null;
    target.tv_get_check_code = null;
    target.tv_submit = null;
  }
}
