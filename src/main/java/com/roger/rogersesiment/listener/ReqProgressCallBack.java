/*
 * Callback that reports the amount transferred so far against the total while a request is sent or
 * a response is received.
 */
package com.roger.rogersesiment.listener;

/** 请求提交和响应的时候获取实时进度的接口类
 */
public interface ReqProgressCallBack<T> {
    void onProgress(long progress, long total);

}
