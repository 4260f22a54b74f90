/*
 * Loads a page of priority-focus entries. earlyWarningList reads the search key, time window,
 * media area and type, sort order and paging from the view and hands them to a new
 * PriorityFocusModel. The callback hides progress before routing the result, the failure text or a
 * re-login signal to the view.
 */
package com.roger.rogersesiment.vesion_2.presenter;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.model.PriorityFocusModel;
import com.roger.rogersesiment.vesion_2.view.PriorityFocusView;

public class PriorityFocusPresenter {
    private PriorityFocusView view;
    private PriorityFocusModel model;

    public PriorityFocusPresenter(PriorityFocusView view) {
        this.view = view;
        model = new PriorityFocusModel();
    }

    public void earlyWarningList() {
        view.showProgress();
        // The time index and the explicit start and end times are all sent together, and this
        // presenter does not choose between them.
        model.earlyWarningList(view.getContext(), view.getKey(), view.timeIndex(),
                view.startTime(), view.endTime(), view.mediaArea(),
                view.mediaType(), view.infoSort(), view.getPageNo(), view.getPageSize(), new ResultNomalCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        view.hintProgress();
                        view.requestSuccess(object);
                    }

                    @Override
                    public void onFilure(Object object) {
                        view.hintProgress();
                        // The failure payload is cast to String, which throws if the model reports
                        // any other type.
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
