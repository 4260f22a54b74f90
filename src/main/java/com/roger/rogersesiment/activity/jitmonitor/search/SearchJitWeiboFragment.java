/*
 * Shows keyword search results of weibo posts for the topic id held by RGApplication, supplying
 * the base search fragment with its adapter, Gson type, request map and item-click handling. A
 * keyword arrives through onSearch while the fragment is visible, or in lazyLoad from the value
 * RGApplication saved, which the news fragment writes through the same setter; both routes call
 * onSearchData. Tapping a post's image stores it in weiBoEntity and opens an action popup. Its
 * delete request reports back through handler, so the same stored post can be dropped from the
 * adapter.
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
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelWeiboEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqFollowCollectWeiboEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicWeiBoEntity;
import com.roger.rogersesiment.activity.jitmonitor.op.DelWeiboNetReq;
import com.roger.rogersesiment.activity.jitmonitor.op.FollowCollectWeiboReq;
import com.roger.rogersesiment.activity.jitmonitor.radapter.AdapterContentWeibo;
import com.roger.rogersesiment.activity.jitmonitor.view.JitOpListener;
import com.roger.rogersesiment.activity.jitmonitor.view.OpJitWeiboPopWindow;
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
 * jit微博
 */
public class SearchJitWeiboFragment extends BaseSearchWeiboNewsFragment<ResJitTopicWeiBoEntity> implements OnSearchListener {
    /**
     * Set in getRecyclerAdapter; the click listeners, onItemClickData and handler all read this
     * field.
     */
    private AdapterContentWeibo adapter;
    private static final String TAG = "jit微博搜索";
    /**
     * Subject id for requests; it stays zero until lazyLoad or a visible onSearch reads it from
     * RGApplication.
     */
    private long topicId;
    private OpJitWeiboPopWindow weiboOpPopWindow;
    /**
     * The post whose popup was last opened; popup actions and the delete-success branch use its
     * value at the moment they run.
     */
    private ResJitTopicWeiBoEntity weiBoEntity;
    /**
     * Current search keyword; the onSearch parameter of the same name shadows it, so that method
     * writes through this.weiBokeyWords.
     */
    private String weiBokeyWords;
    /**
     * Holds the application's saved keyword only while lazyLoad compares it.
     */
    private String lastKeyWords;

    @Override
    protected BaseRecyclerAdapter<ResJitTopicWeiBoEntity> getRecyclerAdapter() {
        adapter = new AdapterContentWeibo(bfCxt);
        adapter.setOnItemImageViewClick(new OnItemOpClick() {
            @Override
            public void onClick(View view, int position, long itemId) {
                LogUtil.i(TAG, "position==" + position);
                // The tapped post is stored before the popup opens because every popup callback
                // reads it from this field.
                weiBoEntity = adapter.getItem(position);
                showWeiboPopup(view);
            }
        });
        return adapter;
    }

    @Override
    protected void onItemClickData(int pos) {
        // A tapped row opens its post in the web view after conversion through getShareEntity; a
        // null item does nothing.
        ResJitTopicWeiBoEntity tmp = adapter.getItem(pos);
        if (tmp != null) {
            gotoWebViewActivity(getShareEntity(tmp));
        }
    }

    private void showWeiboPopup(View view) {
        // The background dims while the popup shows; the dismiss listener below restores alpha 1
        // however the popup closes.
        backgroundAlpha(0.8f);
        weiboOpPopWindow = new OpJitWeiboPopWindow(bfCxt);
        weiboOpPopWindow.setOnJitOpListener(new JitOpListener() {
            @Override
            public void report() {
                LogUtil.i(TAG, "report");
                weiboOpPopWindow.dismiss();
                gotoReportPublicActivity(getShareEntity(weiBoEntity));
            }

            @Override
            public void copy() {
                LogUtil.i(TAG, "copy");
                weiboOpPopWindow.dismiss();
                copyPublic(getShareEntity(weiBoEntity));
            }

            @Override
            public void share() {
                LogUtil.i(TAG, "share");
                weiboOpPopWindow.dismiss();
                showShareDialog(getShareEntity(weiBoEntity), ll_all);
            }

            @Override
            public void del() {
                LogUtil.i(TAG, "del");
                weiboOpPopWindow.dismiss();
                TipDialog delDialog = new TipDialog(getContext());
                // The delete request is built only on confirmation, with type 2, the post id as
                // returned and topicId, and handler receives its reply.
                delDialog.showDelDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReqDelWeiboEntity tmp = new ReqDelWeiboEntity();
                        tmp.setType(2);
                        tmp.setId(weiBoEntity.getId());
                        tmp.setSubjectId(topicId);
                        DelWeiboNetReq req = new DelWeiboNetReq(getContext(), handler, tmp);
                        req.doPost();
                    }
                });
            }

