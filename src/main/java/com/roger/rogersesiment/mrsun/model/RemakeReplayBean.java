/*
 * Feedback options list: each ReturnData row is an id and a name plus an isCheck flag.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 反馈项(report/getProcess); 选中项以 id/name/isCheck 回传 */
public class RemakeReplayBean {
    private List<ReturnData> returnData;

    public List<ReturnData> getReturnData() {
        return returnData;
    }

    public static class ReturnData {
        private int id;
        private String name;
        private boolean isCheck;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * setCheck is the only setter, so a row's check state can be toggled after loading; it
         * starts false.
         */
        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
