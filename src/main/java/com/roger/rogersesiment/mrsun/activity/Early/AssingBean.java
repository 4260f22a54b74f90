/*
 * Plain mutable holder for one reminder-list entry, filled through setters and read back through
 * getters with no checks or conversion; RemindListAdapter reads only the title, creation time and
 * customer name.
 */
package com.roger.rogersesiment.mrsun.activity.Early;

/**
 * 提醒列表
 */
public class AssingBean {
    
    private int id;
    
    /**
     * Kept as text, so whatever format the source supplies is shown as is by the adapter.
     */
    private String createTime;
    
    private String yqTitle;
    
    private String yqUrl;
    
    private String custName;
    
    private String showfinalHour;
    
    /**
     * Status is held as ready-made display text rather than as a code.
     */
    private String correctStatusStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getYqTitle() {
        return yqTitle;
    }

    public void setYqTitle(String yqTitle) {
        this.yqTitle = yqTitle;
    }

    public String getYqUrl() {
        return yqUrl;
    }

    public void setYqUrl(String yqUrl) {
        this.yqUrl = yqUrl;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getShowfinalHour() {
        return showfinalHour;
    }

    public void setShowfinalHour(String showfinalHour) {
        this.showfinalHour = showfinalHour;
    }

    public String getCorrectStatusStr() {
        return correctStatusStr;
    }

    public void setCorrectStatusStr(String correctStatusStr) {
        this.correctStatusStr = correctStatusStr;
    }
}