            @Override
            public void follow() {
                // Follow sends type 2 with pointType and source 1 and passes null instead of a
                // handler, so no result returns here and the popup stays open.
                ReqFollowCollectWeiboEntity tmp = new ReqFollowCollectWeiboEntity();
                tmp.setId(weiBoEntity.getId());
                tmp.setType(2);
                tmp.setPointType(1);
                tmp.setSource(1);
                FollowCollectWeiboReq weiBoNetReq = new FollowCollectWeiboReq(getContext(), null, tmp);
                weiBoNetReq.doPost();
            }

            @Override
            public void snapshot() {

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

    /**
     * Declared after its first use in del(), which works because that listener runs only after
     * construction; only del_weibo_suc is handled, showing a toast and removing weiBoEntity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RgConstants.del_weibo_suc:// 删除方法
                    UiTipUtil.showToast(getContext(), "删除成功");
                    adapter.removeItem(weiBoEntity);
                    break;
            }
        }
    };

    @Override
    protected Context getCurContext() {
        return getContext();
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass preserves PageNew<List<ResJitTopicWeiBoEntity>> through
        // erasure, so the parsed page holds typed posts.
        return new TypeToken<PageNew<List<ResJitTopicWeiBoEntity>>>() {
        }.getType();
    }

    @Override
    protected Map<String, String> getMap() {
        // Only keyWords and subjectId are sent, without the fixed filter and ordering entries that
        // the news search adds.
        Map<String, String> map = new HashMap<String, String>();
        map.put("keyWords", weiBokeyWords);
        map.put("subjectId", String.valueOf(topicId));
        return map;
    }

    @Override
    protected String getUrl() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "=====onCreate====");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d(TAG, "onActivityCreated");
    }

    @Override
    public void onSearch(boolean isSearch, String weiBokeyWords) {
        LogUtil.i(TAG, "======onSearch======isVisible==" + isVisible);
        if (isVisible) {
            topicId = RGApplication.getInstance().getJitTabId();
            LogUtil.d(TAG, "onSearch==topicId==" + topicId);
            LogUtil.d(TAG, "onSearch==weiBokeyWords==" + weiBokeyWords);
            this.weiBokeyWords = weiBokeyWords;
            RGApplication.getInstance().setSearchjitKeyWords(weiBokeyWords);
            onSearchData();
        }
    }

    @Override
    public void onSearch(boolean isSearch, String keyword, String property, String day) {

    }

    @Override
    protected void lazyLoad() {
        LogUtil.ii(TAG, "lazyLoad");

        // Reads the topic id only while none is held yet.
        if (topicId == 0) {
            topicId = RGApplication.getInstance().getJitTabId();
            LogUtil.d(TAG, "lazyLoad topicId==" + topicId);
        }

        if (isVisible) {
            LogUtil.d(TAG, "lazyLoad weiBokeyWords==" + weiBokeyWords);
            // With no local keyword, the saved one is adopted and searched if it exists; otherwise
            // no search starts.
            if (StringUtil.isNull(weiBokeyWords)) {
                lastKeyWords = RGApplication.getInstance().getSearchJitKeyWords();
                LogUtil.d(TAG, "lazyLoad lastKeyWords==" + lastKeyWords);
                if (!StringUtil.isNull(lastKeyWords)) {
                    weiBokeyWords = lastKeyWords;
                    onSearchData();
                }
            } else {
                lastKeyWords = RGApplication.getInstance().getSearchJitKeyWords();
                LogUtil.ee(TAG, "lazyLoad lastKeyWords==" + lastKeyWords);
                // When the local keyword differs from the saved one, for example local "x" and
                // saved "y", "y" is adopted and searched again; equal keywords skip the reload.
                if (!weiBokeyWords.equals(lastKeyWords)) {
                    weiBokeyWords = lastKeyWords;
                    onSearchData();
                }
            }
        }
    }

    private ShareEntity getShareEntity(ResJitTopicWeiBoEntity entity) {
        ShareEntity tmp = new ShareEntity();
        // The blogger name is used as the share title.
        tmp.setTitle(entity.getBlogerName());
        tmp.setUrl(entity.getUrl());
        // Concatenation adds "00" after the publish time's text form, so 1230 becomes 123000, as
        // in the news fragment.
        tmp.setPublishTime(entity.getPublishTime() + "00");
        tmp.setContent(ReplaceUtil.replaceAll(entity.getContent()));
        return tmp;
    }

    /**
     * The remaining lifecycle overrides only call super and log.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
    }


    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
    }
}
