/*
 * Brief detail as a list of sections, each with a tag name, a title, content and an orderNum.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 简报详情(report/reportDetailList) */
public class JblistDetail {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String tagName;
        private String title;
        private String content;
        private int orderNum;

        public String getTagName() {
            return tagName;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getOrderNum() {
            return orderNum;
        }

        /**
         * orderNum is the only settable field, so a section's position can be reassigned after
         * loading while its text stays as read.
         */
        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
    }
}
