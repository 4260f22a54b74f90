/*
 * Holds a response with a code string, a message string and a single AssigndBean record as its
 * payload, where the neighbouring wrappers hold lists. AssigndBean is a flat holder of ids,
 * counts, spans, texts and three time values, and its accessors store and return fields unchanged.
 */
package com.roger.rogersesiment.mrsun.model;

public class LajiInfo {

    private String returnCode;
    private String returnMsg;

    /**
     * A single object, not a list; it stays null until setReturnData is called.
     */
    private AssigndBean returnData;

    public AssigndBean getReturnData() {
        return returnData;
    }

    public void setReturnData(AssigndBean returnData) {
        this.returnData = returnData;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * Declared static, so an AssigndBean can be created without an enclosing LajiInfo, unlike the
     * inner classes in LabelListBean and RemarkLeader.
     */
    public static class AssigndBean {
        private int id;
        private int status;
        /**
         * firstTime, lastTime and receiveTime are long while the span and count fields are int.
         * The time values can therefore go past the int limit of 2,147,483,647 without
         * overflowing.
         */
        private long firstTime;
        private String firstContent;
        private long lastTime;
        private int lastUsid;
        private String lastContent;
        private int leaderStatus;
        private int responseSpan;
        private long receiveTime;
        private int finishSpan;
        private int replyCount;
        private int rCustId;
        private int firstUsid;
        private int receiveId;
        private int mid;

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        /**
         * The accessors for rCustId are spelled getrCustId and setrCustId, keeping the lowercase r
         * of the field name. Any code that looks up accessors by name has to use that exact
         * spelling.
         */
        public int getrCustId() {
            return rCustId;
        }

        public void setrCustId(int rCustId) {
            this.rCustId = rCustId;
        }

        public int getResponseSpan() {
            return responseSpan;
        }

        public void setResponseSpan(int responseSpan) {
            this.responseSpan = responseSpan;
        }

        public String getLastContent() {
            return lastContent;
        }

        public void setLastContent(String lastContent) {
            this.lastContent = lastContent;
        }

        public int getFirstUsid() {
            return firstUsid;
        }

        public void setFirstUsid(int firstUsid) {
            this.firstUsid = firstUsid;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getLastUsid() {
            return lastUsid;
        }

        public void setLastUsid(int lastUsid) {
            this.lastUsid = lastUsid;
        }

        public int getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(int receiveId) {
            this.receiveId = receiveId;
        }

        public long getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(long firstTime) {
            this.firstTime = firstTime;
        }

        public int getLeaderStatus() {
            return leaderStatus;
        }

        public void setLeaderStatus(int leaderStatus) {
            this.leaderStatus = leaderStatus;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getFirstContent() {
            return firstContent;
        }

        public void setFirstContent(String firstContent) {
            this.firstContent = firstContent;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFinishSpan() {
            return finishSpan;
        }

        public void setFinishSpan(int finishSpan) {
            this.finishSpan = finishSpan;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
