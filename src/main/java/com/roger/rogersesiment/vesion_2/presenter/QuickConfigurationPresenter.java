/*
 * Drives a quick-configuration screen with two independent requests that share one
 * QuickConfigurationModel. configurationModel submits a topic built from the view's fields, and
 * requestClassification loads classification data using the view's cookie. Each request shows
 * progress first and hides it in every callback branch before calling the matching view method.
 * Both requests send expired sessions to onRelogin. The two calls share the view's single progress
 * indicator, so if they overlap, the first one to finish hides progress while the other is still
 * running.
 */
package com.roger.rogersesiment.vesion_2.presenter;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.model.QuickConfigurationModel;
import com.roger.rogersesiment.vesion_2.view.QuickConfigurationView;

public class QuickConfigurationPresenter {

    private QuickConfigurationView view;
    private QuickConfigurationModel model;

    public QuickConfigurationPresenter(QuickConfigurationView view) {
        this.view = view;
        this.model = new QuickConfigurationModel();
    }

    public void configurationModel(Context context) {
        view.showProgress();
        // All values are read from the view when the method runs, and unlike the classification
        // request no cookie is passed.
        model.configurationModel(context, view.topicName(), view.parentid(), view.startTime(),
                view.areaTopic(), view.eventKeywords(), view.otherKeyWords(), new ResultNomalCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        view.hintProgress();
                        view.submitSuccess(object);
                    }

                    @Override
                    public void onFilure(Object object) {
                        view.hintProgress();
                        view.submitFailure((String) object);
                    }

                    @Override
                    public void onRelogin(String s) {
                        view.hintProgress();
                        view.onRelogin();
                    }
                });
    }

    public void requestClassification(Context context) {
        view.showProgress();
        model.classification(context, view.getCookie(), new ResultNomalCallBack() {
            @Override
            public void onSuccess(Object object) {
                view.hintProgress();
                // Unlike the advanced-configuration presenter, this code casts the success payload
                // to String, so the model must deliver classification data as text.
                view.classificationSuccess((String) object);
            }

            @Override
            public void onFilure(Object object) {
                view.hintProgress();
                // The failure payload is cast to String as well, so either branch throws if the
                // model passes another type.
                view.classificationFailure((String) object);
            }

            @Override
            public void onRelogin(String s) {
                view.hintProgress();
                view.onRelogin();
            }
        });
    }

}
