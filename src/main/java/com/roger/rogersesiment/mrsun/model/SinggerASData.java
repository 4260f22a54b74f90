/*
 * Assignment detail response: returnData is an AssignmBean. It carries the assignment's id,
 * status, title, creator and unit, and its time limit. It also carries the item's title, content,
 * url and tag, plus demand, serial number, a classify code, correction status text, reply count
 * and attachments. Only status has a setter, so status can be changed in place while every other
 * field stays as read. Attachments use this class's own FileDatas type.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 交办详情(assign/getAssignm) */
public class SinggerASData {
    private AssignmBean returnData;

    public AssignmBean getReturnData() {
        return returnData;
    }

    public static class AssignmBean {
        private int id;
        /**
         * status is an int code and its setter does no range check, so any value is kept.
         */
        private int status;
        private String title;
        private String createTime;
        private String userName;
        private String custName;
        /**
         * showLimitTime is text and timeLimit is an int; each is read separately and nothing here
         * derives one from the other.
         */
        private String showLimitTime;
        private int timeLimit;
        private String yqTitle;
        private String yqContent;
        private String yqUrl;
        private String yqTag;
        private String demand;
        private String serialNumber;
        private int classify;
        /**
         * correctStatusStr and showfinalHour arrive as ready text and are not computed in this
         * class.
         */
        private String correctStatusStr;
        private String showfinalHour;
        /**
         * replyCount reads 0 when the response omits it.
         */
        private int replyCount;
        /**
         * This list is null when absent, so callers check it before iterating.
         */
        private List<FileDatas> fileDatas;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getCustName() {
            return custName;
        }

        public String getShowLimitTime() {
            return showLimitTime;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public String getYqTitle() {
            return yqTitle;
        }

        public String getYqContent() {
            return yqContent;
        }

        public String getYqUrl() {
            return yqUrl;
        }

        public String getYqTag() {
            return yqTag;
        }

        public String getDemand() {
            return demand;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public int getClassify() {
            return classify;
        }

        public String getCorrectStatusStr() {
            return correctStatusStr;
        }

        public String getShowfinalHour() {
            return showfinalHour;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public List<FileDatas> getFileDatas() {
            return fileDatas;
        }
    }

    public static class FileDatas {
        private long id;
        private String fileName;
        private String fileUrl;

        public long getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
