// Stand-in for the QQ SDK's Tencent entry (com.tencent.tauth): no QQ app is installed here, so a
// share reports an error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    // QQ 未安装
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Every call ends in onError here, while the library hands the share to QQ.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ未安装, 无法分享"));
        }
    }
}
