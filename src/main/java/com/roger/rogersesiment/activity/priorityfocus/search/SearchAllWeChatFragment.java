/*
 * Shows WeChat-source search results and lets the user open, report, copy or share each item. A
 * search arrives through onSearch, which stores the keyword, property and days in fields and in
 * RGApplication. lazyLoad later reloads from those shared values when the fragment becomes
 * visible. The getUrl, getMap and getType overrides supply the endpoint, the request parameters
 * and the result type to the inherited loading. Tapping an item's image stores that item in
 * weiBoEntity and opens an action popup. The report path first asks the server whether the URL was
 * already reported.
 */
package com.roger.rogersesiment.activity.priorityfocus.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity1;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicWeiBoEntity;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentWeibo1;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseSearchWeiboNewsFragment1;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.listener.OnSearchListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

//All微信搜索

public class SearchAllWeChatFragment extends BaseSearchWeiboNewsFragment1<ResJitTopicNewsEntity1.Data> implements OnSearchListener {
    /**
     * Filter values from the search bar; "-1" stands for "all" and is sent to the server as an
     * empty string by getMap.
     */
    private String propertyKey;
    private String daysKey;
    private static final String TAG = "All微博搜索";
    //关键字
    private String weiBokeyWords;
    private AdapterContentWeibo1 adapter;
    /**
     * The item whose action popup is open. It is set on each image tap and read later by the popup
     * callbacks and by the asynchronous checkUrlIsSub response.
     */
    private ResJitTopicNewsEntity1.Data weiBoEntity;
    private OpAllPopWindow weiboOpPopWindow;
    /**
     * Last values read from RGApplication in lazyLoad, copied into the working fields when a
     * reload is needed.
     */
    private String lastKeyWords;
    private String lastdaysKey;
    private String lastpropertyKey;

    @Override
    protected Context getCurContext() {
        return getContext();
    }

