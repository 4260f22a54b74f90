/*
 * Keyword list reply with returnCode, returnMsg and a list of id-and-keyword items. MonitorModel
 * checks returnCode and hands the whole object to onSuccess.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.response;

import java.io.Serializable;
import java.util.List;

/** 用户监测专题列表(keyword/userList) */
public class KeyWordListResponse {
    private String returnCode;
    private String returnMsg;
    private List<ReturnDataBean> returnData;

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

    public List<ReturnDataBean> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<ReturnDataBean> returnData) {
        this.returnData = returnData;
    }

    /**
     * Only this item class is Serializable. Single items can be put in an Intent or Bundle, but
     * the outer reply cannot.
     */
    public static class ReturnDataBean implements Serializable {
        private int id;
        private String keyword;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
