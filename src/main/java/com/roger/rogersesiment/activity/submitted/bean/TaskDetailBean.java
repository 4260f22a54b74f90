/*
 * fastjson holder for a topic's full settings as returned by the detail request. Filled through
 * the setters, one per property. Int and long fields read 0 when the key is absent, so a zero
 * cannot be told apart from a missing value. String fields and receiverList stay null when absent.
 */
package com.roger.rogersesiment.activity.submitted.bean;

import java.util.List;

/**
 * 专题详情（task/detail 的 returnData）
 */
public class TaskDetailBean {

    /**
     * Topic id; a separate property name from the id field of the list bean.
     */
    private int tid;
    private String taskName;
    private int defaultDegree;
    private long defaultAreaId;
    private int score;
    /**
     * Kept as an int like the other flags; the values used are not fixed here.
     */
    private int ifSms;
    private int similarity;
    private String taskMemo;
    /**
     * Receiver ids; null rather than empty when the response has no such key, so check before
     * iterating.
     */
    private List<Integer> receiverList;
    private int timeValidRequire;
    private String keyword;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getDefaultDegree() {
        return defaultDegree;
    }

    public void setDefaultDegree(int defaultDegree) {
        this.defaultDegree = defaultDegree;
    }

    public long getDefaultAreaId() {
        return defaultAreaId;
    }

    public void setDefaultAreaId(long defaultAreaId) {
        this.defaultAreaId = defaultAreaId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIfSms() {
        return ifSms;
    }

    public void setIfSms(int ifSms) {
        this.ifSms = ifSms;
    }

    public int getSimilarity() {
        return similarity;
    }

    public void setSimilarity(int similarity) {
        this.similarity = similarity;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    public List<Integer> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(List<Integer> receiverList) {
        this.receiverList = receiverList;
    }

    public int getTimeValidRequire() {
        return timeValidRequire;
    }

    public void setTimeValidRequire(int timeValidRequire) {
        this.timeValidRequire = timeValidRequire;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
