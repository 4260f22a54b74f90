/*
 * Shows keyword search results of news items for the topic whose id RGApplication supplies, giving
 * the base search fragment its adapter, Gson type and request map. A search arrives through
 * onSearch, or through lazyLoad from the keyword last saved in RGApplication, and both routes end
 * in onSearchData. Tapping an item's image stores it in newsEntity and opens an action popup whose
 * report, copy, share, delete and follow actions all read that field. Delete posts a request with
 * handler, and the success branch of handler removes that same stored item from the adapter.
 */
package com.roger.rogersesiment.activity.jitmonitor.search;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelNewsEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqFollowCollectNewsEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity;
import com.roger.rogersesiment.activity.jitmonitor.op.DelNewsNetReq;
import com.roger.rogersesiment.activity.jitmonitor.op.FollowCollectNewsReq;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentNews;
import com.roger.rogersesiment.activity.jitmonitor.view.JitOpListener;
import com.roger.rogersesiment.activity.jitmonitor.view.OpJitNewsPopWindow;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseSearchWeiboNewsFragment;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ReplaceUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.listener.OnItemOpClick;
import com.roger.rogersesiment.listener.OnSearchListener;
import com.roger.rogersesiment.view.TipDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * jit新闻
 */
public class SearchJitNewsFragment extends BaseSearchWeiboNewsFragment<ResJitTopicNewsEntity> implements OnSearchListener {
    /**
     * Created in getRecyclerAdapter; onItemClickData and handler read it, so they expect that
     * method to have run first.
     */
    private AdapterContentNews adapter;
    private static final String TAG = "jit新闻搜索";
    /**
     * Topic id sent as subjectId; zero means it has not yet been read from RGApplication, which
     * lazyLoad checks, while onSearch reloads it on every visible search.
     */
    private long topicId;
    private OpJitNewsPopWindow newsOpPopWindow;
    /**
     * The item whose popup was last opened; every popup action and the delete-success branch act
     * on whatever it holds at the moment they run.
     */
    private ResJitTopicNewsEntity newsEntity;
    /**
     * Keyword placed in the request map; lazyLoad compares it with the application-wide saved
     * keyword to decide whether to reload.
     */
    private String newsKeyWords;
    private String lastKeyWords;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment; DelNewsNetReq receives it in del(), and only del_news_suc is handled
     * here while any other what value falls through the switch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.del_news_suc:
                    UiTipUtil.showToast(getContext(), "删除成功");
                    adapter.removeItem(newsEntity);
                    break;
            }
        }
    };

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
        // A fresh adapter is built on each call and also replaces the field, so handler and
        // onItemClickData act on the adapter last returned.
        adapter = new AdapterContentNews(bfCxt);
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                // The tapped item is stored before the popup opens because the popup's callbacks
                // read it from this field; a null item opens no popup.
                newsEntity = adapter.getItem(position);
                if (newsEntity != null) {
                    showNewsPopup(view);
                }
            }
        });
        return adapter;
    }

    private void showNewsPopup(View view) {
        // Dimmed here and set back to 1f by the dismiss listener below, so every way of closing
        // the popup restores the background.
        backgroundAlpha(0.8f);
        // A new popup is built on each tap; its callbacks read newsEntity when invoked, not when
        // the popup is built.
        newsOpPopWindow = new OpJitNewsPopWindow(bfCxt);
        newsOpPopWindow.setOnJitOpListener(new JitOpListener() {
            @Override
            public void report() {
                LogUtil.i(TAG, "report");
                newsOpPopWindow.dismiss();
                gotoReportPublicActivity(getShareEntity(newsEntity));
            }

            @Override
            public void copy() {
                LogUtil.i(TAG, "copy");
                newsOpPopWindow.dismiss();
                copyPublic(getShareEntity(newsEntity));
            }

            @Override
            public void share() {
                LogUtil.i(TAG, "share");
                newsOpPopWindow.dismiss();
                showShareDialog(getShareEntity(newsEntity), ll_all);
            }

            @Override
            public void del() {
                LogUtil.i(TAG, "del");
                newsOpPopWindow.dismiss();
                TipDialog delDialog = new TipDialog(getContext());
                // Nothing is sent until the dialog's listener runs; the request carries topicId,
                // type 2 and the item id as text, and its reply comes back through handler.
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReqDelNewsEntity tmp = new ReqDelNewsEntity();
                        tmp.setSubjectId(topicId);
                        tmp.setType(2);
                        tmp.setId(String.valueOf(newsEntity.getId()));
                        DelNewsNetReq req = new DelNewsNetReq(getContext(), handler, tmp);
                        req.doPost();
                    }
                });
            }

            @Override
            public void follow() {
                // Follow posts directly without dismissing the popup or passing a handler, so no
                // reply is handled in this fragment; type, pointType and source are all fixed at
                // 1.
                ReqFollowCollectNewsEntity tmp = new ReqFollowCollectNewsEntity();
                tmp.setId(String.valueOf(newsEntity.getId()));
                tmp.setType(1);
                tmp.setPointType(1);
                tmp.setSource(1);
                FollowCollectNewsReq req = new FollowCollectNewsReq(getContext(), tmp);
                req.doPost();
            }

            @Override
            public void snapshot() {

            }
        });

        newsOpPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        newsOpPopWindow.showPopupWindow(view);
    }

    @Override
    protected void onItemClickData(int pos) {
        // Opens the tapped item in the web view through the same ShareEntity conversion the popup
        // actions use; a null item does nothing.
        ResJitTopicNewsEntity tmp = adapter.getItem(pos);
        if (tmp != null) {
            gotoWebViewActivity(getShareEntity(tmp));
        }
    }

    @Override
    protected Type getType() {
        // The empty anonymous subclass keeps the full generic type
        // PageNew<List<ResJitTopicNewsEntity>> at runtime, which Gson needs to build typed items
        // rather than untyped maps.
        return new TypeToken<PageNew<List<ResJitTopicNewsEntity>>>() {
        }.getType();
    }

    @Override
    protected Map<String, String> getMap() {
        // Only subjectId and keyWords vary, taken from topicId and newsKeyWords; every other entry
        // is a fixed value sent as a string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("subjectId", String.valueOf(topicId));
        map.put("keyWords", newsKeyWords);
        map.put("keyWordsType", String.valueOf(3));
        map.put("hasContent", String.valueOf(1));
        map.put("orderBy", "publishTime");
        map.put("garbage", String.valueOf(3426));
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
        // String concatenation appends two zero characters to the publish time, so a value
        // printing as 1230 becomes 123000.
        tmp.setPublishTime(entity.getPublishTime() + "00");
        tmp.setContent(ReplaceUtil.replaceAll(entity.getContent()));
        return tmp;
    }

    @Override
    public void onSearch(boolean isSearch, String keyword) {
        LogUtil.e(TAG, "======onSearch======isVisible==" + isVisible);
        // Searches reach this fragment only while isVisible is true; otherwise the keyword is
        // neither stored nor searched here.
        if (isVisible) {
            topicId = RGApplication.getInstance().getJitTabId();
            LogUtil.ii(TAG, "onSearch==topicId==" + topicId);
            LogUtil.i(TAG, "onSearch==keyWords==" + keyword);
            newsKeyWords = keyword;
            // Saving the keyword application-wide lets lazyLoad in this fragment and in the weibo
            // fragment pick it up later.
            RGApplication.getInstance().setSearchjitKeyWords(keyword);
            onSearchData();
        }
    }

    @Override
    public void onSearch(boolean isSearch, String keyword, String property, String day) {

    }

    @Override
    protected void lazyLoad() {
        LogUtil.e(TAG, "lazyLoad isVisible==" + isVisible);

        // topicId is read from the application only while it is still zero, so once it is set only
        // onSearch refreshes it.
        if (topicId == 0) {
            topicId = RGApplication.getInstance().getJitTabId();
            LogUtil.d(TAG, "lazyLoad topicId==" + topicId);
        }

        if (isVisible) {
            LogUtil.d(TAG, "lazyLoad newsKeyWords==" + newsKeyWords);
            // With no local keyword, the saved one is adopted and searched if StringUtil.isNull
            // says it exists; if neither exists, no search starts.
            if (StringUtil.isNull(newsKeyWords)) {
                lastKeyWords = RGApplication.getInstance().getSearchJitKeyWords();
                LogUtil.d(TAG, "lazyLoad lastKeyWords==" + lastKeyWords);
                if (!StringUtil.isNull(lastKeyWords)) {
                    newsKeyWords = lastKeyWords;
                    onSearchData();
                }
            } else {
                lastKeyWords = RGApplication.getInstance().getSearchJitKeyWords();
                LogUtil.ee(TAG, "lastKeyWords==" + lastKeyWords);
                // A local keyword that differs from the saved one is replaced and reloaded.
                // Example: local "a" and saved "b" give a search for "b"; if the saved value is
                // null, equals is false, so newsKeyWords becomes null and a search still runs.
                if (!newsKeyWords.equals(lastKeyWords)) {
                    newsKeyWords = lastKeyWords;
                    onSearchData();
                }
            }
        }
    }

    /**
     * The lifecycle overrides from here down only call super and log.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy");
    }
}
