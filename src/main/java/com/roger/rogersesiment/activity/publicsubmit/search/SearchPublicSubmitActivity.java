/*
 * Configures a search screen for submitted public-opinion reports by supplying the base search
 * activity with everything it needs. It provides the list adapter, the Gson type for paged
 * results, a fixed key, the request URL, extra parameters taken from the logged-in user, a cache
 * name and a log tag. showPopup is a separate path: it dims the window, builds an options pop
 * window and routes its copy and share actions through getShareEntity. Its dismiss listener puts
 * the background back to full opacity.
 */
package com.roger.rogersesiment.activity.publicsubmit.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.publicsubmit.OpPublicSubmitPopWindow;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicSubmitEntity;
import com.roger.rogersesiment.activity.publicsubmit.radapter.AdapterContentReportPublic;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseSearchActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPublicSubmitActivity extends BaseSearchActivity<ResPublicSubmitEntity> {
    /**
     * Set in onCreate; showPopup uses it to build the pop window, so that method is only usable
     * after onCreate has run.
     */
    private Context mContext;
    private OpPublicSubmitPopWindow popWindow;
    private AdapterContentReportPublic adapter;
    private ResPublicSubmitEntity resPublicSubmitEntity;
    private final static String TAG = "搜索舆情报送";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        // The adapter is also kept in a field so the activity can reach it after handing it to the
        // base class.
        adapter = new AdapterContentReportPublic(this);
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View v, int position, long whichItem) {
            }
        });
        return adapter;
    }

    //显示"更多"的弹出窗口
    private void showPopup(View parent) {
        //设置背景半透明
        backgroundAlpha(0.8f);
        // Each call builds a new window and overwrites the field, so the copy and share handlers
        // below dismiss only the newest window.
        popWindow = new OpPublicSubmitPopWindow(mContext);
        popWindow.setOnPublicSubmitOpListener(new OpPublicSubmitPopWindow.PublicSubmitOpListener() {
            @Override
            public void copy() {
                // Dismissing first fires the dismiss listener set below, which undoes the 0.8
                // dimming before the copy runs.
                popWindow.dismiss();
                copyPublic(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void share() {
                popWindow.dismiss();
                showShareDialog(getShareEntity(resPublicSubmitEntity));
            }

            @Override
            public void jiaoban() {
            }

            @Override
            public void pass() {
            }

            @Override
            public void nopass() {
            }

            @Override
            public void baolingdao() {
            }
        });
        // The background is restored here rather than in each action, so any way of closing the
        // window, including an outside tap, undoes the dimming.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景不透明
                backgroundAlpha(1f);
            }
        });
        // 设置好参数之后再show
        popWindow.showPopupWindow(parent);
    }

    @Override
    protected void onItemClickData(int position) {
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type
        // PageNew<List<ResPublicSubmitEntity>>, which Gson needs to build typed list elements
        // instead of plain maps.
        return new TypeToken<PageNew<List<ResPublicSubmitEntity>>>() {
        }.getType();
    }

    @Override
    protected String getKey() {
        return "content";
    }

    @Override
    protected Map<String, String> getMap() {
        // custType, customerId and includeChild="1" are sent on every request. curCityId is added
        // only for a nonzero city; for example, cityId 0 leaves the key out, while 42 adds
        // curCityId=42.
        Map<String, String> map = new HashMap<>();
        map.put("curCustType", String.valueOf(getBaseUser().getCustType()));
        map.put("curCustId", String.valueOf(getBaseUser().getCustomerId()));
        long cityId = getBaseUser().getCityId();
        if (cityId != 0) {
            map.put("curCityId", String.valueOf(cityId));
        }
        map.put("includeChild", "1");
        return map;
    }

    @Override
    protected String getUrl() {
        return AppConfig.URL_GET_PUBLIC_SUBMIT();
    }

    @Override
    protected String getCacheName() {
        // The base class stores this screen's results under this name, so it must differ from
        // other search screens' cache names.
        return "report_public_search_cache";
    }

    @Override
    protected String getMtag() {
        return TAG;
    }

    /**
     * Copy and share both call this; the argument is not read, and each call returns a fresh
     * ShareEntity.
     */
    private ShareEntity getShareEntity(ResPublicSubmitEntity re) {
        return new ShareEntity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
