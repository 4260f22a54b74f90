/*
 * Paged brief list: totalRows is stored apart from the result rows. The row count reported by the
 * response and result.size() are therefore separate values.
 */
package com.roger.rogersesiment.mrsun.model;

import java.io.Serializable;
import java.util.List;

/** 简报列表(report/reportList) */
public class Jblist {
    private int totalRows;
    private List<Result> result;

    public int getTotalRows() {
        return totalRows;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * Result is Serializable, so one row can be passed whole in an Intent or Bundle.
     */
    public static class Result implements Serializable {
        private int id;
        private int status;
        private String title;
        /**
         * createTime is a long here.
         */
        private long createTime;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
