/*
 * Read-only priority-focus or favourite entry, shared by news and weibo. A news item uses title
 * and content; a weibo post also fills author and blogContent.
 */
package com.roger.rogersesiment.activity.priorityfocus.entity;

/** 重点关注/收藏条目 */
public class ResPriFocusEntity {
    private String title;
    private String url;
    private String content;
    private String author;
    private String blogContent;
    private String publishTime;
    private String websiteName;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getBlogContent() {
        return blogContent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getWebsiteName() {
        return websiteName;
    }
}
