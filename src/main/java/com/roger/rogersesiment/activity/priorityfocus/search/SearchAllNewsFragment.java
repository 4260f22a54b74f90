/*
 * Shows news search results in a list, using a keyword that arrives through onSearch while the
 * fragment is visible or is taken from the keyword stored in RGApplication when the fragment
 * lazy-loads. That keyword goes into the parameter map returned by getMap. Tapping an item opens
 * it through gotoWebViewActivity. Tapping an item's image stores that item in newsEntity and opens
 * a popup whose report, copy and share actions each turn newsEntity into a ShareEntity. newsEntity
 * must therefore be assigned before showNewsPopup runs.
 */
package com.roger.rogersesiment.activity.priorityfocus.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentNews;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseSearchWeiboNewsFragment;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.listener.OnSearchListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻搜索的另一个fragment
 */
public class SearchAllNewsFragment  extends BaseSearchWeiboNewsFragment<ResJitTopicNewsEntity> implements OnSearchListener {

    private static final String TAG = "All新闻搜索";

    private String newsKeyWords;
    private String lastKeyWords;

    /**
     * Item whose image was tapped last. The popup callbacks read it when the user picks an action,
     * not when the popup opens.
     */
    private ResJitTopicNewsEntity newsEntity;
    /**
     * A new popup is created on every image tap, and this field points at the one currently in
     * use.
     */
    private OpAllPopWindow newsOpPopWindow;

    private AdapterContentNews adapter;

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
    protected BaseRecyclerAdapter<ResJitTopicNewsEntity> getRecyclerAdapter() {
        // The adapter is kept in a field because onItemClickData reads items from it, so this
        // method must run before any item click is handled.
        adapter = new AdapterContentNews(bfCxt);
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long id) {
                newsEntity = adapter.getItem(position);
                // A null item opens no popup.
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
                // Each action dismisses the popup first, which fires the dismiss listener and so
                // restores the background.
                newsOpPopWindow.dismiss();

                gotoReportPublicActivity(getShareEntity(newsEntity));
            }

            @Override
            public void copy() {
                newsOpPopWindow.dismiss();
                copyPublic(getShareEntity(newsEntity));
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
        ResJitTopicNewsEntity tmp =  adapter.getItem(pos);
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
        // A new map is built on each call, so it always carries the current newsKeyWords.
        Map<String, String> map = new HashMap<>();
        map.put("keyWords", newsKeyWords);
        map.put("garbage", String.valueOf(3426));
        map.put("keyWordsType", String.valueOf(3));
        map.put("hasContent", String.valueOf(1));
        map.put("orderBy", "publishTime");
        return map;
    }

    @Override
    protected String getUrl() {
        return "";
    }

    private ShareEntity getShareEntity(ResJitTopicNewsEntity entity) {
        ShareEntity tmp = new ShareEntity();
        tmp.setTitle(entity.getTitle());
        tmp.setUrl(entity.getUrl());
        // Appends the text "00" to the publish time, so a value of 1234 becomes "123400".
        tmp.setPublishTime(entity.getPublishTime() + "00");
        tmp.setContent(ReplaceUtil.replaceAll(entity.getContent()));
        return tmp;
    }

    @Override
    public void onSearch(boolean isSearch, String keyword) {
        // Searches are ignored while the fragment is not visible. The keyword is also saved in
        // RGApplication so that lazyLoad can pick it up later.
        if (isVisible) {
            newsKeyWords = keyword;
            RGApplication.getInstance().setSearchAllKeyWords(keyword);
            onSearchData();
        }
    }

    /**
     * The four-argument search carries property and days filters, and this fragment ignores it.
     */
    @Override
    public void onSearch(boolean isSearch, String keyword, String property, String days) {

    }

    @Override
    protected void lazyLoad() {
        // Syncs with the shared keyword. With no local keyword, it adopts the stored one only if
        // that is non-empty. Otherwise it searches again only when the stored keyword differs:
        // with local "a" and stored "b" it switches to "b" and searches, and with both "a" it does
        // nothing.
        if (isVisible) {
            if (StringUtil.isNull(newsKeyWords)) {
                lastKeyWords = RGApplication.getInstance().getSearchAllKeyWords();
                if (!StringUtil.isNull(lastKeyWords)) {
                    newsKeyWords = lastKeyWords;
                    onSearchData();
                }
            }else{
                lastKeyWords = RGApplication.getInstance().getSearchAllKeyWords();
                if(!newsKeyWords.equals(lastKeyWords)){
                    newsKeyWords = lastKeyWords;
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
}
