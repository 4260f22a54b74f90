// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk): the API it makes finds no
// WeChat app, so registering and sending both return false.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static final String TAG = "WXAPIFactory";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always false here. The library's API returns true once registration with an
                // installed WeChat succeeds.
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.w(TAG, "微信未安装, 请求未发送: " + req.transaction);
                return false;
            }
        };
    }
}
