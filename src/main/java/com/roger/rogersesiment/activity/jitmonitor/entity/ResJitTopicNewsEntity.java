/*
 * Read-only news item of a topic: id, title, link, body text, publish time string and site name.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;

/** 专题新闻(旧) */
public class ResJitTopicNewsEntity implements Serializable {
    private long id;
    private String title;
    private String url;
    private String content;
    private String publishTime;
    private String websiteName;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getWebsiteName() {
        return websiteName;
    }
}
