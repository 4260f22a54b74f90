/*
 * Contract for applying a list of TopicChangeBean changes and for editing a topic given its id and
 * name, both reporting through ResultNomalCallBack.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.bean.TopicChangeBean;

import java.util.List;

public interface ITopicModel {
    void change(Context context, List<TopicChangeBean> list, ResultNomalCallBack back);

    void edit(Context context, String topicId, String topicName, ResultNomalCallBack back);
}
