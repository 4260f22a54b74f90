/*
 * Holds one logged-in user's account, customer and configuration values as a flat Serializable
 * bean. Every field is private and reached only through a matching getter and setter pair, with no
 * validation, conversion or derived logic. A value passed to a setter comes back unchanged from
 * its getter, and fields that are never set keep Java defaults (0, false or null). Because it
 * implements Serializable, an instance and all of its fields can pass through Java serialization
 * as one object.
 */
package com.roger.rogersesiment.activity.login.entity;

import java.io.Serializable;

/**
 * Default Java serialization covers every non-transient field here, including those declared
 * further down the class, so renaming, retyping or adding a field changes the serialized form.
 */
public class UserImpl implements Serializable {

    private int txCategory;
    private String userLoginName;
    /**
     * A primitive boolean, so it reads false until set; UserInfo keeps a field of the same name as
     * a nullable Boolean, and unboxing a null from there into setFlagChirldren would throw
     * NullPointerException.
     */
    private boolean flagChirldren;
    private int loginMode;
    private String reportInterfaceUrl;
    private String openId;

    /**
     * Ids here are primitive longs, so a never-set id reads as 0 and cannot be told apart from a
     * real 0 value.
     */
    private long userId;
    private String userName;
    private long companyId;
    private long customerId;
    private String customerName;
    private int custType;
    private int custStatus;
    private String assignInterefaceUrl;

    private int reportRole;
    /**
     * Kept as a plain String with no parsing or format check, so the getter returns exactly what
     * the setter received.
     */
    private String sysDate;

    public int getTxCategory() {
        return txCategory;
    }

    public void setTxCategory(int txCategory) {
        this.txCategory = txCategory;
    }

    public String getUserLoginName() {
        return userLoginName;
    }

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }

    /**
     * Uses the is prefix that JavaBeans conventions give a primitive boolean getter.
     */
    public boolean isFlagChirldren() {
        return flagChirldren;
    }

    public void setFlagChirldren(boolean flagChirldren) {
        this.flagChirldren = flagChirldren;
    }

    public int getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(int loginMode) {
        this.loginMode = loginMode;
    }

    public String getReportInterfaceUrl() {
        return reportInterfaceUrl;
    }

    public void setReportInterfaceUrl(String reportInterfaceUrl) {
        this.reportInterfaceUrl = reportInterfaceUrl;
    }

    public String getAssignInterefaceUrl() {
        return assignInterefaceUrl;
    }

    public void setAssignInterefaceUrl(String assignInterefaceUrl) {
        this.assignInterefaceUrl = assignInterefaceUrl;
    }


    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setReportRole(int reportRole) {
        this.reportRole = reportRole;
    }

    public int getReportRole() {
        return reportRole;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getCustType() {
        return custType;
    }

    public void setCustType(int custType) {
        this.custType = custType;
    }

    public int getCustStatus() {
        return custStatus;
    }

    public void setCustStatus(int custStatus) {
        this.custStatus = custStatus;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAlreadySign() {
        return alreadySign;
    }

    public void setAlreadySign(int alreadySign) {
        this.alreadySign = alreadySign;
    }

    /**
     * These fields sit after the accessors that read them; Java allows field declarations anywhere
     * in the class body, so the placement changes nothing at run time.
     */
    private int score;
    private int alreadySign;
    private int status;

    private int fastReport;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFastReport() {
        return fastReport;
    }

    public void setFastReport(int fastReport) {
        this.fastReport = fastReport;
    }

    private long topCustId;

    public long getTopCustId() {
        return topCustId;
    }

    public void setTopCustId(long topCustId) {
        this.topCustId = topCustId;
    }

    private int ifReport;

    public int getIfReport() {
        return ifReport;
    }

    public void setIfReport(int ifReport) {
        this.ifReport = ifReport;
    }

    private long cityId;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getSysDate() {
        return sysDate;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }

    /**
     * An int here, while UserInfo.CustInfo stores its txType as a long, so moving a value from
     * there into setTxType needs an explicit narrowing cast.
     */
    private int txType;

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    //事务所Id
    private long swxId;

    public long getSwxId() {
        return swxId;
    }

    public void setSwxId(long swxId) {
        this.swxId = swxId;
    }

    //事务所类型Id
    private long swxTypeId;

    public long getSwxTypeId() {
        return swxTypeId;
    }

    public void setSwxTypeId(long swxTypeId) {
        this.swxTypeId = swxTypeId;
    }

    //事务所子平台Id
    private long swxCtypeId;

    public long getSwxCtypeId() {
        return swxCtypeId;
    }

    public void setSwxCtypeId(long swxCtypeId) {
        this.swxCtypeId = swxCtypeId;
    }

    /**
     * depart and searchBlogUrl are stored as given; null and empty strings are accepted without
     * checks.
     */
    private String depart;

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    private String searchBlogUrl;

    public String getSearchBlogUrl() {
        return searchBlogUrl;
    }

    public void setSearchBlogUrl(String searchBlogUrl) {
        this.searchBlogUrl = searchBlogUrl;
    }

    /**
     * Same int type as UserInfo's userAuth field, so a value can pass between the two without
     * conversion.
     */
    private int userAuth;

    public int getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }
}