    @Override
    protected BaseRecyclerAdapter<ResJitTopicNewsEntity1.Data> getRecyclerAdapter() {
        // The adapter is kept in a field because onItemClickData and the image-click callback both
        // look items up in it by position.
        adapter = new AdapterContentWeibo1(bfCxt);
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                weiBoEntity = adapter.getItem(position);
                showWeiboPopup(view);
            }
        });
        return adapter;
    }

    @Override
    protected void onItemClickData(int pos) {
        // Clicks on a position with no item are ignored.
        ResJitTopicNewsEntity1.Data tmp = adapter.getItem(pos);
        if (tmp != null) {
            gotoWebViewActivity(getShareEntity(tmp));
        }
    }

    /**
     * 显示一条微博的操作
     * @param view
     */
    private void showWeiboPopup( View view) {
        // Dims the window while the popup is open; the dismiss listener below restores full alpha
        // however the popup closes.
        backgroundAlpha(0.8f);
        weiboOpPopWindow = new OpAllPopWindow(bfCxt);
        weiboOpPopWindow.setOnJitOpListener(new OpAllPopWindow.OpPopWindowListener() {
            @Override
            public void report() {
                weiboOpPopWindow.dismiss();
                // Only users whose getIfReport() is 1 may report; everyone else gets a permission
                // toast and no request is sent.
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt, R.string.no_report_permissions);
                } else {
                    checkUrlIsSub(weiBoEntity.getUrl());
                }
            }

            @Override
            public void copy() {
                weiboOpPopWindow.dismiss();
                copyPublic(getShareEntity(weiBoEntity));
                // The copy always happens first. Users without report permission then see a plain
                // success toast, while users with it are asked whether to report the copied link.
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt, "复制成功");
                } else {
                    showDialog(weiBoEntity.getUrl());
                }
            }

            @Override
            public void share() {
                weiboOpPopWindow.dismiss();
                showShareDialog(getShareEntity(weiBoEntity), ll_all);
            }
        });
        weiboOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        weiboOpPopWindow.showPopupWindow(view);
    }

    @Override
    protected Type getType() {
        return new TypeToken<PageNew<List<ResJitTopicWeiBoEntity>>>() {
        }.getType();
    }

    @Override
    protected Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        try {
            // Fixed parameters for this source: keyword type 3, parser type 1, sourceType "9" and
            // trash "1". The date range is left null because the days filter is used instead.
            map.put("keyWordsType", String.valueOf(3));
            map.put("startDate", null);
            map.put("endDate", null);
            map.put("keyWordsParserType", String.valueOf(1));
            //全部时间
            if (daysKey.equals("-1")){
                map.put("days", "");
            }else{
                map.put("days", "" + daysKey);
            }
            map.put("searchKeywords", weiBokeyWords);
            //媒体类型
            map.put("sourceType", "9");
            //数据来源
            map.put("trash", "1");
            //属性
            if (propertyKey.equals("-1")){
                map.put("property", "");
            }else{
                map.put("property", "" + propertyKey);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    protected String getUrl() {
        return AppConfig.JITMONITOR_LIST();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    // 搜索监听
    @Override
    public void onSearch(boolean isSearch, String keyword) {
        // Only the visible fragment searches at once. Hidden siblings pick up the stored keyword
        // in their own lazyLoad.
        if (isVisible) {
            weiBokeyWords = keyword;
            RGApplication.getInstance().setSearchAllKeyWords(keyword);
            onSearchData();
        }
    }

    // 搜索监听
    @Override
    public void onSearch(boolean isSearch, String keyword, String property, String days) {
        if (isVisible) {
            weiBokeyWords = keyword;
            daysKey = days;
            propertyKey = property;
            // Saving all three values in RGApplication lets other search fragments repeat this
            // search in lazyLoad.
            RGApplication.getInstance().setSearchAllKeyWords(keyword);
            RGApplication.getInstance().setPropertyKey(property);
            RGApplication.getInstance().setDaysKey(days);
            onSearchData();
        }
    }


    @Override
    protected void lazyLoad() {
        // If this fragment has no keyword yet, it adopts the shared one, when there is one.
        // Otherwise it reloads only if the shared keyword differs from its own, taking the shared
        // property and days along with it.
        if (isVisible) {
            if (StringUtil.isNull(weiBokeyWords)) {
                lastKeyWords = RGApplication.getInstance().getSearchAllKeyWords();
                lastpropertyKey = RGApplication.getInstance().getPropertyKey();
                lastdaysKey = RGApplication.getInstance().getDaysKey();
                if (!StringUtil.isNull(lastKeyWords)) {
                    weiBokeyWords = lastKeyWords;
                    propertyKey = lastpropertyKey;
                    daysKey = lastdaysKey;
                    onSearchData();
                }
            } else {
                lastKeyWords = RGApplication.getInstance().getSearchAllKeyWords();
                lastpropertyKey = RGApplication.getInstance().getPropertyKey();
                lastdaysKey = RGApplication.getInstance().getDaysKey();
                if (!weiBokeyWords.equals(lastKeyWords)) {
                    weiBokeyWords = lastKeyWords;
                    propertyKey = lastpropertyKey;
                    daysKey = lastdaysKey;
                    onSearchData();
                }
            }
        }
    }

    /**
     * 获取分享和上报的Entity
     * @param entity
     * @return
     */
    private ShareEntity getShareEntity(ResJitTopicNewsEntity1.Data entity) {
        // Any exception while reading the entity is swallowed, and the partly filled ShareEntity
        // is still returned.
        ShareEntity tmp = new ShareEntity();
        try {
            String contentcc = entity.getContent();
            tmp.setTitle(entity.getTitle());
            tmp.setUrl(entity.getUrl());
            tmp.setPublishTime(entity.getPageTime()+"");
            //内容最多保留200字
            if (!StringUtil.isNull(contentcc)) {
                if (contentcc.length() > 200) {
                    contentcc = contentcc.substring(0, 200);
                }
            } else {
                contentcc = "";
            }
            String content = ReplaceUtil.replaceAll(contentcc);
            tmp.setContent(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 查看资讯是否被上报过
     */
    private void checkUrlIsSub(String url) {
        // Every outcome below hides this progress: the error callback, both createTime branches
        // and the parse catch.
        showLoadProgress();
        Map<String,String> map = new HashMap<>();
        map.put("url",url);
        // Posts {"url": url} as a JSON body with the session cookie so the server can tell whether
        // this URL has a report on record.
        OkHttpUtils
                .postString()
                .url(AppConfig.GET_URLMESSAGE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadProgress();
                        UiTipUtil.showToast(bfCxt, R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("test", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Return code 20011 shows an authorisation toast, but parsing
                            // continues and still reaches one of the branches or the catch below.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showToast(bfCxt, "报送未授权!");
                            }
                            JSONObject resultJson = jsonObject.getJSONObject("returnData");
                            String createTime = resultJson.getString("createTime");
                            // A non-empty createTime means a report already exists, so only a
                            // toast is shown. Otherwise the report page opens for weiBoEntity, the
                            // item last tapped, not for the url argument.
                            if(!StringUtil.isNull(createTime)) {
                                disLoadProgress();
                                UiTipUtil.showToast(bfCxt, R.string.wang_wen_exist);
                            }else {
                                disLoadProgress();
                                gotoReportPublicActivity(getShareEntity(weiBoEntity));
                            }
                        }catch (Exception e){
                            disLoadProgress();
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     *显示对话框
     */
    private void showDialog(final String url) {
        // The dialog cannot be dismissed by tapping outside, so the user must choose. "取消" does
        // nothing, and "确定" runs the same duplicate check as the report action.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(bfCxt);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                      checkUrlIsSub(url);
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        normalDialog.setCancelable(false);
        normalDialog.show();
    }


}
