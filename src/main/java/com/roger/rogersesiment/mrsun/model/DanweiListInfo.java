/*
 * Receiving-unit list for an assignment: a success flag plus ResultBean rows, each with an id, a
 * unit name and two status codes.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 交办接收单位列表(assign/getAssigndList) */
public class DanweiListInfo {
    private boolean flag;
    private List<ResultBean> result;

    public boolean isFlag() {
        return flag;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The id is a long here, unlike the int ids in most other beans.
         */
        private long id;
        private String rCustName;
        private int leaderStatus;
        private int status;

        public long getId() {
            return id;
        }

        public String getRCustName() {
            return rCustName;
        }

        public int getLeaderStatus() {
            return leaderStatus;
        }

        /**
         * leaderStatus is the only field with a setter, so it can be changed on a loaded row while
         * status stays as read.
         */
        public void setLeaderStatus(int leaderStatus) {
            this.leaderStatus = leaderStatus;
        }

        public int getStatus() {
            return status;
        }
    }
}
