/*
 * Contract for fetching classifications with a cookie and for submitting a topic with its parent
 * id, start time and two keyword groups.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;

public interface IAdvancedConfigurationModel {
    void classification(Context context, String cookie, ResultNomalCallBack back);

    void submit(Context context, String topicName, String parentid, String startTime, String standardKeywords, String contentKeyWords, ResultNomalCallBack back);
}
