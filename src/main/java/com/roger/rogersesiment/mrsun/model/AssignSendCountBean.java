/*
 * Sent-assignment counts as a list of rows, each with an id, a name and an integer value.
 * AssignRecieveCountBean reuses ReturnData, so changing its fields changes both beans.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 交办统计数(发出), returnData 每项 id/name/value */
public class AssignSendCountBean {
    private List<ReturnData> returnData;

    public List<ReturnData> getReturnData() {
        return returnData;
    }

    public static class ReturnData {
        private String id;
        private String name;
        /**
         * This is an int, so a missing value reads as 0.
         */
        private int value;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
