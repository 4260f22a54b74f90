/*
 * Contract for fetching classifications and for saving a quick topic configuration built from a
 * name, an id, a start time and keyword parameters.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;

public interface IQuickConfigurationModel {
    void classification(Context context, String cookie, ResultNomalCallBack back);

    void configurationModel(Context context, String topicName, String id, String startTime, String kjz, String ygz, String area, ResultNomalCallBack back);
}
