/*
 * Request object for the older report call. The caller fills it only through setters, and nothing
 * here reads, checks or defaults the values. Any field left unset keeps Java's default: 0 for the
 * long and int ids and scores, null for the strings.
 */
package com.roger.rogersesiment.activity.reportpublic.entity;

/** 上报请求(旧) */
public class ReqReportEntity {
    /**
     * The ids are long; an unset one stays 0, which cannot be told apart from an explicit 0.
     */
    private long swxId;
    private long ptaskId;
    private long pctypeId;
    private long ctypeId;
    private long taskId;
    private long customerId;
    private long userId;
    /**
     * custType, score, topicScore and urlType are ints with no constants or range checks here.
     */
    private int custType;
    private int score;
    private int topicScore;
    private int urlType;
    private String url;
    private String website;
    private String urlArea;
    /**
     * biaoti is kept under that name; whatever reads the object must use the same key.
     */
    private String biaoti;
    private String belongArea;
    private String remark;
    /**
     * degree is a String here, whereas ResPublicSubmitEntity.Result keeps degree as an int, so the
     * two need converting between them.
     */
    private String degree;
    /**
     * A single path string rather than a list, so only one image can be given.
     */
    private String imagePath;
    private String depart;
    private String summary;
    private String publishTime;

    public void setSwxId(long swxId) {
        this.swxId = swxId;
    }

    public void setPtaskId(long ptaskId) {
        this.ptaskId = ptaskId;
    }

    public void setPctypeId(long pctypeId) {
        this.pctypeId = pctypeId;
    }

    public void setCtypeId(long ctypeId) {
        this.ctypeId = ctypeId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTopicScore(int topicScore) {
        this.topicScore = topicScore;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setUrlArea(String urlArea) {
        this.urlArea = urlArea;
    }

    public void setBiaoti(String biaoti) {
        this.biaoti = biaoti;
    }

    public void setBelongArea(String belongArea) {
        this.belongArea = belongArea;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
