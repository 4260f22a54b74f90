package com.roger.rogersesiment.vesion_2.Login.response;

/** 报送系统用户信息(system/info); 调用方只解析不读字段 */
public class ReportUserInfoResponse {
}
