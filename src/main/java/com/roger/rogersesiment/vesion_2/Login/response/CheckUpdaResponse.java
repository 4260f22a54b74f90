/*
 * Holds only the returnCode string parsed from the reply.
 */
package com.roger.rogersesiment.vesion_2.Login.response;

/** 系统消息检查结果 */
public class CheckUpdaResponse {
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }
}
