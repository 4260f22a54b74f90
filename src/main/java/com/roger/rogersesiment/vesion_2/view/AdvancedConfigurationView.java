/*
 * Two-way contract for an advanced configuration screen. The implementer supplies the form values
 * and cookie through the String getters and receives submit and classification outcomes through
 * the callbacks.
 */
package com.roger.rogersesiment.vesion_2.view;


public interface AdvancedConfigurationView {

    void onRelogin();

    void showProgress();

    void hintProgress();

    String startTime();

    String TopicName();

    String standardKeywords();

    String contentKeywords();

    String cookie();

    String parentid();

    /**
     * The result arrives untyped, so the implementer must cast it.
     */
    void submitSuccess(Object object);

    void submitFilure(String msg);

    void getClassificationSuccess(Object object);

    void getClassificationFailure(String msg);

}
