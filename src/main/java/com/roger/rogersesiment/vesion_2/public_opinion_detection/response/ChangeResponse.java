/*
 * Outcome of saving the topic order: just returnCode and returnMsg, filled through setters by the
 * JSON parser and null when absent.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.response;

/** 专题排序保存结果(keyword/saveKeywordUser), fastjson 解析 */
public class ChangeResponse {
    private String returnCode;
    private String returnMsg;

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
}
