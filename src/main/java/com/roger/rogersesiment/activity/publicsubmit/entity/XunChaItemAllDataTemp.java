/*
 * Holds one flat row with the same ten fields as XunChaItemAllData.User, but as a top-level class,
 * so it can be created without an enclosing XunChaItemAllData.
 */
package com.roger.rogersesiment.activity.publicsubmit.entity;

import java.io.Serializable;

public class XunChaItemAllDataTemp implements Serializable {



    /**
     * CURRENT_STATUS is a boxed Integer here, unlike the int in XunChaItemAllData.User, so it can
     * be null. Copying it into that int unboxes it and throws NullPointerException when it is
     * null, while copying the other way always yields a non-null value.
     */
    private Integer CURRENT_STATUS;

    private int PATROLLERID;

    private String MEDIANAME;

    private String PATROLLER;

    /**
     * ID and PATROLLERID stay primitive int, so unlike CURRENT_STATUS they read 0 when never set.
     */
    private int ID;

    private String PATROLTIMES;

    private String PATROLNUM;

    private String PATROLTIME;

    private String MEDIALINK;

    private String MEDIATYPE;

    public String getMEDIATYPE() {
        return MEDIATYPE;
    }

    public void setMEDIATYPE(String MEDIATYPE) {
        this.MEDIATYPE = MEDIATYPE;
    }

    public Integer getCURRENT_STATUS() {
        return CURRENT_STATUS;
    }

    public void setCURRENT_STATUS(Integer CURRENT_STATUS) {
        this.CURRENT_STATUS = CURRENT_STATUS;
    }

    public int getPATROLLERID() {
        return PATROLLERID;
    }

    public void setPATROLLERID(int PATROLLERID) {
        this.PATROLLERID = PATROLLERID;
    }

    public String getMEDIANAME() {
        return MEDIANAME;
    }

    public void setMEDIANAME(String MEDIANAME) {
        this.MEDIANAME = MEDIANAME;
    }

    public String getPATROLLER() {
        return PATROLLER;
    }

    public void setPATROLLER(String PATROLLER) {
        this.PATROLLER = PATROLLER;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPATROLTIMES() {
        return PATROLTIMES;
    }

    public void setPATROLTIMES(String PATROLTIMES) {
        this.PATROLTIMES = PATROLTIMES;
    }

    public String getPATROLNUM() {
        return PATROLNUM;
    }

    public void setPATROLNUM(String PATROLNUM) {
        this.PATROLNUM = PATROLNUM;
    }

    public String getPATROLTIME() {
        return PATROLTIME;
    }

    public void setPATROLTIME(String PATROLTIME) {
        this.PATROLTIME = PATROLTIME;
    }

    public String getMEDIALINK() {
        return MEDIALINK;
    }

    public void setMEDIALINK(String MEDIALINK) {
        this.MEDIALINK = MEDIALINK;
    }
}
