/*
 * One briefing entry that holds either a news item or a weibo post; recordType decides which
 * fields apply. News uses title, content and siteName, while weibo uses author, blogContent, the
 * original post's author and content, and the reply and comment counts.
 */
package com.roger.rogersesiment.activity.mine.simplenews.entity;

import java.io.Serializable;

/** 简报条目 */
public class SimpleNewsDetailEntity implements Serializable {
    /**
     * Per the field note, 1 is news and 2 is weibo; any other value fits neither set of fields.
     */
    private int recordType;//1 新闻 2 微博
    private String title;
    private String content;
    private String siteName;
    /**
     * A numeric timestamp, unlike the string times used by most other entities here.
     */
    private long createTime;
    private String author;
    private String blogContent;
    private String orgBlogAuthor;
    private String orgBlogContent;
    private int relyCount;
    private int commentCount;

    public int getRecordType() {
        return recordType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSiteName() {
        return siteName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getBlogContent() {
        return blogContent;
    }

    public String getOrgBlogAuthor() {
        return orgBlogAuthor;
    }

    public String getOrgBlogContent() {
        return orgBlogContent;
    }

    public int getRelyCount() {
        return relyCount;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
