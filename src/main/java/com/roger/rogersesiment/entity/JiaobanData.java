/*
 * Holds a status code and message as strings plus a list of ReturnData records, each a flat set of
 * string and int properties reached only through getters and setters. Nothing in either class
 * checks, converts or derives values. Every field stays null, or 0 for the two int fields, until
 * its setter runs. ReturnData is a non-static inner class, so each record is created through an
 * existing JiaobanData instance and keeps a hidden reference to it. Both classes implement
 * Serializable, so serializing a record also writes its enclosing JiaobanData.
 */
package com.roger.rogersesiment.entity;

import java.io.Serializable;
import java.util.List;

public class JiaobanData implements Serializable{

    /**
     * Kept as a String, so codes are compared as text, not as numbers.
     */
    private String returnCode;//状态码

    private String returnMsg;//信息

    /**
     * The getter hands back this same list object, so changes made through it show up in this
     * instance; it is null until set.
     */
    private List<ReturnData> returnData;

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

    public List<ReturnData> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<ReturnData> returnData) {
        this.returnData = returnData;
    }

    /**
     * Every field below has exactly one getter and one setter named after it, and no setter
     * validates, trims or converts its input.
     */
    public class ReturnData implements Serializable{

        //信息标题
        private String title;

        //情况说明
        private String demand;

        //信息文字描述
        private String yqContent;

        //确定状态
        private String mainStatus;

        //确定状态
        private String correctStatus;

        /**
         * These accessors sit above the id field, which is declared further down with its comment;
         * Java resolves fields regardless of their position in the class.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The accessors for adId and reportId are near the end of the class.
         */
        private String adId;

        private String reportId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        //信息ID
        private String id;

        //创建人ID
        private String creatorId;

        //企业客户ID
        private int custId;

        //创建时间
        private String createTime;

        //目前信息状态
        private String status;

        /**
         * Separate from title even though both carry the same comment; neither setter updates the
         * other.
         */
        private String yqTitle;//信息标题

        private String yqUrl;//信息url

        public String getYqTitle() {
            return yqTitle;
        }

        public void setYqTitle(String yqTitle) {
            this.yqTitle = yqTitle;
        }

        public String getYqUrl() {
            return yqUrl;
        }

        public void setYqUrl(String yqUrl) {
            this.yqUrl = yqUrl;
        }

        public String getYqContent() {
            return yqContent;
        }

        public void setYqContent(String yqContent) {
            this.yqContent = yqContent;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Stored as text like every other time field here, so a caller that orders or compares
         * times must parse them first.
         */
        private String updateTime;

        /**
         * timeLimit, limitStartTime, limitEndTime and showLimitTime are four independent strings;
         * nothing here derives one from the others.
         */
        private String timeLimit;

        private String yqTag;

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getYqTag() {
            return yqTag;
        }

        public void setYqTag(String yqTag) {
            this.yqTag = yqTag;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        //序号
        private String serialNumber;

        /**
         * Only a string value; nothing in this class looks up another record by it.
         */
        private String parentId;

        /**
         * The received, finished and sent counts are strings, so a caller doing arithmetic must
         * parse them and handle null or non-numeric values.
         */
        public String getReceivedCount() {
            return receivedCount;
        }

        public void setReceivedCount(String receivedCount) {
            this.receivedCount = receivedCount;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getSendCount() {
            return sendCount;
        }

        public void setSendCount(String sendCount) {
            this.sendCount = sendCount;
        }

        //已接收数量
        private String receivedCount;

        //已完成数量
        private String finishCount;

        //已派单数量
        private String sendCount;

        public String getRownumCount() {
            return rownumCount;
        }

        public void setRownumCount(String rownumCount) {
            this.rownumCount = rownumCount;
        }

        /**
         * Also a string despite holding a count, with the same parsing burden as the other counts.
         */
        private String rownumCount;//分页总数

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        private String custName;//企业名

        private String userName;//用户名

        /**
         * Any string is accepted; no fixed set of types is enforced here.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * mainStatus and correctStatus share one comment but are separate fields with their own
         * accessors.
         */
        public String getMainStatus() {
            return mainStatus;
        }

        public void setMainStatus(String mainStatus) {
            this.mainStatus = mainStatus;
        }

        private String receiveTime;//接收時間

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getLimitStartTime() {
            return limitStartTime;
        }

        public void setLimitStartTime(String limitStartTime) {
            this.limitStartTime = limitStartTime;
        }

        public String getLimitEndTime() {
            return limitEndTime;
        }

        public void setLimitEndTime(String limitEndTime) {
            this.limitEndTime = limitEndTime;
        }

        private String limitStartTime;//限制开始

        private String limitEndTime;//限制结束

        public String getFileids() {
            return fileids;
        }

        public void setFileids(String fileids) {
            this.fileids = fileids;
        }

        /**
         * fileids and fileDatas are separate strings; setting one leaves the other as it was.
         */
        private String fileids;//文件ids

        public String getCorrectStatus() {
            return correctStatus;
        }

        public void setCorrectStatus(String correctStatus) {
            this.correctStatus = correctStatus;
        }

        private String bjUserId;//编辑id

        private String bjUserName;
        
        private String showLimitTime;

        /**
         * showfinalHour, showfinalHourNumber and showfinalHourUnit are three separate strings.
         * Nothing here builds one from the other two, so each has to be set on its own.
         */
        private String showfinalHour;

        private String showfinalHourNumber;
        
        private String showfinalHourUnit;
        
        private String replyCount;
        
        private String belongArea;
        

        /**
         * One of only two int fields, with custId. An unset value reads 0 and cannot be told apart
         * from a real 0.
         */
        private int rcount;
        
        private String source;

        public String getBjUserId() {
            return bjUserId;
        }

        public void setBjUserId(String bjUserId) {
            this.bjUserId = bjUserId;
        }

        public String getBjUserName() {
            return bjUserName;
        }

        public void setBjUserName(String bjUserName) {
            this.bjUserName = bjUserName;
        }

        public String getShowLimitTime() {
            return showLimitTime;
        }

        public void setShowLimitTime(String showLimitTime) {
            this.showLimitTime = showLimitTime;
        }

        public String getShowfinalHour() {
            return showfinalHour;
        }

        public void setShowfinalHour(String showfinalHour) {
            this.showfinalHour = showfinalHour;
        }

        public String getShowfinalHourNumber() {
            return showfinalHourNumber;
        }

        public void setShowfinalHourNumber(String showfinalHourNumber) {
            this.showfinalHourNumber = showfinalHourNumber;
        }

        public String getShowfinalHourUnit() {
            return showfinalHourUnit;
        }

        public void setShowfinalHourUnit(String showfinalHourUnit) {
            this.showfinalHourUnit = showfinalHourUnit;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public String getBelongArea() {
            return belongArea;
        }

        public void setBelongArea(String belongArea) {
            this.belongArea = belongArea;
        }

        /**
         * The getter and setter for custId are split by the rcount pair but still read and write
         * the same field.
         */
        public int getCustId() {
            return custId;
        }

        public int getRcount() {
			return rcount;
		}

		public void setRcount(int rcount) {
			this.rcount = rcount;
		}

		public void setCustId(int custId) {
            this.custId = custId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        /**
         * The setter for createTime sits apart from its getter, after the adId and reportId
         * accessors.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        //上传图片多个图片
        private String fileDatas;

        public String getFileDatas() {
            return fileDatas;
        }

        public void setFileDatas(String fileDatas) {
            this.fileDatas = fileDatas;
        }

        /**
         * Separate from correctStatus: setting either one leaves the other unchanged, so a caller
         * that keeps both in step must set both.
         */
        private String correctStatusStr;

        public String getCorrectStatusStr() {
            return correctStatusStr;
        }

        public void setCorrectStatusStr(String correctStatusStr) {
            this.correctStatusStr = correctStatusStr;
        }
    }

}
