/*
 * Holds a user record and its customer details as a Serializable bean, with the customer part
 * split into the nested CustInfo class and linked through the custInfo field. All members are
 * private fields behind plain getters and setters, with no validation or derived values. Most
 * numeric fields, including flags and times, are longs, while reportRole, isFirstLogin, userAuth
 * and CustInfo's txCategory are ints, and flagChirldren is a nullable Boolean.
 */
package com.roger.rogersesiment.activity.login.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private int reportRole;

    public int getReportRole() {
        return reportRole;
    }

    public void setReportRole(int reportRole) {
        this.reportRole = reportRole;
    }

    private int isFirstLogin;

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    /**
     * A wrapper Boolean, so it starts as null rather than false when nothing sets it.
     */
    private Boolean flagChirldren ;

    /**
     * Can return null; using the result directly in an if condition or assigning it to a primitive
     * boolean unboxes it and throws NullPointerException in that case.
     */
    public Boolean getFlagChirldren() {
        return flagChirldren;
    }

    public void setFlagChirldren(Boolean flagChirldren) {
        this.flagChirldren = flagChirldren;
    }

    private int userAuth;

    public int getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }

    /**
     * Stored as an unparsed String, matching the String sysDate in UserImpl.
     */
    private String sysDate;

    public String getSysDate() {
        return sysDate;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }

    private long jdScore;

    public long getJdScore() {
        return jdScore;
    }

    public void setJdScore(long jdScore) {
        this.jdScore = jdScore;
    }

    /***
     * 用户下的小程序匹配类型id
     */
    private String userAssignIds;

    /**
     * Returns the ids as the single String that was stored; no splitting into separate ids happens
     * in this class.
     */
    public String getUserAssignIds() {
        return userAssignIds;
    }

    public void setUserAssignIds(String userAssignIds) {
        this.userAssignIds = userAssignIds;
    }

    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    private long sex;
    private String mobile;
    /**
     * Both time fields, this one and createTime, are longs held exactly as set; no unit conversion
     * or formatting happens in this class.
     */
    private long updateTime;
    private String userName;
    private long usid;
    private long llyFlag;
    private long createTime;
    private String loginName;
    /**
     * Null until setCustInfo is called, so callers reading nested customer values through
     * getCustInfo need a null check first.
     */
    private CustInfo custInfo;
    /**
     * custId is stored separately from custInfo's own id; nothing here keeps the two in step.
     */
    private long custId;
    private long ifback;
    private long status;

    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUsid() {
        return usid;
    }

    public void setUsid(long usid) {
        this.usid = usid;
    }

    public long getLlyFlag() {
        return llyFlag;
    }

    public void setLlyFlag(long llyFlag) {
        this.llyFlag = llyFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public long getCustId() {
        return custId;
    }

    public void setCustId(long custId) {
        this.custId = custId;
    }

    public long getIfback() {
        return ifback;
    }

    public void setIfback(long ifback) {
        this.ifback = ifback;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public CustInfo getCustInfo() {
        return custInfo;
    }

    public void setCustInfo(CustInfo custInfo) {
        this.custInfo = custInfo;
    }


    /**
     * Static nested, so it can be built and serialized without an enclosing UserInfo; it
     * implements Serializable because UserInfo holds it in a non-transient field, and default
     * serialization of a UserInfo would otherwise fail with NotSerializableException.
     */
    public static class CustInfo implements Serializable {
        /**
         * The only int in CustInfo; its other numeric fields are longs.
         */
        private int txCategory;

        public int getTxCategory() {
            return txCategory;
        }

        public void setTxCategory(int txCategory) {
            this.txCategory = txCategory;
        }


        private String curname;
        private long txType;
        private long swxId;
        private String remark;
        private long cityId;
        private long parentId;
        private long custType;
        private long id;
        /**
         * A separate status from the outer UserInfo.status; setting one does not change the other.
         */
        private long status;

        public long getTxType() {
            return txType;
        }

        public void setTxType(long txType) {
            this.txType = txType;
        }

        public long getSwxId() {
            return swxId;
        }

        public void setSwxId(long swxId) {
            this.swxId = swxId;
        }

        public String getCurname() {
            return curname;
        }

        public void setCurname(String curname) {
            this.curname = curname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getCityId() {
            return cityId;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public long getCustType() {
            return custType;
        }

        public void setCustType(long custType) {
            this.custType = custType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }
    }
}
