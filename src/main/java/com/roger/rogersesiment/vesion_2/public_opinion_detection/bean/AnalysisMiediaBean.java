/*
 * Immutable item with four strings: web name, web type, date and title. All are set once through
 * the constructor and read back through getters. Nothing checks them, so any of them may be null.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.bean;

/** 分析页媒体时间线项 */
public class AnalysisMiediaBean {
    private String webName;
    private String webType;
    private String date;
    private String title;

    public AnalysisMiediaBean(String webName, String webType, String date, String title) {
        this.webName = webName;
        this.webType = webType;
        this.date = date;
        this.title = title;
    }

    public String getWebName() {
        return webName;
    }

    public String getWebType() {
        return webType;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
