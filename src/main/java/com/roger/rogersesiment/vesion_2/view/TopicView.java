/*
 * Contract for editing a keyword topic. The implementer supplies the keyword, the current list of
 * TopicChangeBean entries, an id and a cookie, and receives separate save and edit outcomes.
 */
package com.roger.rogersesiment.vesion_2.view;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.bean.TopicChangeBean;

import java.util.List;

public interface TopicView {
    Context getMContext();

    String getKeyWord();

    /**
     * Returns the whole keyword collection as a list, not a single value.
     */
    List<TopicChangeBean> keyWordList();

    String id();

    String cookie();

    void saveKeywordUserSuccess(Object o);

    void saveKeywordUserFailure(String errorMsg);

    void editSuccess(Object o);

    void editFailure(String errorMsg);

    void reLogin();

    void showProgress();

    void hintProgress();
}
