/*
 * Connects an advanced-configuration screen to a new AdvancedConfigurationModel. Each public
 * method shows the view's progress indicator, reads its request arguments from the view and passes
 * the model a callback. Each callback hides progress and then routes the outcome to a success,
 * failure or re-login method on the view. Failure payloads are cast to String, so the model must
 * report failures as text.
 */
package com.roger.rogersesiment.vesion_2.presenter;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.model.AdvancedConfigurationModel;
import com.roger.rogersesiment.vesion_2.view.AdvancedConfigurationView;

/**
 * @description 高级配置
 * 包含选择分类，提交高级配置
 */
public class AdvancedConfigurationPresenter {

    private AdvancedConfigurationView view;
    private AdvancedConfigurationModel model;

    public AdvancedConfigurationPresenter(AdvancedConfigurationView view) {
        this.view = view;
        this.model = new AdvancedConfigurationModel();
    }

    /**
     * @description 选择分类
     */
    public void requestClassification(Context context) {
        view.showProgress();
        model.classification(context, view.cookie(), new ResultNomalCallBack() {
            @Override
            public void onSuccess(Object object) {
                view.hintProgress();
                // The success object is passed on uncast, so the view decides how to read the
                // classification data.
                view.getClassificationSuccess(object);
            }

            @Override
            public void onFilure(Object object) {
                view.hintProgress();
                // If the model reports failure with a non-String object, this cast throws
                // ClassCastException.
                view.getClassificationFailure((String) object);
            }

            @Override
            public void onRelogin(String s) {
                view.hintProgress();
                // The message in s is dropped, and the view gets only the re-login signal.
                view.onRelogin();
            }
        });
    }

    /**
     * @description 提交
     */
    public void submit(Context context) {
        view.showProgress();
        // Every form value is read from the view when submit runs, so the view must hold them
        // before the call. Unlike requestClassification, no cookie is passed here.
        model.submit(context, view.TopicName(), view.parentid(), view.startTime(), view.standardKeywords(),
                view.contentKeywords(), new ResultNomalCallBack() {
            @Override
            public void onSuccess(Object object) {
                view.hintProgress();
                view.submitSuccess(object);
            }

            @Override
            public void onFilure(Object object) {
                view.hintProgress();
                view.submitFilure((String) object);
            }

            @Override
            public void onRelogin(String s) {
                view.hintProgress();
                view.onRelogin();
            }
        });
    }
}
