/*
 * Binds the views of Login_NewActivity's inflated layout to the activity's fields and routes their
 * clicks to its single onViewClicked handler. bind looks up each id through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it on the target. Clickable views
 * also get a DebouncingOnClickListener that forwards the clicked view, so onViewClicked tells the
 * buttons apart by id. Both bind and unbind depend on the layout already being set, because
 * findRequiredView fails when an id is absent. unbind only nulls the fields; the listeners stay
 * attached to the views.
 */
package com.roger.rogersesiment.vesion_2.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.roger.rogersesiment.activity.R;

/**
 * T is bounded by Login_NewActivity, so the same binder also fills these package-visible fields on
 * any subclass.
 */
public class Login_NewActivity$$ViewBinder<T extends Login_NewActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error that findRequiredView raises when the id is
    // missing from the layout, naming the field or method that needed it.
    view = finder.findRequiredView(source, R.id.login_etUserName, "field 'loginEtUserName'");
    // castView casts to the declared type of the assigned field, so a layout element of a
    // different widget class fails here rather than later.
    target.loginEtUserName = finder.castView(view, R.id.login_etUserName, "field 'loginEtUserName'");
    view = finder.findRequiredView(source, R.id.login_etPassword, "field 'loginEtPassword'");
    target.loginEtPassword = finder.castView(view, R.id.login_etPassword, "field 'loginEtPassword'");
    view = finder.findRequiredView(source, R.id.login_tvForgetPassword, "field 'loginTvForgetPassword' and method 'onViewClicked'");
    target.loginTvForgetPassword = finder.castView(view, R.id.login_tvForgetPassword, "field 'loginTvForgetPassword'");
    // The debouncing listener drops a second rapid tap, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btnLogin, "field 'loginBtnLogin' and method 'onViewClicked'");
    target.loginBtnLogin = finder.castView(view, R.id.login_btnLogin, "field 'loginBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three server icons share the same handler; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.serveice_ivOne, "field 'serveiceIvOne' and method 'onViewClicked'");
    target.serveiceIvOne = finder.castView(view, R.id.serveice_ivOne, "field 'serveiceIvOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serveice_ivTwo, "field 'serveiceIvTwo' and method 'onViewClicked'");
    target.serveiceIvTwo = finder.castView(view, R.id.serveice_ivTwo, "field 'serveiceIvTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serveice_ivThree, "field 'serveiceIvThree' and method 'onViewClicked'");
    target.serveiceIvThree = finder.castView(view, R.id.serveice_ivThree, "field 'serveiceIvThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tvPhone, "field 'loginTvPhone' and method 'onViewClicked'");
    target.loginTvPhone = finder.castView(view, R.id.login_tvPhone, "field 'loginTvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_etGetCode, "field 'loginEtCode'");
    target.loginEtCode = finder.castView(view, R.id.login_etGetCode, "field 'loginEtCode'");
    view = finder.findRequiredView(source, R.id.login_tvGetCode, "field 'loginTvCode' and method 'onViewClicked'");
    // The field is a VerificationCodeView, so the view at this id must be that custom class for
    // the cast to succeed.
    target.loginTvCode = finder.castView(view, R.id.login_tvGetCode, "field 'loginTvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_get_code, "field 'll_get_code'");
    target.ll_get_code = finder.castView(view, R.id.ll_get_code, "field 'll_get_code'");
    view = finder.findRequiredView(source, R.id.login_replace_mobile, "field 'login_replace_mobile'");
    target.login_replace_mobile = finder.castView(view, R.id.login_replace_mobile, "field 'login_replace_mobile'");
    view = finder.findRequiredView(source, R.id.tv_mobile_number, "field 'tv_mobile_number'");
    target.tv_mobile_number = finder.castView(view, R.id.tv_mobile_number, "field 'tv_mobile_number'");
    view = finder.findRequiredView(source, R.id.login_replace_number, "field 'login_replace_number'");
    target.login_replace_number = finder.castView(view, R.id.login_replace_number, "field 'login_replace_number'");
    // This view has a click handler but no field, so it is looked up only to attach the listener
    // and is not cleared in unbind.
    view = finder.findRequiredView(source, R.id.tv_login_replace, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners already set on the views still hold the target
   * until those views are gone.
   */
  @Override public void unbind(T target) {
    target.loginEtUserName = null;
    target.loginEtPassword = null;
    target.loginTvForgetPassword = null;
    target.loginBtnLogin = null;
    target.serveiceIvOne = null;
    target.serveiceIvTwo = null;
    target.serveiceIvThree = null;
    target.loginTvPhone = null;
    target.loginEtCode = null;
    target.loginTvCode = null;
    target.ll_get_code = null;
    target.login_replace_mobile = null;
    target.tv_mobile_number = null;
    target.login_replace_number = null;
  }
}
