/*
 * Shared int codes; IllegalReportActivity uses the refresh values as load modes and baseHandler
 * message codes, so RELEASE_REFRESH and REFRESHING must stay distinct.
 */
package com.roger.rogersesiment.activity.Illegal;

public class RefreshState {
    public static final int IDLE = 0;//空闲
    public static final int PULL_DOWN = 1;//下拉
    public static final int RELEASE_REFRESH = 2;//下拉上拉
    public static final int REFRESHING = 3;//刷新
    public static final int UPLOAD_FILE = 2;
    public static final int SELECT_FILE = 101;
    public static final int SELECTSHORTSCART = 3;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE =3;
}
