/*
 * Holds a response made of a code string, a message string and a list of Label records, each a
 * flat set of task fields with getters and setters. No logic runs here: every value is stored and
 * returned exactly as given, and the list stays null until setReturnData is called.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

public class LabelListBean {

    private String returnCode;
    private String returnMsg;

    /**
     * Shared by reference: getReturnData returns the stored list itself, so a caller's changes to
     * it are visible here.
     */
    private List<Label> returnData;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<Label> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<Label> returnData) {
        this.returnData = returnData;
    }

    /**
     * Label is a non-static inner class, so each instance keeps a hidden reference to an enclosing
     * LabelListBean. Code outside this class must create one as outer.new Label(), because there
     * is no constructor that works without an outer instance.
     */
    public class Label{
        private int id;
        private String taskName;
        private String taskMemo;
        private int creatorId;
        private int tid;
        private int defaultDegree;
        private int defaultAreaId;
        private int custId;
        private String taskTypeName;
        /**
         * createTime is kept as a String, with no parsing or format check.
         */
        private String createTime;
        private int keywordId;
        private int status;
        /**
         * status, ifSms and score are plain ints with no range check, so any int value set here is
         * stored unchanged.
         */
        private int ifSms;
        private int score;
        /**
         * receiverList is one String, not a List; this class does no splitting into entries.
         */
        private String receiverList;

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

        public String getTaskMemo() {
            return taskMemo;
        }

        public void setTaskMemo(String taskMemo) {
            this.taskMemo = taskMemo;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getDefaultDegree() {
            return defaultDegree;
        }

        public void setDefaultDegree(int defaultDegree) {
            this.defaultDegree = defaultDegree;
        }

        public int getDefaultAreaId() {
            return defaultAreaId;
        }

        public void setDefaultAreaId(int defaultAreaId) {
            this.defaultAreaId = defaultAreaId;
        }

        public int getCustId() {
            return custId;
        }

        public void setCustId(int custId) {
            this.custId = custId;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getKeywordId() {
            return keywordId;
        }

        public void setKeywordId(int keywordId) {
            this.keywordId = keywordId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIfSms() {
            return ifSms;
        }

        public void setIfSms(int ifSms) {
            this.ifSms = ifSms;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getReceiverList() {
            return receiverList;
        }

        public void setReceiverList(String receiverList) {
            this.receiverList = receiverList;
        }
    }
}
