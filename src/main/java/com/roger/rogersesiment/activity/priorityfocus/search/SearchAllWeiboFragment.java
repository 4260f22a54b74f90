/*
 * Shows Weibo search results for a keyword, with open, report, copy and share actions on each
 * item. The keyword comes from onSearch, is stored in a field and in RGApplication, and lazyLoad
 * reloads when the shared keyword differs from the local one. The four-argument onSearch has an
 * empty body, so property and days filters have no effect here. Tapping an item's image stores it
 * in weiBoEntity and opens the action popup, whose handlers build a ShareEntity from that item.
 */
package com.roger.rogersesiment.activity.priorityfocus.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicWeiBoEntity;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentWeibo;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseSearchWeiboNewsFragment;
import com.roger.rogersesiment.common.DateUtils;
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

//All微博

public class SearchAllWeiboFragment extends BaseSearchWeiboNewsFragment<ResJitTopicWeiBoEntity> implements OnSearchListener {
    private static final String TAG = "All微博搜索";
    //关键字
    private String weiBokeyWords;
    private AdapterContentWeibo adapter;
    /**
     * Set on each image tap and read by the popup callbacks after the user picks an action.
     */
    private ResJitTopicWeiBoEntity weiBoEntity;
    private OpAllPopWindow weiboOpPopWindow;
    private String lastKeyWords;

    @Override
    protected Context getCurContext() {
        return getContext();
    }

    @Override
    protected BaseRecyclerAdapter<ResJitTopicWeiBoEntity> getRecyclerAdapter() {
        // Kept in a field so clicks can map a position back to its item.
        adapter = new AdapterContentWeibo(bfCxt);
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
        ResJitTopicWeiBoEntity tmp = adapter.getItem(pos);
        // Clicks on a position with no item are ignored.
        if (tmp != null) {
            gotoWebViewActivity(getShareEntity(tmp));
        }
    }

    /**
     * 显示一条微博的操作
     * @param view
     */
    private void showWeiboPopup( View view) {
        // Dims the window; the dismiss listener restores alpha 1 after any action closes the
        // popup.
        backgroundAlpha(0.8f);
        weiboOpPopWindow = new OpAllPopWindow(bfCxt);
        weiboOpPopWindow.setOnJitOpListener(new OpAllPopWindow.OpPopWindowListener() {
            @Override
            public void report() {
                weiboOpPopWindow.dismiss();
                // Opens the report page directly, without the permission check or the server
                // duplicate check.
                gotoReportPublicActivity(getShareEntity(weiBoEntity));
            }

            @Override
            public void copy() {
                weiboOpPopWindow.dismiss();
                copyPublic(getShareEntity(weiBoEntity));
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
        // Searches by keyword with content required (hasContent 1, keyWordsType 1), newest first
        // by publishTime, within the range DateUtils supplies.
        map.put("keyWords", weiBokeyWords);
        map.put("hasContent", String.valueOf(1));
        map.put("keyWordsType", String.valueOf(1));
        map.put("orderBy", "publishTime");
        map.put("startDate", DateUtils.getStartDate());
        map.put("endDate",DateUtils.getEndDate());
        return map;
    }

    @Override
    protected String getUrl() {
        return "";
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
        // Only the visible fragment searches; the keyword saved in RGApplication lets others catch
        // up in lazyLoad.
        if (isVisible) {
            weiBokeyWords = keyword;
            RGApplication.getInstance().setSearchAllKeyWords(keyword);
            onSearchData();
        }
    }

    // 搜索监听
    @Override
    public void onSearch(boolean isSearch, String keyword, String property, String days) {
    }


    @Override
    protected void lazyLoad() {
        // Adopts the shared keyword when none is set locally, or reloads when the local keyword
        // differs from the shared one. An equal keyword leaves the list untouched.
        if (isVisible) {
            if (StringUtil.isNull(weiBokeyWords)) {
                lastKeyWords = RGApplication.getInstance().getSearchAllKeyWords();
                if (!StringUtil.isNull(lastKeyWords)) {
                    weiBokeyWords = lastKeyWords;
                    onSearchData();
                }
            } else {
                lastKeyWords = RGApplication.getInstance().getSearchAllKeyWords();
                if (!weiBokeyWords.equals(lastKeyWords)) {
                    weiBokeyWords = lastKeyWords;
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
    private ShareEntity getShareEntity(ResJitTopicWeiBoEntity entity) {
        ShareEntity tmp = new ShareEntity();
        // The blogger name serves as the title.
        tmp.setTitle(entity.getBlogerName());
        tmp.setUrl(entity.getUrl());
        // Appends the literal "00" to the publish time's string form, so a value of 1230 becomes
        // "123000".
        tmp.setPublishTime(entity.getPublishTime()+"00");
        // The content is passed whole, with no length cap and no exception handling, unlike the
        // WeChat fragment.
        String content = ReplaceUtil.replaceAll(entity.getContent());
        tmp.setContent(content);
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
}
