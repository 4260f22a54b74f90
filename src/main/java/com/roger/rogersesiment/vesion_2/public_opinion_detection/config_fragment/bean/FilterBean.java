/*
 * Mutable holder of filter choices: source, merge, info attribute, days, and a start and end time,
 * all strings, plus the two booleans startTimeFlag and entTimeFlag. No check ties the fields
 * together, so days and a time range can both be set at once, and callers decide which one wins.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.bean;

/** 监测筛选条件 */
public class FilterBean {
    private String source;
    private String isMerge;
    private String infoAttr;
    /**
     * days is kept as a string and never parsed here.
     */
    private String days;
    private String startTime;
    private String endTime;
    /**
     * Both flags default to false and are set independently of the time strings beside them.
     */
    private boolean startTimeFlag;
    private boolean entTimeFlag;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIsMerge() {
        return isMerge;
    }

    public void setIsMerge(String isMerge) {
        this.isMerge = isMerge;
    }

    public String getInfoAttr() {
        return infoAttr;
    }

    public void setInfoAttr(String infoAttr) {
        this.infoAttr = infoAttr;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isStartTimeFlag() {
        return startTimeFlag;
    }

    public void setStartTimeFlag(boolean startTimeFlag) {
        this.startTimeFlag = startTimeFlag;
    }

    public boolean isEntTimeFlag() {
        return entTimeFlag;
    }

    public void setEntTimeFlag(boolean entTimeFlag) {
        this.entTimeFlag = entTimeFlag;
    }
}
