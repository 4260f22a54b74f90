/*
 * A plain data holder for a reply made of returnCode, returnMsg and a single returnData record.
 * Every member is a getter or a setter that reads or writes one field with no checks, so callers
 * see exactly the values that were set. The nested ReturnDataBean mixes int, String, boolean and
 * untyped Object fields, and callers must handle each kind differently.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.response;

/**
 * Unlike KeyWordListResponse, whose returnData MonitorFragment reads as a list, returnData here is
 * one ReturnDataBean.
 */
public class QuickConfigurationResponse {

    /**
     * Code and message are kept as strings that nothing here interprets, and both are null until
     * set.
     */
    private String returnCode;
    private String returnMsg;
    /**
     * Null until setReturnData is called; getReturnData returns the very instance that was stored.
     */
    private ReturnDataBean returnData;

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

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnDataBean returnData) {
        this.returnData = returnData;
    }

    /**
     * Declared static, so instances can be created without an enclosing
     * QuickConfigurationResponse.
     */
    public static class ReturnDataBean {

        /**
         * The int fields default to 0 and the boolean to false when never set, so the getters
         * cannot tell an unset value from a real 0 or false.
         */
        private int id;
        private String keyword;
        private int customerid;
        /**
         * createdate, gettime and distrStartDate are held as plain strings, and nothing here
         * parses them.
         */
        private String createdate;
        private int creator;
        /**
         * Fields typed Object, such as keywordremark, accept any value including null, so callers
         * must check the runtime type before casting what the getter returns.
         */
        private Object keywordremark;
        private int status;
        private int defaultType;
        private String gettime;
        private int parentid;
        private String distrStartDate;
        private String clobTitlematch;
        /**
         * clobTitlematch and clobContentmatch are Strings while clobTitleunmatch and
         * clobContentunmatch are Objects, so the two halves of each pair need different handling;
         * clobBlogmatch has no counterpart.
         */
        private Object clobTitleunmatch;
        private String clobContentmatch;
        private Object clobContentunmatch;
        private String clobBlogmatch;
        /**
         * warnStatus, warnPasthours and warnSentiment are ints, while the four warn fields after
         * them are Objects that may hold any value or null.
         */
        private int warnStatus;
        private int warnPasthours;
        private int warnSentiment;
        private Object warnChannelids;
        private Object warnWebsiteids;
        private Object warnChannelPasthours;
        private Object warnWebsitePasthours;
        private Object orderTime;
        /**
         * defaultTimespan and configType are ints, and no allowed range is enforced here.
         */
        private int defaultTimespan;
        private int configType;
        private boolean republish;

        /**
         * All getters return the stored field as it is and all setters overwrite it without
         * validation, so any range or consistency rule must be kept by the caller.
         */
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

        public Object getKeywordremark() {
            return keywordremark;
        }

        public void setKeywordremark(Object keywordremark) {
            this.keywordremark = keywordremark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(int defaultType) {
            this.defaultType = defaultType;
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

        public Object getClobTitleunmatch() {
            return clobTitleunmatch;
        }

        public void setClobTitleunmatch(Object clobTitleunmatch) {
            this.clobTitleunmatch = clobTitleunmatch;
        }

        public String getClobContentmatch() {
            return clobContentmatch;
        }

        public void setClobContentmatch(String clobContentmatch) {
            this.clobContentmatch = clobContentmatch;
        }

        public Object getClobContentunmatch() {
            return clobContentunmatch;
        }

        public void setClobContentunmatch(Object clobContentunmatch) {
            this.clobContentunmatch = clobContentunmatch;
        }

        public String getClobBlogmatch() {
            return clobBlogmatch;
        }

        public void setClobBlogmatch(String clobBlogmatch) {
            this.clobBlogmatch = clobBlogmatch;
        }

        public int getWarnStatus() {
            return warnStatus;
        }

        public void setWarnStatus(int warnStatus) {
            this.warnStatus = warnStatus;
        }

        public int getWarnPasthours() {
            return warnPasthours;
        }

        public void setWarnPasthours(int warnPasthours) {
            this.warnPasthours = warnPasthours;
        }

        public int getWarnSentiment() {
            return warnSentiment;
        }

        public void setWarnSentiment(int warnSentiment) {
            this.warnSentiment = warnSentiment;
        }

        public Object getWarnChannelids() {
            return warnChannelids;
        }

        public void setWarnChannelids(Object warnChannelids) {
            this.warnChannelids = warnChannelids;
        }

        public Object getWarnWebsiteids() {
            return warnWebsiteids;
        }

        public void setWarnWebsiteids(Object warnWebsiteids) {
            this.warnWebsiteids = warnWebsiteids;
        }

        public Object getWarnChannelPasthours() {
            return warnChannelPasthours;
        }

        public void setWarnChannelPasthours(Object warnChannelPasthours) {
            this.warnChannelPasthours = warnChannelPasthours;
        }

        public Object getWarnWebsitePasthours() {
            return warnWebsitePasthours;
        }

        public void setWarnWebsitePasthours(Object warnWebsitePasthours) {
            this.warnWebsitePasthours = warnWebsitePasthours;
        }

        public Object getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(Object orderTime) {
            this.orderTime = orderTime;
        }

        public int getDefaultTimespan() {
            return defaultTimespan;
        }

        public void setDefaultTimespan(int defaultTimespan) {
            this.defaultTimespan = defaultTimespan;
        }

        public int getConfigType() {
            return configType;
        }

        public void setConfigType(int configType) {
            this.configType = configType;
        }

        /**
         * The getter for the boolean is named isRepublish, following the JavaBeans form for
         * boolean properties.
         */
        public boolean isRepublish() {
            return republish;
        }

        public void setRepublish(boolean republish) {
            this.republish = republish;
        }
    }
}
