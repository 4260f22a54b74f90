/*
 * Contract for a quick configuration form. The implementer supplies the start time, topic name,
 * keyword groups, cookie and parent id, and receives submit and classification results.
 */
package com.roger.rogersesiment.vesion_2.view;


public interface QuickConfigurationView {

    void onRelogin();

    void showProgress();

    void hintProgress();

    String startTime();

    String topicName();

    String eventKeywords();

    String areaTopic();

    String otherKeyWords();

    String getCookie();

    String parentid();

    void submitSuccess(Object object);

    void submitFailure(String msg);

    /**
     * Unlike submitSuccess, the classification result arrives as a String.
     */
    void classificationSuccess(String object);

    void classificationFailure(String msg);

}
