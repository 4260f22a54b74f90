/*
 * Holds one list response for in-office handling: a success flag plus a list of Result rows, each
 * giving an item's id, status codes, title, content, creation time and creator. No class here has
 * setters or constructors that take values. Every field therefore keeps its Java default (false, 0
 * or null) unless a reflective parser writes it.
 */
package com.roger.rogersesiment.mrsun.model;

import java.io.Serializable;
import java.util.List;

/** 办内处理列表(inside/getSendInsidemList, getReceiverInsideList) */
public class AssInfoHandle {
    private boolean flag;
    private List<Result> result;

    public boolean isFlag() {
        return flag;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * Result is Serializable, so a whole row can be put into an Intent or Bundle extra.
     */
    public static class Result implements Serializable {
        private int id;
        private String zdId;
        private int status;
        private String zdStatus;
        private String yqTitle;
        private String yqContent;
        /**
         * This is a long, a numeric value, while the detail classes keep createTime as a String.
         */
        private long createTime;
        private String createUserName;
        private String createCustName;

        public int getId() {
            return id;
        }

        public String getZdId() {
            return zdId;
        }

        public int getStatus() {
            return status;
        }

        public String getZdStatus() {
            return zdStatus;
        }

        public String getYqTitle() {
            return yqTitle;
        }

        public String getYqContent() {
            return yqContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateCustName() {
            return createCustName;
        }
    }
}
