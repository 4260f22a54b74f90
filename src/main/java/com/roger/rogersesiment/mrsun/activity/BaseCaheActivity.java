/*
 * Serves as the base for screens that load one text payload from a local cache or, failing that,
 * over an HTTP POST. Subclasses supply the layout, URL, parameters, cache key, cache lifetime and
 * result callbacks. onCreate sets the layout, creates the waiting dialog, then calls
 * runMainThread, where the subclass can call DocacheOrRequest. A cache hit goes to resoluTion; a
 * miss posts the request, caches the response and calls doSuccess. The destroyed flag keeps late
 * network callbacks away from a torn-down screen.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.util.MrsunAppCacheUtils;
import com.roger.rogersesiment.mrsun.view.WaitingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 封装了缓存逻辑
 */

public abstract class BaseCaheActivity extends BaseActivity {

    HashMap<String,String> okMap=new HashMap<>();
    HashMap<String,String> requestMap=new HashMap<>();
    private WaitingDialog waitingDialog;
    /**
     * Set in onDestroy and checked first by each network callback, so nothing shows the dialog or
     * reaches the subclass after destruction.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // Created before runMainThread so a request started there can already show it.
        waitingDialog=new WaitingDialog(this);
        runMainThread();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
        super.onDestroy();
    }

    protected abstract void runMainThread();

    /**
     * 返回layout
     */
    protected abstract int setLayout();

    protected abstract HashMap<String,String> setRequstMap();

    /**
     * The returned map must hold the address under the key "url"; RequestCacheJson reads nothing
     * else from it.
     */
    protected abstract HashMap<String,String> setUrl();

    protected abstract void doError();
    /**
     * 读取到缓存时解析缓存数据
     */
    protected abstract void resoluTion(String json);

    /**
     * 请求成功并写入缓存后回调
     */
    protected abstract void doSuccess(String result);

    /**
     * 缓存的关键key
     */
    protected abstract String setCacheKey();

    /**
     * 缓存时间
     */
    protected abstract int setCacheTime();


    public void DocacheOrRequest(){
        // A null or empty cache value means a miss and triggers the network request.
        String json = MrsunAppCacheUtils.get(this).getAsString(setCacheKey());
        if (!TextUtils.isEmpty(json)){
            resoluTion(json);
        }else {
            RequestCacheJson();
        }
    }

    public void RequestCacheJson(){
        PostFormBuilder builder = OkHttpUtils.post().url(setUrl().get("url")).params(setRequstMap());
        builder.build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id){
                super.onBefore(request,id);
                if (destroyed) return;
                waitingDialog.show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (destroyed) return;
                waitingDialog.dismiss();
                doError();
                // No cache entry is written on error, so the next DocacheOrRequest tries the
                // network again.
                UiTipUtil.showToast(BaseCaheActivity.this,"服务器异常，请联系李华");


            }
            @Override
            public void onResponse(String response, int id) {
                if (destroyed) return;
                waitingDialog.dismiss();
                // The response is stored under the key with its lifetime before doSuccess, so
                // later DocacheOrRequest calls within that lifetime are served from cache.
                MrsunAppCacheUtils.get(BaseCaheActivity.this).put(setCacheKey(), response, setCacheTime());
                doSuccess(response);
            }
        });
    }
}
