/*
 * Read-only sentiment order: id, title, content, creator, creation time string, integer status and
 * reply content.
 */
package com.roger.rogersesiment.activity.priorityfocus.entity;

/** 舆情指令 */
public class ResYqOrderEntity {
    private long id;
    private String title;
    private String content;
    private String createUser;
    private String createTime;
    private int status;
    /**
     * The reply text; its getter is getrContent, following the field name.
     */
    private String rContent;//回复内容

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getrContent() {
        return rContent;
    }
}
