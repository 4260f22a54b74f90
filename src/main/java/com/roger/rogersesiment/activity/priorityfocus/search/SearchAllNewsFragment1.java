/*
 * Lists news search results filtered by keyword, property and days, mirroring all three into
 * RGApplication and requesting data from AppConfig.JITMONITOR_LIST(). Tapping an item opens it in
 * a web view. Tapping its image stores it in newsEntity and opens a report/copy/share popup.
 * Report and copy branch on the user's getIfReport flag, and only a value of 1 leads to
 * checkUrlIsSub. That method posts the link as JSON with the session cookie and opens the report
 * page only when the server returns an empty createTime. Copying with the flag at 1 also asks,
 * through a dialog, whether to report the link, which leads to the same check.
 */
package com.roger.rogersesiment.activity.priorityfocus.search;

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
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity1;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentNews1;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseSearchWeiboNewsFragment1;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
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

/**
 * 新闻搜索的另一个fragment
 */
public class SearchAllNewsFragment1 extends BaseSearchWeiboNewsFragment1<ResJitTopicNewsEntity1.Data> implements OnSearchListener {

    private static final String TAG = "All新闻搜索";

    /**
     * These are the three search inputs sent by getMap. A days or property value of "-1" is sent
     * as an empty string.
     */
    private String newsKeyWords, propertyKey, daysKey;
    /**
     * Values read back from RGApplication during lazyLoad.
     */
    private String lastKeyWords, lastpropertyKey, lastdaysKey;

    /**
     * Set on image tap and read by the popup callbacks. The success path of checkUrlIsSub also
     * builds its ShareEntity from this field, not from the url it was given.
     */
    private ResJitTopicNewsEntity1.Data newsEntity;
    private OpAllPopWindow newsOpPopWindow;

