/*
 * Grade dictionary reply: returnCode, returnMsg and a list of name-value pairs, all strings,
 * filled through setters by the JSON parser.
 */
package com.roger.rogersesiment.vesion_2.report.response;

import java.util.List;

/** 舆情等级字典(task/dictionaryList key=grade), fastjson 解析 */
public class GradeResponse {
    private String returnCode;
    private String returnMsg;
    /**
     * Null when the reply omits returnData; otherwise the items keep the order the reply lists
     * them in.
     */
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

    public static class ReturnDataBean {
        /**
         * name and value are independent strings. Nothing here keeps them unique, so duplicate
         * names or values pass through as received.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
