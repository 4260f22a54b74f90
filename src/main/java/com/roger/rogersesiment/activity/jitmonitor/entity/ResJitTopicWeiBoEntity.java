/*
 * Holds one microblog post record: the post's own text, link, times, counts and author details,
 * plus original* fields describing another post's author, text, time and counts. Fields are plain
 * mutable values with a getter and setter each and no checks. toString prints only three fields,
 * which keeps log lines short but hides the rest.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;

public class ResJitTopicWeiBoEntity implements Serializable {

    /**
     * Counts are ints that read 0 when unset, so a missing count looks the same as a real zero.
     */
    private int forwardCount;
    private int commentCount;
    /**
     * An int rather than a boolean; the class does not limit it to 0 or 1.
     */
    private int isOriginal;
    private int attachmentCount;
    /**
     * The original* fields are stored apart from the post's own counts, content and time; nothing
     * keeps the two sets in step.
     */
    private int originalForwardCount;
    /**
     * Times are Strings with no enforced format, so compare them only after parsing.
     */
    private String publishTime;
    private int originalCommentCount;
    private String originalContent;
    /**
     * The id is a String while websiteId and hotWordId are ints, so code matching posts by id
     * compares text.
     */
    private String id;
    private String blogerUrl;
    private String originalBlogerName;
    private String url;
    /**
     * crawlerType, hotWordId and websiteId are ints that read 0 when unset.
     */
    private int crawlerType;
    private int hotWordId;
    private String blogerRegProvince;
    private String blogerRegCity;
    private String blogerName;
    private String content;
    private String originalPublishTime;
    private int websiteId;
    private String websiteName;
    private String createTime;

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public String getBlogerName() {
        return blogerName;
    }

    public void setBlogerName(String blogerName) {
        this.blogerName = blogerName;
    }

    public String getBlogerRegCity() {
        return blogerRegCity;
    }

    public void setBlogerRegCity(String blogerRegCity) {
        this.blogerRegCity = blogerRegCity;
    }

    public String getBlogerRegProvince() {
        return blogerRegProvince;
    }

    public void setBlogerRegProvince(String blogerRegProvince) {
        this.blogerRegProvince = blogerRegProvince;
    }

    public String getBlogerUrl() {
        return blogerUrl;
    }

    public void setBlogerUrl(String blogerUrl) {
        this.blogerUrl = blogerUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCrawlerType() {
        return crawlerType;
    }

    public void setCrawlerType(int crawlerType) {
        this.crawlerType = crawlerType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public int getHotWordId() {
        return hotWordId;
    }

    public void setHotWordId(int hotWordId) {
        this.hotWordId = hotWordId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public String getOriginalBlogerName() {
        return originalBlogerName;
    }

    public void setOriginalBlogerName(String originalBlogerName) {
        this.originalBlogerName = originalBlogerName;
    }

    public int getOriginalCommentCount() {
        return originalCommentCount;
    }

    public void setOriginalCommentCount(int originalCommentCount) {
        this.originalCommentCount = originalCommentCount;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    public int getOriginalForwardCount() {
        return originalForwardCount;
    }

    public void setOriginalForwardCount(int originalForwardCount) {
        this.originalForwardCount = originalForwardCount;
    }

    public String getOriginalPublishTime() {
        return originalPublishTime;
    }

    public void setOriginalPublishTime(String originalPublishTime) {
        this.originalPublishTime = originalPublishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(int websiteId) {
        this.websiteId = websiteId;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    /**
     * String concatenation turns a null field into the text null, so an empty record prints as
     * ResJitTopicWeiBoEntity{blogerName='null', blogerUrl='null', content='null'}; counts, ids and
     * times never appear.
     */
    @Override
    public String toString() {
        return "ResJitTopicWeiBoEntity{" +
                "blogerName='" + blogerName + '\'' +
                ", blogerUrl='" + blogerUrl + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
