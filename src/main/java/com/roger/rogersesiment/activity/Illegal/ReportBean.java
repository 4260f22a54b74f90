/*
 * Mutable data holder for one illegal-content report, which fastjson maps through its getters and
 * setters. All fields are strings except the integer id, including the report time and the list of
 * links, so any parsing or formatting happens in the code that uses it.
 */
package com.roger.rogersesiment.activity.Illegal;

/** 违法举报(fastjson) */
public class ReportBean {
    /**
     * Stays 0 until it is set, so this class alone cannot tell a report with no id from one whose
     * id really is 0.
     */
    private int id;
    private String name;
    private String content;
    private String damageType;
    private String reportTime;
    /**
     * Several links are held together in this one string; the class never splits them.
     */
    private String urls;
    private String websiteArea;
    private String websiteName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getWebsiteArea() {
        return websiteArea;
    }

    public void setWebsiteArea(String websiteArea) {
        this.websiteArea = websiteArea;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }
}
