/*
 * Serializable monitoring topic shown as a tab: id, title, status and the id of the keyword it
 * belongs to.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;

/** 监测专题(标签页) */
public class ResJitTopicEntity implements Serializable {
    private long id;
    private String title;
    /**
     * Can be set but never read back through this class.
     */
    private int status;
    private int keyWordId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getKeyWordId() {
        return keyWordId;
    }

    public void setKeyWordId(int keyWordId) {
        this.keyWordId = keyWordId;
    }
}
