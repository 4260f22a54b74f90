/*
 * Reply list for assignment replies: a success flag and a list of replies. Each reply holds the
 * responder, their unit, the time, the text, the responder's user id and any attachments.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 交办回复列表(assign/getAssigndReplyList) */
public class AsTalkInfo {
    private boolean flag;
    private List<ResultBean> result;

    public boolean isFlag() {
        return flag;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private long id;
        private String rUserName;
        private String custName;
        /**
         * Plain text time, not parsed here.
         */
        private String replyTime;
        private String reply;
        private long rUsid;
        /**
         * Attachments use SinggerASData's file type, so both replies share one attachment model.
         * The list may be null when a reply has none.
         */
        private List<SinggerASData.FileDatas> fileDatas;

        public long getId() {
            return id;
        }

        public String getRUserName() {
            return rUserName;
        }

        public String getCustName() {
            return custName;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getReply() {
            return reply;
        }

        public long getRUsid() {
            return rUsid;
        }

        public List<SinggerASData.FileDatas> getFileDatas() {
            return fileDatas;
        }
    }
}
