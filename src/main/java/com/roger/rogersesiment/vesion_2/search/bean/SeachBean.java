/*
 * Holds one search result as plain mutable properties. Each property is read and written through
 * its own getter and setter, with no validation or conversion.
 */
package com.roger.rogersesiment.vesion_2.search.bean;

public class SeachBean {


    /**
     * Starts at 0 until it is set.
     */
    private int total;
    private String id;
    private String url;
    private String title;
    /**
     * Typed as Object, so it can hold any value; callers must cast it to the type they expect.
     */
    private Object titleTag;
    private String websiteName;
    /**
     * Typed as Object like titleTag, so readers must cast it.
     */
    private Object contentTag;
    private String pageTime;
    /**
     * The read flag is an Object rather than a boolean, so it may also be null or a string.
     */
    private Object isRead;
    /**
     * Untyped like isRead; it may be null when nothing was set.
     */
    private Object isWarn;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTitleTag() {
        return titleTag;
    }

    public void setTitleTag(Object titleTag) {
        this.titleTag = titleTag;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public Object getContentTag() {
        return contentTag;
    }

    public void setContentTag(Object contentTag) {
        this.contentTag = contentTag;
    }

    public String getPageTime() {
        return pageTime;
    }

    public void setPageTime(String pageTime) {
        this.pageTime = pageTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object getIsRead() {
        return isRead;
    }

    public void setIsRead(Object isRead) {
        this.isRead = isRead;
    }

    public Object getIsWarn() {
        return isWarn;
    }

    public void setIsWarn(Object isWarn) {
        this.isWarn = isWarn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
