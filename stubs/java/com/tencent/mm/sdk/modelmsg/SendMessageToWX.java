// Stand-in for the old WeChat SDK's SendMessageToWX (com.tencent.mm.sdk): the share request.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        // 分享到好友会话
        public static final int WXSceneSession = 0;

        public WXMediaMessage message;
        public int scene;

        public Req() {
        }
    }
}
