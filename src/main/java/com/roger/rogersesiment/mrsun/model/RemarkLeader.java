/*
 * Holds a response with a code string, a message string and a list of ReturnData records. All
 * three classes implement Serializable, so a whole response can be written with Java
 * serialization. ReturnData carries mostly String fields plus two ints and a list of ZdProcessIds
 * entries, each an id, a name and a checked flag. ReturnData and ZdProcessIds are non-static inner
 * classes, so each instance holds a reference to its enclosing RemarkLeader.
 */
package com.roger.rogersesiment.mrsun.model;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID the JVM derives one from the class structure. Adding or
 * removing a field therefore changes that value, and earlier serialized forms no longer match.
 */
public class RemarkLeader implements Serializable{

    private String returnCode;
    private String returnMsg;

    private List<ReturnData> returnData;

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

    public List<ReturnData> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<ReturnData> returnData) {
        this.returnData = returnData;
    }

    /**
     * As a non-static inner class, each ReturnData is serialized together with its enclosing
     * RemarkLeader through the hidden outer reference; this works only because RemarkLeader is
     * itself Serializable. Code outside this class creates one with outer.new ReturnData().
     */
    public class ReturnData implements Serializable {

        /**
         * Ids, times and status are all Strings, so this class does no numeric parsing or range
         * check on them; zdStatus and zdOrderValue are the only int fields.
         */
        private String id;
        private String custId;
        private String yqTitle;
        private String yqUrl;
        private String yqContent;
        private String demand;
        private String createId;
        private String createTime;
        private String updateId;
        private String updateTime;
        private String status;
        private String createCustName;
        private String createUserName;
        /**
         * fileDatas and fileids are single Strings, not lists; this class does not split them.
         */
        private String fileDatas;
        private String fileids;
        private String zdId;
        private String zdCustId;
        private String zdContent;
        /**
         * zdStatus is an int while the top-level status is a String, so the two cannot be compared
         * without a conversion.
         */
        private int zdStatus;
        /**
         * zdProcessId is a single String kept apart from the zdProcessIds list; setting one does
         * not change the other.
         */
        private String zdProcessId;
        private String zdUpdateName;
        private String zdReceiverTime;
        private String zdCustName;
        private int zdOrderValue;

        /**
         * Stays null until setZdProcessIds is called, and the getter returns the stored list
         * itself rather than a copy.
         */
        private List<ZdProcessIds> zdProcessIds;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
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

        public String getYqContent() {
            return yqContent;
        }

        public void setYqContent(String yqContent) {
            this.yqContent = yqContent;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateId() {
            return updateId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateCustName() {
            return createCustName;
        }

        public void setCreateCustName(String createCustName) {
            this.createCustName = createCustName;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getFileDatas() {
            return fileDatas;
        }

        public void setFileDatas(String fileDatas) {
            this.fileDatas = fileDatas;
        }

        public String getFileids() {
            return fileids;
        }

        public void setFileids(String fileids) {
            this.fileids = fileids;
        }

        public String getZdId() {
            return zdId;
        }

        public void setZdId(String zdId) {
            this.zdId = zdId;
        }

        public String getZdCustId() {
            return zdCustId;
        }

        public void setZdCustId(String zdCustId) {
            this.zdCustId = zdCustId;
        }

        public String getZdContent() {
            return zdContent;
        }

        public void setZdContent(String zdContent) {
            this.zdContent = zdContent;
        }

        public int getZdStatus() {
            return zdStatus;
        }

        public void setZdStatus(int zdStatus) {
            this.zdStatus = zdStatus;
        }

        public String getZdProcessId() {
            return zdProcessId;
        }

        public void setZdProcessId(String zdProcessId) {
            this.zdProcessId = zdProcessId;
        }

        public String getZdUpdateName() {
            return zdUpdateName;
        }

        public void setZdUpdateName(String zdUpdateName) {
            this.zdUpdateName = zdUpdateName;
        }

        public String getZdReceiverTime() {
            return zdReceiverTime;
        }

        public void setZdReceiverTime(String zdReceiverTime) {
            this.zdReceiverTime = zdReceiverTime;
        }

        public String getZdCustName() {
            return zdCustName;
        }

        public void setZdCustName(String zdCustName) {
            this.zdCustName = zdCustName;
        }

        public int getZdOrderValue() {
            return zdOrderValue;
        }

        public void setZdOrderValue(int zdOrderValue) {
            this.zdOrderValue = zdOrderValue;
        }

        public List<ZdProcessIds> getZdProcessIds() {
            return zdProcessIds;
        }

        public void setZdProcessIds(List<ZdProcessIds> zdProcessIds) {
            this.zdProcessIds = zdProcessIds;
        }

    }


    /**
     * Declared inside RemarkLeader, not ReturnData, but used as the element type of ReturnData's
     * list. As a non-static inner class it also needs an enclosing RemarkLeader instance and is
     * serialized along with it.
     */
    public class ZdProcessIds implements Serializable {
        private int id;
        private String name;
        /**
         * isCheck is exposed through isCheck and setCheck, so under JavaBeans naming the property
         * is called check; it defaults to false.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
