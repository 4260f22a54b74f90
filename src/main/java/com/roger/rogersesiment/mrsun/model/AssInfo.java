/*
 * Assignment list reply: a success flag and a list of records. Each record carries the unit,
 * status, direction, kind, title, content, creation time and a time limit text ready for display.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 交办列表(assign/getAssignmList) */
public class AssInfo {
    private boolean flag;
    private List<ResultBean> result;

    public boolean isFlag() {
        return flag;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String custId;
        private String custName;
        /**
         * An int code, shown in text form by correctStatusStr.
         */
        private int status;
        /**
         * A string code, compared as "1" or "2", while classify below is an int.
         */
        private String type;  // "1" 发出, "2" 收到
        private String correctStatusStr;
        private int classify;  // 1 交办, 2 通报
        private String title;
        private String yqContent;
        /**
         * A long number with no date parsing, so any formatting is up to the caller.
         */
        private long createTime;
        /**
         * Ready-made display text for the time limit, shown as given with no conversion.
         */
        private String showLimitTime;

        public int getId() {
            return id;
        }

        public String getCustId() {
            return custId;
        }

        public String getCustName() {
            return custName;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getCorrectStatusStr() {
            return correctStatusStr;
        }

        public int getClassify() {
            return classify;
        }

        public String getTitle() {
            return title;
        }

        public String getYqContent() {
            return yqContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getShowLimitTime() {
            return showLimitTime;
        }
    }
}
