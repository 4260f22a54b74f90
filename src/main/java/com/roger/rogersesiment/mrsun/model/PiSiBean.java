/*
 * Leader instruction list: each ReturnData row holds its own id, the author's usid and userName,
 * the text and a String createTime.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 领导批示列表(report/instruct/list) */
public class PiSiBean {
    private List<ReturnData> returnData;

    public List<ReturnData> getReturnData() {
        return returnData;
    }

    public static class ReturnData {
        private long id;
        /**
         * id and usid are longs, so either one reads as 0 when it is absent.
         */
        private long usid;
        private String userName;
        private String content;
        private String createTime;

        public long getId() {
            return id;
        }

        public long getUsid() {
            return usid;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
