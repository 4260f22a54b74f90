/*
 * Read-only personal profile: login name, display name, mobile number, and sex as an int (1 male,
 * 0 female).
 */
package com.roger.rogersesiment.activity.mine.userBean;

/** 个人信息 */
public class UserBean {
    private String loginName;
    private String userName;
    private String mobile;
    private int sex;//1 男 0 女

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }
}
