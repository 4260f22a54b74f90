/*
 * Carries one news item for display: site names, author, publish time, tag, title, content and
 * link, plus a numeric id, a total and an open flag. It is a mutable Serializable bean whose
 * accessors store and return values unchanged.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;

public class JitmonitorContentNews implements Serializable {

    private long id;
    /**
     * Held on each item rather than on a list wrapper, so whoever fills the items decides which of
     * them carry it; it reads 0 when unset.
     */
    private long total;

    private String websiteName;
    private String author;//作者
    /**
     * Text as received; nothing here parses or checks its format.
     */
    private String pageTime;//发布时间
    private String contentTag;
    private String websiteenName;
    private String title;
    private String content;
    private String url;
    /**
     * Defaults to false; its getter is isOpen, following the JavaBean naming for booleans.
     */
    private boolean open;

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getContentTag() {
        return contentTag;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPageTime() {
        return pageTime;
    }

    public void setPageTime(String pageTime) {
        this.pageTime = pageTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWebsiteenName() {
        return websiteenName;
    }

    public void setWebsiteenName(String websiteenName) {
        this.websiteenName = websiteenName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
