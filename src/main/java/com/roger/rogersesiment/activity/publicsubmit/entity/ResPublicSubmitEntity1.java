/*
 * Serializable list wrapper whose rows are ResOrderNotifyEntity from the mine.ordernotify package
 * rather than a nested type.
 */
package com.roger.rogersesiment.activity.publicsubmit.entity;

import com.roger.rogersesiment.activity.mine.ordernotify.ResOrderNotifyEntity;
import java.io.Serializable;
import java.util.List;

/** 指令通知列表的 returnData */
public class ResPublicSubmitEntity1 implements Serializable {
    private List<ResOrderNotifyEntity> result;

    public List<ResOrderNotifyEntity> getResult() {
        return result;
    }
}
