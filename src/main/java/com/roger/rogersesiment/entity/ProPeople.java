/*
 * Read-only user lookup reply: a list of entries each pairing an int user id with a display name,
 * exposed only through getters.
 */
package com.roger.rogersesiment.entity;

import java.io.Serializable;
import java.util.List;

/** user/getUserByCust 返回 */
public class ProPeople implements Serializable {
    private List<ReturnData> returnData;

    public List<ReturnData> getReturnData() {
        return returnData;
    }

    public static class ReturnData implements Serializable {
        private int usid;
        private String userName;

        public int getUsid() {
            return usid;
        }

        public String getUserName() {
            return userName;
        }
    }
}
