/*
 * Fetches the list of monitoring titles for the view's context and cookie through a new
 * MonitorModel. It shows progress before the call, and each callback branch hides it before the
 * success payload, the failure text or the re-login signal reaches the view.
 */
package com.roger.rogersesiment.vesion_2.presenter;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.model.MonitorModel;
import com.roger.rogersesiment.vesion_2.view.MonitorView;

public class MonitorPresenter {

    private MonitorView view;
    private MonitorModel model;

    public MonitorPresenter(MonitorView view) {
        this.view = view;
        model = new MonitorModel();
    }

    public void requestTitleList() {
        view.showProgress();
        // The cookie is read from the view on each call, so a changed session value is used by the
        // next request.
        model.requestTitleList(view.getMContext(), view.getCookie(), new ResultNomalCallBack() {
            @Override
            public void onSuccess(Object object) {
                view.hintProgress();
                view.requestTitleListSuccess(object);
            }

            @Override
            public void onFilure(Object object) {
                view.hintProgress();
                view.requestTitleListFailure((String) object);
            }

            @Override
            public void onRelogin(String s) {
                view.hintProgress();
                view.reLogin();
            }
        });
    }

}
