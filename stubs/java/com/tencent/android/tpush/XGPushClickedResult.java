// Stand-in for Tencent XG push's XGPushClickedResult (com.tencent.android.tpush): a clicked push.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
