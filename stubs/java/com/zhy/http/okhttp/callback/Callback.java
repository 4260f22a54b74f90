// Stand-in for okhttputils (project fork): Callback, parses the response off the main thread and gets results on it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** 请求发出前，主线程 */
    public void onBefore(Request request, int id) {
    }

    /** 进度，0 到 1，主线程 */
    public void inProgress(float progress, long total, int id) {
    }

    /** 后台线程解析响应 */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
