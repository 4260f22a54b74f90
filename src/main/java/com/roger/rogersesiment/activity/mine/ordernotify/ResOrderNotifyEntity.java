/*
 * Read-only order notification: id, title, send time string and an integer status.
 */
package com.roger.rogersesiment.activity.mine.ordernotify;

import java.io.Serializable;

/** 指令通知 */
public class ResOrderNotifyEntity implements Serializable {
    private long id;
    private String title;
    private String sendTime;
    private int status;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getStatus() {
        return status;
    }
}
