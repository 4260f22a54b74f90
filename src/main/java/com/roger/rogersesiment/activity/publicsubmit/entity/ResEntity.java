/*
 * Holds one record as plain mutable fields, each with a getter and setter, and no logic,
 * validation or defaults beyond Java's own. It implements Serializable, so whole instances can
 * pass through Java serialization, which works because every field is a String, a Long or a
 * primitive.
 */
package com.roger.rogersesiment.activity.publicsubmit.entity;

import java.io.Serializable;

public class ResEntity implements Serializable {

    /**
     * id and pid are boxed Long, so an unset value reads back as null rather than 0; callers that
     * unbox them into long must check for null first.
     */
    private Long id;

    private Long pid;

    private String title;

    /**
     * treeType is a primitive long, unlike id and pid, so it starts at 0 and cannot mark itself as
     * unset.
     */
    private long treeType;

    private String sendDate;

    /**
     * children is a single String, not a collection, so any list of child records must be encoded
     * in the text by whoever sets it.
     */
    private String children;

    private String defaultDegree;

    private String defaultAreaId;

    private String defaultTagId;

    private String taskMemo;

    private String custId;

    private String keywordId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTreeType() {
        return treeType;
    }

    public void setTreeType(long treeType) {
        this.treeType = treeType;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getDefaultDegree() {
        return defaultDegree;
    }

    public void setDefaultDegree(String defaultDegree) {
        this.defaultDegree = defaultDegree;
    }

    public String getDefaultAreaId() {
        return defaultAreaId;
    }

    public void setDefaultAreaId(String defaultAreaId) {
        this.defaultAreaId = defaultAreaId;
    }

    public String getDefaultTagId() {
        return defaultTagId;
    }

    public void setDefaultTagId(String defaultTagId) {
        this.defaultTagId = defaultTagId;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }
}
