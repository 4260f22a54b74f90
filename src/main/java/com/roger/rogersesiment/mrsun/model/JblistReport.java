/*
 * Brief reply list: each Result row pairs the replying userName with the reply text, and neither
 * field has a setter.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 简报回复(report/reportReplyList) */
public class JblistReport {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String userName;
        private String reply;

        public String getUserName() {
            return userName;
        }

        public String getReply() {
            return reply;
        }
    }
}
