/*
 * Loads one page of early-warning entries. The view supplies the context, search key and paging
 * values, and a new EarlyWarningModel runs the request. Its callback hides progress before passing
 * the result, the failure text or a re-login signal back to the view.
 */
package com.roger.rogersesiment.vesion_2.presenter;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.model.EarlyWarningModel;
import com.roger.rogersesiment.vesion_2.view.EarlyWarningView;

public class EarlyWarningPresenter {
    private EarlyWarningView view;
    private EarlyWarningModel model;

    public EarlyWarningPresenter(EarlyWarningView view) {
        this.view = view;
        model = new EarlyWarningModel();
    }


    public void earlyWarningList() {
        view.showProgress();
        // Page number and size are read from the view on each call, so the view changes what
        // getPageNo returns to request another page.
        model.earlyWarningList(view.getContext(), view.getKey(), view.getPageNo(), view.getPageSize(), new ResultNomalCallBack() {
            @Override
            public void onSuccess(Object object) {
                view.hintProgress();
                view.requestSuccess(object);
            }

            @Override
            public void onFilure(Object object) {
                view.hintProgress();
                view.requestFailure((String) object);
            }

            @Override
            public void onRelogin(String s) {
                view.hintProgress();
                view.reLogin();
            }
        });
    }

}
