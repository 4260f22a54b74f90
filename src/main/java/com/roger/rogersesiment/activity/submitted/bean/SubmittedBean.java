/*
 * fastjson holder for one reporting topic in a list: id, task name, creation time and default
 * degree. Missing numeric keys leave id and defaultDegree at 0, and missing strings stay null.
 */
package com.roger.rogersesiment.activity.submitted.bean;

/** 报送专题(fastjson) */
public class SubmittedBean {
    private int id;
    private String taskName;
    private String createTime;
    private int defaultDegree;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDefaultDegree() {
        return defaultDegree;
    }

    public void setDefaultDegree(int defaultDegree) {
        this.defaultDegree = defaultDegree;
    }
}
