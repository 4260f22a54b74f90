/*
 * Response holder for a flat list of items: a return code plus entries, each with an int id, a
 * title and an int status. It is Serializable so the parsed result can be passed along whole.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;
import java.util.List;

/** keyword/orienteeringList 返回 */
public class JitMonitorPeople implements Serializable {
    private String returnCode;
    private List<ReturnData> returnData;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ReturnData> getReturnData() {
        return returnData;
    }

    /**
     * Same id, title and status shape as JitTopicEntity's groups, but without children.
     */
    public static class ReturnData implements Serializable {
        private int id;
        private String title;
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }
    }
}
