/*
 * Logs in with the user name and password the view holds at call time, passing them with the
 * view's context to a new LoginModel. Unlike the other presenters it uses ResultCallBack, which
 * has no re-login branch, and its success branch receives two values.
 */
package com.roger.rogersesiment.vesion_2.presenter;

import com.roger.rogersesiment.vesion_2.call_back.ResultCallBack;
import com.roger.rogersesiment.vesion_2.model.LoginModel;
import com.roger.rogersesiment.vesion_2.view.LoginView;

public class LoginPresenter {
    private LoginModel iLoginModel;
    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
        this.iLoginModel = new LoginModel();
    }

    public void login() {

        view.showProgress();

        iLoginModel.login(view.getContext(), view.getUserName(), view.getPassword(), new ResultCallBack() {
            /**
             * @param code 成功 类型
             * @param object 成功 回调
             */
            @Override
            public void onSuccess(Object code, Object object) {
                view.hintProgress();
                // Only the code argument reaches the view, and the second success value, object,
                // is not forwarded.
                view.LoginSuccess(code);
            }

            /**
             * @param object 失败 回调
             */
            @Override
            public void onFilure(Object object) {
                view.hintProgress();
                // The failure object is forwarded without a cast, so any type the model reports is
                // accepted here.
                view.LoginOnFailure(object);
            }
        });
    }

}
