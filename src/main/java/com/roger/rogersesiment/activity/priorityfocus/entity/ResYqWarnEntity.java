/*
 * Read-only sentiment warning: int id, title, link, summary, creator name and creation time
 * string.
 */
package com.roger.rogersesiment.activity.priorityfocus.entity;

/** 舆情预警 */
public class ResYqWarnEntity {
    private int id;
    private String title;
    private String url;
    private String summary;
    private String creatorName;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
