/*
 * Logs the outcome of a share through the Tencent SDK's IUiListener. Cancel, completion and error
 * each write one info line under the ShareListener tag, and the result payloads are not read.
 */
package com.roger.rogersesiment.listener;

import com.roger.rogersesiment.common.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareListener implements IUiListener {
    private static final String TAG = "ShareListener";

    @Override
    public void onCancel() {
        LogUtil.i(TAG,"分享取消");
    }

    @Override
    public void onComplete(Object arg0) {
        LogUtil.i(TAG,"分享成功");
    }

    @Override
    public void onError(UiError arg0) {
        LogUtil.i(TAG,"分享出错");
    }

}
