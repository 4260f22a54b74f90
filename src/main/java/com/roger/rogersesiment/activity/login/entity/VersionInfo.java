/*
 * Update information: the server's version number, where to download the update, and customer and
 * user id lists. The two id lists are comma-separated strings, so a caller must split them before
 * checking whether an id is included.
 */
package com.roger.rogersesiment.activity.login.entity;

import java.io.Serializable;

/** RogerAppUpdate.xml 的版本信息 */
public class VersionInfo implements Serializable {
    /**
     * An int so it can be compared numerically with the installed version code.
     */
    private int serverVersion;
    private String updateUrl;
    private String custId;//逗号分隔
    private String userId;//逗号分隔

    public int getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(int serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
