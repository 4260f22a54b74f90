/*
 * Read-only briefing summary: id, name, creator name, summary and a numeric creation timestamp.
 */
package com.roger.rogersesiment.activity.mine.simplenews.entity;

import java.io.Serializable;

/** 简报 */
public class SimpleNewsEntity implements Serializable {
    private long id;
    private String name;
    private String creatorName;
    private long createTime;
    private String summary;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getSummary() {
        return summary;
    }
}
