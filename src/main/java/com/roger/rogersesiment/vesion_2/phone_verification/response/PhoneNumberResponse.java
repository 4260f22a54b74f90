/*
 * Plain returnCode and returnMsg pair with setters so the JSON parser can fill it. Both stay null
 * when the reply lacks them.
 */
package com.roger.rogersesiment.vesion_2.phone_verification.response;

/** 短信验证码发送/校验结果, fastjson 解析 */
public class PhoneNumberResponse {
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
