/*
 * Reply envelope with returnCode and returnMsg at the top and the mobile number nested in
 * returnData. Setters and a public static nested class let the JSON parser fill the whole tree.
 */
package com.roger.rogersesiment.vesion_2.Login.response;

/** 找回密码: 按登录名查手机号(user/getMobileByLoginName2), fastjson 解析 */
public class PasswordForgetResponse {
    private String returnCode;
    private String returnMsg;
    private ReturnDataBean returnData;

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

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnDataBean returnData) {
        this.returnData = returnData;
    }

    /**
     * Static, so the parser can create it without an outer instance. It holds only mobile, which
     * is null when the reply leaves it out.
     */
    public static class ReturnDataBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
