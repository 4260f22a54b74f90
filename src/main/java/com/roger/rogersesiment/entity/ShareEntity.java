/*
 * Mutable carrier for one item's title, link, body, publish time and site name. Callers fill it
 * through the setters before handing it on, and no field is checked, so any of them may still be
 * null when read.
 */
package com.roger.rogersesiment.entity;

import java.io.Serializable;

/** 分享/复制/上报/打开网页用的条目 */
public class ShareEntity implements Serializable {
    private String title;
    private String url;
    private String content;
    private String publishTime;
    private String websiteName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }
}
