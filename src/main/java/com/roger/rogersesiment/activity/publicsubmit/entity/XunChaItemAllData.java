/*
 * Models a response with a code, a message and a payload, where the payload holds three lists of
 * row objects; every nested type is a plain mutable bean with no behaviour. The row classes All
 * and UnAssign declare the same eight fields, and User adds CURRENT_STATUS and MEDIATYPE. Every
 * nested class is a non-static inner class, so each instance carries a hidden reference to the
 * XunChaItemAllData that created it and can only be built through one, as in outer.new All().
 * Nothing here checks that returnCode signals success before returnData is read.
 */
package com.roger.rogersesiment.activity.publicsubmit.entity;

import java.io.Serializable;
import java.util.List;

public class XunChaItemAllData implements Serializable {

    /**
     * returnCode is kept as a String, so callers must compare it with equals rather than ==, which
     * would test object identity.
     */
    private String returnCode;

    private String returnMsg;

    /**
     * returnData stays null until it is set, so a caller must check it before calling getAll,
     * getUnAssign or getUser.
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
     * ReturnData groups the three lists. Each list is null until set, and an empty list and a null
     * one are different states that callers must both handle. Serializing a ReturnData or any row
     * also serializes its enclosing XunChaItemAllData through the hidden outer reference.
     */
    public class ReturnData implements Serializable {
        private List<All> all;

        private List<UnAssign> unAssign;

        private List<User> user;

        public List<All> getAll() {
            return all;
        }

        public void setAll(List<All> all) {
            this.all = all;
        }

        public List<UnAssign> getUnAssign() {
            return unAssign;
        }

        public void setUnAssign(List<UnAssign> unAssign) {
            this.unAssign = unAssign;
        }

        public List<User> getUser() {
            return user;
        }

        public void setUser(List<User> user) {
            this.user = user;
        }
    }

    /**
     * Field names are upper case. Because each getter name after get starts with two capital
     * letters, JavaBeans introspection keeps the property names exactly as the fields are spelled:
     * getPATROLLERID gives PATROLLERID and getID gives ID. Renaming a field or its getter changes
     * the name a bean-based mapper matches on.
     */
    public class All implements Serializable {
        private int PATROLLERID;

        private String MEDIANAME;

        private String PATROLLER;

        private int ID;

        /**
         * PATROLTIMES, PATROLNUM and PATROLTIME are all Strings, so any count or time in them
         * stays unparsed until a caller converts it.
         */
        private String PATROLTIMES;

        private String PATROLNUM;

        private String PATROLTIME;

        private String MEDIALINK;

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

    /**
     * UnAssign repeats All field for field but is a separate type, so a row cannot be moved
     * between the all and unAssign lists without copying each field across.
     */
    public class UnAssign implements Serializable {
        private int PATROLLERID;

        private String MEDIANAME;

        private String PATROLLER;

        private int ID;

        private String PATROLTIMES;

        private String PATROLNUM;

        private String PATROLTIME;

        private String MEDIALINK;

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

    /**
     * User has every field of All plus CURRENT_STATUS and MEDIATYPE. CURRENT_STATUS is a primitive
     * int, so a row that never had it set reads 0.
     */
    public class User implements Serializable {

        private int CURRENT_STATUS;

        private int PATROLLERID;

        private String MEDIANAME;

        private String PATROLLER;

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

        public int getCURRENT_STATUS() {
            return CURRENT_STATUS;
        }

        public void setCURRENT_STATUS(int CURRENT_STATUS) {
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

}
