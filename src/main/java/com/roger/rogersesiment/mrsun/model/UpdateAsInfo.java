/*
 * Generic operation result: a returnCode and a returnMsg, both Strings without setters.
 */
package com.roger.rogersesiment.mrsun.model;

/** 通用操作结果 */
public class UpdateAsInfo {
    private String returnCode;
    private String returnMsg;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