    private AdapterContentNews1 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "======onCreate=========");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d(TAG, "onActivityCreated");
    }

    @Override
    protected Context getCurContext() {
        return getContext();
    }

    @Override
    protected BaseRecyclerAdapter<ResJitTopicNewsEntity1.Data> getRecyclerAdapter() {
        // Kept in a field because onItemClickData reads items from it.
        adapter = new AdapterContentNews1(bfCxt);
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long id) {
                newsEntity = adapter.getItem(position);
                if (newsEntity != null) {
                    showNewsPopup(view);
                }
            }
        });
        return adapter;
    }

    private void showNewsPopup(View view) {
        //设置背景色
        backgroundAlpha(0.8f);
        newsOpPopWindow = new OpAllPopWindow(bfCxt);
        newsOpPopWindow.setOnJitOpListener(new OpAllPopWindow.OpPopWindowListener() {
            @Override
            public void report() {
                newsOpPopWindow.dismiss();
                // Users whose getIfReport value is anything other than 1 only see a no-permission
                // toast. Only 1 goes on to the server check.
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt,R.string.no_report_permissions);
                } else {
                    checkUrlIsSub(newsEntity.getUrl());
                }
            }

            @Override
            public void copy() {
                newsOpPopWindow.dismiss();
                // The copy always happens. Afterwards a user with getIfReport equal to 1 is
                // offered a report dialog, and others get a plain success toast.
                copyPublic(getShareEntity(newsEntity));
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt, "复制成功");
                } else {
                    showDialog(newsEntity.getUrl());
                }
            }

            @Override
            public void share() {
                newsOpPopWindow.dismiss();
                showShareDialog(getShareEntity(newsEntity), ll_all);
            }
        });
        newsOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当popupWindow消失时
                backgroundAlpha(1f);
            }
        });
        newsOpPopWindow.showPopupWindow(view);
    }

    @Override
    protected void onItemClickData(int pos) {
        ResJitTopicNewsEntity1.Data  tmp =  adapter.getItem(pos);
        if (tmp != null) {
            gotoWebViewActivity(getShareEntity(tmp));
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<PageNew<List<ResJitTopicNewsEntity>>>() {}.getType();
    }

    @Override
    protected Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        // If any step throws, the map is returned holding only the entries put before the failure.
        try {
            map.put("keyWordsType", String.valueOf(3));
            // startDate and endDate are put with null values.
            map.put("startDate", null);
            map.put("endDate", null);
            map.put("keyWordsParserType", String.valueOf(1));
            // For example, daysKey "7" is sent as "7", and "-1" is sent as "".
            if (daysKey.equals("-1")) {
                map.put("days", "");
            } else {
                map.put("days", "" + daysKey);
            }
            // The keyword goes out under searchKeywords here.
            map.put("searchKeywords", newsKeyWords);
            map.put("sourceType", "0");
            map.put("trash", "1");
            if (propertyKey.equals("-1")) {
                map.put("property", "");
            } else {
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

    private ShareEntity getShareEntity(ResJitTopicNewsEntity1.Data entity) {
        ShareEntity tmp = new ShareEntity();
        // If anything throws, the ShareEntity is returned with only the fields set so far.
        try {
            String contentcc = entity.getContent();
            tmp.setTitle(entity.getTitle());
            tmp.setUrl(entity.getUrl());
            // Concatenating with "" turns the page time into text.
            tmp.setPublishTime(entity.getPageTime() + "");
            // Content is cut to its first 200 characters, so a 350-character text keeps characters
            // 0–199. Null or empty content becomes "".
            if (!StringUtil.isNull(contentcc)) {
                if (contentcc.length() > 200) {
                    contentcc = contentcc.substring(0, 200);
                }
            } else {
                contentcc = "";
            }
            tmp.setContent(ReplaceUtil.replaceAll(contentcc));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    @Override
    public void onSearch(boolean isSearch, String keyword) {
        if (isVisible) {
            newsKeyWords = keyword;
            RGApplication.getInstance().setSearchAllKeyWords(keyword);
            onSearchData();
        }
    }

    @Override
    public void onSearch(boolean isSearch, String keyword, String property, String days) {
        // Stores all three filters locally and in RGApplication before searching, so lazyLoad can
        // restore them later.
        if (isVisible) {
            newsKeyWords = keyword;
            daysKey = days;
            propertyKey = property;
            RGApplication.getInstance().setSearchAllKeyWords(keyword);
            RGApplication.getInstance().setPropertyKey(property);
            RGApplication.getInstance().setDaysKey(days);
            onSearchData();
        }
    }

    @Override
    protected void lazyLoad() {
        // Only the keyword decides whether to reload. Property and days are adopted only together
        // with a new keyword, so a change to only the stored days triggers no search.
        if (isVisible) {
            if (StringUtil.isNull(newsKeyWords)) {
                lastKeyWords = RGApplication.getInstance().getSearchAllKeyWords();
                lastpropertyKey = RGApplication.getInstance().getPropertyKey();
                lastdaysKey = RGApplication.getInstance().getDaysKey();
                if (!StringUtil.isNull(lastKeyWords)) {
                    newsKeyWords = lastKeyWords;
                    propertyKey = lastpropertyKey;
                    daysKey = lastdaysKey;
                    onSearchData();
                }
            }else{
                lastKeyWords = RGApplication.getInstance().getSearchAllKeyWords();
                lastpropertyKey = RGApplication.getInstance().getPropertyKey();
                lastdaysKey = RGApplication.getInstance().getDaysKey();
                if(!newsKeyWords.equals(lastKeyWords)){
                    newsKeyWords = lastKeyWords;
                    propertyKey = lastpropertyKey;
                    daysKey = lastdaysKey;
                    onSearchData();
                }
            }
        }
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
     * 检查链接是否已报送，未报送则进入上报页面
     */
    private void checkUrlIsSub(String urlTmp) {
        // The progress indicator shown here is hidden again in the error callback and in every
        // branch of onResponse, including the catch.
        showLoadProgress();
        Map<String, String> map = new HashMap<>();
        map.put("url", urlTmp);

        // The request body is {"url": urlTmp} as JSON, and the session is sent as a cookie header.
        OkHttpUtils.postString().url(AppConfig.GET_URLMESSAGE())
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
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // A "20011" returnCode only shows a toast, and processing goes on to
                            // read returnData. If returnData or createTime is absent, the JSON
                            // exception lands in the catch, which hides the progress indicator.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showToast(bfCxt, "报送未授权!");
                            }
                            String createTime = jsonObject.getJSONObject("returnData").getString("createTime");
                            // A non-empty createTime means the link already exists and only a
                            // toast is shown. An empty one opens the report page.
                            if (!StringUtil.isNull(createTime)) {
                                disLoadProgress();
                                UiTipUtil.showToast(bfCxt, R.string.wang_wen_exist);
                            } else {
                                disLoadProgress();
                                gotoReportPublicActivity(getShareEntity(newsEntity));
                            }
                        } catch (Exception e) {
                            disLoadProgress();
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * 复制链接后询问是否上报舆情
     */
    private void showDialog(final String url){
        // The dialog cannot be cancelled by tapping outside it, so the user must choose. Confirm
        // runs the same report check as the popup, and cancel does nothing.
        android.app.AlertDialog.Builder normalDialog =
                new android.app.AlertDialog.Builder(bfCxt);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("检测到您复制了一个链接，是否上报舆情？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkUrlIsSub(url);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(false);
        normalDialog.show();
    }
}
