// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk); no WeChat app is installed here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
