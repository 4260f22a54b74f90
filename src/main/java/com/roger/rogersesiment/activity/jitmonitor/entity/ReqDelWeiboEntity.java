/*
 * Write-only request body for deleting a weibo item, with the same shape as ReqDelNewsEntity:
 * subject id, type code and item id.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;

/** 删除微博(旧) */
public class ReqDelWeiboEntity implements Serializable {
    private long subjectId;
    private int type;
    private String id;

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
