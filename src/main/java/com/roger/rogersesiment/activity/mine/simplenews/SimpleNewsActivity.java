/*
 * Lists simple-news entries on top of BaseRefreshActivity. The base class drives loading and asks
 * this class for the adapter, the Gson response type, the URL, the request parameters, the tag and
 * the title. It calls onItemClickData when a row is tapped, and the tap opens
 * SimpleNewsDetailActivity with the entry as an intent extra. The activity registers itself with
 * AppManager on create and asks AppManager to finish it on destroy.
 */
package com.roger.rogersesiment.activity.mine.simplenews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.mine.simplenews.entity.SimpleNewsEntity;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseRefreshActivity;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.entity.PageNew;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleNewsActivity extends BaseRefreshActivity<SimpleNewsEntity> {


    private static final String TAG="简报";
    private AdapterSimpleNews adapterSimpleNews;
    private SimpleNewsEntity simpleNewsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate, so AppManager tracks the activity while the base setup
        // runs.
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        // Kept in a field so onItemClickData reads items from the same adapter the base class
        // shows.
        adapterSimpleNews = new AdapterSimpleNews(mContext);
        return adapterSimpleNews;
    }

    @Override
    protected void onItemClickData(int pos) {
        simpleNewsEntity= adapterSimpleNews.getItem(pos);
        if(simpleNewsEntity!=null){
            Intent intent = new Intent(mContext, SimpleNewsDetailActivity.class);
            // The key must match the one SimpleNewsDetailActivity reads with getSerializableExtra.
            intent.putExtra("key_bean",simpleNewsEntity);
            startActivity(intent);
        }
    }

    @Override
    protected Type getType() {
        // An anonymous TypeToken subclass keeps the full generic type, so Gson can parse a PageNew
        // that wraps a List of entries.
        return new TypeToken<PageNew<List<SimpleNewsEntity>>>() {}.getType();
    }

    @Override
    protected String getUrl() {
        return "";
    }

    @Override
    protected String getMtag() {
        return TAG;
    }

    @Override
    protected String getMtitle() {
        return TAG;
    }

    @Override
    protected Map<String, String> getMap() {
        // customerId is added only when the base class has a user; otherwise the map is sent
        // empty.
        Map<String, String> map=new HashMap<>();
        UserImpl user = this.getBaseUser();
        if (user != null) {
            map.put("customerId", user.getCustomerId() + "");
        }
        return map;
    }

    @Override
    protected String getrightName() {
        // No right-hand title button: no label, flag 0 and no listener.
        return null;
    }

    @Override
    protected int rightShow() {
        return 0;
    }

    @Override
    protected View.OnClickListener getRightListener() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is removed from AppManager after the base teardown.
        AppManager.getAppManager().finishActivity(this);
    }


}
