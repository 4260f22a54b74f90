/*
 * Holds the returnData of report/list: a list of Result rows, each a flat Serializable record of
 * one reported item. There is no logic here; callers read and write through plain getters and
 * setters. Every value stays as the type it arrives in, with strings for times and areas and ints
 * for status and degree, so any conversion happens where the values are used.
 */
package com.roger.rogersesiment.activity.publicsubmit.entity;

import java.io.Serializable;
import java.util.List;

/** report/list 的 returnData */
public class ResPublicSubmitEntity implements Serializable {
    /**
     * getResult returns this list itself, so changes made by a caller show up in this object.
     */
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * Static and Serializable, so rows can be serialized without an outer instance. Every field
     * must stay a primitive or String for that to keep working.
     */
    public static class Result implements Serializable {
        private long id;
        private String title;
        private String url;
        private String summary;
        /**
         * status and degree are bare ints with no constants here; what each value means is decided
         * wherever they are compared.
         */
        private int status;
        private int degree;
        /**
         * An int here, whereas ResLeaderPishiBean keeps its total as a String; moving between the
         * two needs parsing.
         */
        private int total;//相似文章数
        /**
         * taskId and taskName have separate setters, so changing one never updates the other.
         */
        private long taskId;
        private String taskName;
        private String website;
        private String custName;
        /**
         * Both times are kept as raw strings; nothing here parses or checks them, so any date
         * logic must parse them itself.
         */
        private String publishTime;
        private String createTime;
        private String createUserName;
        /**
         * belongArea and area are separate, independent values.
         */
        private String belongArea;
        private String area;
        private String signContent;
        private String handleRemark;
        /**
         * fileName, filePath and picUrl are three independent strings; setting one never fills the
         * others.
         */
        private String fileName;
        private String filePath;
        private String picUrl;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getBelongArea() {
            return belongArea;
        }

        public void setBelongArea(String belongArea) {
            this.belongArea = belongArea;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getSignContent() {
            return signContent;
        }

        public void setSignContent(String signContent) {
            this.signContent = signContent;
        }

        public String getHandleRemark() {
            return handleRemark;
        }

        public void setHandleRemark(String handleRemark) {
            this.handleRemark = handleRemark;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
