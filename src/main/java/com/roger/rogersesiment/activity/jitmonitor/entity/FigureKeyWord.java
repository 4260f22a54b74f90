/*
 * Holds one server reply about a keyword record: a returnCode and returnMsg status pair plus a
 * nested ReturnData with the record's fields. Both classes are plain mutable beans with a getter
 * and setter for every field and no validation or conversion, so whatever the source supplies is
 * stored as given. Both implement Serializable. ReturnData is a static nested class, so it can be
 * built and serialized without a FigureKeyWord around it. The returnCode and returnMsg names match
 * the keys that DelNewsNetReq1 reads from its own JSON reply.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;

public class FigureKeyWord implements Serializable {

    /**
     * Kept as a String, so a status check is a text comparison, like the "100" test in
     * DelNewsNetReq1.
     */
    private String returnCode;
    private String returnMsg;
    /**
     * Null until setReturnData is called, so callers must check it before reading any record
     * field.
     */
    private ReturnData returnData;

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

    public ReturnData getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnData returnData) {
        this.returnData = returnData;
    }

    /**
     * Flat copy of one keyword record. Int fields read 0 and String fields read null when never
     * set, so an id of 0 cannot be told apart from a missing one.
     */
    public static class ReturnData implements Serializable {

        /**
         * Stored as an int, not a boolean, so any integer the source sends is kept as it is.
         */
        private int ifAnalyze;
        /**
         * The clob* fields, garbageWords, searchWords and keyword are opaque text: the class never
         * splits or trims them, so any list format inside them is for the caller to parse.
         */
        private String clobTitlematch;
        private int status;
        /**
         * parentid, id, creator and customerid are ints, so values outside the int range cannot be
         * held here.
         */
        private int parentid;
        private int id;
        private String clobTitleunmatch;
        private String clobContentunmatch;
        private String garbageWords;
        private int matchstyle;
        private String clobBlogmatch;
        /**
         * Unlike the int id fields, websiteid is a String and can hold text that is not a single
         * number, so compare it as text.
         */
        private String websiteid;
        /**
         * gettime and the date fields below are raw Strings with no enforced format, so ordering
         * or comparing them needs parsing first.
         */
        private String gettime;
        private int creator;
        private String keywordremark;
        private int keywordtype;
        private String author;
        private String clobContentmatch;
        private String keyword;
        private int customerid;
        private String searchWords;
        /**
         * distrStartDate, startDate, endDate and createdate are stored unparsed, and nothing
         * checks that startDate comes before endDate.
         */
        private String distrStartDate;
        private String startDate;
        private String endDate;
        private String createdate;
        private int orderValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getMatchstyle() {
            return matchstyle;
        }

        public void setMatchstyle(int matchstyle) {
            this.matchstyle = matchstyle;
        }

        public String getWebsiteid() {
            return websiteid;
        }

        public void setWebsiteid(String websiteid) {
            this.websiteid = websiteid;
        }

        public int getCustomerid() {
            return customerid;
        }

        public void setCustomerid(int customerid) {
            this.customerid = customerid;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public int getCreator() {
            return creator;
        }

        public void setCreator(int creator) {
            this.creator = creator;
        }

        public String getKeywordremark() {
            return keywordremark;
        }

        public void setKeywordremark(String keywordremark) {
            this.keywordremark = keywordremark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getKeywordtype() {
            return keywordtype;
        }

        public void setKeywordtype(int keywordtype) {
            this.keywordtype = keywordtype;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getGettime() {
            return gettime;
        }

        public void setGettime(String gettime) {
            this.gettime = gettime;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getOrderValue() {
            return orderValue;
        }

        public void setOrderValue(int orderValue) {
            this.orderValue = orderValue;
        }

        public String getDistrStartDate() {
            return distrStartDate;
        }

        public void setDistrStartDate(String distrStartDate) {
            this.distrStartDate = distrStartDate;
        }

        public String getClobTitlematch() {
            return clobTitlematch;
        }

        public void setClobTitlematch(String clobTitlematch) {
            this.clobTitlematch = clobTitlematch;
        }

        public String getClobTitleunmatch() {
            return clobTitleunmatch;
        }

        public void setClobTitleunmatch(String clobTitleunmatch) {
            this.clobTitleunmatch = clobTitleunmatch;
        }

        public String getClobContentmatch() {
            return clobContentmatch;
        }

        public void setClobContentmatch(String clobContentmatch) {
            this.clobContentmatch = clobContentmatch;
        }

        public String getClobContentunmatch() {
            return clobContentunmatch;
        }

        public void setClobContentunmatch(String clobContentunmatch) {
            this.clobContentunmatch = clobContentunmatch;
        }

        public String getGarbageWords() {
            return garbageWords;
        }

        public void setGarbageWords(String garbageWords) {
            this.garbageWords = garbageWords;
        }

        public String getSearchWords() {
            return searchWords;
        }

        public void setSearchWords(String searchWords) {
            this.searchWords = searchWords;
        }

        public String getClobBlogmatch() {
            return clobBlogmatch;
        }

        public void setClobBlogmatch(String clobBlogmatch) {
            this.clobBlogmatch = clobBlogmatch;
        }

        public int getIfAnalyze() {
            return ifAnalyze;
        }

        public void setIfAnalyze(int ifAnalyze) {
            this.ifAnalyze = ifAnalyze;
        }
    }
}
