// Stand-in for the old WeChat SDK's request base (com.tencent.mm.sdk); no WeChat app is installed here.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    // 标识一个请求
    public String transaction;
}
