/*
 * Read-only holder for one item in the home sentiment list: id, title, link, site name, start, end
 * and sustained times as strings, and an integer source type. It has no setters, so the code shown
 * here can only read it.
 */
package com.roger.rogersesiment.activity.firstpublic.entity;

/** 首页舆情条目 */
public class ResContentFirstPublicEntity {
    private long id;
    private String title;
    private String url;
    private String siteName;
    private String startTime;
    private String endTime;
    private String sustainedTime;
    private int sourceType;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSustainedTime() {
        return sustainedTime;
    }

    public int getSourceType() {
        return sourceType;
    }
}
