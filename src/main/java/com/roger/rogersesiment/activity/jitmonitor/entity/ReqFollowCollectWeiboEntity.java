/*
 * Request body for following or collecting a weibo item. It matches the news version except that
 * it has no sourceType field.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;

/** 关注微博 */
public class ReqFollowCollectWeiboEntity implements Serializable {
    private String id;
    private int type;
    private int pointType;
    private int source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
