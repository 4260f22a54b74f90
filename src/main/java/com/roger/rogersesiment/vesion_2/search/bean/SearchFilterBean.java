/*
 * Holds the filter choices of the whole-web search as plain fields with getters and setters. It is
 * Serializable, so the whole set can travel in an Intent or a Bundle between screens.
 */
package com.roger.rogersesiment.vesion_2.search.bean;

import java.io.Serializable;

/** 全网搜索筛选条件 */
public class SearchFilterBean implements Serializable {
    /**
     * Held as text, while DateUtil.getOldDate takes an int, so the value has to be parsed before
     * any date arithmetic.
     */
    private String days;
    private String startDate;
    private String endDate;
    private String property;
    private String sourceType;
    /**
     * Both flags start false on a new instance, and nothing here ties them to startDate or
     * endDate, so a caller sets each flag and its date together.
     */
    private boolean startDateFlag;
    private boolean endDateFlag;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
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

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isStartDateFlag() {
        return startDateFlag;
    }

    public void setStartDateFlag(boolean startDateFlag) {
        this.startDateFlag = startDateFlag;
    }

    public boolean isEndDateFlag() {
        return endDateFlag;
    }

    public void setEndDateFlag(boolean endDateFlag) {
        this.endDateFlag = endDateFlag;
    }
}
