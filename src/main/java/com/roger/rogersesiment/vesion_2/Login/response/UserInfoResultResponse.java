/*
 * Two int ids, custId and userid, with getters and setters. Both read 0 until they are set.
 */
package com.roger.rogersesiment.vesion_2.Login.response;

/** 登录后缓存的用户单位与 id(Hawk AppConfig.UPDATAINFO) */
public class UserInfoResultResponse {
    private int custId;
    private int userid;

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
