/*
 * Shows weibo search results in a fragment by filling in the base search fragment's hooks: the
 * adapter, the list URL, the request parameters and the response type. Search terms come from
 * onSearch while the fragment is visible, or from the application object in lazyLoad, so a keyword
 * typed on one page is picked up when this page is shown. Tapping an item opens it in a web view.
 * Tapping its image stores that item in weiBoEntity and opens a popup whose report, copy and share
 * actions all read that field. Reporting first asks the server whether the URL was already
 * submitted.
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

public class SearchAllWeiboFragment1 extends BaseSearchWeiboNewsFragment1<ResJitTopicNewsEntity1.Data> implements OnSearchListener {
    private static final String TAG = "All微博搜索";


    /**
     * Set on each image tap before the popup opens; the popup callbacks and checkUrlIsSub's
     * response read it later, so a later tap changes which item gets reported.
     */
    private ResJitTopicNewsEntity1.Data weiBoEntity;
    private AdapterContentWeibo1 adapter;
    private OpAllPopWindow weiboOpPopWindow;


    @Override
    protected Context getCurContext() {
        return getContext();
    }

    @Override
    protected BaseRecyclerAdapter<ResJitTopicNewsEntity1.Data> getRecyclerAdapter() {
        // The field is assigned here and then read by onItemClickData and the popup, so they
        // depend on this method having run first.
        adapter = new AdapterContentWeibo1(bfCxt);
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // Stored in a field because the popup callbacks take no arguments and must find
                // the chosen item through it.
                weiBoEntity = adapter.getItem(position);
                showWeiboPopup(view);
            }
        });
        return adapter;
    }

    @Override
    protected void onItemClickData(int pos) {
        ResJitTopicNewsEntity1.Data tmp = adapter.getItem(pos);
        if (tmp != null)
            gotoWebViewActivity(getShareEntity(tmp));
    }


    private void showWeiboPopup(View view) {
        // The background is dimmed to 0.8 here and set back to 1 by the dismiss listener below, so
        // each action that dismisses the popup also restores it.
        backgroundAlpha(0.8f);
        weiboOpPopWindow = new OpAllPopWindow(bfCxt);
        weiboOpPopWindow.setOnJitOpListener(new OpAllPopWindow.OpPopWindowListener() {
            @Override
            public void report() {
                weiboOpPopWindow.dismiss();
                // Only a value of exactly 1 lets the report continue; any other value shows the
                // no-permission toast and stops.
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt, R.string.no_report_permissions);
                } else
                    checkUrlIsSub(weiBoEntity.getUrl());
            }

            @Override
            public void copy() {
                weiboOpPopWindow.dismiss();
                // The copy always happens. After it, users whose getIfReport() is 1 get a dialog
                // offering to report the URL, and all others get a toast.
                copyPublic(getShareEntity(weiBoEntity));
                if (RGApplication.getInstance().getUser_2().getIfReport() != 1) {
                    UiTipUtil.showToast(bfCxt, "复制成功");
                } else
                    showDialog(weiBoEntity.getUrl());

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

    /**
     * A key of "-1" is sent as an empty string and any other value is sent as it is, so daysKey
     * "7" gives days "7" and "-1" gives "". If daysKey is null, equals throws before "days" is
     * put. The catch then returns only the four keys put so far.
     */
    @Override
    protected Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("keyWordsType", String.valueOf(3));
            // HashMap accepts null values, so both date keys are present but hold null.
            map.put("startDate", null);
            map.put("endDate", null);
            map.put("keyWordsParserType", String.valueOf(1));
            if (daysKey.equals("-1")) {
                map.put("days", "");
            } else
                map.put("days", "" + daysKey);
            // May be null if no search has run and lazyLoad found no stored keyword.
            map.put("searchKeywords", weiBokeyWords);
            map.put("sourceType", "4");
            map.put("trash", "1");
            if (propertyKey.equals("-1")) {
                map.put("property", "");
            } else
                map.put("property", "" + propertyKey);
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


    /**
     * Current search state sent by getMap; onSearch and lazyLoad are the only places that set it.
     */
    private String weiBokeyWords;
    private String daysKey;
    private String propertyKey;

    /**
     * Snapshots of the application-wide search values, read in lazyLoad and compared with the
     * current ones.
     */
    private String lastKeyWords;
    private String lastdaysKey;
    private String lastpropertyKey;

    /**
     * Sets only the keyword, so days and property keep whatever they held before. Calls made while
     * the fragment is hidden are ignored.
     */
    @Override
    public void onSearch(boolean isSearch, String keyword) {
        if (isVisible) {
            weiBokeyWords = keyword;
            RGApplication.getInstance().setSearchAllKeyWords(keyword);
            onSearchData();
        }
    }

    @Override
    public void onSearch(boolean isSearch, String keyword, String property, String days) {
        if (isVisible) {
            weiBokeyWords = keyword;
            daysKey = days;
            propertyKey = property;
            // Stored on the application object so that other search pages can take these values
            // over in their lazyLoad.
            RGApplication.getInstance().setSearchAllKeyWords(keyword);
            RGApplication.getInstance().setPropertyKey(property);
            RGApplication.getInstance().setDaysKey(days);
            onSearchData();
        }
    }

    /**
     * With no local keyword, the stored values are taken over and searched only if the stored
     * keyword is non-empty. With a local keyword, a reload happens only when the stored keyword
     * differs. For example, local "abc" and stored "abc" with new days gives no reload.
     */
    @Override
    protected void lazyLoad() {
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
                // If the stored keyword is null, equals returns false, so the keyword becomes null
                // and a search still runs.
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
     * Content is cut to its first 200 characters, so 350 characters become 200, and null or empty
     * content becomes "" before ReplaceUtil runs. If an exception is caught, the fields set before
     * it stay filled in and the entity is still returned.
     */
    private ShareEntity getShareEntity(ResJitTopicNewsEntity1.Data entity) {
        ShareEntity tmp = new ShareEntity();
        try {
            String contentcc = entity.getContent();
            tmp.setTitle(entity.getTitle());
            tmp.setUrl(entity.getUrl());
            tmp.setPublishTime("" + entity.getPageTime());
            if (!StringUtil.isNull(contentcc)) {
                if (contentcc.length() > 200)
                    contentcc = contentcc.substring(0, 200);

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
     * Posts {"url": url} as JSON with the session cookie. A non-empty createTime in the reply
     * shows the already-exists toast. An empty one opens the report screen for weiBoEntity, not
     * for the url argument. Every path hides the progress shown here, except a failure in the
     * 20011 toast or the Gson encoding.
     */
    private void checkUrlIsSub(final String url) {
        showLoadProgress();
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        OkHttpUtils.postString().url(AppConfig.GET_URLMESSAGE()).addHeader("cookie", RGApplication.getInstance().getSession()).
                content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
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
                            // Parsing goes on after this toast, so a 20011 reply without
                            // returnData ends in the catch, which only hides the progress.
                            if (jsonObject.getString("returnCode").equals("20011")) {
                                UiTipUtil.showToast(bfCxt, "报送未授权!");
                            }
                            JSONObject jsonObject1 = jsonObject.getJSONObject("returnData");
                            String createTime = jsonObject1.getString("createTime");
                            if (!StringUtil.isNull(createTime)) {
                                disLoadProgress();
                                UiTipUtil.showToast(bfCxt, R.string.wang_wen_exist);
                            } else {
                                disLoadProgress();
                                gotoReportPublicActivity(getShareEntity(weiBoEntity));
                            }
                        } catch (Exception e) {
                            disLoadProgress();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The dialog can't be dismissed by back or an outside touch. Confirm runs the same
     * submitted-URL check as the report action, and cancel only closes the dialog.
     */
    private void showDialog(final String url) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(bfCxt);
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
                });
        normalDialog.setCancelable(false);

        normalDialog.show();
    }


}
