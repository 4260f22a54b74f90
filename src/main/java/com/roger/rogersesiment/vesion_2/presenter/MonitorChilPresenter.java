/*
 * Requests a page of keyword-monitoring results. requestList gathers the day count, time bounds,
 * property, source type, paging, cookie and index from the view and turns the aggregation flag
 * into an int. It passes all of these to a new MonitorChilModel. The callback hides progress and
 * then routes the result, the failure text or a re-login signal to the view.
 */
package com.roger.rogersesiment.vesion_2.presenter;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.model.MonitorChilModel;
import com.roger.rogersesiment.vesion_2.view.MonitorChilView;

public class MonitorChilPresenter {
    private MonitorChilModel model;
    private MonitorChilView view;

    public MonitorChilPresenter(MonitorChilView view) {
        this.view = view;
        model = new MonitorChilModel();
    }

    public void requestList() {
        view.showProgress();
        // A null flag becomes 1, and otherwise the string must parse as an integer, so "0" gives
        // 0. A non-numeric value such as "yes" throws NumberFormatException after showProgress has
        // run and before the model is called.
        int isAgg = view.isAgg() == null ? 1 : Integer.parseInt(view.isAgg());
        model.keywordList(
                view.getMContext(), view.getDays(), view.pageTimeStart(),
                view.pageTimeEnd(), view.property(), isAgg,
                view.sourceType(), view.pageNo(), view.pageSize(), view.getCookie(), view.getIndex(), new ResultNomalCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        view.hintProgress();
                        view.keyWordListSuccess(object);
                    }

                    @Override
                    public void onFilure(Object object) {
                        view.hintProgress();
                        // The failure payload is cast to String, so the model must report failures
                        // as text.
                        view.keyWordListFailure((String) object);
                    }

                    @Override
                    public void onRelogin(String s) {
                        view.hintProgress();
                        view.reLogin();
                    }
                });
    }
}
