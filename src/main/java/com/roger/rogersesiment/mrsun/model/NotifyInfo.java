/*
 * Pushed pass-through message holding msgType, id, title, content and createTime, all Strings; no
 * field has a setter.
 */
package com.roger.rogersesiment.mrsun.model;

/** 个推透传消息 */
public class NotifyInfo {
    private String msgType;
    private String id;
    private String title;
    private String content;
    private String createTime;

    public String getMsgType() {
        return msgType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
