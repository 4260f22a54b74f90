/*
 * Test screen for the caching request base: it shows a bitmap passed in the launch intent and
 * supplies a fixed request (target status "5" for id 30214 with the current customer and user
 * ids), cache key "test" and cache time 60, logging whether the cached or the network result
 * arrived.
 */
package com.roger.rogersesiment.mrsun.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;

import java.util.HashMap;

/**
 * 缓存的使用
 */

public class TestActivity extends BaseCaheActivity{

    @Override
    protected void runMainThread() {
        ImageView img= (ImageView) findViewById(R.id.iv_test);
        // Reads the Bitmap stored under "drawAble"; a missing extra gives null, which leaves the
        // ImageView empty.
        Bitmap drawable = getIntent().getParcelableExtra("drawAble");
        img.setImageBitmap(drawable);
    }

    @Override
    protected void resoluTion(String cache) {
        LogUtil.e("cache","我走了缓存");
    }

    @Override
    protected int setCacheTime() {
        return 60;
    }

    @Override
    protected String setCacheKey() {
        return "test";
    }

    @Override
    protected HashMap<String, String> setUrl() {
        // Fills the inherited okMap and requestMap fields instead of building new maps.
        okMap.put("url", AppConfig.CHANGE_DATESTATUS());
        return okMap;
    }

    @Override
    protected HashMap<String, String> setRequstMap() {
        requestMap.put("id","30214");
        requestMap.put("processIds","0");
        requestMap.put(  "toStatus","5");
        requestMap.put("customerId",getBaseUser().getCustomerId()+"");
        requestMap.put("userId",getBaseUser().getUserId()+"");
        return requestMap;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void doSuccess(String response) {
        LogUtil.e("cache","我请求网络数据");
    }

    @Override
    protected void doError() {
        LogUtil.e("cache","请求失败");
    }
}
