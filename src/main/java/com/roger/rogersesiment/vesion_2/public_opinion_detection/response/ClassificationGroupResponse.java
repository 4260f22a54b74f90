/*
 * Serializable, so a row can be passed whole between screens. id, typeName and keyword can be read
 * back, while createDate, parentId and status only have setters here.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.response;

import java.io.Serializable;

/** 分类列表的一行: 分类头(typeName)或其下专题(keyword) */
public class ClassificationGroupResponse implements Serializable {
    /**
     * The int fields read 0 when not set, so an id of 0 cannot be told apart from a missing id.
     */
    private int id;
    private String typeName;
    private String keyword;
    private String createDate;
    private int parentId;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
